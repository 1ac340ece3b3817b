package app.dispatch

/** A callback held by a [registry.CallbackRegistry]. Also named callbacks.RegisteredCallback (a typealias). */
fun interface RegistryCallback {
    fun onEvent(event: Any?)
}
