package app.dispatch

/** A callback held by a [registry.CallbackRegistry]. */
fun interface RegistryCallback {
    fun onEvent(event: Any?)
}
