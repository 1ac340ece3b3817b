package app.font

/** An id, as app.support.ValueConverter kind 19 restores it. */
class IdSpec(val id: Int)

/** A slot number, as app.support.ValueConverter kind 28 restores it. */
class SlotBox(val value: Int)

/** A task number, as app.support.ValueConverter restores it for the kinds it doesn't list. */
class TaskBox(val value: Int)
