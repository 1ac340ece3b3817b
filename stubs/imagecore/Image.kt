// Facades: Coil 3's Uri and its helpers (coil3.pathSegments, coil3.filePath, coil3.getExtra) under
// the names image/keyer's copy of Coil's file keyer gives them.
package imagecore

import coil3.Extras
import coil3.filePath
import coil3.getExtra
import coil3.pathSegments
import coil3.request.Options

typealias ImageUri = coil3.Uri

object UriUtils {
    fun getPathSegments(uri: ImageUri): List<String> = uri.pathSegments

    fun getFilePath(uri: ImageUri): String? = uri.filePath
}

object Extras {
    fun get(options: Options, key: coil3.Extras.Key<*>): Any? = options.getExtra(key)
}
