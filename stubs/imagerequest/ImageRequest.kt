// Facades: Coil 3's request Options and its extras key addLastModifiedToFileCacheKey under the names
// image/keyer's copy of Coil's file keyer gives them.
package imagerequest

import coil3.Extras
import coil3.request.addLastModifiedToFileCacheKey

typealias ImageOptions = coil3.request.Options

object ImageRequestKeys {
    val APPEND_FILE_TIMESTAMP: Extras.Key<Boolean> = Extras.Key.addLastModifiedToFileCacheKey
}
