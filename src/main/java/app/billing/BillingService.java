package app.billing;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import events.PurchaseEventListener;
import loader.NativeBridgeBase;

import java.util.List;

/**
 * Billing operations that can also be loaded as a native bridge. BillingServiceProvider forwards
 * each call to one loaded implementation.
 * It is also the engine's purchase manager (BillingBinding). Other names (typealiases): billing.Billing.
 */
public interface BillingService extends NativeBridgeBase, com.ixtenix.engine.billing.BillingBinding {
    void addAvailabilityListener(BillingListener billingListener);

    void addProductListener(ProductListListener productListListener);

    void addPurchaseListener(PurchaseEventListener purchaseEventListener);

    void attachFragment(FragmentActivity fragment);

    void consume(BillingProduct billingProduct);

    void handleIntent(Intent intent);

    boolean isAvailable();

    boolean isPaidUser();

    boolean isReady();

    boolean isSubscriptionCenterAvailable();

    /**
     * Returns whether the purchase flow started. The provider returns false when no implementation
     * is loaded.
     */
    boolean launchPurchaseFlow(Activity activity, BillingProduct billingProduct, String extra);

    /**
     * Takes the arguments of Activity.onActivityResult with their platform meaning.
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    /**
     * The activity received a new intent, which may carry a store's answer to a purchase; same as
     * {@link #handleIntent}. The game screen knows billing as billing.Billing and calls this.
     */
    default void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    /** The game screen resumed: a store may have finished a purchase while it was away. */
    void onActivityResumed(Activity activity);

    void queryPurchases(List list);

    void removeAvailabilityListener(BillingListener billingListener);

    void removeProductListener(ProductListListener productListListener);

    void removePurchaseListener(PurchaseEventListener purchaseEventListener);

    void showSubscriptionCenter(Activity activity, String extra);
}
