package com.ixtenix.felis.authentication.uc

import androidx.fragment.app.FragmentActivity
import cn.gundam.sdk.shell.even.SDKEventKey
import cn.gundam.sdk.shell.even.SDKEventReceiver
import cn.uc.gamesdk.UCGameSdk
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun UcAuthentication.logout(activity: FragmentActivity, callback: () -> Unit) {
    val result = runCatching {
        // Fails when the logout handler has not been initialised yet
        logoutSdk
        suspendCancellableCoroutine<Unit> { continuation ->
            val eventListener = object : SDKEventReceiver {
                override fun onEvent(event: Int) {
                    // One logout, one answer: the receiver goes before it resumes the logout.
                    UCGameSdk.defaultSdk().unregisterSDKEventReceiver(this)
                    // Any event other than ON_LOGOUT_SUCC fails the logout.
                    if (event == SDKEventKey.ON_LOGOUT_SUCC) {
                        continuation.resume(Unit)
                    } else {
                        continuation.resumeWithException(IllegalStateException("uc logout failed"))
                    }
                }
            }
            // The receiver is registered before the logout request so the result event has a
            // receiver.
            UCGameSdk.defaultSdk().registerSDKEventReceiver(eventListener)
            UCGameSdk.defaultSdk().logout(activity, null)
        }
    }
    // The callback runs whether or not logout succeeded; a failure is only reported, never
    // rethrown.
    result.onSuccess { callback() }
    result.exceptionOrNull()?.let { throwable ->
        callback()
        AppLogger.reportException(IllegalStateException("uc sign out failed. ${throwable.message})"))
    }
}
