package worktasks

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import java.util.UUID

/**
 * One of WorkManager's internal tasks on [workManager], chosen by [mode]; 23 cancels the work
 * [id] and the work that depends on it, handing on to WorkManager's own cancel-by-id.
 */
class IndexedTask(
    @JvmField val workManager: WorkManagerImpl,
    @JvmField val mode: Int,
    @JvmField val id: UUID,
) : () -> Unit {
    override fun invoke() {
        CancelWorkRunnable.forId(id, workManager).run()
    }
}
