package app.compat

import android.view.ContentInfo
import androidx.webkit.WebViewCompat
import androidx.webkit.internal.WebViewStartUpCallbackAdapter
import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import com.airbnb.lottie.network.NetworkCache
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import org.chromium.support_lib_boundary.WebViewStartUpCallbackBoundaryInterface

/**
 * A second "one-field wrapper" beside [ObjectWrapper]: one class for several library classes that
 * each hold a single object, the [target]. Each part casts the target to what it
 * needs and hands on to the real library:
 * - Lottie's NetworkCache (target: a [LottieNetworkCacheProvider]): [writeTempFile], [getCacheDir],
 *   [cacheFileName]. The real members are package-private or private in Lottie, so they are reached by
 *   reflection;
 * - androidx.core's ContentInfoCompat.Compat31Impl (target: the platform [ContentInfo]): [getWrapped];
 * - androidx.webkit's WebViewStartUpCallbackAdapter (kind 4, target: the app's start-up callback):
 *   [onSuccess].
 */
open class SharedAdapter(@JvmField val kind: Int, @JvmField var target: Any?) : WebViewStartUpCallbackBoundaryInterface {

    constructor(target: Any?) : this(0, target)

    /** NetworkCache.writeTempCacheFile: writes the stream to the URL's temp cache file and returns it. */
    @Throws(IOException::class)
    fun writeTempFile(url: String, stream: InputStream?, extension: FileExtension): File =
        invoke(WRITE_TEMP_CACHE_FILE, NetworkCache(target as LottieNetworkCacheProvider), url, stream, extension) as File

    /** The cache provider's directory, where NetworkCache keeps its files. */
    fun getCacheDir(): File = (target as LottieNetworkCacheProvider).cacheDir

    /** Compat31Impl.getWrapped. */
    fun getWrapped(): ContentInfo = target as ContentInfo

    /** WebViewStartUpCallbackAdapter.onSuccess: hands WebView's start-up result on to the app's callback. */
    override fun onSuccess(result: InvocationHandler) {
        WebViewStartUpCallbackAdapter(target as WebViewCompat.WebViewStartUpCallback).onSuccess(result)
    }

    companion object {
        private val WRITE_TEMP_CACHE_FILE: Method by lazy {
            NetworkCache::class.java.getDeclaredMethod(
                "writeTempCacheFile", String::class.java, InputStream::class.java, FileExtension::class.java
            ).apply { isAccessible = true }
        }

        private val FILENAME_FOR_URL: Method by lazy {
            NetworkCache::class.java.getDeclaredMethod(
                "filenameForUrl", String::class.java, FileExtension::class.java, Boolean::class.javaPrimitiveType
            ).apply { isAccessible = true }
        }

        /** NetworkCache.filenameForUrl: the cache file's name for the URL, the temp name if [isTemp]. */
        @JvmStatic
        fun cacheFileName(url: String, extension: FileExtension, isTemp: Boolean): String =
            invoke(FILENAME_FOR_URL, null, url, extension, isTemp) as String

        /** Calls [method], rethrowing what the library threw (an IOException, say) as itself. */
        private fun invoke(method: Method, receiver: Any?, vararg args: Any?): Any? =
            try {
                method.invoke(receiver, *args)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
    }
}
