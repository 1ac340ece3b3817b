package app.dispatch

import com.ixtenix.felis.MainActivity
import largescreen.FoldState

/**
 * MainActivity's listener of fold changes (registered with its LargeScreenHandler at the end of
 * onCreate), chosen by [mode]; 0 is the only one. On each change the orientation the game asked for
 * is applied again: MainActivity.setRequestedOrientation applies it as is while folded, and full
 * sensor otherwise.
 */
class DecorListener(
    @JvmField val mode: Int,
    @JvmField val activity: MainActivity,
) : (FoldState) -> Unit {

    override fun invoke(state: FoldState) {
        activity.setRequestedOrientation(activity.largeScreenHandler.requestedOrientation)
    }
}
