package ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import immersive.ImmersiveMode

/**
 * Lays the game activity's content view out again under immersive mode (MainActivityLifecycleAction's
 * resume step, before the layout refresh): edge to edge, with the system bars hidden.
 */
object ViewAttacher {
    @JvmStatic
    fun attach(activity: FragmentActivity, view: View?) = ImmersiveMode.apply(activity, view)
}
