package immersive

import android.app.Activity
import android.os.Build
import android.view.View
import app.insets.EdgeToEdgeHelper

/**
 * Immersive mode for one activity: the content draws behind the system bars, which stay hidden
 * until the user swipes them in. [attach] takes the activity's content view, hides the bars at once
 * and, below API 30 (where the system shows the bars again on its own), hides them again on every
 * system UI visibility change. The activity calls [apply] again when it regains focus or resumes.
 *
 * Other names: app.immersive.ImmersiveMode, app.content.ContentViewHolder and systemui.SystemUi
 * (typealiases). app.view.DecorViewListener in mode 1 (decorView = the activity, dispatch = the
 * content view, setDecorView = [attach]) is the same job in another class.
 */
open class ImmersiveMode(
    /** The activity whose window is made immersive. */
    @JvmField val activity: Activity,
    /** The mode; 1, the only value used, is immersive mode. */
    @JvmField val mode: Int = 1,
) {
    /** The content view given to [attach]; null before. */
    @JvmField
    var contentView: View? = null

    /** Keeps [view] as the content view and hides the system bars over it. */
    fun attach(view: View?) {
        contentView = view
        apply(activity, view)
        // From API 30 on the hidden bars come back only as transient bars; below it a visibility
        // change shows them for good, so they are hidden again.
        if (Build.VERSION.SDK_INT < 30) {
            @Suppress("DEPRECATION")
            activity.window.decorView.setOnSystemUiVisibilityChangeListener {
                apply(activity, contentView)
            }
        }
    }

    companion object {
        /**
         * Lets [activity]'s content draw edge to edge and hides the system bars, which come back
         * for a while on a swipe. [view] is the content view (the window's decor view when null).
         */
        @JvmStatic
        fun apply(activity: Activity, view: View?) {
            EdgeToEdgeHelper.applyEdgeToEdge(activity.window, view)
        }

        /** Same as [apply]: the name MainActivity calls it by (through systemui.SystemUi). */
        @JvmStatic
        fun hideSystemBars(activity: Activity, view: View?) = apply(activity, view)
    }
}
