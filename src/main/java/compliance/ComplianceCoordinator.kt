package compliance

import analytics.AnalyticsEvent
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.remoteconfig.ConfigListener
import app.remoteconfig.ConfigOrBlock
import app.tasks.CodecHolder
import com.a11.compliance.core.data.internal.persistence.model.ComplianceChecks
import com.a11.compliance.core.data.internal.persistence.model.SubjectPreferences
import connectivity.ConnectivityObserver
import di.ComplianceAppComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ListenerHolder
import performance.PerformanceTrackerImpl

/**
 * Brings consent and remote config together for the compliance checks. Made at process start, it
 * builds the compliance module ([ComplianceAppComponent]: its controller follows the process
 * lifecycle and tells [consentManager] of changed preferences), loads the bundled vendor list, and
 * then reacts to consent changes ([onConsentChanged]: the consent is kept and tracked) and to each
 * remote config ([onConfigUpdated]: the preference collectors it offers are kept and the web app is
 * updated).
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
) : ConfigListener {
    private val analytics = codecHolder.analytics as compliance.api.AnalyticsTracker

    internal val component = ComplianceAppComponent(
        context, repository, analytics, dispatcher, scope, ConnectivityObserver(context)
    )

    init {
        consentManager.consentGiven = repository.preferences.getBoolean(CONSENT_KEY, false)
        component.controller.addListener(ListenerHolder(consentManager))
        ProcessLifecycleOwner.get().lifecycle.addObserver(component.controller)
        scope.launch { component.vendorListLoader.load() }
    }

    /** The user's preferences changed: consent is whether interest-based ads are allowed. */
    fun onConsentChanged(changes: List<*>) {
        val state = component.checkerFactory.createChecker().getStateSnapshot().state
        val given = state[ComplianceChecks.INTEREST_BASED_ADS.name] == true
        consentManager.consentGiven = given
        scope.launch(dispatcher) {
            repository.put(given, CONSENT_KEY)
            analytics.track(AnalyticsEvent("compliance", if (given) "consent-given" else "consent-withdrawn"))
        }
    }

    /** A new remote config (the config reader tells its listeners): its "compliance" part, or none. */
    override fun onConfigUpdated(config: ConfigOrBlock) = onConfigUpdated(config.json.get("compliance")?.toString() ?: "{}")

    /**
     * A new remote config: [complianceJson] is its compliance part (the preference collectors
     * offered, `{"collectors":[{"id","version","url"}]}`), kept before the web app is updated.
     */
    fun onConfigUpdated(complianceJson: String) {
        scope.launch {
            withContext(dispatcher) {
                val offered = component.jsonParser.fromJson(SubjectPreferences::class.java, complianceJson)
                (performanceTracker as PerformanceTrackerImpl).trace("ComplianceConfig") {
                    component.persistenceDataController.saveCollectors(offered?.collectors)
                }
            }
            component.controller.updateState(SubjectContext())
        }
    }

    private companion object {
        const val CONSENT_KEY = "O7Compliance_ConsentGiven"
    }
}
