package events

/** Another name of [messaging.EventSink], the engine messenger, as the native dialog code casts it. */
interface EventSink : messaging.EventSink {
    /** Same as [sendMessage]: sends [message] to [method] of the engine object [gameObject]. */
    fun sendEvent(gameObject: String, method: String, message: String) = sendMessage(gameObject, method, message)
}
