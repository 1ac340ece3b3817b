package app.util

/** Adds the item while holding the collection's lock. */
fun <T> MutableCollection<T>.addSynchronized(item: T) {
    synchronized(this) { add(item) }
}

/** Removes the item while holding the collection's lock. */
fun <T> MutableCollection<T>.removeSynchronized(item: T) {
    synchronized(this) { remove(item) }
}

/** Adds the item to the list while holding the list's lock. */
@JvmName("addSynchronizedTo")
fun <T> addSynchronized(list: MutableCollection<T>, item: T) = list.addSynchronized(item)

/** Removes the item from the list while holding the list's lock. */
@JvmName("removeSynchronizedFrom")
fun <T> removeSynchronized(list: MutableCollection<T>, item: T) = list.removeSynchronized(item)
