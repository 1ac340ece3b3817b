package utils

/** The name app.tasks.ObserverBinding gives [util.SynchronizedListUtils]. */
typealias ListUtils = util.SynchronizedListUtils
