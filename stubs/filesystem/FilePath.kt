// Facade: okio's Path from a string (Path.Companion.get), under the name image/keyer's copy of Coil's
// file keyer gives it.
package filesystem

import okio.Path
import okio.Path.Companion.toPath

object FilePath {
    fun get(path: String): Path = path.toPath()
}
