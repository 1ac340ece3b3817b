/*
 * Releases a given MediaPlayer and then clears the splash screen's mediaPlayer field. The player
 * is captured when the job is built, so the instance released is that one, even if the screen's
 * field points elsewhere by the time this runs.
 */
package app.splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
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
    public final Object invoke(Object scope, Object continuation) {
        ReleasePlayerJob releasePlayerJob = (ReleasePlayerJob) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        releasePlayerJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ReleasePlayerJob(this.$player, this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        logging.TagLogger logger = SplashLog.logger;
        this.$player.release();
        // Clearing after release leaves the screen with no reference to a released player.
        this.this$0.mediaPlayer = null;
        return Unit.INSTANCE;
    }
}
