package purchases

/** A store's purchase provider, held by a [PurchaseManager]. */
interface PlatformPurchaseProvider
