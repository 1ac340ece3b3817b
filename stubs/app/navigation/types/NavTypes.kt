// Facades: AndroidX Navigation's NavType and CollectionNavType (navigation-common 2.8) under the names
// that this package's copies of its string types extend, their values untyped; UriCodec is the Uri
// encoding that Navigation writes argument values with.
package app.navigation.types

import android.net.Uri

typealias NavType = androidx.navigation.NavType<Any?>

typealias CollectionNavType = androidx.navigation.CollectionNavType<Any?>

object UriCodec {
    fun encode(value: String): String = Uri.encode(value)
}
