package util

/** Adds the item while holding the collection's lock; see app.util.addSynchronized. */
fun <T> MutableCollection<T>.addSynchronized(item: T) = app.util.addSynchronized(this, item)
