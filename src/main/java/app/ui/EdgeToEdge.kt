package app.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.insets.EdgeToEdgeHelper

/** Lays the activity's content edge to edge, the system bars hidden (app.insets.InsetsListener). */
object EdgeToEdge {
    @JvmStatic
    fun apply(activity: FragmentActivity, view: View) = EdgeToEdgeHelper.applyEdgeToEdge(activity.window, view)
}
