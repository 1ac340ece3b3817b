/*
 * Checks StringNavType and StringListNavType by writing values into a Bundle and reading them
 * back. Both types URI-encode when serializing a value, for example "a b/c" becomes "a%20b%2Fc".
 * The string type writes null as the word "null" and parses that word back to null. Given the list
 * it had before, the list type's parseValue appends the new value to it, which is how repeated
 * arguments add up.
 */
package app.navigation.types

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The copies of Navigation's string types write their values in a Bundle and read them back. */
@RunWith(RobolectricTestRunner::class)
class StringNavTypesTest {

    @Test
    fun aStringRoundTripsInABundleAndNullIsWrittenAsTheWordNull() {
        val type = StringNavType(true)
        val bundle = Bundle()
        type.put(bundle, "name", "a b/c")
        type.put(bundle, "none", null)

        assertEquals("a b/c", type[bundle, "name"])
        assertNull(type[bundle, "none"])
        // A key that was never written reads as null, the same as a stored null.
        assertNull(type[bundle, "missing"])
        assertEquals("a%20b%2Fc", type.serializeAsValue("a b/c"))
        assertEquals("null", type.serializeAsValue(null))
        assertNull(type.parseValue("null"))
    }

    @Test
    fun aStringListRoundTripsInABundleAndRepeatedValuesAccumulate() {
        val type = StringListNavType(true)
        val bundle = Bundle()
        type.put(bundle, "tags", listOf("x", "y z"))
        type.put(bundle, "none", null)

        assertEquals(listOf("x", "y z"), type[bundle, "tags"])
        assertNull(type[bundle, "none"])
        // Parsing "x" onto no list gives [x]; parsing "y" onto that gives [x, y].
        assertEquals(listOf("x", "y"), type.parseValue("y", type.parseValue("x", null)))
        assertEquals(listOf("x", "y%20z"), type.serializeAsValues(listOf("x", "y z")))
        assertTrue(type.valueEquals(listOf("x"), listOf("x")))
        // Null and an empty list count as different values.
        assertFalse(type.valueEquals(null, emptyList<String>()))
    }
}
