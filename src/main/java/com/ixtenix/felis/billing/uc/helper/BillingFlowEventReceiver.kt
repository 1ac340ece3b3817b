/*
 * Turns the UC SDK's pay result callbacks into the outcome of a suspended coroutine. Each callback
 * first unregisters this receiver, then resumes the continuation, either with an exception
 * carrying the message or with the product mapped to a purchase.
 */
package com.ixtenix.felis.billing.uc.helper

import android.os.Bundle
import billing.china.ChinaProductDetails
import cn.uc.gamesdk.UCGameSdk
import com.ixtenix.felis.billing.uc.model.SDKPayResultReceiver
import java.io.IOException
import java.security.NoSuchAlgorithmException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import mapping.mapToInAppPurchase
import purchase.InAppPurchase

class BillingFlowEventReceiver(
    private val product: ChinaProductDetails,
    private val continuation: CancellableContinuation<InAppPurchase>
) : SDKPayResultReceiver() {

    override fun onPayFailed(msg: String) {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(this)
        continuation.resumeWithException(Exception(msg))
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    override fun onPaySuccess(data: Bundle) {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(this)
        // Before the purchase is returned, a "result" entry of "00" is written into the success
        // bundle. The returned purchase is built from the product, not from this bundle.
        data.putString("result", "00")
        continuation.resume(product.mapToInAppPurchase())
    }
}
