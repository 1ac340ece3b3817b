/*
 * Records a failed billing connection on a shared BillingConnection: it clears the connected flag
 * and fails any caller waiting on the connection's connect deferred with the given error.
 * StartSessionJob writes the same two fields on success, so whichever of the two jobs runs last
 * decides the final connected state.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;

public final class FailSessionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The exception passed to any waiting caller; every copy made by create shares this same
     * instance.
     */
    public final SessionException error;
    public final BillingConnection connection;

    public FailSessionJob(SessionException error, BillingConnection billingConnection, Continuation continuation) {
        super(2, continuation);
        this.error = error;
        this.connection = billingConnection;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke builds a fresh instance bound to the given completion and runs its body at once,
        // returning Unit whatever the body returns.
        FailSessionJob failSessionJob = (FailSessionJob) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        failSessionJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FailSessionJob(this.error, this.connection, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resume with a failure rethrows here, before any connection field is touched.
        ResultKt.throwOnFailure(result);
        this.error.getMessage();
        // On failure the connection stays not connected. Any pending connect deferred receives the
        // exception and is then cleared, so it is never signalled twice.
        this.connection.connected = false;
        CompletableDeferred<Unit> completableDeferred = this.connection.connectDeferred;
        if (completableDeferred != null) {
            completableDeferred.completeExceptionally(this.error);
        }
        this.connection.connectDeferred = null;
        return Unit.INSTANCE;
    }
}
