package app.deeplink;

import androidx.fragment.app.FragmentActivity;

import ya.c_2;

import wa.d_2;

/**
 * Continuation state for the suspending availability check of {@code PurchasePrice}.
 */

public final class AvailabilityContinuation extends c_2 {

    public FragmentActivity activity;
    public Object result;
    public int label;

    public final PurchasePrice owner;

    public AvailabilityContinuation(PurchasePrice owner, d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Keeps the resumed value and sets label's top bit, then re-enters the availability check
        // with this same continuation.
        this.label |= Integer.MIN_VALUE;
        return PurchasePrice._access$isAvailable(this.owner, null, this);
    }
}
