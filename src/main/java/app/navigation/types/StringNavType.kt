/*
 * Navigation argument type for nullable strings, using the literal text "null" in URI values to
 * stand for a null argument.
 */
package app.navigation.types

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import bundles.BundleReader
import bundles.BundleWriter
import common.ArgumentErrors
import app.dispatch.CommonHelpersKt.hasBundleKey

class StringNavType(isNullableAllowed: Boolean) : NavType<Any?>(isNullableAllowed) {
    override val name = "string"

    override operator fun get(bundle: Bundle, key: String) =
        if (hasBundleKey(bundle, "bundle", key, "key", key) && !BundleReader.isNull(bundle, key)) {
            // A key that passes both checks but yields no string is handed to
            // ArgumentErrors.keyNotFound.
            bundle.getString(key) ?: ArgumentErrors.keyNotFound(key)
        } else {
            null
        }

    /**
     * The inverse of serializeAsValue: "null" becomes null, and so does a real string equal to
     * "null".
     */
    override fun parseValue(value: String) = if(value == "null") null else value

    override fun put(bundle: Bundle, key: String, value: Any?) {
        val string = value as String?
        if (string != null) {
            BundleWriter.putString(key, string, bundle)
        } else {
            BundleWriter.putNull(bundle, key)
        }
    }

    /**
     * Null serializes as "null", and other strings are URI-encoded, so "a b" becomes "a%20b".
     */
    override fun serializeAsValue(value: Any?): String {
        return (value as String?)
            ?.let { Uri.encode(it) }
            ?: "null"
    }
}
