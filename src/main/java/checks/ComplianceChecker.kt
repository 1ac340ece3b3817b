package checks

import com.a11.compliance.core.data.internal.persistence.model.ComplianceChecks
import compliance.ComplianceCheckResult
import compliance.persistence.PersistenceDataControllerImpl

/** The answers the user gave, by compliance check name, at one moment. */
class StateSnapshot(val state: Map<String, Boolean>)

/**
 * Answers the compliance checks from the preferences collected so far (a later collector's answer
 * wins); a check never answered fails.
 */
class ComplianceChecker(private val persistence: PersistenceDataControllerImpl, private val updateFinished: () -> Boolean) {

    /** Whether the preference collector can be shown: no web bundle update is under way. */
    fun isCollectionAvailable(): Boolean = updateFinished()

    fun getCheckResult(check: ComplianceChecks): ComplianceCheckResult? =
        ComplianceCheckResult(getStateSnapshot().state[check.name] ?: false)

    fun getStateSnapshot(): StateSnapshot {
        val state = LinkedHashMap<String, Boolean>()
        persistence.getData().subjectPreferences.preferences.values.sortedBy { it.timestamp }.forEach { preference ->
            preference.result?.forEach { (name, value) -> if (value is Boolean) state[name] = value }
        }
        return StateSnapshot(state)
    }
}
