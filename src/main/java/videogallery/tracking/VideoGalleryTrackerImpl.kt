package videogallery.tracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixtenix.felis.videogallery.core.tracker.model.Ads
import com.ixtenix.felis.videogallery.core.tracker.model.Screen
import com.ixtenix.felis.videogallery.core.tracker.model.Session
import com.ixtenix.felis.videogallery.core.tracker.model.Video
import reporting.ErrorReporting
import tracking.TrackerSink
import tracking.TrackerSource
import java.util.UUID

/**
 * Follows the player's visits to the video gallery: the visit ([session]), the video, the ads
 * and the screen, and a [sequence] number that grows with each visit. It observes the game
 * screen's lifecycle and keeps its values in [store] whenever the screen stops, so a recreated
 * screen restores them (RunnableTask op 0) before [start].
 */
class VideoGalleryTrackerImpl(val store: TrackerStore) : DefaultLifecycleObserver, TrackerSink {
    var sequence: Long = 0
    var session: Session? = null
    var video: Video? = null
    var ads: Ads? = null
    var screen: Screen? = null

    /** Whether [start] ran. */
    var started: Boolean = false
        private set

    /** Starts tracking with the values restored. */
    fun start() {
        started = true
        ErrorReporting.addMetadata("videoGallery", "sequence", sequence.toString())
    }

    /** A new visit from [source]; the sequence grows by one. */
    fun startSession(id: String, source: String) {
        sequence++
        session = Session(id, source, System.currentTimeMillis())
    }

    /** A visit from [source] opened by a deep link to [url] (app.deeplink); a new session id when none is given. */
    override fun start(sessionId: String?, source: TrackerSource, url: String) =
        startSession(sessionId ?: UUID.randomUUID().toString(), source.name)

    override fun stop() = endSession()

    /** The visit is over. */
    fun endSession() {
        session = null
        video = null
        ads = null
        screen = null
    }

    override fun onStop(owner: LifecycleOwner) {
        save()
    }

    /** Keeps the values in [store]. */
    fun save() {
        store.put(TrackerKey.Sequence, sequence)
        store.put(TrackerKey.Session, session)
        store.put(TrackerKey.Video, video)
        store.put(TrackerKey.Ad, ads)
        store.put(TrackerKey.Screen, screen)
    }
}
