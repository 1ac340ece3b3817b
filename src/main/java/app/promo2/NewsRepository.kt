package app.promo2

import androidx.fragment.app.FragmentActivity
import app.news.ui.NewsOverlayController
import com.ixtenix.promo.news.ui.viewpager.NewsViewPager
import manualnews.ManualNewsManager
import session.SessionListener

/**
 * The promo news state of one activity: which news the activity shows ([newsView]), the open
 * overlay ([newsOverlay]), the player's news ([manualNewsManager], [manualNewsData]) and whether
 * news was asked for, shown or hidden. It hears of new sessions from the session clock.
 */
class NewsRepository : SessionListener {
    /** Takes the overlay's callbacks (a callbacks.NewsCallbackHandler). */
    var callbackHandler: Any? = null

    /** The activity the news shows on. */
    var activity: FragmentActivity? = null

    /** News has been shown in this session. */
    var newsShown: Boolean = false

    /** The engine asked for news. */
    var newsRequested: Boolean = false

    /** The engine asked to hide news before any was shown. */
    var hidePending: Boolean = false

    /** On the next resume the news is bound again, rescheduled, refreshed and reattached. */
    var refreshOnResume: Boolean = false

    /** The news the activity shows. */
    val newsView: NewsView = NewsView()

    /** The open overlay, or null. */
    var newsOverlay: NewsOverlay? = null

    /** The player's news. */
    var manualNewsManager: ManualNewsManager = ManualNewsManager()

    /**
     * The player's news settings (when it shows again): none, as no promo response carries them, so
     * the player's news is not rescheduled on resume.
     */
    val manualNewsData: ManualNewsData? = null

    /** The promo managers this state is attached to. */
    val managers: MutableList<Any?> = ArrayList()

    /** The app went to the background: the open page stops and the state refreshes on return. */
    fun pause() {
        newsOverlay?.currentItem?.setActive(false)
        if (newsOverlay != null) refreshOnResume = true
    }

    /** Shows [entry] (or keeps the current entry when null); [reset] starts its pages again. */
    fun refresh(entry: Any?, reset: Boolean) {
        if (entry != null) newsView.bind(entry)
        if (reset) newsOverlay?.pager?.currentItem = 0
    }

    /** Attaches [manager] as one whose news this state shows. */
    fun attach(manager: Any?) {
        if (manager != null && manager !in managers) managers.add(manager)
    }

    /** Hears that the overlay closed, with the manager whose news it showed. */
    var onClosed: ((Any?) -> Unit)? = null

    /** Drops [manager] and the news it showed; an open overlay closed, and [onClosed] hears of it. */
    fun clear(manager: Any?) {
        managers.remove(manager)
        if (newsView.state.currentEntry?.owner === manager) newsView.bind(null)
        val closed = newsOverlay != null
        newsOverlay = null
        if (closed) onClosed?.invoke(manager)
    }

    /** A new session: news may be shown again. */
    override fun onNewSession() {
        newsShown = false
        hidePending = false
    }

    /** One news entry: its [config] (a NewsConfig) and the manager it came from. */
    class NewsEntry(@JvmField val config: Any?, @JvmField val owner: Any? = null)

    /** The news the activity shows; [state] holds the current entry. */
    class NewsView {
        val state: State = State()

        /** Shows [entry]: a NewsEntry, a batch of creatives, or null for none. */
        fun bind(entry: Any?) {
            state.currentEntry = when (entry) {
                null -> null
                is NewsEntry -> entry
                is app.tasks.RemoteConfigService -> NewsEntry(entry.newsConfig, entry)
                else -> NewsEntry(null, entry)
            }
        }

        /** The shown entry. */
        class State {
            var currentEntry: NewsEntry? = null
        }
    }

    /**
     * The open overlay: its entry, the overlay on screen ([controller]), the page showing
     * ([currentItem]), the pages ([pager]) and the orientation the news asks for.
     */
    class NewsOverlay(
        @JvmField val currentEntry: NewsEntry?,
        @JvmField val controller: NewsOverlayController,
        @JvmField val orientation: Any?,
    ) {
        @JvmField
        val currentItem: NewsPage = NewsPage(controller)

        /** The overlay's pages; their currentItem is the page showing. */
        val pager: NewsViewPager get() = controller.viewPager
    }

    /**
     * The page of the overlay that shows: playing or not (a page that plays again starts its video
     * from the beginning), waiting to move on, or shown in the wrong orientation.
     */
    class NewsPage(private val controller: NewsOverlayController) {
        var active: Boolean = false
            private set
        var advancePending: Boolean = false
        var orientationMismatch: Boolean = false
            private set

        fun setActive(active: Boolean) {
            this.active = active
            val page = controller.currentItem ?: return
            if (active) controller.applyItem(page) else page.stopVideo()
        }

        fun setOrientationMismatch(mismatch: Boolean) {
            orientationMismatch = mismatch
        }
    }

    /** The player's news settings. */
    class ManualNewsData(@JvmField val settings: Settings) {
        /** [interval]: milliseconds before the player's news shows again. */
        class Settings(@JvmField val interval: Long)
    }
}
