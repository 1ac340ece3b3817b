package jsonbridge

/** The JSON bridge's handler, a new one on each get. */
object JsonBridgeProviders {
    @JvmField
    val handlerProvider: pa.e_2<JsonBridgeHandler> = pa.e_2 { JsonBridgeHandler() }
}
