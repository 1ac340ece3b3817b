package messaging

/**
 * Messages from the app to the engine: each names an engine object, one of its methods and a text
 * argument (Unity's UnitySendMessage). [EngineMessengerImpl] is the one implementation; [EventSink]
 * and [NativeDialogBridge] are other names of it for the Java code (also events.EventSink), and messenger.*,
 * app.engine.* and engine.bridge.* name them again (typealiases).
 */
interface EngineMessenger {
    /** Sends [message] to [method] of the engine object [target]; queued until the engine is ready. */
    fun sendMessage(target: String, method: String, message: String)
}
