package nativedialog

import androidx.fragment.app.FragmentActivity

/**
 * The native dialogs' component of one game activity (kind 2 of features.FeatureComponentFactory),
 * kept in [NativeDialogComponents.store]. The dialogs themselves are ui.nativedialog's.
 */
class NativeDialogComponent(val activity: FragmentActivity)
