/*
 * Result for a pending purchase: the product must be non-null, while the receipt is stored
 * unchecked and may be null.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class PurchasePending extends PurchaseResult {
    public final PurchaseReceipt receipt;

    public PurchasePending(BillingProduct billingProduct, PurchaseReceipt purchaseReceipt) {
        super(billingProduct, null);
        Intrinsics.checkNotNullParameter(billingProduct, "product");
        this.receipt = purchaseReceipt;
    }
}
