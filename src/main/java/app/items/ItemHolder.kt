package app.items

/** The holder app.support.ValueConverter kind 9 hands back as it is. */
class ItemHolder
