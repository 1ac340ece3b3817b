/*
 * Stops playback of a captured MediaPlayer without releasing it, so the player stays allocated
 * until something releases it, such as ReleasePlayerJob.
 */
package app.splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import android.media.MediaPlayer;

import kotlin.Unit;

public final class StopPlaybackJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPlayer $player;

    public StopPlaybackJob(MediaPlayer mediaPlayer, Continuation continuation) {
        super(2, continuation);
        this.$player = mediaPlayer;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StopPlaybackJob stopPlaybackJob = (StopPlaybackJob) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stopPlaybackJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // create passes the same player on, so every copy stops the one instance captured at
        // construction.
        return new StopPlaybackJob(this.$player, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.$player.stop();
        return Unit.INSTANCE;
    }
}
