package preference

import compliance.SubjectContext
import compliance.webapp.ConfigReader

/** Runs each preference collector's updater, in their priority order. */
class PreferenceUpdater(private val readers: List<ConfigReader>) {
    suspend fun update(subjectContext: SubjectContext) {
        readers.sortedBy { it.getPriority() }.forEach { it.update(subjectContext) }
    }
}
