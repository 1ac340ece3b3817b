package purchaseevents

/** A purchase listener under the observer bindings' name; see [events.PurchaseEventListener]. */
typealias PurchaseEventListener = events.PurchaseEventListener
