package app.splash;

import android.media.MediaPlayer;

import ra.D_2;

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
        D_2 unit = D_2.a;
        stopPlaybackJob.m(unit);
        return unit;
    }

    @Override
    public final wa.d_2 l(Object obj, wa.d_2 continuation) {
        return new StopPlaybackJob(this.$player, continuation);
    }

    @Override
    public final Object m(Object obj) {
        Object coroutineSignals = xa.a_2.COROUTINE_SUSPENDED;
        g0.e_2.G(obj);
        // The player is not released here. Release, and clearing the screen's field, are done by
        // ReleasePlayerJob.
        this.$player.stop();
        return D_2.a;
    }
}
