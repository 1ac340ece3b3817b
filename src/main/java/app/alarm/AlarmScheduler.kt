package app.alarm

import android.content.Context

/** Schedules through the system AlarmManager, which LazyProvider kind 9 looks up from [context]. */
class AlarmScheduler(
    val context: Context,
)
