package store

/** A snapshot of one entry that a [StoreRequest]'s store held when it was read. */
class EntrySnapshot(@JvmField val entry: Any)
