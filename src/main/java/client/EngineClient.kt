package client

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import auth.Authentication
import messaging.EngineMessenger
import nativedialog.NativeDialogComponent

/**
 * The engine's client of one game activity, as di.activity.EngineClientProvider makes it: the
 * activity, its lifecycle scope, the engine messenger, the app-wide sign-in and the activity's
 * native dialog component.
 */
class EngineClient(
    val activity: FragmentActivity,
    val lifecycleScope: LifecycleCoroutineScope,
    val engineMessenger: EngineMessenger,
    val authentication: Authentication,
    val dialogComponent: NativeDialogComponent
)
