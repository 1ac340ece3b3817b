package com.ixtenix.felis.authentication.uc

import cn.gundam.sdk.shell.even.SDKEventReceiver
import cn.uc.gamesdk.UCGameSdk
import cn.gundam.sdk.shell.even.SDKEventKey as UcEventKey

/** A receiver of the UC SDK's events, each told by its code (SDKEventKey, SdkEvent). */
internal interface IOnEventResponseViewListener : SDKEventReceiver {
    fun logout(event: Int)

    override fun onEvent(event: Int) = logout(event)
}

/** The UC SDK's login events. */
internal object SDKEventKey {
    const val LOGIN_SUCCESS = UcEventKey.ON_LOGIN_SUCC
}

/** The UC SDK's logout events. */
internal object SdkEvent {
    const val LOGOUT_SUCCESS = UcEventKey.ON_LOGOUT_SUCC
}

/** What each UC SDK event means, for failure messages. */
internal val EVENT_INFO_MAP: Map<Int, String> = mapOf(
    UcEventKey.ON_INIT_SUCC to "init succeeded",
    UcEventKey.ON_INIT_FAILED to "init failed",
    UcEventKey.ON_LOGIN_SUCC to "login succeeded",
    UcEventKey.ON_LOGIN_FAILED to "login failed or cancelled",
    UcEventKey.ON_LOGOUT_SUCC to "logout succeeded",
    UcEventKey.ON_LOGOUT_FAILED to "logout failed",
)

/**
 * The receiver of the SDK's start (AuthenticationProvider.initialize): resumes [continuation] when
 * the SDK has started, with a GameServicesException when it failed to; other events are not its.
 */
internal class `UcAuthentication$providerInitialize$2$sdkListener$1`(
    private val continuation: kotlinx.coroutines.CancellableContinuation<Unit>
) : IOnEventResponseViewListener {
    override fun logout(event: Int) {
        // One start, one answer: the receiver goes before it resumes the start.
        if (event == UcEventKey.ON_INIT_SUCC || event == UcEventKey.ON_INIT_FAILED) UCGameSdk.defaultSdk().unregisterSDKEventReceiver(this)
        when (event) {
            UcEventKey.ON_INIT_SUCC -> continuation.resumeWith(Result.success(Unit))
            UcEventKey.ON_INIT_FAILED -> continuation.resumeWith(
                Result.failure(app.gameservices.GameServicesException(1003, "uc sdk init failed"))
            )
        }
    }
}
