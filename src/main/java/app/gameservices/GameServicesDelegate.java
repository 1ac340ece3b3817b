/*
 * Forwards each GameServices call to a backend created lazily from delegate and looked up again
 * through getDelegate on every call. When that lookup yields null, queries answer false or null,
 * actions do nothing, and awaitSignIn completes at once, so callers never need their own null
 * check. isAvailable reports only whether a backend exists.
 */
package app.gameservices;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.gamedata.DataListener;
import app.support.ServiceInitializer;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;

import com.ixtenix.felis.MainActivity;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.Lazy;

/**
 * Passes each call on to the GameServices implementation, when there is one.
 */
public final class GameServicesDelegate implements GameServices {
    /**
     * The singleton; it must stay declared before instance, because static fields initialise in
     * order and instance would otherwise copy null.
     */
    public static final GameServicesDelegate INSTANCE = new GameServicesDelegate();
    /**
     * The same instance under the name its callers use; it is also platform.PlatformSdk's
     * instance.
     */
    public static final GameServicesDelegate instance = INSTANCE;
    /**
     * Kotlin's lazy runs the ServiceInitializer once, on the first getValue, and caches the
     * result, including a null one, so a missing backend stays missing for the life of the
     * process.
     */
    public static final Lazy delegate = LazyKt.lazy(new ServiceInitializer(20));

    public static GameServices getDelegate() {
        // The cast lets a null value through, which is the no-backend case every caller below
        // checks for.
        return (GameServices) delegate.getValue();
    }

    /** Same as {@link #getDelegate()}. */
    public static GameServices getGameServices() {
        return getDelegate();
    }

    /**
     * The platform SDK's quit: the implementation may show its own exit flow (the UC SDK's exit
     * dialog) and then returns true, so the activity does not quit by itself. False when there is
     * no implementation.
     */
    public final boolean handleApplicationQuit(MainActivity mainActivity) throws AliLackActivityException, AliNotInitException {
        // Goes through this class's ensureSignedIn rather than the backend directly, so a missing
        // backend gives false and the activity quits normally.
        return ensureSignedIn(mainActivity);
    }

    /** Hands an activity result to the implementation; same as {@link #handleActivityResult}. */
    public final void onActivityResult(MainActivity mainActivity, int requestCode, int resultCode, Intent intent) {
        handleActivityResult(mainActivity, requestCode, resultCode, intent);
    }

    @Override
    public final Integer getLocalizedCode(Context context) {
        GameServices gameServices = getDelegate();
        if (gameServices != null) {
            return gameServices.getLocalizedCode(context);
        }
        // No backend means no localized code; callers must handle null, not a default number.
        return null;
    }

    @Override
    public final void addListener(ResultListener resultListener) {
        GameServices gameServices = getDelegate();
        if (gameServices != null) gameServices.addListener(resultListener);
    }

    @Override
    public final boolean isConnected() {
        GameServices gameServices = getDelegate();
        // Short-circuit: the backend is asked only if it exists.
        return gameServices != null && gameServices.isConnected();
    }

    @Override
    public final void signIn(FragmentActivity activity) {
        GameServices gameServices = getDelegate();
        if (gameServices != null) gameServices.signIn(activity);
    }

    @Override
    public final void addDataListener(DataListener listener) {
        GameServices gameServices = getDelegate();
        if (gameServices != null) gameServices.addDataListener(listener);
    }

    @Override
    public final void startResolution(FragmentActivity activity, ResolutionRequest request, int code, Function0 callback) {
        GameServices gameServices = getDelegate();
        if (gameServices != null) gameServices.startResolution(activity, request, code, callback);
    }

    @Override
    public final void handleActivityResult(MainActivity mainActivity, int requestCode, int resultCode, Intent intent) {
        GameServices gameServices = getDelegate();
        if (gameServices != null) gameServices.handleActivityResult(mainActivity, requestCode, resultCode, intent);
    }

    @Override
    public final boolean isEnabled() {
        GameServices gameServices = getDelegate();
        // Same pattern as isConnected: false both when there is no backend and when it reports
        // disabled.
        return gameServices != null && gameServices.isEnabled();
    }

    @Override
    public final void loadData(FragmentActivity activity, DataListener listener) {
        GameServices gameServices = getDelegate();
        if (gameServices != null) gameServices.loadData(activity, listener);
    }

    @Override
    public final void removeListener(ResultListener resultListener) {
        GameServices gameServices = getDelegate();
        if (gameServices != null) gameServices.removeListener(resultListener);
    }

    @Override
    public final void signOut(FragmentActivity activity) {
        GameServices gameServices = getDelegate();
        if (gameServices != null) gameServices.signOut(activity);
    }

    @Override
    public final String getPlayerDisplayName() {
        GameServices gameServices = getDelegate();
        // Null here cannot be told apart from a backend that has no display name.
        if (gameServices != null) return gameServices.getPlayerDisplayName();
        return null;
    }

    @Override
    public final String getPlayerId() {
        GameServices gameServices = getDelegate();
        // As with the display name, null covers both no backend and no signed-in player id.
        if (gameServices != null) return gameServices.getPlayerId();
        return null;
    }

    @Override
    public final boolean isAvailable() {
        // Says nothing about sign-in or enabled state; a backend that exists but is disabled still
        // counts as available.
        return getDelegate() != null;
    }

    @Override
    public final boolean isSignOutSupported() {
        GameServices gameServices = getDelegate();
        // False without a backend, so callers hide sign-out when nothing can handle it.
        return gameServices != null && gameServices.isSignOutSupported();
    }

    @Override
    public void load(Object arg) {
        // The implementation comes from delegate; there is nothing to load here.
    }

    @Override
    public final void removeDataListener(DataListener listener) {
        GameServices gameServices = getDelegate();
        if (gameServices != null) gameServices.removeDataListener(listener);
    }

    @Override
    public final boolean ensureSignedIn(MainActivity mainActivity) throws AliLackActivityException, AliNotInitException {
        GameServices gameServices = getDelegate();
        if (gameServices != null) return gameServices.ensureSignedIn(mainActivity);
        // Reached only without a backend; any exception from the backend's ensureSignedIn passes
        // straight through.
        return false;
    }

    @Override
    public final Object awaitSignIn(FragmentActivity activity, Continuation continuation) {
        GameServices gameServices = getDelegate();
        // Unit is what the coroutine sees as this call's completed value.
        Unit unit = Unit.INSTANCE;
        if (gameServices != null) {
            Object result = gameServices.awaitSignIn(activity, continuation);
            // A suspended backend passes COROUTINE_SUSPENDED up so the caller's coroutine waits
            // for it; any immediate result is swapped for Unit, e.g. a backend returning true at
            // once still yields Unit.
            return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
        }
        // With no backend the call never suspends and completes immediately.
        return unit;
    }

    @Override
    public final void showAchievements(FragmentActivity activity) {
        GameServices gameServices = getDelegate();
        if (gameServices != null) gameServices.showAchievements(activity);
    }

    @Override
    public final void bindListener(FragmentActivity activity, ResultListener resultListener) {
        GameServices gameServices = getDelegate();
        // Wiring happens only when a backend exists; otherwise the listener is silently not
        // attached.
        if (gameServices != null) gameServices.bindListener(activity, resultListener);
    }

}
