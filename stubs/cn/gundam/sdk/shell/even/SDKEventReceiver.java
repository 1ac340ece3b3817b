// Stand-in for the UC game SDK's event receiver: what UCGameSdk.registerSDKEventReceiver takes. The
// stand-in SDK tells each registered receiver of each event by its code (SDKEventKey).
package cn.gundam.sdk.shell.even;

public interface SDKEventReceiver {
    /** One event of the SDK (SDKEventKey's codes). */
    void onEvent(int event);
}
