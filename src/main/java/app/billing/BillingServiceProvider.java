/*
 * Forwards each billing call to one statically held implementation that load installs, so callers
 * can use one shared instance before or after billing is set up. Until load succeeds, each
 * forwarding void method does nothing and each boolean query returns false; isAvailable only
 * reports whether an implementation is installed. load builds the candidates, gives each the
 * application context, refuses more than one, and stores the result in both delegate and service.
 * Listener methods, consume, launchPurchaseFlow and showSubscriptionCenter reject null arguments
 * with Intrinsics checks before looking at the delegate.
 */
package app.billing;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import common.Helpers;
import events.PurchaseEventListener;
import impl.BillingCoreImpl;
import loader.NativeBridgeBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public final class BillingServiceProvider implements BillingService {
    /**
     * Implementation that every forwarding method reads; null until load succeeds, and replaced
     * outright by each later load call.
     */
    public static BillingService delegate;
    /**
     * Eagerly created shared instance; it keeps no state of its own, so any instance works through
     * the same static delegate.
     */
    public static final BillingServiceProvider instance = new BillingServiceProvider();
    /** The same instance under the name the game screen's code uses. */
    public static final BillingServiceProvider INSTANCE = instance;
    /** The loaded implementation, as {@link #delegate}: load sets both. */
    public static BillingService service;

    @Override
    public final void addAvailabilityListener(BillingListener billingListener) {
        // The null check runs before the delegate test, so a null listener throws even when
        // billing was never loaded.
        Intrinsics.checkNotNullParameter(billingListener, "listener");
        // Each method copies delegate into a local before testing it, so the null check and the
        // call use the same reference even if load reassigns the field in between.
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.addAvailabilityListener(billingListener);
        }
    }

    @Override
    public final void addProductListener(ProductListListener productListListener) {
        Intrinsics.checkNotNullParameter(productListListener, "listener");
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.addProductListener(productListListener);
        }
    }

    @Override
    public final void addPurchaseListener(PurchaseEventListener purchaseEventListener) {
        Intrinsics.checkNotNullParameter(purchaseEventListener, "listener");
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.addPurchaseListener(purchaseEventListener);
        }
    }

    @Override
    public final void attachFragment(FragmentActivity fragment) {
        // Unlike the listener methods, there is no null check here: a null fragment goes straight
        // to the delegate.
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.attachFragment(fragment);
        }
    }

    @Override
    public final void consume(BillingProduct billingProduct) {
        Intrinsics.checkNotNullParameter(billingProduct, "product");
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.consume(billingProduct);
        }
    }

    @Override
    public final boolean isAvailable() {
        // True just when load installed an implementation; the delegate itself is not asked, so
        // this can be true while isReady is false.
        return delegate != null;
    }

    @Override
    public final boolean isPaidUser() {
        BillingService billingService = delegate;
        return billingService != null && billingService.isPaidUser();
    }

    @Override
    public final boolean isReady() {
        BillingService billingService = delegate;
        return billingService != null && billingService.isReady();
    }

    @Override
    public final void handleIntent(Intent intent) {
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.handleIntent(intent);
        }
    }

    @Override
    public final boolean isSubscriptionCenterAvailable() {
        BillingService billingService = delegate;
        return billingService != null && billingService.isSubscriptionCenterAvailable();
    }

    @Override
    public final boolean launchPurchaseFlow(Activity activity, BillingProduct billingProduct, String extra) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(billingProduct, "product");
        BillingService billingService = delegate;
        // Without a delegate no purchase flow starts and false is returned, the same answer a
        // delegate gives on failure.
        return billingService != null ? billingService.launchPurchaseFlow(activity, billingProduct, extra) : false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void queryPurchases(List list) {
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.queryPurchases(list);
        }
    }

    @Override
    public final void removeAvailabilityListener(BillingListener billingListener) {
        Intrinsics.checkNotNullParameter(billingListener, "listener");
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.removeAvailabilityListener(billingListener);
        }
    }

    @Override
    public final void removeProductListener(ProductListListener productListListener) {
        Intrinsics.checkNotNullParameter(productListListener, "listener");
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.removeProductListener(productListListener);
        }
    }

    @Override
    public final void removePurchaseListener(PurchaseEventListener purchaseEventListener) {
        Intrinsics.checkNotNullParameter(purchaseEventListener, "listener");
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.removePurchaseListener(purchaseEventListener);
        }
    }

    @Override
    public final void showSubscriptionCenter(Activity activity, String extra) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.showSubscriptionCenter(activity, extra);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        BillingService billingService = delegate;
        if (billingService != null) {
            billingService.onActivityResumed(activity);
        }
    }

    public final void load(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Implementations get the application context rather than the one passed in, so an
        // Activity given here is not handed on to them.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        Iterator it;
        try {
            // The candidate list holds exactly one BillingCoreImpl; an error while constructing it
            // is rethrown as ServiceConfigurationError with the original as its cause.
            it = Arrays.asList(new BillingService[]{new BillingCoreImpl()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
        ArrayList implementations = Helpers.checkedArrayList(it, "iterator(...)");
        while (it.hasNext()) {
            NativeBridgeBase nativeBridge = (NativeBridgeBase) it.next();
            // Each implementation is loaded before it is collected; if its load throws, the method
            // exits and delegate keeps its previous value.
            nativeBridge.load(applicationContext);
            implementations.add(nativeBridge);
        }
        // Collecting more than one implementation raises IllegalStateException before delegate is
        // changed.
        if (implementations.size() > 1) {
            throw new IllegalStateException(Helpers.concat("Multiple implementations available when expecting only one for: '",
                    BillingService.class.getName(), "'"));
        }
        // firstOrNull yields null when nothing was collected, which turns every forwarding method
        // back into a no-op. Listeners added before a repeat load were given to the old delegate
        // and are not carried over to the new one.
        delegate = (BillingService) CollectionsKt.firstOrNull(implementations);
        service = delegate;
    }

    /** Loads billing at the app's start (FelisBillingInitializer); same as {@link #load(Context)}. */
    public final void initialize(Context context) {
        load(context);
    }

    @Override
    public void load(Object arg) {
        // Bridge entry point: the argument is cast to Context, so any other type throws
        // ClassCastException, and null fails the Context check in load.
        load((Context) arg);
    }
}
