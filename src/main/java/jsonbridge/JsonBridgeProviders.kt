package jsonbridge

import dagger.internal.Provider

/** The JSON bridge's handler, a new one on each get. */
object JsonBridgeProviders {
    @JvmField
    val handlerProvider: Provider<JsonBridgeHandler> = Provider { JsonBridgeHandler() }
}
