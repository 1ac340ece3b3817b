package app.billing3;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import ra.D_2;

public final class StartSessionJob extends ya.i_2 implements Ha.e_2 {
    public final BillingConnection this$0;

    public StartSessionJob(BillingConnection billingConnection, wa.d_2 continuation) {
        super(2, continuation);
        this.this$0 = billingConnection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartSessionJob startSessionJob = (StartSessionJob) l(obj, (wa.d_2) obj2);
        D_2 unit = D_2.a;
        startSessionJob.m(unit);
        return unit;
    }

    @Override
    public final wa.d_2 l(Object obj, wa.d_2 continuation) {
        return new StartSessionJob(this.this$0, continuation);
    }

    @Override
    public final Object m(Object obj) {
        Object coroutineSignals = xa.a_2.COROUTINE_SUSPENDED;
        g0.e_2.G(obj);
        // Marks the connection disposed, completes any pending connect deferred with unit, then
        // drops the reference so it is completed at most once from here.
        this.this$0.disposed = true;
        CompletableDeferred<Unit> completableDeferred = this.this$0.connectDeferred;
        if (completableDeferred != null) {
            completableDeferred.complete(Unit.INSTANCE);
        }
        this.this$0.connectDeferred = null;
        return D_2.a;
    }
}
