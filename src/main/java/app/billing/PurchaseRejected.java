/*
 * Rejected purchase result: product and reason must both be non-null, checked only after the
 * superclass constructor has already received the product.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRejected extends PurchaseResult {
    public final PurchaseReason reason;

    public PurchaseRejected(BillingProduct billingProduct, PurchaseReason purchaseReason) {
        super(billingProduct, null);
        Intrinsics.checkNotNullParameter(billingProduct, "product");
        Intrinsics.checkNotNullParameter(purchaseReason, "reason");
        this.reason = purchaseReason;
    }
}
