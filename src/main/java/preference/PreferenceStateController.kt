package preference

import checker.CheckerFactory
import compliance.ComplianceCheckResult
import di.ComplianceAppComponent

/**
 * Tells which compliance checks changed their answer since [initialState], the answers from before
 * the first collection.
 */
internal class PreferenceStateController(val complianceModule: ComplianceAppComponent, val checkerFactory: CheckerFactory) {
    var ageLimitPassed: ComplianceCheckResult? = null
    var initialState: Map<String, Boolean>? = null
    var hasChanged = false

    /** The names of the checks whose answer changed, each told once; null when none did. */
    fun getChangedPreferences(): List<String>? {
        val current = checkerFactory.createChecker().getStateSnapshot().state
        val before = initialState ?: emptyMap()
        val changes = (current.keys + before.keys).filter { current[it] != before[it] }
        initialState = current
        if (changes.isEmpty()) return null
        hasChanged = true
        return changes
    }
}
