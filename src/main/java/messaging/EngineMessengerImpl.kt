package messaging

import com.ixtenix.engine.EngineBinding
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The engine message queue of one game activity. Messages sent before the engine said it is
 * ready to receive them (MainActivity.readyToReceiveMessages sets [ready] and calls [flush]) wait
 * in order; after that each goes straight to the engine through [engine]'s
 * [EngineBinding.sendMessage].
 */
class EngineMessengerImpl(private val engine: EngineBinding) : EventSink, NativeDialogBridge, events.EventSink {
    /** Whether the engine accepts messages; until it does, they are queued. */
    @JvmField
    val ready = AtomicBoolean(false)

    private val pending = ConcurrentLinkedQueue<Array<String>>()

    override fun sendMessage(target: String, method: String, message: String) {
        if (ready.get()) {
            flush()
            engine.unitySendMessage(target, method, message)
        } else {
            pending.add(arrayOf(target, method, message))
            // The engine may have become ready while this message was queued.
            if (ready.get()) flush()
        }
    }

    /** Sends every queued message to the engine, oldest first. Does nothing before [ready]. */
    @Synchronized
    fun flush() {
        if (!ready.get()) return
        while (true) {
            val next = pending.poll() ?: break
            engine.unitySendMessage(next[0], next[1], next[2])
        }
    }
}
