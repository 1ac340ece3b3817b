package app.billing.events

/** A purchase listener under the billing core's name; see [events.PurchaseEventListener]. */
typealias PurchaseEventListener = events.PurchaseEventListener
