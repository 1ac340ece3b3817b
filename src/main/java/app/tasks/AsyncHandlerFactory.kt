package app.tasks

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat

/** Facade: androidx.core's HandlerCompat.createAsync under the name the compiled code gives it. */
object AsyncHandlerFactory {
    /** A handler on [looper] whose messages are not held back by sync barriers. */
    @JvmStatic
    fun create(looper: Looper): Handler = HandlerCompat.createAsync(looper)
}
