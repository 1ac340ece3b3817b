package app.ads.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.ads.layout.BannerLayout

/** The ads of one game activity: its full-screen units and its banner. [AdsImpl] is the one kind. */
interface Ads {
    /** The rewarded unit, or null when the ads SDK has none. */
    val rewarded: AdUnit?

    /** The interstitial unit, or null when the ads SDK has none. */
    val interstitial: AdUnit?

    /** The banner's layout over the game. */
    val banner: Any
}

/**
 * One full-screen ad unit of the ads SDK, as [load] and [show] drive it: loading calls back once
 * an ad is ready; showing says at once whether an ad went on screen, and later calls back with the
 * provider id when it was shown or failed.
 */
interface AdUnit {
    /** Loads an ad; [onLoaded] runs once one is ready. */
    fun load(onLoaded: () -> Any?)

    /** Shows the loaded ad; false when none is loaded, and then neither callback runs. */
    fun show(onSuccess: (Any?) -> Any, onFailure: (Any?) -> Any): Boolean
}

/** Loads an ad in this unit; [onLoaded] runs once one is ready. */
fun AdUnit.load(onLoaded: () -> Any?) = load(onLoaded)

/** Shows this unit's ad; false when none could be shown. */
fun AdUnit.show(onSuccess: (Any?) -> Any, onFailure: (Any?) -> Any): Boolean = show(onSuccess, onFailure)

/**
 * The ads of [activity] over the ads SDK. The SDK here is a stand-in that fills no ad, so the
 * full-screen units are absent; the banner's layout is kept all the same, and whether the inventory
 * started ([initialized], set by [initInventoryBlock]) is the app's own.
 */
class AdsImpl(val activity: FragmentActivity) : Ads, InventoryHolder {
    /** The lifecycle that the ads' work is bound to: the activity's. */
    val lifecycleOwner: LifecycleOwner get() = activity

    /** The app's performance tracker, which times the inventory's start. */
    override val performanceTracker: performance.PerformanceTrackerImpl
        get() = di.AppComponents.get().performanceTrackerProvider.get()

    override val rewarded: AdUnit? = null

    override val interstitial: AdUnit? = null

    override val banner: Any = BannerLayout(activity)

    /** Whether the inventory was started ([initInventory]). */
    @Volatile
    var initialized: Boolean = false
}
