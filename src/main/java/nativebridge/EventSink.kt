package nativebridge

/** The name nativebridge.EventSink for [messaging.EventSink], the engine messenger. */
typealias EventSink = messaging.EventSink
