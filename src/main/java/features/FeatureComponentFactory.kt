package features

import adsdi.AdsComponent
import androidx.fragment.app.FragmentActivity

/**
 * Makes one activity's component of a feature, for components.ActivityComponentStore: kind 1 the
 * ads component, kind 2 the native dialogs' (nativedialog.NativeDialogComponent).
 */
class FeatureComponentFactory(val activity: FragmentActivity, val kind: Int) {
    fun create(): Any = when (kind) {
        1 -> AdsComponent(activity)
        2 -> nativedialog.NativeDialogComponent(activity)
        else -> throw IllegalArgumentException("Unknown feature component kind $kind")
    }
}
