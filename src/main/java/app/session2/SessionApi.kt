package app.session2

import android.content.SharedPreferences
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The game's session API: [trigger] makes the once-per-session trigger request, addressed to
 * localhost, which the app's HTTP client sends to the selected base URL of the game's servers.
 */
class SessionApi {
    /** Posts the current config's id and the advertising id, with [headers] (the signature). */
    fun trigger(configId: String?, adId: String?, headers: MutableMap<String, Any?>): Request {
        val body = JSONObject().put("configId", configId ?: JSONObject.NULL).put("adId", adId ?: JSONObject.NULL)
        return Request.Builder()
            .url("http://localhost/session/trigger")
            .apply { headers.forEach { (name, value) -> if (value != null) header(name, value.toString()) } }
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
    }
}

/** Hears that the current session stopped (the app left the foreground). */
interface TriggerListener {
    fun onStop()
}

/** Which session the trigger request was last sent for, kept in [preferences]. */
class SessionRepository(private val preferences: SharedPreferences) {
    suspend fun lastTriggeredSession(): Long? =
        if (preferences.contains(KEY)) preferences.getLong(KEY, 0L) else null

    suspend fun saveTriggeredSession(session: Long) {
        preferences.edit().putLong(KEY, session).apply()
    }

    private companion object {
        const val KEY = "SessionTrigger.lastSession"
    }
}

