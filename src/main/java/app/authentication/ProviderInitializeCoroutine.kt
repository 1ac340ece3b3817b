/*
 * Initializes the UC game SDK for this provider. The first caller starts an async job in the given
 * scope, and concurrent callers await that same job.
 */
package app.authentication

import android.app.Activity
import cn.uc.gamesdk.UCGameSdk
import com.ixtenix.felis.authentication.uc.UcAuthentication
import com.ixtenix.felis.authentication.uc.SdkInitListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AuthenticationProvider.initialize(scope: CoroutineScope, activity: Activity) {
    sdkInitJob?.let {
        it.await()

        return
    }

    // save the sdk initialization job here in order for other callers to join on the completion of the job
    sdkInitJob = scope.async {
        val provider = this@initialize as UcAuthentication

        // The continuation goes only to the registered SdkInitListener, so the job stays suspended
        // until that listener resumes it or the scope cancels it.
        suspendCancellableCoroutine<Unit> { continuation ->
            val sdkEventListener = SdkInitListener(continuation)

            val sdk = UCGameSdk.defaultSdk()
            sdk.registerSDKEventReceiver(sdkEventListener)
            sdk.initSdk(activity, provider.sdkParams)
        }
    }

    try {
        sdkInitJob?.await()
    } finally {
        // The job is cleared even on failure, so a later call starts a fresh initialization;
        // sdkInitialized is set only after a successful await.
        sdkInitJob = null
    }

    sdkInitialized = true
}
