package api

import compliance.SubjectContext

/** The compliance module's API as the app drives it: the subject's state is updated from here. */
interface ComplianceApi {
    fun updateState(subjectContext: SubjectContext)
}
