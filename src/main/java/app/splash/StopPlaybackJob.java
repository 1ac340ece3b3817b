package app.splash;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import android.media.MediaPlayer;

import kotlin.Unit;

/**
 * Coroutine step that only stops the captured player.
 */
public final class StopPlaybackJob extends ya.i_2 implements Ha.e_2 {
    public final MediaPlayer $player;

    public StopPlaybackJob(MediaPlayer mediaPlayer, wa.d_2 continuation) {
        super(2, continuation);
        this.$player = mediaPlayer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StopPlaybackJob stopPlaybackJob = (StopPlaybackJob) l(obj, (wa.d_2) obj2);
        Unit unit = Unit.INSTANCE;
        stopPlaybackJob.m(unit);
        return unit;
    }

    @Override
    public final wa.d_2 l(Object obj, wa.d_2 continuation) {
        return new StopPlaybackJob(this.$player, continuation);
    }

    @Override
    public final Object m(Object obj) {
        Object coroutineSignals = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The player is not released here. Release, and clearing the screen's field, are done by
        // ReleasePlayerJob.
        this.$player.stop();
        return Unit.INSTANCE;
    }
}
