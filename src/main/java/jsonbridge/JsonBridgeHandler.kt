package jsonbridge

/** The JSON bridge's handler, which its controller holds (JsonBridgeProviders.handlerProvider). */
class JsonBridgeHandler
