package felis.inventory

import app.billing.BillingListener
import app.engine.EventSink
import app.json.JsonSerializer
import com.ixtenix.engine.inventory.InventoryResult
import kotlinx.coroutines.CoroutineScope

/*
 * The inventory binding's ad routines: what happens around a full-screen ad's show, for the engine
 * (NativeInterface messages with an InventoryResult as JSON).
 */

/** Sends [method] with [result] as JSON to the engine's NativeInterface. */
private fun FelisInventoryBinding.sendResult(method: String, result: InventoryResult) {
    val serialized = (jsonParser as JsonSerializer).serialize(InventoryResult::class.java, result)
    (engineMessenger as EventSink).send("NativeInterface", method, serialized)
}

/**
 * Follows billing for the binding's ads. The no-fill ads SDK stand-in shows no ad, so billing turning
 * unavailable or the player paying changes nothing.
 */
class BillingAvailabilityListener(binding: FelisInventoryBinding) : BillingListener {
    override fun onAvailabilityChanged(available: Boolean) = Unit

    override fun onPaidStatusChanged(paid: Boolean) = Unit
}

/** An ad of the binding went on screen: kind 0 rewarded, 1 interstitial. */
class AdShownHandler(private val binding: FelisInventoryBinding, private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        val providerId = value as String?
        when (kind) {
            0 -> binding.sendResult("_OnRewardedAdClosed", InventoryResult("success", providerId, true))
            else -> binding.sendResult("_OnInterstitialAdClosed", InventoryResult("success", providerId))
        }
        return Unit
    }
}

/** Before an interstitial shows: the engine hears that a native dialog (the ad) opens. */
class InterstitialShowRoutine(private val binding: FelisInventoryBinding) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (binding.engineMessenger as EventSink).send("NativeInterface", "_NativeDialogOpened", "")
    }
}

/** No interstitial could be shown: the engine gets it closed with an error, as after a failed show. */
class InterstitialFallbackRoutine(private val binding: FelisInventoryBinding) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdClosedHandler(binding, 2).invoke("")
    }
}

/** Before a rewarded ad shows: the engine hears that a native dialog (the ad) opens. */
class RewardedShowRoutine(private val binding: FelisInventoryBinding) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (binding.engineMessenger as EventSink).send("NativeInterface", "_NativeDialogOpened", "")
    }
}

/** No rewarded ad could be shown: the engine gets it closed with an error and no reward. */
class RewardedFallbackRoutine(private val binding: FelisInventoryBinding) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdClosedHandler(binding, 0).invoke("")
    }
}
