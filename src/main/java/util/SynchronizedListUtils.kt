package util

/**
 * Adds to and removes from lists while holding each list's lock.
 */
object SynchronizedListUtils {

    /** Adds the item while holding the list's lock. */
    fun <T> addSynchronized(list: MutableCollection<T>, item: T) = app.util.addSynchronized(list, item)

    /** Removes the item while holding the list's lock. */
    fun <T> remove(list: MutableCollection<T>, item: T) = app.util.removeSynchronized(list, item)
}
