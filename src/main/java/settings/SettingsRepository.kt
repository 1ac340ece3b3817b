package settings

import android.content.SharedPreferences

/** The app's settings, kept in the app graph's [preferences] (core.CoreComponent.settingsRepository). */
class SettingsRepository(val preferences: SharedPreferences)
