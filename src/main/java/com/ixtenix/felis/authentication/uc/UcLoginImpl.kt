/*
 * Signs a user in through the UC game SDK and turns the session id it yields into account details
 * from the UC store API. fetchLoginInfo first suspends in sdkLogin, which registers a single-use
 * SDK event receiver, starts the SDK login and waits to be resumed with the sid or an exception.
 * Only after that can acquireUser send the sid, signed with an API key read from resources, and
 * fetchLoginInfo maps the response state code to a LoginInfo or to an exception.
 */
package com.ixtenix.felis.authentication.uc

import android.app.Activity
import android.content.Context
import cn.gundam.sdk.shell.even.SDKEventKey
import cn.gundam.sdk.shell.even.SDKEventReceiver
import cn.uc.gamesdk.UCGameSdk
import com.ixtenix.felis.authentication.uc.models.AcquireUserReq
import com.ixtenix.felis.authentication.uc.models.AcquireUserResp
import com.ixtenix.felis.authentication.uc.models.Data
import com.ixtenix.felis.authentication.uc.models.Game
import app.gameservices.GameServicesException
import app.gameservices.LoginInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import utils.sha1Digest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UcLoginImpl(private val api: UcApi) {
    suspend fun acquireUser(context: Context, sid: String): AcquireUserResp {
        val key = context.resources.getString(R.string.uc_store_api_key)
        val gameId = context.resources.getInteger(R.integer.uc_store_game_id)

        // Both values come from resources; an empty key or a negative game id throws
        // IllegalArgumentException before any request is sent, while a game id of 0 passes.
        require(key.isNotEmpty() && gameId >= 0) {
            "uc store api key and game id must not be empty."
        }

        // The sign is the sha1Digest of "sid=" followed directly by the sid and then the key with
        // no separator, so sid "abc" and key "k" give the input "sid=abck"; the third, positional
        // argument is the current time in milliseconds.
        val request = AcquireUserReq(
                data = Data(sid = sid),
                game = Game(gameId.toString()),
                System.currentTimeMillis(),
                sign = "sid=$sid$key".sha1Digest()
        )

        // Any API failure becomes GameServicesException 1003 with the original message; an empty
        // account id in an answer of state 1 becomes 1101 (other states are fetchLoginInfo's).
        return runCatching { api.acquireUser(request) }
                .getOrElse { throw GameServicesException(1003, it.message) }
                .apply {
                    if (state.code == 1 && data.accountId.isEmpty()) {
                        throw GameServicesException(1101, "retrieve an empty user id")
                    }
                }
    }

    suspend fun fetchLoginInfo(activity: Activity): LoginInfo {
        val sid = sdkLogin(activity)
        val acquireUserResp = acquireUser(activity, sid)
        val stateData = acquireUserResp.state
        val stateCode = stateData.code
        val stateMsg = stateData.msg

        // State 10 throws IllegalArgumentException rather than GameServicesException, so signIn
        // rethrows it instead of passing it to handleError; 99 becomes 1102 and any other state
        // except 1 becomes 1003.
        return when (stateCode) {
            1 -> LoginInfo(
                    id = acquireUserResp.data.accountId,
                    nickName = acquireUserResp.data.nickName
            )
            10 -> throw IllegalArgumentException("uc acquire user details params error: $stateMsg")
            99 -> throw GameServicesException(1102, "uc server internal error: $stateMsg")
            else -> throw GameServicesException(1003, "uc unknown error, code: $stateCode, message: $stateMsg")
        }
    }

    private suspend fun sdkLogin(activity: Activity): String {
        return suspendCancellableCoroutine { continuation ->
            val eventReceiver = object : SDKEventReceiver {
                override fun onEvent(event: Int) {
                    // One login, one answer: the receiver goes before it resumes the login.
                    UCGameSdk.defaultSdk().unregisterSDKEventReceiver(this)
                    if (event == SDKEventKey.ON_LOGIN_SUCC) {
                        val data = UCGameSdk.defaultSdk().loginResponseDataModel
                        val sid = data.sid
                        continuation.resume(sid)
                    } else {
                        val msg = EVENT_INFO_MAP[event]
                        continuation.resumeWithException(GameServicesException(1003, "login failed: $msg"))
                    }
                }
            }
            // The receiver is registered before the login starts so it is already in place when
            // the SDK reports the result.
            UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver)
            UCGameSdk.defaultSdk().login(activity, null)
        }
    }
}
