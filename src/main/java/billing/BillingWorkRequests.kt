package billing

/**
 * The one lock that billing's WorkManager requests are made under. Other names (typealiases):
 * billing.WorkScheduler, billing.NetworkRequestLock.
 */
object BillingWorkRequests {
    @JvmField
    val lock = Any()
}

typealias WorkScheduler = BillingWorkRequests
typealias NetworkRequestLock = BillingWorkRequests

/** The purchase a background worker was given is no longer kept (or its input was unusable). */
class PurchaseNotFoundException(message: String, cause: Throwable?) : Exception(message, cause)
