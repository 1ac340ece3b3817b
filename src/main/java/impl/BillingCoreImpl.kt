package impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.O_2
import app.billing.BillingListener
import app.billing.BillingProduct
import app.billing.BillingService
import app.billing.ProductListListener
import events.PurchaseEventListener
import loader.NativeBridgeBase
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The billing implementation BillingServiceProvider loads. Purchases come with the billing feature;
 * until then no store is connected: billing is not available, nothing is paid for, a purchase
 * flow never starts, and a product query answers with no products. Listeners are kept and told
 * the state when they are added.
 */
class BillingCoreImpl : BillingService, NativeBridgeBase {
    /** The application context, once loaded. */
    var context: Context? = null
        private set

    val availabilityListeners: MutableList<BillingListener> = CopyOnWriteArrayList()
    val productListeners: MutableList<ProductListListener> = CopyOnWriteArrayList()
    val purchaseListeners: MutableList<PurchaseEventListener> = CopyOnWriteArrayList()

    override fun load(arg: Any?) {
        context = (arg as Context).applicationContext ?: arg
    }

    override fun addAvailabilityListener(billingListener: BillingListener) {
        availabilityListeners.add(billingListener)
        billingListener.onAvailabilityChanged(isAvailable())
        billingListener.onPaidStatusChanged(isPaidUser())
    }

    override fun removeAvailabilityListener(billingListener: BillingListener) {
        availabilityListeners.remove(billingListener)
    }

    override fun addProductListener(productListListener: ProductListListener) {
        productListeners.add(productListListener)
    }

    override fun removeProductListener(productListListener: ProductListListener) {
        productListeners.remove(productListListener)
    }

    override fun addPurchaseListener(purchaseEventListener: PurchaseEventListener) {
        purchaseListeners.add(purchaseEventListener)
    }

    override fun removePurchaseListener(purchaseEventListener: PurchaseEventListener) {
        purchaseListeners.remove(purchaseEventListener)
    }

    /** No store fragment to attach while no store is connected. */
    override fun attachFragment(fragment: O_2?) = Unit

    /** Nothing was bought, so there is nothing to consume. */
    override fun consume(billingProduct: BillingProduct) = Unit

    /** A store's answer would come in the intent; with no store there is none to read. */
    override fun handleIntent(intent: Intent?) = Unit

    override fun isAvailable(): Boolean = false

    override fun isPaidUser(): Boolean = false

    override fun isReady(): Boolean = false

    override fun isSubscriptionCenterAvailable(): Boolean = false

    override fun launchPurchaseFlow(activity: Activity, billingProduct: BillingProduct, extra: String?): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) = Unit

    override fun onActivityResumed(activity: Activity?) = Unit

    /** Answers every product listener with no products. */
    override fun queryPurchases(list: MutableList<Any?>?) {
        productListeners.forEach { it.onProductsReceived(emptyList<Any>()) }
    }

    override fun showSubscriptionCenter(activity: Activity, extra: String?) = Unit
}
