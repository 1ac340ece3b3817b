package jsonbridge

/** The JSON bridge's store, one for the bridge (jsonbridgedi.JsonBridgeModule's bindings). */
class JsonBridgeStore
