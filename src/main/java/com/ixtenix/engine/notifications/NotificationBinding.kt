package com.ixtenix.engine.notifications

/**
 * Local reminder notifications that the engine schedules (LegacyEngineBinding.setReminders and
 * clearReminders go here).
 */
interface NotificationBinding {
    /** Schedules the reminders described by [jsonString]. */
    fun setReminders(jsonString: String)

    /** Cancels every scheduled reminder. */
    fun clearReminders()
}
