package com.ixtenix.engine.notifications

/**
 * Local reminder notifications that the engine schedules (LegacyEngineBinding.setReminders and
 * clearReminders go here).
 */
interface NotificationBinding {
    /**
     * Schedules the reminders described by [jsonString], a JSON array of objects, each with an
     * "id" (int), its "text" and its "time": when it is due, in seconds from now. Replaces the
     * reminders set before.
     */
    fun setReminders(jsonString: String)

    /** Cancels every scheduled reminder. */
    fun clearReminders()
}
