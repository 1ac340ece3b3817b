/*
 * Manages the compliance WebView for the host app: it tracks the app's foreground activity, builds
 * the WebView with its JavaScript bridge, launches ComplianceWebViewActivity to display it, and
 * relays results and network changes. Construction registers the controller as a connectivity
 * listener and as an activity lifecycle observer. evaluate needs a recorded activity, and show
 * then opens the display activity at once or defers it to the next resume. Results flow from the
 * bridge through the RendererListener methods to the ResultCallback given to evaluate. clean
 * undoes all of this on the main thread.
 */
package compliance.renderer

import agerange.AgeRangeManager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.util.AndroidRuntimeException
import android.webkit.WebView

import androidx.webkit.WebViewAssetLoader

import com.a11.compliance.core.data.internal.persistence.model.PreferenceCollectorConfig
import com.a11.compliance.core.data.internal.sharedpreferences.SharedPreferencesDataProvider
import com.a11.compliance.core.renderer.ComplianceWebViewActivity

import connectivity.ConnectivityListener
import connectivity.ConnectivityObserver

import json.JsonParser

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import threading.checkMainThread

import util.FileLogger
import util.addSynchronized

import java.lang.ref.WeakReference

internal class ComplianceRendererController(
    private val jsonParser: JsonParser,
    private val sharedPreferencesDataProvider: SharedPreferencesDataProvider,
    val webViewManager: WebViewManager,
    private val connectivityObserver: ConnectivityObserver,
    private val context: Context,
    private val ageRangeManager: AgeRangeManager,
) : NativeDialogBridge, RendererListener,
    ConnectivityListener {
    /**
     * Set by onActivityResumed or the activityRef setter; being lateinit, reading it before either
     * has run throws instead of yielding null.
     */
    private lateinit var activity: WeakReference<Activity>
    private var resultCallback: ResultCallback? = null
    /**
     * Records a show that must wait for the next resume of a host activity.
     */
    private var pendingOpen = false
    /**
     * Set when a host activity pauses and cleared when one resumes.
     */
    private var readyToShow = false
    var dateSelector: app.util.CapturingListener? = null
    /**
     * Once set, later evaluate calls reuse the existing WebView and only push new module data.
     */
    private var webViewLoaded = false
    /**
     * Set by the first show; later calls return early.
     */
    private var showing: Boolean = false

    private val lifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?,
            ) {
            }

            // Resumes of the renderer's own activity are ignored so the weak reference keeps
            // pointing at the host screen; a host resume records that activity and fires any
            // deferred open.
            override fun onActivityResumed(activity: Activity) {
                if (activity is ComplianceWebViewActivity) return
                this@ComplianceRendererController.activity = WeakReference(activity)
                readyToShow = false
                if (pendingOpen) {
                    openIntent(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // Only host activities count, so the display activity pausing never marks the
                // controller as ready.
                if (activity is ComplianceWebViewActivity) return
                readyToShow = true
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle,
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {}
        }

    init {
        if (FileLogger.isLogging) FileLogger.fileLogger.write("[ComplianceRendererController] new instance")
        val listeners = connectivityObserver.listeners
        listeners.addSynchronized(this)
        // The first listener starts watching the network
        if (listeners.size == 1) {
            // With no network already, listeners are told at once, because the freshly registered
            // callback reports nothing until a matching network appears.
            if (!connectivityObserver.isNetworkAvailable()) {
                connectivityObserver.scope.launch {
                    connectivityObserver.notifyNetworkState(false)
                }
            }
            val manager =
                connectivityObserver.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val request =
                NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build()
            // Either failure is only logged, and the controller carries on without network-state
            // updates.
            try {
                manager.registerNetworkCallback(request, connectivityObserver.networkCallback)
            } catch (e: SecurityException) {
                if (FileLogger.isLogging) FileLogger.fileLogger.write("Registering network callback failed")
            } catch (e: RuntimeException) {
                if (FileLogger.isLogging) FileLogger.fileLogger.write("Too much network callback registered")
            }
        }
        // The cast requires the application context to be the Application; these callbacks are
        // removed again in clean.
        context.applicationContext.apply {
            (this as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }
    }

    /** The activity the collector is shown over, held weakly. */
    var activityRef: WeakReference<Activity>
        get() = activity
        set(value) {
            activity = value
        }

    fun cleanUp() = clean()

    /**
     * Called by the bridge; forwards to the callback from the latest evaluate and does nothing
     * after clean has cleared it.
     */
    override fun onClose(reason: String) {
        resultCallback?.onClose(reason)
    }

    override fun onPreferenceCollectorShown(config: PreferenceCollectorConfig) {
        if (FileLogger.isLogging) FileLogger.fileLogger.write("shown: ${config.screenId}")
    }

    override fun onSuccess(result: String) {
        resultCallback?.onSuccess(result)
    }

    override fun onNetworkStateChanged(available: Boolean) {
        // Before evaluate or after clean there is no bridge, and the state change is dropped.
        webViewManager.jsBridge?.sendNetworkState(available)
    }

    private fun openIntent(activity: Activity) {
        // The flag is cleared before launching so the same request is not replayed on a later
        // resume.
        pendingOpen = false
        activity.startActivity(Intent(activity, ComplianceWebViewActivity::class.java))
        // Below API 34 the deprecated transition override suppresses the launch animation.
        if (Build.VERSION.SDK_INT < 34) {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(0, 0)
        }
    }

    fun clean() {
        if (FileLogger.isLogging) FileLogger.fileLogger.write("clean")
        if (FileLogger.isLogging) FileLogger.fileLogger.write("[ComplianceRendererController] clean")

        // Teardown touches views, so it must run on the main thread.
        checkMainThread()
        webViewManager.jsBridge?.ready = false

        checkMainThread()
        // The manager's back-reference is dropped before close, so it no longer points at an
        // activity that is finishing.
        webViewManager.renderActivity?.let { renderActivity ->
            renderActivity.webViewManager.renderActivity = null
            renderActivity.close()
        }
        // Destroying the WebView and cancelling the bridge scope drop any queued bridge
        // coroutines, including pending JavaScript evaluations.
        webViewManager.webView?.destroy()
        webViewManager.webView = null
        webViewManager.jsBridge?.coroutineScope?.cancel()
        webViewManager.jsBridge = null

        resultCallback = null

        context.applicationContext.apply {
            (this as Application).unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        }
        // From here on evaluate and show throw until activityRef is set again, since lifecycle
        // callbacks no longer record activities.
        activity.clear()

        val listeners = connectivityObserver.listeners
        synchronized(listeners) {
            listeners.remove(this)
        }
        // The last listener stops watching the network
        if (connectivityObserver.listeners.isEmpty()) {
            val manager =
                connectivityObserver.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            try {
                // IllegalArgumentException means the callback was never registered, for example
                // when registration failed in init; it is only logged.
                manager.unregisterNetworkCallback(connectivityObserver.networkCallback)
            } catch (e: SecurityException) {
                if (FileLogger.isLogging) FileLogger.fileLogger.write("Unregistering network callback failed")
            } catch (e: IllegalArgumentException) {
                if (FileLogger.isLogging) FileLogger.fileLogger.write("Network callback is not registered")
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun evaluate(
        content: String,
        moduleData: String,
        listener: ResultCallback,
        overrideAgeConfig: Boolean,
    ) {
        // Fails fast when the host activity has been collected or cleared, before any state
        // changes.
        val activity =
            this.activity.get() ?: throw IllegalArgumentException(
                "evaluate() was called and activity is not available",
            )
        // Replaces any earlier callback, so only the latest caller receives results.
        resultCallback = listener

        val message = "evaluate - content = $content"
        if (FileLogger.isLogging) FileLogger.fileLogger.write(message)

        // Encode as a JSON string literal without the surrounding quotes
        val json =
            jsonParser.encode(String::class.java, moduleData)
                .removePrefix("\"")
                .removeSuffix("\"")

        if (FileLogger.isLogging) FileLogger.fileLogger.write("[ComplianceRendererController] evaluate")
        // For example, moduleData a"b is encoded as "a\"b", stripped to a\"b, and re-wrapped by
        // the bridge as "a\"b". On the reuse path the new data goes straight to the loaded page.
        if (webViewLoaded) {
            checkMainThread()
            val jsBridge = checkNotNull(webViewManager.jsBridge)
            // Storing it on the bridge as well means a later getComplianceModuleData from the page
            // returns the new data.
            jsBridge.moduleData = json
            jsBridge.callJavascript("onComplianceModuleData", "\"$json\"")
        } else {
            checkMainThread()
            // A new WebView may only be built when none exists yet.
            check(webViewManager.webView == null)
            val webView =
                try {
                    // Construction throws AndroidRuntimeException when the system WebView cannot
                    // be loaded; the caller then gets onError and nothing is stored.
                    WebView(activity)
                } catch (e: AndroidRuntimeException) {
                    if (FileLogger.isLogging) FileLogger.fileLogger.write("WebView is not available")
                    listener.onError("Can't load WebView")
                    return
                }

            val jsBridge =
                ComplianceJsBridge(
                    activity,
                    webView,
                    json,
                    this,
                    webViewManager.mainCoroutineContext,
                    jsonParser,
                )

            // With overrideAgeConfig a progress dialog covers the screen until the page reports
            // onShown.
            if (overrideAgeConfig) {
                jsBridge.showDialog()
            }

            val context = activity.applicationContext

            // The client serves app assets under /assets/ and files from the manager's data
            // directory under /storage/, so the page can load local files by path.
            val webViewAssetLoader =
                WebViewAssetLoader.Builder()
                    .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
                    .addPathHandler(
                        "/storage/",
                        WebViewAssetLoader.InternalStoragePathHandler(context, webViewManager.dataDir.get()),
                    )
                    .build()

            webView.apply {
                webViewClient = ComplianceWebViewClient(webViewAssetLoader)
                webChromeClient = ComplianceWebChromeClient()
                // A scale of 0 leaves the initial zoom to the WebView default.
                setInitialScale(0)
                settings.javaScriptEnabled = true
                isFocusable = true
                // Falls back to id 0 when the manager supplies none.
                id = webViewManager.webViewId ?: 0
                requestFocus()
                // The page reaches the bridge methods as complianceBridge; JavaScript is enabled
                // beforehand so both the bridge and the loaded page can run.
                addJavascriptInterface(jsBridge, "complianceBridge")
                loadUrl(content)
            }

            // These are stored only after setup succeeds, and from then on evaluate takes the
            // reuse path.
            webViewManager.webView = webView
            webViewManager.jsBridge = jsBridge
            webViewLoaded = true
        }
    }

    override fun show() {
        val activity =
            this.activity.get() ?: throw IllegalArgumentException(
                "show() was called and activity is not available",
            )
        if (FileLogger.isLogging) FileLogger.fileLogger.write("show")
        if (showing) {
            if (FileLogger.isLogging) FileLogger.fileLogger.write("already showing")
            return
        }

        showing = true

        // When readyToShow is set, a host activity has paused and none has resumed yet, so the
        // launch waits for onActivityResumed. Otherwise it starts right away over the recorded
        // activity.
        if (readyToShow) {
            pendingOpen = true
        } else {
            openIntent(activity)
        }
    }
}
