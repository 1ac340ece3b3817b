package app.billing.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.billing.BillingListener
import app.billing.ProductListListener
import events.PurchaseEventListener

/** A product as the billing engine names it; see [app.billing.BillingProduct]. */
typealias InAppProduct = app.billing.BillingProduct

/** What a purchase came to (app.billing.PurchaseResult is one), and how a purchase flow ended ([Status]). */
interface PurchaseResult {
    /** How a purchase flow ended, as the store reports it to the billing core. */
    enum class Status { Purchased, Cancelled, Failed }
}

/**
 * The billing engine (app.billing3.BillingCore) as Kotlin implements it; impl.BillingCoreImpl hands
 * it out as [app.billing.BillingService].
 */
interface Billing {
    val isAvailable: Boolean
    val isReady: Boolean

    fun isPaidUser(): Boolean

    fun isSubscriptionCenterAvailable(): Boolean

    fun showSubscriptionCenter(activity: Activity, message: String?)

    fun launchPurchaseFlow(activity: Activity, product: InAppProduct, message: String?): Boolean

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun queryPurchases(products: List<InAppProduct>)

    fun handleIntent(intent: Intent?)

    fun attachFragment(fragment: FragmentActivity?)

    fun addAvailabilityListener(listener: BillingListener)

    fun removeAvailabilityListener(listener: BillingListener)

    fun addPurchaseListener(listener: PurchaseEventListener)

    fun removePurchaseListener(listener: PurchaseEventListener)

    fun addProductListener(listener: ProductListListener)

    fun removeProductListener(listener: ProductListListener)

    fun consume(product: InAppProduct)

    fun load(context: Context)
}
