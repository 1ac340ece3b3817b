package jsonbridgedi

/** The JSON bridge's component, holding its [module]. */
class JsonBridgeComponent(module: JsonBridgeModule) {
    @JvmField
    val moduleInstance: pa.d_2<JsonBridgeModule> = pa.d_2.a(module)
}
