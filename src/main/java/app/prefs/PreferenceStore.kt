package app.prefs

import android.content.SharedPreferences

/** A store over [preferences]; LazyProvider kind 10 copies what it holds. */
class PreferenceStore(
    val preferences: SharedPreferences,
)
