/*
 * Converts ad-closed and ads-settings callbacks into engine messages and coroutine launches, with
 * the constructor's type code choosing the branch. Both closed branches record an app-state event.
 * They then send a dialog-cancelled message, serialize an InventoryResult marked "error" for the
 * provider, and send it on the matching close channel, so the engine sees the cancellation first.
 * The settings branch launches AdsSettingsRoutine in the ads lifecycle scope. Every branch returns
 * Unit.
 */
package felis.inventory

import androidx.lifecycle.lifecycleScope
import app.ads.core.AdsImpl
import app.ads.core.AdsSettingsRoutine
import app.config.AdsSettings
import app.engine.EventSink
import app.json.JsonSerializer
import app.promo.AppStateEvent
import app.promo.AppStateMetadataSink
import com.ixtenix.engine.inventory.InventoryResult
import kotlinx.coroutines.launch

/**
 * Callback shared by several events; [type] selects the handler:
 * 0 = rewarded ad closed, 1 = ads settings changed, anything else = interstitial ad closed.
 */
class AdClosedHandler(
    private val binding: FelisInventoryBinding,
    private val type: Int,
) : Function1<Any?, Any> {

    /**
     * Each branch casts value to its own type, String for closed events and AdsSettings? for
     * settings, and casts binding fields to concrete classes; a mismatch throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        return when (this.type) {
            0 -> {
                // A null value fails this non-null cast, so a closed callback must always carry a
                // provider id.
                val providerId = value as String
                val appStateMetadataSink = binding.appStateMetadataTracker as AppStateMetadataSink
                appStateMetadataSink.record(AppStateEvent.REWARDED_CLOSED)

                val eventSink = binding.engineMessenger as EventSink
                eventSink.send("NativeInterface", "_NativeDialogCancelled", "")
                val inventoryResult = InventoryResult("error", providerId, false)
                val jsonSerializer = binding.jsonParser as JsonSerializer
                val serialized = jsonSerializer.serialize(InventoryResult::class.java, inventoryResult)
                eventSink.send("NativeInterface", "_OnRewardedAdClosed", serialized)
                Unit
            }
            1 -> {
                // A null settings value is ignored, and AdsSettingsRoutine is launched only for
                // non-null settings.
                val settings = value as AdsSettings?
                if (settings != null) {
                    val adsImpl = binding.ads as AdsImpl
                    // The routine receives settings.minInterval before settings.enabled.
                    adsImpl.lifecycleOwner.lifecycleScope.launch(
                        block = AdsSettingsRoutine(adsImpl, settings.minInterval, settings.enabled),
                    )
                }
                Unit
            }
            else -> {
                // showInterstitialAd builds this handler with type 2, which reaches this branch,
                // as does any code other than 0 or 1.
                val providerId = value as String
                val appStateMetadataSink = binding.appStateMetadataTracker as AppStateMetadataSink
                appStateMetadataSink.record(AppStateEvent.INTERSTITIAL_CLOSED)

                val eventSink = binding.engineMessenger as EventSink
                eventSink.send("NativeInterface", "_NativeDialogCancelled", "")
                val inventoryResult = InventoryResult("error", providerId)
                val jsonSerializer = binding.jsonParser as JsonSerializer
                val serialized = jsonSerializer.serialize(InventoryResult::class.java, inventoryResult)
                eventSink.send("NativeInterface", "_OnInterstitialAdClosed", serialized)
                Unit
            }
        }
    }
}
