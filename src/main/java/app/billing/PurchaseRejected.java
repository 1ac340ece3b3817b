package app.billing;

public final class PurchaseRejected extends PurchaseResult {
    public final PurchaseReason reason;

    public PurchaseRejected(BillingProduct billingProduct, PurchaseReason purchaseReason) {
        // Passes null as the second superclass argument; the cause of rejection is kept in reason
        // instead.
        super(billingProduct, null);
        Ia.o_2.e(billingProduct, "product");
        Ia.o_2.e(purchaseReason, "reason");
        this.reason = purchaseReason;
    }
}
