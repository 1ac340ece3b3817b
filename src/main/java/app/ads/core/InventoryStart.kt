package app.ads.core

import app.remoteconfig.BillingConfig
import felis.inventory.ConfigCollector
import kotlinx.coroutines.CoroutineScope
import performance.PerformanceTrackerImpl

/**
 * The inventory's start as the inventory binding launches it: [initInventory] with the binding's
 * values: [notOpened] (autoLoad: the app was not reopened from the background), [serviceReady]
 * (forceReload: billing is ready), [paidUser] (showDialog) and the cross-promo factories.
 */
class InitInventoryContinuation(
    private val ads: AdsImpl,
    private val notOpened: Boolean,
    private val serviceReady: Boolean,
    private val paidUser: Boolean,
    private val entries: List<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        initInventory(ads, notOpened, serviceReady, paidUser, entries)
    }
}

/** What the inventory's start runs in: the performance tracker that times it. [AdsImpl] is one. */
interface InventoryHolder {
    val performanceTracker: PerformanceTrackerImpl
}

/**
 * Starts the ads SDK's inventory for [holder]. The SDK is a stand-in that fills no ad, so what
 * starts is the app's own inventory state: the inventory counts as started. Billing's readiness
 * ([forceReload]), the player's paid status ([showDialog]) and the cross-promo factories
 * ([entries]) are for the SDK's ads, which the stand-in has none of.
 */
fun initInventoryBlock(holder: InventoryHolder, autoLoad: Boolean, forceReload: Boolean, showDialog: Boolean, entries: List<Any?>) {
    val ads = holder as AdsImpl
    if (autoLoad || !ads.initialized) ads.initialized = true
}

/** Preloads the inventory's ad units: the no-fill ads SDK stand-in has none ([AdsImpl.rewarded] and the rest are null). */
fun loadInventory(holder: InventoryHolder) {}

/** Reads this config's ads settings, as [ConfigCollector] does. */
internal suspend fun BillingConfig.read(): Any? = ConfigCollector().invoke(this)

/**
 * New ads settings for [ads]: whether ads are on ([enabled], [app.config.AdsSettings.enabled]) and the
 * least time between full-screen ads ([minInterval], [app.config.AdsSettings.minInterval]). The no-fill
 * ads SDK stand-in shows no ad, so they change nothing.
 */
class AdsSettingsRoutine(
    ads: AdsImpl,
    minInterval: Long,
    enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = Unit
}
