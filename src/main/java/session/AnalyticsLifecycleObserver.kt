package session

import analytics.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Sends the analytics events logged so far each time the app goes to the background. */
class AnalyticsLifecycleObserver(val analytics: AnalyticsTracker) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        owner.lifecycleScope.launch { analytics.flush() }
    }
}
