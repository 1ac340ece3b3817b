package app.splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Coroutine step that runs the screen's animation stop. The job holds only the screen, so l copies
 * nothing else.
 */
public final class StopAnimationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashScreenBase this$0;

    public StopAnimationJob(SplashScreenBase splashScreenBase, Continuation continuation) {
        super(2, continuation);
        this.this$0 = splashScreenBase;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StopAnimationJob stopAnimationJob = (StopAnimationJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stopAnimationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopAnimationJob(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSignals = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SplashScreenBase._access$stopAnimation(this.this$0);
        return Unit.INSTANCE;
    }
}
