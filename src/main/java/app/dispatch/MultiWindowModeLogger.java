/*
 * Coroutine body that logs whether the host reports multi-window mode, under the "O7" tag with key
 * "multiWindowMode". invoke builds a fresh instance through create and runs invokeSuspend once.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import logging.AppLogger;
import kotlin.ResultKt;
import windowstate.HostState;

public final class MultiWindowModeLogger extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HostState host;

    public MultiWindowModeLogger(HostState hostState, Continuation continuation) {
        super(2, continuation);
        this.host = hostState;
    }

    /**
     * Creates a fresh instance and runs its body at once. The body never suspends, so
     * Unit.INSTANCE is always returned.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        MultiWindowModeLogger logger =
                (MultiWindowModeLogger) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the host is carried over and the incoming value is ignored, so every run gets a
        // fresh instance around the same host.
        return new MultiWindowModeLogger(host, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // host.value is read when the body runs, not when the logger is built, so the log shows
        // the state at that moment.
        boolean multiWindowMode = host.value;
        AppLogger.log("O7", "multiWindowMode", multiWindowMode);
        return Unit.INSTANCE;
    }
}
