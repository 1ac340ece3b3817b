/*
 * Builds a ComplianceChecker over the persisted compliance data, taking its update-finished answer
 * from the compliance shared preferences.
 */
package checker

import checks.ComplianceChecker
import com.a11.compliance.core.data.internal.sharedpreferences.SharedPreferencesDataProvider
import compliance.persistence.PersistenceDataControllerImpl

/** Makes a checker over the data kept now. */
class CheckerFactory(
    private val persistence: PersistenceDataControllerImpl,
    private val preferences: SharedPreferencesDataProvider,
) {
    fun createChecker(): ComplianceChecker = ComplianceChecker(persistence) {
        // Read on every call, defaulting to true, so collection counts as available until
        // setUpdateFinished has stored false.
        preferences.preferences.getBoolean("O7Compliance_IsUpdateFinished", true)
    }
}
