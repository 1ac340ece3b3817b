package events;

/** A purchase as its listeners hear of it: what the player paid. */
public interface PurchaseEvent {
    /** The price paid, in the store's currency. */
    double getPrice();
}
