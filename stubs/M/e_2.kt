// Facade: androidx.compose.runtime.collection.MutableVector's constructor under its obfuscated name,
// as app.view.DecorViewListener (mode 5, Compose's weak cache) calls it: (size, content). The real
// constructor is internal to the library, so the vector is made with the content's capacity and
// its first `size` elements.
package M

import androidx.compose.runtime.collection.MutableVector

fun <T : Any> e_2(size: Int, content: Array<T?>): MutableVector<T> {
    val vector = MutableVector<Any>(content.size)
    for (i in 0 until size) vector.add(content[i]!!)
    @Suppress("UNCHECKED_CAST")
    return vector as MutableVector<T>
}
