/*
 * Shows AttachStateListener reacting to its view joining and leaving the window. One listener is
 * given a ComponentCallbacksRegistration and registers it while the view is attached. The other is
 * given a Job and cancels it when the view is detached. The test counts configuration changes sent
 * through the application, so a change only counts while the callbacks are registered.
 */
package app.news.ui

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import components.ComponentCallbacksRegistration
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The attach-state listeners act when their view enters and leaves the window. */
@RunWith(RobolectricTestRunner::class)
class AttachStateListenerTest {

    @Test
    fun callbacksAreRegisteredWhileAttachedAndAJobIsCancelledOnDetach() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        var changes = 0
        val registration = ComponentCallbacksRegistration(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) { changes++ }
            override fun onLowMemory() {}
        })
        // A fresh Job with no children; only its cancelled state is checked.
        val job = Job()
        val view = View(activity).apply {
            addOnAttachStateChangeListener(AttachStateListener(1, registration))
            addOnAttachStateChangeListener(AttachStateListener(5, job))
        }

        // Adding the view to the activity's content attaches it, which fires both listeners'
        // attach side.
        root.addView(view)
        assertTrue(registration.registered)
        // The application passes the change to its registered callbacks, so the count goes from 0
        // to 1.
        activity.application.onConfigurationChanged(Configuration())
        assertEquals(1, changes)

        // Detaching unregisters the callbacks and cancels the job in the same step.
        root.removeView(view)
        assertFalse(registration.registered)
        assertTrue(job.isCancelled)
        activity.application.onConfigurationChanged(Configuration())
        // The second change reaches no callback, so the count stays 1.
        assertEquals(1, changes)
    }
}
