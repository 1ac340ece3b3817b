package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import felis.services.LazyProvider

/** Schedules through the system AlarmManager, which LazyProvider kind 9 looks up from [context]. */
class AlarmScheduler(
    val context: Context,
) {
    /** Resolved on first use, so building the scheduler does not touch the system service. */
    @Suppress("UNCHECKED_CAST")
    private val alarmManager: Lazy<AlarmManager> = lazy(LazyProvider(9, this)) as Lazy<AlarmManager>

    /** Sends [operation] at [atElapsedMillis] of the elapsed-realtime clock, waking the device. */
    fun schedule(atElapsedMillis: Long, operation: PendingIntent) {
        alarmManager.value.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, atElapsedMillis, operation)
    }

    /** Cancels the alarm that would send [operation]. */
    fun cancel(operation: PendingIntent) {
        alarmManager.value.cancel(operation)
    }
}
