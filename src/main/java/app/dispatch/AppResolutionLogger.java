package app.dispatch;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import logging.AppLogger;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AppResolutionLogger extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppInfoHolder holder;

    public AppResolutionLogger(AppInfoHolder state, Continuation continuation) {
        super(2, continuation);
        this.holder = state;
    }

    /**
     * Creates a fresh instance and runs its body at once. The body never suspends, so
     * Unit.INSTANCE is always returned.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        AppResolutionLogger localAppResolutionLogger =
                (AppResolutionLogger) create((CoroutineScope) p1, (Continuation) p2);
        Unit localAppResolutionLogger1 = Unit.INSTANCE;
        localAppResolutionLogger.invokeSuspend(localAppResolutionLogger1);
        return localAppResolutionLogger1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppResolutionLogger(holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesignals = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before anything is logged. The logged value looks
        // like "1080x2400".
        ResultKt.throwOnFailure(obj);
        AppLogger.log("O7", "appResolution", AppInfoHolder._access$getAppResolution(holder));
        return Unit.INSTANCE;
    }
}
