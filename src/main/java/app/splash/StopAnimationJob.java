package app.splash;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Coroutine step that runs the screen's animation stop. The job holds only the screen, so l copies
 * nothing else.
 */
public final class StopAnimationJob extends ya.i_2 implements Ha.e_2 {
    public final SplashScreenBase this$0;

    public StopAnimationJob(SplashScreenBase splashScreenBase, wa.d_2 continuation) {
        super(2, continuation);
        this.this$0 = splashScreenBase;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StopAnimationJob stopAnimationJob = (StopAnimationJob) l(obj, (wa.d_2) obj2);
        Unit unit = Unit.INSTANCE;
        stopAnimationJob.m(unit);
        return unit;
    }

    @Override
    public final wa.d_2 l(Object obj, wa.d_2 continuation) {
        return new StopAnimationJob(this.this$0, continuation);
    }

    @Override
    public final Object m(Object obj) {
        Object coroutineSignals = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SplashScreenBase._access$stopAnimation(this.this$0);
        return Unit.INSTANCE;
    }
}
