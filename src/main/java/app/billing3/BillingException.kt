package app.billing3

/**
 * A failure of the billing provider or of the connection to it; [BillingConnection] logs these
 * when connecting fails. Other name: client.BillingException.
 */
open class BillingException(message: String? = null) : Exception(message)
