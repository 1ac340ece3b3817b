package app.dispatch;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import dispatching.UiDispatcher;
import functions.Operation;
import lambdas.SuspendLambda;
import logging.AppLogger;
import support.ResultChecks;
import suspension.CoroutineSignals;

public final class AppResolutionLogger extends SuspendLambda implements Operation {

    public final AppInfoHolder holder;

    public AppResolutionLogger(AppInfoHolder state, Continuation continuation) {
        super(2, continuation);
        this.holder = state;
    }

    /**
     * Creates a fresh instance and runs its body at once. The body never suspends, so
     * UiDispatcher.INSTANCE is always returned.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        AppResolutionLogger localAppResolutionLogger =
                (AppResolutionLogger) create((CoroutineScope) p1, (Continuation) p2);
        UiDispatcher localAppResolutionLogger1 = UiDispatcher.INSTANCE;
        localAppResolutionLogger.invokeSuspend(localAppResolutionLogger1);
        return localAppResolutionLogger1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppResolutionLogger(holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSignals coroutinesignals = CoroutineSignals.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before anything is logged. The logged value looks
        // like "1080x2400".
        ResultChecks.throwOnFailure(obj);
        AppLogger.log("O7", "appResolution", AppInfoHolder._access$getAppResolution(holder));
        return UiDispatcher.INSTANCE;
    }
}
