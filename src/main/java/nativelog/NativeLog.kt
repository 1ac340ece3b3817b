package nativelog

import android.util.Log

/** The native part's log: messages written under a logger's name (its delegate). */
object NativeLog {

    /** Writes an info message under [name]. */
    @JvmStatic
    fun info(name: String, message: String) {
        Log.i(name, message)
    }
}
