// Facade: AndroidX SavedState's SavedStateReader calls, as static calls over a Bundle.
package bundles

import android.os.Bundle

object BundleReader {
    /** Whether [key] is there and holds null. */
    fun isNull(bundle: Bundle, key: String): Boolean = bundle.containsKey(key) && bundle.get(key) == null

    fun getStringArray(bundle: Bundle, key: String): Array<String> =
        bundle.getStringArray(key) ?: common.ArgumentErrors.keyNotFound(key)
}
