// Stand-in for the UC game SDK's entry point (cn.uc.gamesdk.UCGameSdk), sign-in part: a plain
// stand-in of the sign-in service, no vendor code. initSdk loads the SDK shell (the first commit's
// cn.uc.gamesdk.loader.SdkLoader, with its logging) and succeeds; login answers with a session id
// only when a run or a test has given one (signInAs), otherwise it fails; logout succeeds while
// signed in. Each answer is an event, told at once to every registered receiver. Pay (billing's part)
// answers each pay-result receiver (by its onPaySuccess / onPayFailed) at once. Unpaid: the pay fails,
// unless a test's own call sets nextPayResult, which answers the next pay only.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;

import cn.gundam.sdk.shell.AppContext;
import cn.gundam.sdk.shell.even.SDKEventKey;
import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.loader.SdkLoader;
import cn.uc.gamesdk.logging.LogFacade;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {
    private static final UCGameSdk sdk = new UCGameSdk();

    private final List<Object> receivers = new CopyOnWriteArrayList<>();
    private String accountSid;
    private LoginResponseDataModel loginResponse;

    /** The paid order's data for the next pay; null (the pay fails) unless a test sets it. */
    public volatile Bundle nextPayResult;

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    /**
     * The session id that the SDK's login screen gives when the player signs in; null: the player
     * signs in to no account. Only a run or a test sets it.
     */
    public void signInAs(String sid) {
        accountSid = sid;
    }

    public void registerSDKEventReceiver(Object receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) {
        AppContext.set(activity);
        LogFacade.init(activity.getApplicationContext(), "stand-in");
        LogFacade.debug("UCGameSdk", "initSdk", "params " + params);
        SdkLoader.getInstance().getSdk(activity.getApplication());
        send(SDKEventKey.ON_INIT_SUCC);
    }

    public void login(Activity activity, SDKParams params) {
        loginResponse = accountSid == null ? null : new LoginResponseDataModel(accountSid);
        send(loginResponse == null ? SDKEventKey.ON_LOGIN_FAILED : SDKEventKey.ON_LOGIN_SUCC);
    }

    public void logout(Activity activity, SDKParams params) {
        boolean signedIn = loginResponse != null;
        loginResponse = null;
        send(signedIn ? SDKEventKey.ON_LOGOUT_SUCC : SDKEventKey.ON_LOGOUT_FAILED);
    }

    /** Pays the order: each pay-result receiver hears at once that it failed, or of the paid order a test set. */
    public void pay(Activity activity, Map<String, String> params) {
        Bundle paid = nextPayResult;
        nextPayResult = null;
        for (Object receiver : receivers) {
            try {
                if (paid != null) receiver.getClass().getMethod("onPaySuccess", Bundle.class).invoke(receiver, paid);
                else receiver.getClass().getMethod("onPayFailed", String.class).invoke(receiver, "unpaid");
            } catch (NoSuchMethodException e) {
                // a receiver of the other events
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The last login's answer; null when not signed in. */
    public LoginResponseDataModel getLoginResponseDataModel() {
        return loginResponse;
    }

    /** Tells every receiver of the event. */
    private void send(int event) {
        for (Object receiver : receivers) {
            if (receiver instanceof SDKEventReceiver) ((SDKEventReceiver) receiver).onEvent(event);
        }
    }

    /** A login's answer: the session id that the game's server exchanges for the account. */
    public static final class LoginResponseDataModel {
        public final String sid;

        LoginResponseDataModel(String sid) {
            this.sid = sid;
        }
    }
}
