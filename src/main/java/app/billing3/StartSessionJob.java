package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;

public final class StartSessionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingConnection this$0;

    public StartSessionJob(BillingConnection billingConnection, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingConnection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartSessionJob startSessionJob = (StartSessionJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        startSessionJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartSessionJob(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSignals = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Marks the connection disposed, completes any pending connect deferred with unit, then
        // drops the reference so it is completed at most once from here.
        this.this$0.disposed = true;
        CompletableDeferred<Unit> completableDeferred = this.this$0.connectDeferred;
        if (completableDeferred != null) {
            completableDeferred.complete(Unit.INSTANCE);
        }
        this.this$0.connectDeferred = null;
        return Unit.INSTANCE;
    }
}
