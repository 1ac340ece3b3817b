package image.keyer

import coil3.Uri
import coil3.filePath
import coil3.key.Keyer
import coil3.pathSegments
import coil3.request.Options
import coil3.request.addLastModifiedToFileCacheKey
import okio.Path.Companion.toPath

/**
 * Produces a cache key only for local files when timestamp appending is requested; every other URI
 * gets null.
 */
internal class ImageFileKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String? {
        val scheme = data.scheme
        val isLocalFile: Boolean
        // A URI with no scheme but a path is treated as a local file.
        if ((scheme == null || scheme == "file") && data.path != null) {
            // File URIs that point below the android_asset root are not keyed here.
            isLocalFile = data.scheme != "file" ||
                data.pathSegments.firstOrNull() != "android_asset"
        } else {
            isLocalFile = false
        }

        var key: String? = null
        if (isLocalFile && options.addLastModifiedToFileCacheKey) {
            val filePath = data.filePath
            if (filePath != null) {
                // Append the file's modification time from the file system metadata.
                val path = filePath.toPath()
                val metadata = options.fileSystem.metadata(path)
                // The key is the URI text plus "-" and the modification time, so rewriting the
                // file changes its key.
                key = "$data-${metadata.lastModifiedAtMillis}"
            }
        }

        return key
    }
}
