/*
 * Coroutine body that logs the current display resolution, as width x height, under the "O7" tag
 * with key "appResolution". invoke builds a fresh copy through create and runs invokeSuspend once,
 * which reads the resolution from the holder at that moment.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import logging.AppLogger;
import kotlin.ResultKt;

public final class AppResolutionLogger extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppInfoHolder holder;

    public AppResolutionLogger(AppInfoHolder holder, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
    }

    /**
     * Creates a fresh instance and runs its body at once. The body never suspends, so
     * Unit.INSTANCE is always returned.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        AppResolutionLogger logger =
                (AppResolutionLogger) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored and only the holder is carried into the new instance, so
        // each run starts from fresh state.
        return new AppResolutionLogger(holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure; invoke passes Unit, which is not one.
        ResultKt.throwOnFailure(result);
        // The holder's environment must be an EnvironmentInfoImpl because the helper casts to it;
        // a 1080 by 2400 display logs "1080x2400".
        AppLogger.log("O7", "appResolution", AppInfoHolder._access$getAppResolution(holder));
        return Unit.INSTANCE;
    }
}
