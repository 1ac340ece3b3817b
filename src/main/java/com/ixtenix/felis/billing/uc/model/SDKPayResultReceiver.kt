package com.ixtenix.felis.billing.uc.model

import android.os.Bundle

/**
 * A receiver of the UC game SDK's pay result, registered with UCGameSdk.registerSDKEventReceiver:
 * the SDK calls [onPaySuccess] with the order's data or [onPayFailed] with why it failed.
 */
abstract class SDKPayResultReceiver {
    abstract fun onPayFailed(msg: String)

    abstract fun onPaySuccess(data: Bundle)
}
