package popup

/**
 * The cascading popup's global-layout listener and the view tree observer it was added to: the same
 * holder as [LayoutObserverHolder]; app.news.ui.AttachStateListener kind 3 removes the listener when
 * the anchor view is detached.
 */
typealias ScrollLayoutObserver = LayoutObserverHolder
