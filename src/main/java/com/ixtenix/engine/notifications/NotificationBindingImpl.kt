package com.ixtenix.engine.notifications

import android.content.Context
import android.os.SystemClock
import app.alarm.AlarmScheduler
import org.json.JSONArray

/**
 * The engine's reminders: [setReminders] schedules each through [AlarmScheduler], which sends it to
 * [ReminderReceiver] at its time to be shown. The ids scheduled are kept in the app's preferences
 * (AlarmManager can't list its alarms), so that setting reminders again and [clearReminders] cancel
 * them.
 */
class NotificationBindingImpl(private val context: Context) : NotificationBinding {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val scheduler = AlarmScheduler(context)

    override fun setReminders(jsonString: String) {
        val reminders = JSONArray(jsonString)
        val now = SystemClock.elapsedRealtime()
        clearReminders()
        val ids = HashSet<String>()
        for (i in 0 until reminders.length()) {
            val reminder = reminders.getJSONObject(i)
            val id = reminder.getInt("id")
            val operation = ReminderReceiver.operation(context, id, reminder.getString("text"))
            scheduler.schedule(now + reminder.getLong("time") * 1000, operation)
            ids.add(id.toString())
        }
        preferences.edit().putStringSet(KEY_IDS, ids).apply()
    }

    override fun clearReminders() {
        for (id in preferences.getStringSet(KEY_IDS, null).orEmpty()) {
            scheduler.cancel(ReminderReceiver.operation(context, id.toInt(), null))
        }
        preferences.edit().remove(KEY_IDS).apply()
    }

    private companion object {
        const val PREFERENCES = "engine_reminders"
        const val KEY_IDS = "scheduled_ids"
    }
}
