package events;

/**
 * Hears of each purchase billing reports.
 *
 * Other names (typealiases): app.billing.events.PurchaseEventListener,
 * purchaseevents.PurchaseEventListener.
 */
@FunctionalInterface
public interface PurchaseEventListener {
    void onPurchase(PurchaseEvent purchase);
}
