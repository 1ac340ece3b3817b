// Stand-in for the UC game SDK's entry point (cn.uc.gamesdk.UCGameSdk), as billing calls it: pay
// answers each registered receiver (by its onPaySuccess / onPayFailed) at once. Unpaid: the pay
// fails, unless a test's own call sets nextPayResult, which answers the next pay only.
package cn.uc.gamesdk

import android.app.Activity
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class UCGameSdk private constructor() {
    private val receivers = CopyOnWriteArrayList<Any>()

    /** The paid order's data for the next pay; null (the pay fails) unless a test sets it. */
    @Volatile
    var nextPayResult: Bundle? = null

    fun registerSDKEventReceiver(receiver: Any) {
        receivers.add(receiver)
    }

    fun unregisterSDKEventReceiver(receiver: Any) {
        receivers.remove(receiver)
    }

    fun pay(activity: Activity, params: Map<String, String>) {
        val paid = nextPayResult
        nextPayResult = null
        for (receiver in receivers) {
            if (paid != null) receiver.javaClass.getMethod("onPaySuccess", Bundle::class.java).invoke(receiver, paid)
            else receiver.javaClass.getMethod("onPayFailed", String::class.java).invoke(receiver, "unpaid")
        }
    }

    companion object {
        private val sdk = UCGameSdk()

        @JvmStatic
        fun defaultSdk(): UCGameSdk = sdk
    }
}
