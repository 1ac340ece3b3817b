/*
 * Coroutine body that logs window facts for MainActivity under the "O7" tag: multi-window mode,
 * the display resolution taken from the holder, and whether the activity is on the default
 * display. invoke builds a fresh instance through create and runs invokeSuspend once, and each
 * entry is skipped on API levels where its call does not exist.
 */
package app.dispatch;

import android.os.Build;
import android.view.Display;

import com.ixtenix.felis.MainActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import logging.AppLogger;
import kotlin.ResultKt;

public final class WindowStateLogger extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;
    public final AppInfoHolder state;

    public WindowStateLogger(MainActivity activity, AppInfoHolder state, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.state = state;
    }

    /**
     * Creates a fresh instance and runs its body at once. The body never suspends, so
     * Unit.INSTANCE is always returned.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        WindowStateLogger logger = (WindowStateLogger) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Carries the activity and holder into the new instance, and the incoming value is
        // ignored.
        return new WindowStateLogger(activity, state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int sdkInt = Build.VERSION.SDK_INT;
        // isInMultiWindowMode exists only from API 24, so older devices skip this entry.
        if (sdkInt >= 24) {
            AppLogger.log("O7", "multiWindowMode", activity.isInMultiWindowMode());
        }
        // Logged on every API level; a 1920 by 1080 display gives "1920x1080".
        AppLogger.log("O7", "appResolution", AppInfoHolder._access$getAppResolution(state));
        // Activity.getDisplay exists only from API 30; the logged value is true when the display
        // id equals DEFAULT_DISPLAY.
        if (sdkInt >= 30) {
            AppLogger.log(
                    "O7",
                    "runningOnDefaultDisplay",
                    activity.getDisplay().getDisplayId() == Display.DEFAULT_DISPLAY);
        }
        return Unit.INSTANCE;
    }

}
