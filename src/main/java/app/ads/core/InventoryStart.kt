package app.ads.core

import app.config.AdsSettings
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the ad inventory of [ads] when the inventory binding is made: ads are allowed only when
 * billing is ready and the player has not paid; [notOpened] says the app was not reopened from the
 * background (a first start), [entries] are the cross-promo factories.
 */
class InitInventoryContinuation(
    private val ads: AdsImpl,
    private val notOpened: Boolean,
    private val serviceReady: Boolean,
    private val paidUser: Boolean,
    private val entries: List<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ads.crosspromoFactories = entries
        ads.adsAllowed = serviceReady && !paidUser
        if (notOpened || !ads.initialized) ads.initialized = true
    }
}

/**
 * Applies new ads settings to [ads]: [enabled] ([AdsSettings.first]) switches ads off when false;
 * [minInterval] ([AdsSettings.second]) is the least time between full-screen ads.
 */
class ClosedRoutine(
    private val ads: AdsImpl,
    private val minInterval: Long,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ads.minInterval = minInterval
        if (!enabled) ads.adsAllowed = false
    }
}
