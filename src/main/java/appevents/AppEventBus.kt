package appevents

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app's event bus: [post] hands an [AppEvent] to everyone collecting [events] at the time.
 * Events are not kept for later collectors, beyond a small buffer for slow ones.
 */
class AppEventBus {
    private val flow = MutableSharedFlow<AppEvent>(extraBufferCapacity = 64)

    /** The events posted from now on. */
    val events: SharedFlow<AppEvent> = flow.asSharedFlow()

    /** Posts [event]; returns false when the buffer was full and the event was dropped. */
    fun post(event: AppEvent): Boolean = flow.tryEmit(event)
}
