/*
 * Declares what a platform game-services backend must offer: sign-in, checked through
 * ensureSignedIn or awaited as a coroutine, plus explicit sign-in and sign-out and the signed-in
 * player's id and name. It also covers achievements, loading data for DataListener callbacks, and
 * ResultListener registration. Activity results and resolution requests are routed back through
 * it, and it extends NativeBridgeBase.
 */
package app.gameservices;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.bridge.NativeBridgeBase;
import app.gamedata.DataListener;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;

import com.ixtenix.felis.MainActivity;

import kotlin.coroutines.Continuation;

public interface GameServices extends NativeBridgeBase {
    void addDataListener(DataListener listener);

    void addListener(ResultListener resultListener);

    void bindListener(FragmentActivity activity, ResultListener resultListener);

    /**
     * Kotlin suspend-function shape: the Continuation belongs to the caller's coroutine, and the
     * return value is either the result or COROUTINE_SUSPENDED.
     */
    Object awaitSignIn(FragmentActivity activity, Continuation continuation);

    /**
     * May throw the UC SDK's missing-activity or not-initialized exceptions instead of returning.
     */
    boolean ensureSignedIn(MainActivity mainActivity) throws AliLackActivityException, AliNotInitException;

    boolean isAvailable();

    boolean isEnabled();

    boolean isConnected();

    void removeDataListener(DataListener listener);

    void removeListener(ResultListener resultListener);

    void handleActivityResult(MainActivity mainActivity, int requestCode, int resultCode, Intent intent);

    void showAchievements(FragmentActivity activity);

    void signOut(FragmentActivity activity);

    String getPlayerId();

    String getPlayerDisplayName();

    void loadData(FragmentActivity activity, DataListener listener);

    boolean isSignOutSupported();

    void signIn(FragmentActivity activity);

    Integer getLocalizedCode(Context context);

    /**
     * The Function0 is run by the implementation; when it runs depends on that implementation.
     */
    void startResolution(FragmentActivity activity, ResolutionRequest request, int code, Function0 callback);
}
