package impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.billing.BillingListener
import app.billing.BillingProduct
import app.billing.BillingService
import app.billing.ProductListListener
import app.billing.store.StoreBillingCore
import events.PurchaseEventListener
import loader.NativeBridgeBase

/**
 * The billing service that BillingServiceProvider loads: the store core (StoreBillingCore, the
 * billing core over the UC store) as [BillingService], which is also the engine's purchase manager.
 * The core's isAvailable and isReady are Kotlin properties, whose getters would clash with
 * BillingService's methods of the same names in one class, so this class hands each call on.
 */
class BillingCoreImpl : BillingService, NativeBridgeBase {
    internal val core = StoreBillingCore()

    override fun load(arg: Any?) = core.load(arg as Context)

    override fun addAvailabilityListener(billingListener: BillingListener) = core.addAvailabilityListener(billingListener)

    override fun removeAvailabilityListener(billingListener: BillingListener) = core.removeAvailabilityListener(billingListener)

    override fun addProductListener(productListListener: ProductListListener) = core.addProductListener(productListListener)

    override fun removeProductListener(productListListener: ProductListListener) = core.removeProductListener(productListListener)

    override fun addPurchaseListener(purchaseEventListener: PurchaseEventListener) = core.addPurchaseListener(purchaseEventListener)

    override fun removePurchaseListener(purchaseEventListener: PurchaseEventListener) =
        core.removePurchaseListener(purchaseEventListener)

    override fun attachFragment(fragment: FragmentActivity?) = core.attachFragment(fragment)

    override fun consume(billingProduct: BillingProduct) = core.consume(billingProduct)

    override fun handleIntent(intent: Intent?) = core.handleIntent(intent)

    override fun isAvailable(): Boolean = core.isAvailable

    override fun isPaidUser(): Boolean = core.isPaidUser()

    override fun isReady(): Boolean = core.isReady

    override fun isSubscriptionCenterAvailable(): Boolean = core.isSubscriptionCenterAvailable()

    override fun launchPurchaseFlow(activity: Activity, billingProduct: BillingProduct, extra: String?): Boolean =
        core.launchPurchaseFlow(activity, billingProduct, extra)

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) =
        core.onActivityResult(requestCode, resultCode, intent)

    /** The game screen resumed: it is where the purchase flow's progress dialog shows. */
    override fun onActivityResumed(activity: Activity?) = core.attachFragment(activity as? FragmentActivity)

    override fun queryPurchases(list: MutableList<Any?>?) = core.queryPurchases(list.orEmpty().filterIsInstance<BillingProduct>())

    override fun showSubscriptionCenter(activity: Activity, extra: String?) = core.showSubscriptionCenter(activity, extra)
}
