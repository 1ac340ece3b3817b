/*
 * Asks the splash screen to stop its animation, going through the screen's static accessor.
 */
package app.splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Coroutine step that runs the screen's animation stop. The job holds only the screen, so create
 * copies nothing else.
 */
public final class StopAnimationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashScreenBase this$0;

    public StopAnimationJob(SplashScreenBase splashScreenBase, Continuation continuation) {
        super(2, continuation);
        this.this$0 = splashScreenBase;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke makes a new job bound to the given completion and runs its body at once, so each
        // call stops the animation again and returns Unit.
        StopAnimationJob stopAnimationJob = (StopAnimationJob) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stopAnimationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new StopAnimationJob(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resume with a failure rethrows here, so the animation is not stopped in that case.
        ResultKt.throwOnFailure(result);
        SplashScreenBase._access$stopAnimation(this.this$0);
        return Unit.INSTANCE;
    }
}
