package app.dispatch;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import dispatching.UiDispatcher;
import functions.Operation;
import lambdas.SuspendLambda;
import logging.AppLogger;
import support.ResultChecks;
import suspension.CoroutineSignals;
import windowstate.HostState;

public final class MultiWindowModeLogger extends SuspendLambda implements Operation {

    public final HostState host;

    public MultiWindowModeLogger(HostState hostState, Continuation continuation) {
        super(2, continuation);
        this.host = hostState;
    }

    /**
     * Creates a fresh instance and runs its body at once. The body never suspends, so
     * UiDispatcher.INSTANCE is always returned.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        MultiWindowModeLogger logger =
                (MultiWindowModeLogger) create((CoroutineScope) scope, (Continuation) continuation);
        UiDispatcher unit = UiDispatcher.INSTANCE;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MultiWindowModeLogger(host, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSignals coroutinesignals = CoroutineSignals.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        // host.value is read when the body runs, not when the coroutine was created.
        boolean z = host.value;
        AppLogger.log("O7", "multiWindowMode", z);
        return UiDispatcher.INSTANCE;
    }
}
