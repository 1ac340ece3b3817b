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
import androidx.core.view.f_2
import animation.AnimationFactory
import animation.AnimationResult
import audio.AudioEventTask
import audio.AudioRenderer
import boundary.BoundaryHandler
import boundary.BoundaryReflection
import java.util.LinkedHashMap
import checks.Checks
import codec.SynchronousCodecFactory
import com.bugsnag.android.w_2
import contentinfo.ContentInfoHelper
import crypto.CryptoConfig
import files.FileEntry
import filter.ObjectFilter
import handlers.Handlers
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
import logging.AnimationLog
import media.MediaConstants
import media.MimeTypeUtils
import mediacodec.AsynchronousCodecAdapterFactory
import mediacodec.CodecAdapter
import mediacodec.CodecAdapterFactory
import mediacodec.CodecConfiguration
import mediautil.MediaLog
import mediautil.MediaUtil
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import player.PlayerComponent
import predicates.Predicates
import registry.Registry
import session.SessionError
import session.SessionEventDispatcher
import state.mutableStateOf
import store.EntrySnapshot
import store.StoreRequest
import threads.ThreadSupplier
import ui.UiComponent
import webprovider.WebViewProvider
import webstartup.StartUpCallback
import webstartup.StartUpConfig

/**
 * Every method casts the single untyped target to the type it needs, so a method called on a
 * wrapper built around a different kind of target throws ClassCastException.
 */
open class ObjectWrapper : Registry, WebViewProvider, WebViewStartUpConfigBoundaryInterface, ObjectFilter,
    PlayerComponent, UiComponent, c_2, CodecAdapterFactory, w_2 {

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
     * Each known kind code picks the target; any other code falls back to a mutable state holding
     * false.
     */
    constructor(kind: Int) {
        when (kind) {
            11 -> target = Handlers.create(Looper.getMainLooper())
            18 -> target = HashSet<Any?>()
            20 -> target = LinkedHashMap<Any?, Any?>(5, 1.0f, false)
            21 -> target = SparseArray<Any?>()
            22 -> target = HashMap<Any?, Any?>()
            26 -> target = AtomicReference<Any?>(null)
            else -> target = mutableStateOf(false)
        }
    }

    constructor(data: ClipData, source: Int) {
        target = ContentInfoHelper.newBuilder(data, source)
    }

    constructor()

    fun notifyAutofillVisibility(
        anchor: View,
        visibility: Int,
        isViewVisible: Boolean,
    ) {
        // notifyViewVisibilityChanged with these arguments exists only from API 27; on older
        // devices the call is skipped.
        if (Build.VERSION.SDK_INT >= 27) {
            (target as AutofillManager).notifyViewVisibilityChanged(anchor, visibility, isViewVisible)
        }
    }

    @Throws(IOException::class)
    fun parseLottieStream(context: Context?, url: String, stream: InputStream?, contentType: String?, cache: String?): AnimationResult {

        val type = contentType ?: "application/json"
        // ZIP is checked before GZIP, and the query string is cut off before the extension test,
        // so "a.lottie?v=1" is ZIP. A missing content type counts as JSON unless the URL extension
        // says otherwise.
        val kind: FileExtension = when {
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
        val kindTarget = target as SharedAdapter
        AnimationLog.debug()

        val result = when (kind) {

            FileExtension.ZIP -> {
                // With a cache name, the stream is first written to a temp file and parsed from
                // there with the URL as cache key; without one it is parsed directly with a null
                // key.
                if (cache != null) {
                    val input = kindTarget.writeTempFile(url, stream, kind)
                    AnimationFactory.fromZipStreamSync(context, ZipInputStream(FileInputStream(input)), url)
                } else {
                    AnimationFactory.fromZipStreamSync(context, ZipInputStream(stream), null)
                }
            }

            FileExtension.GZIP -> {
                if (cache != null) {
                    val input = kindTarget.writeTempFile(url, stream, kind)
                    AnimationFactory.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(input)), url)
                } else {
                    AnimationFactory.fromJsonInputStreamSync(GZIPInputStream(stream), null)
                }
            }

            else -> {
                if (cache != null) {
                    val input = kindTarget.writeTempFile(url, stream, kind)
                    AnimationFactory.fromJsonInputStreamSync(FileInputStream(input.absolutePath), url)
                } else {
                    AnimationFactory.fromJsonInputStreamSync(stream, null)
                }
            }
        }

        // Move the temporary cache file to its final name once parsing succeeded.
        if (cache != null && result.value != null) {
            // The final name is the temp path with ".temp" removed. A failed rename is only
            // logged, and the parsed result is still returned.
            val tmpFile = File(kindTarget.getCacheDir(), SharedAdapter.cacheFileName(url, kind, true))
            val cacheFile = File(tmpFile.absolutePath.replace(".temp", ""))
            val renamed: Boolean = tmpFile.renameTo(cacheFile)
            cacheFile.toString()
            AnimationLog.debug()
            if (!renamed) {
                AnimationLog.warning("Unable to rename cache file ${tmpFile.absolutePath} to ${cacheFile.absolutePath}.")
            }
        }

        return result
    }

    /**
     * The event is posted only when the dispatcher has a handler; otherwise it is logged and
     * dropped.
     */
    fun onAudioSinkError(exception: Exception) {
        MediaLog.error("Audio sink error", exception)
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
     * The config is wrapped in its own ObjectWrapper so that getBackgroundExecutor can read its
     * executor.
     */
    override fun initWebView(config: StartUpConfig, callback: StartUpCallback) {
        (target as WebViewProviderFactoryBoundaryInterface).startUpWebView(
            BoundaryHandler(ObjectWrapper(config)),
            BoundaryHandler(SharedAdapter(4, callback))
        )
    }

    fun registerPendingCallback(filePath: String?, callback: FileEntry?) {
        Checks.checkNotEmpty(filePath, "filePath must not be empty")
        // Writes and lookups lock the same monitor, so the map is never touched concurrently
        // through this wrapper.
        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            (target as HashMap<String?, FileEntry?>)[filePath] = callback
        }
    }

    fun findPendingCallback(filePath: String?): FileEntry? {
        // Null is returned both for an unknown path and for a path registered with a null
        // callback.
        synchronized(this) { return (target as HashMap<*, *>)[filePath] as FileEntry? }
    }

    fun acquire(dispatcher: SessionEventDispatcher?) {
    }

    fun release(dispatcher: SessionEventDispatcher?) {
    }

    fun getCryptoConfig(): CryptoConfig? {
        return null
    }

    override fun getBackgroundExecutor(): Executor {
        return (target as StartUpConfig).executor as Executor
    }

    fun isSupportedFeature(feature: String?): Boolean {
        return false
    }

    fun hideKeyboard() {
        // A null target makes this a no-op.
        val view = target as View?
        if (view != null) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun a(): f_2 {
        return f_2(SharedAdapter((target as ContentInfo.Builder).build()))
    }

    override fun getSupportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun getProfileNamesToLoad(): Set<String>? {
        return null
    }

    override fun shouldRunUiThreadStartUpTasks(): Boolean {
        return true
    }

    override fun g() {
        // Any failure from the wrapped object is swallowed here.
        runCatching { (target as w_2).g() }
    }

    override fun invokeBoolean(o: Any?): Boolean {
        return Predicates.defaultPredicate.invoke(o) as Boolean
    }

    override fun d(bundle: Bundle) {
        ContentInfoHelper.setExtras(target as ContentInfo.Builder, bundle)
    }

    fun getPlatformUuid(): UUID {
        return MediaConstants.NIL_UUID
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryReflection.castTo(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryReflection.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun h(uri: Uri) {
        ContentInfoHelper.setLinkUri(target as ContentInfo.Builder, uri)
    }

    override fun i(source: Int) {
        ContentInfoHelper.setSource(target as ContentInfo.Builder, source)
    }

    fun getMaxInstances(): Int {
        return 1
    }

    override fun j(): Boolean {
        // Falls back to true when the wrapped call throws.
        return runCatching { (target as w_2).j() }.getOrDefault(true)
    }

    override fun s(): String {
        // Falls back to "unknown" when the wrapped call throws.
        return runCatching { (target as w_2).s() }.getOrDefault("unknown")
    }

    fun getError(): SessionError {
        return target as SessionError
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        val sdkInt = Build.VERSION.SDK_INT
        // Below API 31 the synchronous adapter is used, except on API 28 or later with a context
        // that reports the tv_screen system feature. From API 31 the asynchronous adapter is
        // always used.
        if (sdkInt < 31) {
            val context = target as Context?
            if (context == null || sdkInt < 28 || !context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return SynchronousCodecFactory(23).createAdapter(configuration)
            }
        }
        val trackType = MimeTypeUtils.getTrackType(configuration.format.sampleMimeType)
        MediaLog.debug("Creating an asynchronous MediaCodec adapter for track type " + MediaUtil.getTrackTypeString(trackType))
        return AsynchronousCodecAdapterFactory(ThreadSupplier(trackType, 4), ThreadSupplier(trackType, 5))
            .createAdapter(configuration)
    }

    val cacheEntry: EntrySnapshot?
        get() {
            val request = target as StoreRequest
            val lock = request.store.lock
            val store = request.store
            // Prepare and lookup run under the store's lock, so the entry read matches the
            // prepared request; the snapshot is built after the lock is released.
            val entry = synchronized(lock) {
                request.prepare(true)
                store.get(request.spec.key)
            }
            // Null means the store holds no entry for the request's key.
            return if (entry != null) EntrySnapshot(entry) else null
        }
}
