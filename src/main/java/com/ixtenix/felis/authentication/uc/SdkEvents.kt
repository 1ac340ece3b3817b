package com.ixtenix.felis.authentication.uc

import cn.gundam.sdk.shell.even.SDKEventKey
import cn.gundam.sdk.shell.even.SDKEventReceiver
import cn.uc.gamesdk.UCGameSdk

/** What each UC SDK event means, for failure messages. */
internal val EVENT_INFO_MAP: Map<Int, String> = mapOf(
    SDKEventKey.ON_INIT_SUCC to "init succeeded",
    SDKEventKey.ON_INIT_FAILED to "init failed",
    SDKEventKey.ON_LOGIN_SUCC to "login succeeded",
    SDKEventKey.ON_LOGIN_FAILED to "login failed or cancelled",
    SDKEventKey.ON_LOGOUT_SUCC to "logout succeeded",
    SDKEventKey.ON_LOGOUT_FAILED to "logout failed",
)

/**
 * The receiver of the SDK's start (AuthenticationProvider.initialize): resumes [continuation] when
 * the SDK has started, with a GameServicesException when it failed to; other events are not its.
 */
internal class SdkInitListener(
    private val continuation: kotlinx.coroutines.CancellableContinuation<Unit>
) : SDKEventReceiver {
    override fun onEvent(event: Int) {
        // One start, one answer: the receiver goes before it resumes the start.
        if (event == SDKEventKey.ON_INIT_SUCC || event == SDKEventKey.ON_INIT_FAILED) UCGameSdk.defaultSdk().unregisterSDKEventReceiver(this)
        when (event) {
            SDKEventKey.ON_INIT_SUCC -> continuation.resumeWith(Result.success(Unit))
            SDKEventKey.ON_INIT_FAILED -> continuation.resumeWith(
                Result.failure(app.gameservices.GameServicesException(1003, "uc sdk init failed"))
            )
        }
    }
}
