package components

import android.content.ComponentCallbacks

/**
 * Component callbacks registered with the application while a view is attached
 * (app.news.ui.AttachStateListener kind 1); [registered] tells whether they are now.
 */
class ComponentCallbacksRegistration(val callbacks: ComponentCallbacks) {
    var registered = false
}
