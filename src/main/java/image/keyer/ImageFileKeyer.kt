package image.keyer

import android.graphics.Bitmap
import filesystem.FilePath
import imagecore.Extras
import imagecore.ImageUri
import imagecore.UriUtils
import imagerequest.ImageOptions
import imagerequest.ImageRequestKeys
import imageutil.ImageUtils

/**
 * Produces a cache key only for local files when timestamp appending is requested; every other URI
 * gets null.
 */
internal class ImageFileKeyer : Keyer<ImageUri> {

    override fun key(data: ImageUri, options: ImageOptions): String? {
        val scheme = data.scheme
        val isLocalFile: Boolean
        // A URI with no scheme but a path is treated as a local file.
        if ((scheme == null || scheme == "file") && data.path != null) {
            val bitmapConfigs: Array<Bitmap.Config> = ImageUtils.bitmapConfigs
            // File URIs that point below the android_asset root are not keyed here.
            isLocalFile = data.scheme != "file" ||
                UriUtils.getPathSegments(data).firstOrNull() != "android_asset"
        } else {
            isLocalFile = false
        }

        var key: String? = null
        if (isLocalFile && Extras.get(options, ImageRequestKeys.APPEND_FILE_TIMESTAMP) as Boolean) {
            val filePath = UriUtils.getFilePath(data)
            if (filePath != null) {
                // Append the file's modification time from the file system metadata.
                val path = FilePath.get(filePath)
                val metadata = options.fileSystem.metadata(path)
                // The key is the URI text plus "-" and the modification time, so rewriting the
                // file changes its key.
                key = "$data-${metadata.lastModified}"
            }
        }

        return key
    }
}
