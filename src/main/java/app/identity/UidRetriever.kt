package app.identity

import android.content.SharedPreferences
import kotlinx.coroutines.CompletableDeferred

/**
 * The user's UID, kept in the preferences under "uid" once known; those who wait for it queue a
 * request in [pendingRequests], under [lock].
 */
class UidRetriever(private val preferences: SharedPreferences) {
    val lock = Any()
    val pendingRequests: MutableList<CompletableDeferred<String>> = ArrayList()

    fun cachedUid(): String? = preferences.getString("uid", null)
}
