package com.ixtenix.engine.inventory

import android.content.res.Configuration

/**
 * The engine's ad manager (LegacyEngineBinding.getAdManager): rewarded, interstitial, banner and
 * native ads, and the news and dream-bubble bindings that ride along with them.
 */
interface InventoryBinding {
    /** The dream-bubble binding. */
    fun getDreamBubble(): DreamBubbleBinding

    /** The promo-news binding, also handed to the engine as its promo news manager. */
    fun getPromoNews(): PromoNewsBinding

    /** Whether ads may be shown at all. */
    fun isAdsEnabled(): Boolean

    /** Whether the banner is on screen. */
    fun isBannerAdVisible(): Boolean

    fun loadInterstitialAd()

    fun loadRewardedAd()

    fun showInterstitialAd()

    fun showRewardedAd()

    fun onNativeAdClick(type: String, id: String)

    fun onNativeAdHide(i: String, feature: String, ctaName: String)

    fun onNativeAdLoadFail(placement: String, region: String, source: String)

    fun onNativeAdShow(type: String, id: String)

    fun startFetchingNativeAd(type: String, id: String)

    /** Moves the banner; [position] indexes the banner positions. */
    fun setBannerAdPosition(position: Int)

    /** Shows or hides the banner. */
    fun setBannerAdVisible(visible: Boolean)

    /**
     * Promo news as the engine and the activity reach it (LegacyEngineBinding.getPromoNewsManager).
     */
    interface PromoNewsBinding {
        /** The first room scene has loaded: news may now be shown. */
        fun afterFirstRoomSceneLoad()

        /** The activity's configuration changed, for example its orientation. */
        fun onConfigurationChanged(configuration: Configuration)
    }

    /** The dream-bubble feature as the engine reaches it; the app's code calls nothing on it. */
    interface DreamBubbleBinding
}
