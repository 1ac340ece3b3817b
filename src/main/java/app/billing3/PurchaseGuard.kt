/*
 * Keeps a running total of purchase prices in shared preferences under "PurchaseGuard.wasted".
 * Construction registers a listener with the purchase notifier, and each purchase event adds its
 * price to the stored float.
 */
package app.billing3

import android.content.SharedPreferences
import app.billing.events.PurchaseEventListener
import app.util.addSynchronized

class PurchaseGuard(
    purchaseNotifier: PurchaseNotifier,
    sharedPreferencesInject: dagger.Lazy<SharedPreferences>,
) : PurchaseGuardApi {
    companion object

    /**
     * The preferences are resolved on first use, which is the first purchase event, not at
     * construction.
     */
    private val preferences: SharedPreferences by lazy { sharedPreferencesInject.get() }

    init {
        purchaseNotifier.purchaseListeners.addSynchronized(
            PurchaseEventListener { purchase ->
                updateCurrentWasted(purchase.price)
            },
        )
    }

    /**
     * Adds to the stored total, starting from 0 when unset, as a float. For example, prices 0.99
     * and 1.99 leave about 2.98. apply writes asynchronously.
     */
    private fun updateCurrentWasted(amount: Double) {
        val editor = preferences.edit()
        editor.putFloat(
            "PurchaseGuard.wasted",
            preferences.getFloat("PurchaseGuard.wasted", 0.0f) + amount.toFloat(),
        )
        editor.apply()
    }

}
