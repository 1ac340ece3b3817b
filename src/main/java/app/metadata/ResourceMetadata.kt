/*
 * Passes an activity and its possibly null view, unchanged, on to ImmersiveMode.apply.
 */
package app.metadata

import android.app.Activity
import android.view.View
import immersive.ImmersiveMode

/** Another name for [ImmersiveMode.apply] (app.view.DecorViewListener.setDecorView). */
object ResourceMetadata {
    /**
     * Lets Java callers call bind without going through INSTANCE.
     */
    @JvmStatic
    fun bind(activity: Activity, view: View?) = ImmersiveMode.apply(activity, view)
}
