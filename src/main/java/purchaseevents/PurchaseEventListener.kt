package purchaseevents

/** A listener of purchase events, held by a [purchases.PurchaseManager]. */
interface PurchaseEventListener
