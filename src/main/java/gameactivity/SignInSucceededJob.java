/*
 * Runs as a hand-built coroutine body: invoke asks create for a fresh copy bound to the given
 * continuation and runs invokeSuspend on it. invokeSuspend rethrows a failed resume value and
 * otherwise passes the stored result to the owner, finishing without suspending.
 */
package gameactivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.gameservices.SuccessResult;

import kotlin.Unit;

/**
 * The coroutine body that SignInEventHandler launches in an activity's game-services scope when a
 * player signed in: hands the outcome to {@link ActivityGameServices#onSignedIn}.
 */
public final class SignInSucceededJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityGameServices this$0;
    public final SuccessResult result;

    /**
     * The arity 2 given to SuspendLambda matches Function2: the scope receiver, then the
     * continuation.
     */
    public SignInSucceededJob(ActivityGameServices owner, SuccessResult result, Continuation continuation) {
        super(2, continuation);
        this.this$0 = owner;
        this.result = result;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SignInSucceededJob job = (SignInSucceededJob) create(obj, (Continuation) obj2);
        return job.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignInSucceededJob(this.this$0, this.result, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in here is thrown, so the sign-in is not recorded.
        ResultKt.throwOnFailure(obj);
        this.this$0.onSignedIn(this.result);
        return Unit.INSTANCE;
    }
}
