// Stand-in for the UC game SDK's event codes, as the stand-in UCGameSdk sends them to its receivers.
package cn.gundam.sdk.shell.even;

public final class SDKEventKey {
    public static final int ON_INIT_SUCC = 1;
    public static final int ON_INIT_FAILED = 2;
    public static final int ON_LOGIN_SUCC = 4;
    public static final int ON_LOGIN_FAILED = 5;
    public static final int ON_LOGOUT_SUCC = 7;
    public static final int ON_LOGOUT_FAILED = 8;

    private SDKEventKey() {
    }
}
