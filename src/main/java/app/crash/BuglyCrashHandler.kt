package app.crash

import com.tencent.bugly.crashreport.CrashReport
import di.FelisComponent
import di.FelisComponentImpl

/**
 * Bugly's crash callback for [reporter]: each crash report gets the kind of crash and what the app
 * was doing when it happened (the app-state metadata of the graph's tracker).
 */
class BuglyCrashHandler(val reporter: CrashReporterImpl) : CrashReport.CrashHandleCallback() {
    override fun onCrashHandleStart(
        crashType: Int,
        errorType: String?,
        errorMessage: String?,
        errorStack: String?
    ): Map<String, String> {
        val extra = LinkedHashMap<String, String>()
        extra["crashType"] = when (crashType) {
            CRASHTYPE_JAVA_CRASH -> "java"
            CRASHTYPE_JAVA_CATCH -> "java-caught"
            CRASHTYPE_NATIVE -> "native"
            CRASHTYPE_U3D -> "unity"
            CRASHTYPE_ANR -> "anr"
            else -> crashType.toString()
        }
        (FelisComponent.instance as? FelisComponentImpl)?.appStateMetadataTrackerProvider?.get()?.state?.let {
            extra["appState"] = it.name
        }
        return extra
    }
}
