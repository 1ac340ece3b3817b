/*
 * Holds one untyped target object and exposes many interfaces, and each method casts that target
 * to the type it needs and forwards the call to it. The constructor used decides what target is: a
 * content-info builder, an empty container, or an object passed in, such as a WebView provider
 * factory, a startup config, an audio renderer, a context, a view or a store request. Callers must
 * only use the methods that match that target, because any other cast throws ClassCastException. A
 * few members ignore target and return fixed values, and the network members hide failures behind
 * defaults.
 */
package app.compat

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.SparseArray
import android.view.ContentInfo
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.c_2
import androidx.core.view.ContentInfoCompat
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import androidx.media3.decoder.CryptoConfig
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter
import audio.AudioEventTask
import audio.AudioRenderer
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import java.util.LinkedHashMap
import com.bugsnag.android.Connectivity
import files.FileEntry
import filter.ObjectFilter
import androidx.core.os.HandlerCompat
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import mediacodec.AsynchronousCodecAdapterFactory
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import player.PlayerComponent
import predicates.Predicates
import registry.Registry
import androidx.compose.runtime.mutableStateOf
import store.EntrySnapshot
import store.StoreRequest
import threads.ThreadSupplier
import ui.UiComponent
import webprovider.WebViewProvider
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.utils.Logger

open class ObjectWrapper : Registry, WebViewProvider, WebViewStartUpConfigBoundaryInterface, ObjectFilter,
    PlayerComponent, UiComponent, c_2, MediaCodecAdapter.Factory, Connectivity {

    /**
     * The wrapped object that every delegating member casts to its own expected type; it can be
     * reassigned at any time, so callers must keep it matching the methods they call.
     */
    var target: Any? = null

    /** Another name of [target], under which FelisInitProvider sets it. */
    var value: Any?
        get() = target
        set(value) {
            target = value
        }

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Builds a fresh helper or container chosen by kind; any kind not listed gets a Compose
     * mutable state holding false, so an unknown code never fails here.
     */
    constructor(kind: Int) {
        when (kind) {
            // The main-looper handler is created asynchronous, so its messages are not held back
            // by synchronization barriers.
            11 -> target = HandlerCompat.createAsync(Looper.getMainLooper())
            18 -> target = HashSet<Any?>()
            // The map has initial capacity 5 and load factor 1.0, and it iterates in insertion
            // order because accessOrder is false.
            20 -> target = LinkedHashMap<Any?, Any?>(5, 1.0f, false)
            21 -> target = SparseArray<Any?>()
            22 -> target = HashMap<Any?, Any?>()
            26 -> target = AtomicReference<Any?>(null)
            else -> target = mutableStateOf(false)
        }
    }

    /**
     * Starts a platform ContentInfo builder, a class that exists only on API 31 and later; d, h
     * and i fill it, and a builds the final value.
     */
    constructor(data: ClipData, source: Int) {
        target = ContentInfo.Builder(data, source)
    }

    constructor()

    fun notifyAutofillVisibility(
        anchor: View,
        visibility: Int,
        isViewVisible: Boolean,
    ) {
        // notifyViewVisibilityChanged exists only from API 27, so on older devices this call does
        // nothing.
        if (Build.VERSION.SDK_INT >= 27) {
            (target as AutofillManager).notifyViewVisibilityChanged(anchor, visibility, isViewVisible)
        }
    }

    @Throws(IOException::class)
    fun parseLottieStream(context: Context?, url: String, stream: InputStream?, contentType: String?, cache: String?): LottieResult<LottieComposition> {

        val type = contentType ?: "application/json"
        val kind: FileExtension = when {
            // These are substring checks, so a type with parameters such as "application/zip; x=1"
            // still matches; the query string is cut off before the extension test.
            type.contains("application/zip") || type.contains("application/x-zip") || type.contains("application/x-zip-compressed") ||
                    url.split(Regex("\\?"))[0].endsWith(".lottie")
            ->
                FileExtension.ZIP
            type.contains("application/gzip") || type.contains("application/x-gzip") || url.split(Regex("\\?"))[0].endsWith(".tgs")
            ->
                FileExtension.GZIP
            else -> {
                FileExtension.JSON
            }
        }
        // This cast runs on every path, even when cache is null and the adapter is never used, so
        // target must be a SharedAdapter for this method.
        val kindTarget = target as SharedAdapter
        Logger.debug("")

        val result = when (kind) {

            FileExtension.ZIP -> {
                // Only whether cache is null matters here; its value is never read.
                if (cache != null) {
                    val input = kindTarget.writeTempFile(url, stream, kind)
                    LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(FileInputStream(input)), url)
                } else {
                    LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(stream), null)
                }
            }

            FileExtension.GZIP -> {
                if (cache != null) {
                    val input = kindTarget.writeTempFile(url, stream, kind)
                    LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(input)), url)
                } else {
                    LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(stream), null)
                }
            }

            else -> {
                if (cache != null) {
                    val input = kindTarget.writeTempFile(url, stream, kind)
                    LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(input.absolutePath), url)
                } else {
                    LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
                }
            }
        }

        // Move the temporary cache file to its final name once parsing succeeded.
        if (cache != null && result.value != null) {
            // The final name is the temp path with every ".temp" taken out; this step runs only
            // when cache is set and parsing produced a composition.
            val tmpFile = File(kindTarget.getCacheDir(), SharedAdapter.cacheFileName(url, kind, true))
            val cacheFile = File(tmpFile.absolutePath.replace(".temp", ""))
            val renamed: Boolean = tmpFile.renameTo(cacheFile)
            cacheFile.toString()
            Logger.debug("")
            // A failed rename is only logged, and the parsed result is still returned.
            if (!renamed) {
                Logger.warning("Unable to rename cache file ${tmpFile.absolutePath} to ${cacheFile.absolutePath}.")
            }
        }

        return result
    }

    /**
     * The event task is posted on the dispatcher's handler, so with no handler the error is logged
     * but no listener is told.
     */
    fun onAudioSinkError(exception: Exception) {
        Log.e("MediaCodecAudioRenderer", "Audio sink error", exception)
        val eventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler
        if (handler != null) {
            handler.post(
                AudioEventTask(
                    eventDispatcher,
                    exception,
                    7
                )
            )
        }
    }

    /**
     * Wraps the config in a new ObjectWrapper and the callback in a SharedAdapter, then turns both
     * into invocation handlers so the provider side can call them through reflection; a null
     * handler throws.
     */
    override fun startUpWebView(config: WebViewStartUpConfig, callback: WebViewCompat.WebViewStartUpCallback) {
        (target as WebViewProviderFactoryBoundaryInterface).startUpWebView(
            BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(ObjectWrapper(config))!!,
            BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(SharedAdapter(4, callback))!!
        )
    }

    /**
     * checkNotEmpty rejects a null or empty path before the lock is taken. A second call with the
     * same path replaces the earlier callback, and a null callback can be stored.
     */
    fun registerPendingCallback(filePath: String?, callback: FileEntry?) {
        Assertions.checkNotEmpty(filePath, "filePath must not be empty")
        // Locks on this wrapper, the same lock that findPendingCallback uses, so the map is never
        // read while it is being written.
        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            (target as HashMap<String?, FileEntry?>)[filePath] = callback
        }
    }

    fun findPendingCallback(filePath: String?): FileEntry? {
        // Returns null both when the path is absent and when null was stored for it.
        synchronized(this) { return (target as HashMap<*, *>)[filePath] as FileEntry? }
    }

    /**
     * The DRM session members below keep no state: acquire and release do nothing, and there is no
     * crypto config.
     */
    fun acquire(dispatcher: DrmSessionEventListener.EventDispatcher?) {
    }

    fun release(dispatcher: DrmSessionEventListener.EventDispatcher?) {
    }

    fun getCryptoConfig(): CryptoConfig? {
        return null
    }

    override fun getBackgroundExecutor(): Executor {
        return (target as WebViewStartUpConfig).backgroundExecutor as Executor
    }

    /**
     * Reports every feature as unsupported.
     */
    fun isSupportedFeature(feature: String?): Boolean {
        return false
    }

    fun hideKeyboard() {
        // A null target does nothing; otherwise the keyboard is hidden for the view's window, with
        // no flags.
        val view = target as View?
        if (view != null) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun a(): ContentInfoCompat {
        // Builds the platform ContentInfo from whatever d, h and i set, then wraps it in the
        // compat type.
        return ContentInfoCompat.toContentInfoCompat((target as ContentInfo.Builder).build())
    }

    override fun getWebViewFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun getProfileNamesToLoad(): Set<String>? {
        return null
    }

    override fun shouldRunUiThreadStartUpTasks(): Boolean {
        return true
    }

    override fun registerForNetworkChanges() {
        // runCatching swallows every failure, including the ClassCastException thrown when target
        // is not a Connectivity.
        runCatching { (target as Connectivity).registerForNetworkChanges() }
    }

    override fun invokeBoolean(o: Any?): Boolean {
        // Ignores target and uses the shared default predicate; the Boolean cast throws if that
        // predicate returns anything else.
        return Predicates.defaultPredicate.invoke(o) as Boolean
    }

    override fun d(bundle: Bundle) {
        (target as ContentInfo.Builder).setExtras(bundle)
    }

    fun getPlatformUuid(): UUID {
        // Returns the nil UUID rather than a real DRM scheme id.
        return C.UUID_NIL
    }

    override fun getStatics(): StaticsBoundaryInterface {
        // Turns the provider's raw statics object into the support-library interface through a
        // reflection proxy.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun h(uri: Uri) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun i(source: Int) {
        (target as ContentInfo.Builder).setSource(source)
    }

    fun getMaxInstances(): Int {
        return 1
    }

    override fun hasNetworkConnection(): Boolean {
        // Any failure counts as connected, so callers do not block on a broken connectivity
        // target.
        return runCatching { (target as Connectivity).hasNetworkConnection() }.getOrDefault(true)
    }

    override fun retrieveNetworkAccessState(): String {
        // Any failure reports the state as "unknown".
        return runCatching { (target as Connectivity).retrieveNetworkAccessState() }.getOrDefault("unknown")
    }

    fun getError(): DrmSession.DrmSessionException {
        // Only valid when the wrapper was built around the session exception itself.
        return target as DrmSession.DrmSessionException
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: MediaCodecAdapter.Configuration): MediaCodecAdapter {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt < 31) {
            val context = target as Context?
            if (context == null || sdkInt < 28 || !context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return SynchronousMediaCodecAdapter.Factory().createAdapter(configuration)
            }
        }
        val trackType = MimeTypes.getTrackType(configuration.format.sampleMimeType)
        Log.d("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + Util.getTrackTypeString(trackType))
        // Each of the two thread suppliers is keyed by the track type, so the names of the codec
        // threads show which track they serve.
        return AsynchronousCodecAdapterFactory(ThreadSupplier(trackType, 4), ThreadSupplier(trackType, 5))
            .createAdapter(configuration)
    }

    val cacheEntry: EntrySnapshot?
        get() {
            val request = target as StoreRequest
            val lock = request.store.lock
            val store = request.store
            val entry = synchronized(lock) {
                request.prepare(true)
                store.get(request.spec.key)
            }
            return if (entry != null) EntrySnapshot(entry) else null
        }
}
