// Facade: androidx.work.WorkInfo and WorkInfo.State (WorkManager 2.9.1) under the names that
// app/flow/ResumableStep gives them; `b` is the info's state.
package M3

import androidx.work.WorkInfo

typealias Q_2 = WorkInfo

typealias T_2 = WorkInfo.State

/** The work's state. */
val WorkInfo.b: WorkInfo.State get() = state
