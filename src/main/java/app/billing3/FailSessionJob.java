package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;

public final class FailSessionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionException $t;
    public final BillingConnection this$0;

    public FailSessionJob(SessionException th, BillingConnection billingConnection, Continuation continuation) {
        super(2, continuation);
        this.$t = th;
        this.this$0 = billingConnection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FailSessionJob failSessionJob = (FailSessionJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        failSessionJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FailSessionJob(this.$t, this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSignals = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.$t.getMessage();
        // On failure the connection stays not disposed. Any pending connect deferred receives the
        // exception and is then cleared, so it is never signalled twice.
        this.this$0.disposed = false;
        CompletableDeferred<Unit> completableDeferred = this.this$0.connectDeferred;
        if (completableDeferred != null) {
            completableDeferred.completeExceptionally(this.$t);
        }
        this.this$0.connectDeferred = null;
        return Unit.INSTANCE;
    }
}
