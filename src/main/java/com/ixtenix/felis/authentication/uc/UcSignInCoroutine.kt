/*
 * Applies the outcome of fetchLoginInfo to UcAuthentication's state. A success closes the sign-in
 * dialog, stores the user, logs an analytics event chosen by login type, settles the pending
 * callbacks and notifies listeners. A GameServicesException goes to handleError, and any other
 * throwable is rethrown to the caller.
 */
package com.ixtenix.felis.authentication.uc

import analytics.AnalyticsEvent
import android.app.Activity
import app.gameservices.GameServicesException
import app.gameservices.LoginType

internal suspend fun UcAuthentication.signIn(activity: Activity) {
    val result = runCatching { login.fetchLoginInfo(activity) }
    result.onSuccess { loginInfo ->
        signInDialog.onClose()
        signedIn = true
        uid = loginInfo.id
        nickName = loginInfo.nickName
        when (loginInfo.type) {
            LoginType.AUTOMATIC -> analytics.log(
                    AnalyticsEvent("store-login", "auto-signin-successful", isCoreEvent = true, sendImmediately = true)
            )
            LoginType.MANUALLY -> analytics.log(
                    AnalyticsEvent("store-login", "signin-successful", isCoreEvent = true, sendImmediately = true)
            )
        }
        // Each pending callback is completed with true and then cleared, so a later sign-in cannot
        // complete it a second time.
        signInCallback?.complete(true)
        signInCallback = null
        loginCallback?.complete(true)
        loginCallback = null
        // Notify a snapshot of the listeners taken under the list's lock
        synchronized(listeners) { ArrayList(listeners) }.forEach { listener -> listener.onSucceeded(loginInfo) }
    }
    result.exceptionOrNull()?.let { throwable ->
        when (throwable) {
            is GameServicesException -> handleError(throwable)
            else -> throw throwable
        }
    }
}
