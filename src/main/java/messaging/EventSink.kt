package messaging

/** Another name of [EngineMessenger], as the activity's Java code casts it. */
interface EventSink : EngineMessenger {
    /** Same as [sendMessage]: sends [message] to [method] of the engine object [target]. */
    fun emit(target: String, method: String, message: String) = sendMessage(target, method, message)
}
