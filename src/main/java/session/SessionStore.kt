package session

import android.content.SharedPreferences
import api.RestApiProvider
import app.device.AppSessionInfo

/**
 * Where the sessions are kept: the preferences that hold the current session's number
 * ("Session.id") and start time ("Session.start"), and the process's session info.
 */
abstract class SessionStore(
    @JvmField val preferences: RestApiProvider<SharedPreferences>,
    @JvmField val sessionInfo: AppSessionInfo
)
