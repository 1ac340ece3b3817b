/*
 * Holds the saved state, latest result and resume label of PurchasePrice's suspending availability
 * check, and re-enters that check through _access$isAvailable when the coroutine is resumed.
 */
package app.deeplink;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Continuation state for the suspending availability check of {@code PurchasePrice}.
 */

public final class AvailabilityContinuation extends ContinuationImpl {

    public FragmentActivity activity;
    public Object result;
    public int label;

    public final PurchasePrice owner;

    public AvailabilityContinuation(PurchasePrice owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label so the re-entered check treats this object as a
        // continuation being resumed rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return PurchasePrice._access$isAvailable(this.owner, null, this);
    }
}
