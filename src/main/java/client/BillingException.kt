package client

/** A store failure under its client name; see [app.billing3.BillingException]. */
typealias BillingException = app.billing3.BillingException
