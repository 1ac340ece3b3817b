package compliance

import android.content.Context
import app.tasks.CodecHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Brings consent and remote config together for the compliance checks. It is made at process
 * start, where it is registered with the consent manager and the config reader; what it does with
 * consent and config is the compliance code's.
 */
class ComplianceCoordinator(
    val context: Context,
    val repository: ComplianceRepository,
    val configReader: Any,
    val consentManager: ConsentManager,
    val codecHolder: CodecHolder,
    val environmentInfo: Any,
    val performanceTracker: Any,
    val dispatcher: CoroutineDispatcher,
    val scope: CoroutineScope
)
