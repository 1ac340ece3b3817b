// Facade: Coil 3's Keyer under the name image/keyer's copy of Coil's file keyer gives it, and okio's
// FileMetadata.lastModifiedAtMillis under the name it reads.
package image.keyer

import okio.FileMetadata

typealias Keyer<T> = coil3.key.Keyer<T>

internal val FileMetadata.lastModified: Long?
    get() = lastModifiedAtMillis
