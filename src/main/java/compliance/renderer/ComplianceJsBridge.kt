/*
 * Connects a JavaScript compliance page in a WebView with native code in both directions. WebView
 * calls the @JavascriptInterface methods on a background thread, so each method that touches the
 * UI or the listener hops onto coroutineScope, which runs on the main dispatcher. Native code
 * answers through callJavascript. The page pulls its data with getComplianceModuleData and reports
 * being displayed with onShown, which also dismisses the dialog from showDialog. It finishes with
 * onResult or closeWebApp, and both end in onClose.
 */
package compliance.renderer

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.a11.compliance.core.data.internal.persistence.model.PreferenceCollectorConfig
import com.ixtenix.felis.R

import dialog.NativeDialog

import json.JsonParser

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import util.FileLogger

import java.util.Locale

import org.json.JSONObject

internal class ComplianceJsBridge(
    val activity: Activity,
    private val webView: WebView,
    var moduleData: String,
    private val pluginListener: RendererListener,
    private val mainDispatcher: CoroutineDispatcher,
    private val jsonParser: JsonParser,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; the controller cancels
     * this scope in clean, after which queued UI work and JavaScript calls are dropped.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + mainDispatcher)

    var ready = true // are we ready for JS calls?

    var orientation = -1
    private var progressDialog: NativeDialog? = null

    /**
     * The dialog is built once and reused, so repeated calls show the same instance until onShown
     * dismisses it.
     */
    fun showDialog() {
        if (progressDialog == null) {
            NativeDialog(activity, R.style.Theme_Felis_ProgressDialog, 0).apply {
                setContentView(R.layout.compliance_progress_dialog)
                progressDialog = this
            }
        }
        progressDialog?.show()
    }

    private fun hideProgress() {
        progressDialog?.let { dialog ->
            dialog.dismiss()
            // Clearing the field lets a later showDialog build a fresh dialog rather than reshow a
            // dismissed one.
            progressDialog = null
        }
    }

    @JavascriptInterface
    fun closeWebApp(deleteCache: Boolean) {
        coroutineScope.launch {
            if (FileLogger.isLogging) FileLogger.fileLogger.write("closeWebApp")
            pluginListener.onClose("FRAMEWORK_CLOSED")
        }
    }

    @Suppress("UNUSED")
    @JavascriptInterface
    fun openExternalUrl(url: String?) {
        val message = "openExternalUrl - url = $url"
        if (FileLogger.isLogging) FileLogger.fileLogger.write(message)
        // A null url returns before any intent is built; otherwise the link goes to whichever app
        // handles ACTION_VIEW.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app opens the link: nothing opens.
        }
    }

    @Suppress("UNUSED")
    @JavascriptInterface
    fun onShown(resultJson: String) {
        val message = "onShown - resultJson = $resultJson"
        if (FileLogger.isLogging) FileLogger.fileLogger.write(message)
        // Decoding runs on the calling thread, so invalid JSON throws there through error() and
        // neither the dialog nor the listener is touched.
        val jsonData = jsonParser.decode(
            PreferenceCollectorConfig::class.java,
            resultJson,
        ) ?: error("Received invalid json: '$resultJson'")
        coroutineScope.launch {
            hideProgress()
            pluginListener.onPreferenceCollectorShown(jsonData)
        }
    }

    @Suppress("UNUSED")
    @JavascriptInterface
    fun onResult(resultJson: String) {
        val message = "onResult - resultJson = $resultJson"
        if (FileLogger.isLogging) FileLogger.fileLogger.write(message)

        // The result is delivered before the close reason, so the callback already holds the
        // result when it learns the module closed.
        coroutineScope.launch {
            // Call with result JSON and close activity:
            pluginListener.onSuccess(resultJson)
            pluginListener.onClose("COMPLIANCE_MODULE_RESULT")
        }
    }

    @Suppress("UNUSED")
    @JavascriptInterface
    fun getComplianceModuleData() {
        if (FileLogger.isLogging) FileLogger.fileLogger.write("getComplianceModuleData")
        // moduleData holds escaped string content without quotes, as the controller stores it, so
        // wrapping it in quotes here yields a valid JavaScript string literal.
        callJavascript("onComplianceModuleData", "\"$moduleData\"")
    }

    fun sendNetworkState(available: Boolean) {
        val message = "Send network state, available: $available"
        if (FileLogger.isLogging) FileLogger.fileLogger.write(message)
        // With the network down this builds {"t":"offline","p":true} and then quotes that whole
        // text, so the page receives it as one string argument to setFlag.
        JSONObject().apply {
            put("t", "offline")
            put("p", !available)
        }.toString().let { setFlag ->
            JSONObject.quote(setFlag)
        }.also { quoted ->
            callJavascript("setFlag", quoted)
        }
    }

    fun sendScreenOrientation(orientation: String) {
        // Uses the same envelope as the network flag, with the orientation string as the payload.
        JSONObject().apply {
            put("t", "screenOrientation")
            put("p", orientation)
        }.toString().let { setFlag ->
            JSONObject.quote(setFlag)
        }.also { quoted ->
            callJavascript("setFlag", quoted)
        }
    }

    fun callJavascript(
        methodName: String,
        args: String,
    ) {
        // For "setFlag" this gives compliance.setFlag(<args>); args is pasted in as raw
        // JavaScript, so callers pass values that are already quoted or encoded.
        val js = String.format(Locale.ROOT, "compliance.%s(%s);", methodName, args)
        val javascriptCode = String.format(Locale.ROOT, "javascript:%s", js)
        val message = "Dispatching javascript method: '$methodName'"
        if (FileLogger.isLogging) FileLogger.fileLogger.write(message)
        // evaluateJavascript has to run on the UI thread, hence the launch; the null callback
        // means any return value is ignored.
        coroutineScope.launch {
            webView.evaluateJavascript(javascriptCode, null)
        }
    }
}
