// Facade: AndroidX SavedState's SavedStateWriter calls, as static calls over a Bundle.
package bundles

import android.os.Bundle

object BundleWriter {
    fun putString(key: String, value: String, bundle: Bundle) = bundle.putString(key, value)

    fun putStringArray(bundle: Bundle, key: String, value: Array<String>) = bundle.putStringArray(key, value)

    fun putNull(bundle: Bundle, key: String) = bundle.putString(key, null)
}
