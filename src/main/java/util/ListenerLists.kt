package util

import listener.ListenerHolder

/** Calls [block] on each of [listeners], over a copy taken under the list's lock. */
fun forEachListener(listeners: List<ListenerHolder>, block: (ListenerHolder) -> Unit) {
    synchronized(listeners) { ArrayList(listeners) }.forEach(block)
}
