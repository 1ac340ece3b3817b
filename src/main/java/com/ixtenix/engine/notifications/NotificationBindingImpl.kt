package com.ixtenix.engine.notifications

import android.content.Context

/**
 * The engine's reminders: [setReminders] keeps the reminders the engine describes and
 * [clearReminders] drops them. Showing them as notifications at their times comes with the
 * notifications feature; until then they are kept in the app's preferences.
 */
class NotificationBindingImpl(context: Context) : NotificationBinding {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override fun setReminders(jsonString: String) {
        preferences.edit().putString(KEY_REMINDERS, jsonString).apply()
    }

    override fun clearReminders() {
        preferences.edit().remove(KEY_REMINDERS).apply()
    }

    /** The reminders last set, as the engine described them, or null when none are set. */
    fun getReminders(): String? = preferences.getString(KEY_REMINDERS, null)

    private companion object {
        const val PREFERENCES = "engine_reminders"
        const val KEY_REMINDERS = "reminders"
    }
}
