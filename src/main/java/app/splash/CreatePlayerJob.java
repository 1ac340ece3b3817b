/*
 * Creates the splash screen's MediaPlayer from its audio resource, stores it on the screen, and
 * releases it again if the launching scope was cancelled meanwhile. The scope passed to create is
 * saved in L$0 and read back in invokeSuspend; ReleasePlayerJob and StopPlaybackJob act on players
 * this screen holds.
 */
package app.splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import android.media.MediaPlayer;

import kotlin.Unit;

public final class CreatePlayerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final SplashScreenBase this$0;

    public CreatePlayerJob(SplashScreenBase splashScreenBase, Continuation continuation) {
        super(2, continuation);
        this.this$0 = splashScreenBase;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CreatePlayerJob createPlayerJob = (CreatePlayerJob) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        createPlayerJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        CreatePlayerJob createPlayerJob = new CreatePlayerJob(this.this$0, continuation);
        // The receiver scope is kept so invokeSuspend can check whether it is still active once the player
        // exists.
        createPlayerJob.L$0 = scope;
        return createPlayerJob;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MediaPlayer player;
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        ResultKt.throwOnFailure(result);
        logging.TagLogger logger = SplashLog.logger;

        // MediaPlayer.create returns null when the player can't be made; that null is still stored
        // below, so the screen's field is cleared in that case.
        player = MediaPlayer.create( this.this$0, this.this$0.audioResId);
        if (player != null) {
            // Looping is off, so the sound plays once.
            player.setLooping(false);
        }
        this.this$0.mediaPlayer = player;
        // The player is kept only while the scope is still active.
        if (CoroutineScopeKt.isActive(coroutineScope)) {
            logging.TagLogger logger2 = SplashLog.logger;
        } else {
            logging.TagLogger logger2 = SplashLog.logger;
            // Release runs only in the cancelled case, so a player made for a scope that is no
            // longer active is not left open.
            SplashScreenBase._access$releaseAudioPlayer(this.this$0);
        }
        return Unit.INSTANCE;
    }
}
