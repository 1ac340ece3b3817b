package app.splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import android.media.MediaPlayer;

import kotlin.Unit;

public final class ReleasePlayerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPlayer $player;
    public final SplashScreenBase this$0;

    public ReleasePlayerJob(MediaPlayer mediaPlayer, SplashScreenBase splashScreenBase, Continuation continuation) {
        super(2, continuation);
        this.$player = mediaPlayer;
        this.this$0 = splashScreenBase;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReleasePlayerJob releasePlayerJob = (ReleasePlayerJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        releasePlayerJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReleasePlayerJob(this.$player, this.this$0, continuation);
    }

    /**
     * Once released, a MediaPlayer cannot be reused, so the screen's field is cleared right after
     * release.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSignals = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        logging.TagLogger logger = SplashLog.logger;
        // The captured player is released even if the screen's field now holds a different one.
        this.$player.release();
        this.this$0.mediaPlayer = null;
        return Unit.INSTANCE;
    }
}
