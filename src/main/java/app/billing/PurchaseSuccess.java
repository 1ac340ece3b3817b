/*
 * Successful purchase result holding its receipt; unlike the pending and rejected results, nothing
 * here checks for null.
 */
package app.billing;

public final class PurchaseSuccess extends PurchaseResult {
    public final PurchaseReceipt receipt;

    public PurchaseSuccess(BillingProduct billingProduct, PurchaseReceipt purchaseReceipt) {
        super(billingProduct, null);
        this.receipt = purchaseReceipt;
    }
}
