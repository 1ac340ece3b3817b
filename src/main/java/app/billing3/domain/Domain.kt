package app.billing3.domain

/** A product's details under the billing engine's name; see [com.ixtenix.felis.billing.core.domain.InAppProductDetails]. */
typealias InAppProductDetails = com.ixtenix.felis.billing.core.domain.InAppProductDetails

/** A store's purchase under the billing engine's name; see [purchase.InAppPurchase]. */
typealias InAppPurchase = purchase.InAppPurchase
