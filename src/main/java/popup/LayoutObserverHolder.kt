package popup

import android.view.ViewTreeObserver

/**
 * A popup's global-layout listener and the view tree observer it was added to (AppCompat's menu
 * popups keep both; also named ScrollLayoutObserver); app.news.ui.AttachStateListener kinds 2 and 3
 * remove the listener when the anchor view is detached.
 */
class LayoutObserverHolder(
    var viewTreeObserver: ViewTreeObserver?,
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener,
)
