package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import java.util.ArrayList;

import app.billing.BillingListener;

import kotlin.Unit;

/**
 * Pushes the captured flag to every listener registered at the moment the snapshot is taken.
 */
public final class NotifyListenersEnabled extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConfigManager this$0;
    public final boolean $paidAppsAvailable;

    public NotifyListenersEnabled(ConfigManager configManager, boolean z, Continuation continuation) {
        super(2, continuation);
        this.this$0 = configManager;
        this.$paidAppsAvailable = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotifyListenersEnabled notifyListenersEnabled = (NotifyListenersEnabled) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        notifyListenersEnabled.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifyListenersEnabled(this.this$0, this.$paidAppsAvailable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSignals = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList listeners = this.this$0.listeners;
        // Notify a copy taken under the list's lock.
        ArrayList snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<>(listeners);
        }
        // Iterating the copy lets a listener add or remove listeners without a
        // ConcurrentModificationException, and no callback runs while the lock is held.
        for (BillingListener billingListener : (ArrayList<BillingListener>) snapshot) {
            billingListener.onAvailabilityChanged(this.$paidAppsAvailable);
        }
        return Unit.INSTANCE;
    }
}
