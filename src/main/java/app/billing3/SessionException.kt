package app.billing3

/** The billing session could not start; [FailSessionJob] hands it to those waiting to connect. */
class SessionException(message: String? = null) : BillingException(message)
