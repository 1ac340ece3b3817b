package compliance.webapp

import com.a11.compliance.core.data.internal.sharedpreferences.SharedPreferencesDataProvider
import compliance.SubjectContext
import compliance.api.AnalyticsTracker
import compliance.api.BundleSource
import compliance.api.PreferenceCollectorType
import compliance.persistence.JsonParser

/** In which order the preference updater runs its readers (FIRST first). */
enum class Priority { FIRST, SECOND }

/** Keeps one kind of preference collector up to date when the subject's state is updated. */
abstract class ConfigReader(
    private val analytics: AnalyticsTracker,
    private val sharedPreferencesDataProvider: SharedPreferencesDataProvider,
    private val jsonParser: JsonParser,
) {
    abstract fun getPreferenceCollectorType(): PreferenceCollectorType

    abstract fun getPriority(): Priority

    abstract suspend fun doUpdate(subjectContext: SubjectContext): BundleSource

    abstract suspend fun shouldUpdateState(subjectContext: SubjectContext): Boolean

    /** Updates when [shouldUpdateState] says so; null when nothing was to be updated. */
    suspend fun update(subjectContext: SubjectContext): BundleSource? =
        if (shouldUpdateState(subjectContext)) doUpdate(subjectContext) else null
}
