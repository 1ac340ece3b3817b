package app.billing3

/**
 * The connection to the billing provider that store calls run under ([BillingConnection] is the
 * one implementation).
 */
interface BillingServiceConnection {
    /** Runs [block] once the connection is established; throws [BillingException] if it failed. */
    suspend fun <T> withConnection(block: suspend () -> T): T

    /** Same as [withConnection], under the name the purchase and product code call. */
    suspend fun <T> runWithConnection(block: suspend () -> T): T = withConnection(block)
}
