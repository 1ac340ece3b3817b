/*
 * Tells every registered BillingListener the paid status held in this job. It reads the listener
 * list owned by ConfigManager, copies it under that list's lock and calls onPaidStatusChanged on
 * each copied listener in list order.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import java.util.ArrayList;

import app.billing.BillingListener;

import kotlin.Unit;

public final class NotifyListenersDisabled extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConfigManager configManager;
    public final boolean paid;

    public NotifyListenersDisabled(ConfigManager configManager, boolean paid, Continuation continuation) {
        super(2, continuation);
        this.configManager = configManager;
        this.paid = paid;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NotifyListenersDisabled notifyListenersDisabled = (NotifyListenersDisabled) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        notifyListenersDisabled.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NotifyListenersDisabled(this.configManager, this.paid, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList listeners = this.configManager.listeners;
        // Notify a copy taken under the list's lock.
        ArrayList snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<>(listeners);
        }
        // The callbacks run outside the lock, so a listener that adds or removes listeners during
        // its callback changes only the live list, not this loop, which sees the listeners as they
        // were when copied.
        for (BillingListener billingListener : (ArrayList<BillingListener>) snapshot) {
            billingListener.onPaidStatusChanged(this.paid);
        }
        return Unit.INSTANCE;
    }
}
