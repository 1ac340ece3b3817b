/*
 * Records a successful billing connection on a shared BillingConnection: it sets the connected
 * flag and resumes any caller awaiting the connect deferred. FailSessionJob writes the same two
 * fields, so a failure job run later sets the flag back to false.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;

public final class StartSessionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingConnection connection;

    public StartSessionJob(BillingConnection billingConnection, Continuation continuation) {
        super(2, continuation);
        this.connection = billingConnection;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke builds a fresh instance bound to the given completion and runs its body at once,
        // returning Unit whatever the body returns.
        StartSessionJob startSessionJob = (StartSessionJob) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        startSessionJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StartSessionJob(this.connection, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resume with a failure rethrows here, so the flag stays unchanged in that case.
        ResultKt.throwOnFailure(result);
        // Marks the connection established, completes any pending connect deferred with unit, then
        // drops the reference so it is completed at most once from here.
        this.connection.connected = true;
        CompletableDeferred<Unit> completableDeferred = this.connection.connectDeferred;
        if (completableDeferred != null) {
            completableDeferred.complete(Unit.INSTANCE);
        }
        this.connection.connectDeferred = null;
        return Unit.INSTANCE;
    }
}
