package jsonbridge

/** JsonBridge's companion, which the activity providers touch before they read its component. */
class JsonBridgeCompanion
