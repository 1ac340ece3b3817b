// Facade: AndroidX SavedState's error for a key that is missing or holds no value of the asked type.
package common

object ArgumentErrors {
    fun keyNotFound(key: String): Nothing =
        throw IllegalArgumentException("No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.")
}
