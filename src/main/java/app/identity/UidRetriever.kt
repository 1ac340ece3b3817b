package app.identity

import android.content.SharedPreferences
import kotlinx.coroutines.CompletableDeferred

/**
 * The user's UID, kept in the preferences under "uid" once known; those who wait for it queue a
 * request in [pendingRequests], under [lock]. app.uid.UidRecovery finds it at start and [deliver]s it.
 * Other name: uid.UidRetriever (typealias).
 */
class UidRetriever(private val preferences: SharedPreferences) {
    val lock = Any()
    val pendingRequests: MutableList<CompletableDeferred<String>> = ArrayList()

    fun cachedUid(): String? = preferences.getString("uid", null)

    /** Keeps [uid] under "uid" and hands it to every waiting request. */
    fun deliver(uid: String) {
        val waiting: List<CompletableDeferred<String>>
        synchronized(lock) {
            preferences.edit().putString("uid", uid).commit()
            waiting = ArrayList(pendingRequests)
            pendingRequests.clear()
        }
        waiting.forEach { it.complete(uid) }
    }
}
