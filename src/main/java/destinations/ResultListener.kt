package destinations

/** Told the results of the screens it opened through app.navigation.NavigationHost (registered there). */
interface ResultListener {
    /** Whether the result of the screen opened with [requestCode] was this listener's. */
    fun handleResult(requestCode: Int, resultCode: Int, bundle: android.os.Bundle?): Boolean
}
