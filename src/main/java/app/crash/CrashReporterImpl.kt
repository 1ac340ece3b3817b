/*
 * Implements the lifecycle listener on Bugly: load stores the context, starts a coroutine that
 * adds device and country data, and initialises Bugly with a crash handler bound to this instance.
 * The other methods forward custom data, breadcrumbs, caught errors and logs to CrashReport and
 * BuglyLog.
 */
package app.crash

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.lifecycle.BreadcrumbType
import app.lifecycle.LifecycleListener
import app.support.ServiceInitializer
import com.ixtenix.engine.exception.EngineException
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CrashReporterImpl: LifecycleListener<Context> {
    /**
     * Set only in load, so putCustomData and putMetadata throw
     * UninitializedPropertyAccessException if called first.
     */
    lateinit var context: Context
    /**
     * First read inside the coroutine launched by load; a null result makes that coroutine do
     * nothing.
     */
    private val component: CrashReporterComponent? by lazy { ServiceInitializer.createCrashReporterComponent() }


    override fun load(arg: Context) {
        context = arg

        // 初始化设备信息
        GlobalScope.launch(Dispatchers.Main) {
            // launch returns at once, so load goes on to Bugly init without waiting for this work.
            CrashInitCoroutine.execute(component, arg)
        }

        // 初始化Bugly
        val strategy = CrashReport.UserStrategy(context).apply {
            setCrashHandleCallback(BuglyCrashHandler(this@CrashReporterImpl))
            // Bugly keeps its reports here and uploads none to its servers
            setUploadProcess(false)
        }

        // The third argument is Bugly's debug flag, here off.
        CrashReport.initCrashReport(
            arg,
            arg.getString(R.string.bugly_app_id),
            false,
            strategy
        )
    }

    override fun putCustomData(customData: String, map: Map<*, *>) {
        map.entries.forEach {
            // The prefix groups keys, e.g. customData "user" with key "id" gives "[user]id"; a
            // null value becomes "null".
            CrashReport.putUserData(context, "[$customData]${it.key}", it.value.toString())
        }
    }

    override fun putMetadata(section: String, key: String, metadata: Any) {
        CrashReport.putUserData(context, "[$section]$key", metadata.toString())
    }

    override fun reportBreadcrumb(message: String) {
        BuglyLog.d("breadcrumb", message)
    }

    override fun logBreadcrumb(message: String, metadata: Map<*, *>?, type: BreadcrumbType) {
        BuglyLog.d("breadcrumb", "type: $type message: $message data: $metadata")
    }

    override fun reportNonFatalError(error: Throwable) {
        CrashReport.postCatchedException(error)
    }

    override fun wasLastSessionCrashed(): Boolean {
        return CrashReport.isLastSessionCrash()
    }

    override fun sendLogs(error: EngineException?, activity: FragmentActivity?) {
        // Only writes the stack trace to the Bugly log; activity is unused.
        BuglyLog.w("sendLogs", error?.stackTraceToString())
    }
}
