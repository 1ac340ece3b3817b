package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Facade: androidx.concurrent's CallbackToFutureAdapter.Completer under the name the app's code
 * gives it. The real class is final, so a completer is made over a real one and hands each call on.
 */
class FutureCompleter(private val completer: CallbackToFutureAdapter.Completer<Any?>) {
    fun set(value: Any?): Boolean = completer.set(value)
    fun setException(failure: Throwable): Boolean = completer.setException(failure)
}
