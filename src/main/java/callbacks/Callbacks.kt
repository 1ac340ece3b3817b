package callbacks

/** Runs a stored callback. */
object Callbacks {
    /** Runs [callback] when it is a function of no arguments; null or anything else is ignored. */
    fun dispatch(callback: Any?) {
        (callback as? Function0<*>)?.invoke()
    }
}
