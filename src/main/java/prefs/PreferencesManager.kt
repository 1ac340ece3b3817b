package prefs

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

/**
 * Knows every preferences file the app opened through the game screen (getSharedPreferences hands
 * each one to [wrap]), so that [PreferencesCleanupTask] can write them all to disk before the
 * screen goes away. One per process.
 */
class PreferencesManager private constructor(
    /** The application context. */
    val context: Context
) {
    /** The preferences files opened, by name (the empty name for a null one). */
    val opened: MutableMap<String, SharedPreferences> = ConcurrentHashMap()

    /** Records [preferences] as the file [name] and hands it back. */
    fun wrap(name: String?, preferences: SharedPreferences): SharedPreferences {
        opened[name.orEmpty()] = preferences
        return preferences
    }

    companion object {
        @Volatile
        private var instance: PreferencesManager? = null

        /** The process's manager; null until the first [getInstance]. */
        @JvmStatic
        val current: PreferencesManager?
            get() = instance

        @JvmStatic
        fun getInstance(context: Context): PreferencesManager =
            instance ?: synchronized(this) {
                instance ?: PreferencesManager(context.applicationContext ?: context).also { instance = it }
            }
    }
}
