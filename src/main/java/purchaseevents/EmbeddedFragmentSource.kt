package purchaseevents

/** A source of embedded purchase screens, held by a [purchases.PurchaseManager]'s handler. */
interface EmbeddedFragmentSource
