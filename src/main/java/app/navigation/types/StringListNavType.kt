/*
 * Navigation argument type for string lists, stored in a Bundle as a string array or an explicit
 * null. Repeated deep-link values build up one list, and serialization URI-encodes each element.
 */
package app.navigation.types

import android.os.Bundle
import bundles.BundleReader
import bundles.BundleWriter
import android.net.Uri
import androidx.navigation.CollectionNavType
import app.dispatch.CommonHelpersKt.hasBundleKey

class StringListNavType(isNullableAllowed: Boolean) : CollectionNavType<Any?>(isNullableAllowed) {

    override val name = "List<String>"

    override fun emptyCollection() = emptyList<String>()

    /**
     * Returns null when the key is absent or holds null, so a missing list stays distinct from an
     * empty one.
     */
    override operator fun get(bundle: Bundle, key: String) =
        if (hasBundleKey(bundle, "bundle", key, "key", key) && !BundleReader.isNull(bundle, key)) {
            BundleReader.getStringArray(bundle, key).toList()
        } else {
            null
        }

    override fun parseValue(value: String) = listOf(value)

    /**
     * Each repeated value is appended: a previous value of ["a"] plus "b" gives ["a", "b"], and
     * with no previous value it gives ["b"].
     */
    override fun parseValue(value: String, previousValue: Any?): List<String> {
        val previous = previousValue as List<String>?
        val parsed = listOf(value)
        return when (previous) {
            null -> parsed
            else -> previous + parsed
        }
    }

    override fun put(bundle: Bundle, key: String, value: Any?) {
        val list = value as List<String>?
        if (list != null) {
            BundleWriter.putStringArray(bundle, key, list.toTypedArray())
        } else {
            BundleWriter.putNull(bundle, key)
        }
    }

    override fun serializeAsValues(value: Any?): List<String> {
        @Suppress("UNCHECKED_CAST")
        value as List<String>?

        return value?.map { Uri.encode(it) }.orEmpty()
    }

    /**
     * Compares the lists element by element as arrays; two null lists are equal, but null and an
     * empty list are not.
     */
    override fun valueEquals(value: Any?, other: Any?): Boolean {
        return (value as List<String>?)?.toTypedArray() contentEquals (other as List<String>?)?.toTypedArray()
    }
}
