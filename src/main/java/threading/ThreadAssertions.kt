package threading

import android.os.Looper

/** Fails unless called on the main thread. */
object ThreadAssertions {
    @JvmStatic
    fun assertMainThread() = checkMainThread()
}

/** Fails unless called on the main thread. */
fun checkMainThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "Not on the main thread" }
