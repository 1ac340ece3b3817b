package util

import java.io.IOException

/** How a background job's failure is told apart. */
object Exceptions {
    /**
     * A failure that trying again cannot mend: anything but the network's (IOException) or the
     * store's (app.billing3.BillingException).
     */
    fun isNonRecoverable(e: Exception): Boolean = e !is IOException && e !is app.billing3.BillingException
}
