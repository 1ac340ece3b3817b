package com.ixtenix.felis.billing.core.repository

import com.ixtenix.felis.billing.core.database.Purchase
import com.ixtenix.felis.billing.core.domain.InAppProductDetails

/** The purchase history kept in the preferences (app.billing.history.PurchaseHistoryRepository). */
object HistoryRepository {
    /** One purchase of the history, with its product's details. */
    data class PrefsEntry(val productDetails: InAppProductDetails, val purchase: Purchase)
}
