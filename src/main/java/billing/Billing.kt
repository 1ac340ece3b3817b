package billing

/** Billing as the game screen knows it; see [app.billing.BillingService]. */
typealias Billing = app.billing.BillingService
