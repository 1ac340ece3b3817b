package app.splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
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
    public final Object invoke(Object obj, Object obj2) {
        CreatePlayerJob createPlayerJob = (CreatePlayerJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        createPlayerJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CreatePlayerJob createPlayerJob = new CreatePlayerJob(this.this$0, continuation);
        // The receiver scope is kept so m can check whether it is still active once the player
        // exists.
        createPlayerJob.L$0 = obj;
        return createPlayerJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MediaPlayer create;
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        Object coroutineSignals = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        logging.TagLogger logger = SplashLog.logger;
        SplashScreenBase splashScreenBase = this.this$0;
        int audioResId = splashScreenBase.audioResId;

        // MediaPlayer.create returns null when the resource cannot be loaded, and the screen's
        // player field is then null.
        create = MediaPlayer.create( this.this$0, audioResId);
        if (create != null) {
            create.setLooping(false);
        } else {
            create = null;
        }
        this.this$0.mediaPlayer = create;
        // The player is kept only while the scope is still active.
        if (CoroutineScopeKt.isActive(coroutineScope)) {
            logging.TagLogger logger2 = SplashLog.logger;
        } else {
            logging.TagLogger logger2 = SplashLog.logger;
            // If the scope is no longer active, the player is released at once so it does not
            // outlive the work that asked for it.
            SplashScreenBase._access$releaseAudioPlayer(this.this$0);
        }
        return Unit.INSTANCE;
    }
}
