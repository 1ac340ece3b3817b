/*
 * Implements the engine's InventoryBinding on top of an AdsImpl, connecting ads, billing config,
 * billing availability and process status to the engine. All wiring happens once in the
 * constructor. It starts inventory initialization, observes config into an AdClosedHandler of type
 * 1, starts InitialLoader when a status flow exists and registers a billing listener. Each show
 * method launches a routine, then tries the ad and launches a fallback routine when the ad is
 * missing or show returns false. Banner changes run on the banner layout's own scope and context.
 */
package felis.inventory

import android.content.Context
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.core.Ads
import app.ads.core.AdsImpl
import app.ads.core.InitInventoryContinuation
import app.ads.core.load
import app.ads.core.show
import app.ads.layout.BannerLayout
import app.ads.layout.BannerPosition
import app.ads.layout.LayoutHideLambda
import app.ads.layout.LayoutUpdateLambda
import app.analytics.AnalyticsProvider
import app.billing.BillingService
import app.billing.BillingServiceProvider
import felis.services.LazyProvider
import app.common.CallbackObserver
import app.common.RestApiProvider
import app.crosspromo.CrosspromoFactory
import app.engine.NativeDialogBridge
import app.json.JsonParser
import app.logging.AppLogger
import app.logging.Loggers
import app.promo.AppStateMetadataTracker
import app.remoteconfig.BillingConfig
import app.remoteconfig.ConfigReaderImpl
import app.session.ProcessState
import app.session.ProcessStatus
import com.ixtenix.engine.inventory.InventoryBinding
import com.ixtenix.engine.loadingscreen.LoadingScreenBinding
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * Parameters without val are read only during init and are not kept as fields.
 */
class FelisInventoryBinding(
    val activity: FragmentActivity,
    val ads: Ads,
    bannerHostContainer: RelativeLayout,
    config: BillingConfig,
    val engineMessenger: NativeDialogBridge,
    billing: BillingService,
    val analytics: AnalyticsProvider,
    val appStateMetadataTracker: AppStateMetadataTracker,
    interstitialCrosspromoFactory: CrosspromoFactory,
    val context: Context,
    val promoNewsBinding: InventoryBinding.PromoNewsBinding,
    val dreamBubbleBinding: RestApiProvider<InventoryBinding.DreamBubbleBinding>,
    val jsonParser: JsonParser,
    val loadingScreenBinding: LoadingScreenBinding,
    processState: ProcessState?,
) : InventoryBinding {

    val logger = Loggers.forTag("FelisInventoryBinding")
    /**
     * This is the value isBannerAdVisible reports, and it is atomic so calls from different
     * threads see the latest set.
     */
    val bannerVisible = AtomicBoolean(false)

    init {
        // A null processState or null status gives a null appState, which is not OPENED, so
        // notOpened is true; for example, no process state means initialization starts as "not
        // opened".
        val appState = processState?.status?.value
        val notOpened = appState != ProcessStatus.OPENED
        val serviceReady = billing.isReady()
        val paidUser = billing.isPaidUser()
        val list = listOf(interstitialCrosspromoFactory)
        val adsImpl = ads as AdsImpl
        val startOnboarding = InitInventoryContinuation(adsImpl, notOpened, serviceReady, paidUser, list)
        // Runs on the ads lifecycle owner's scope, so it is cancelled when that owner is
        // destroyed.
        adsImpl.lifecycleOwner.lifecycleScope.launch(block = startOnboarding)

        val collector = ConfigCollector()
        // Each config evaluation goes through ConfigCollector, which reads the current value from
        // the ConfigReaderImpl.
        val liveData = (config as ConfigReaderImpl).observeConfig(collector)
        // Type 1 selects the settings branch, where a null settings value is skipped.
        val observer = AdClosedHandler(this, 1)
        val source = CallbackObserver(8, observer)
        // The observation is tied to the activity's lifecycle, not to the ads lifecycle owner.
        liveData.observe(activity, source)

        // InitialLoader starts only when both the process state and its status flow are present;
        // otherwise status updates are never forwarded.
        if (processState != null) {
            val status = processState.status
            if (status != null) {
                activity.lifecycleScope.launch(block = InitialLoader(status, this))
            }
        }

        val listener = BillingAvailabilityListener(this)
        // With a null delegate no listener is registered and availability changes go unreported.
        val delegate = BillingServiceProvider.delegate
        delegate?.addBillingListener(listener)
    }

    override fun getDreamBubble(): InventoryBinding.DreamBubbleBinding {
        return dreamBubbleBinding.get()
    }

    override fun getPromoNews(): InventoryBinding.PromoNewsBinding {
        return this.promoNewsBinding
    }

    override fun isAdsEnabled(): Boolean {
        return false
    }

    override fun isBannerAdVisible(): Boolean {
        return bannerVisible.get()
    }

    override fun loadInterstitialAd() {
        AppLogger.log("FelisInventoryBinding", "loadInterstitialAd")
        isAdsEnabled()
    }

    override fun loadRewardedAd() {
        AppLogger.log("FelisInventoryBinding", "loadRewardedAd")
        val adsImpl = this.ads as AdsImpl
        val rewarded = adsImpl.rewarded
        if (rewarded != null) {
            // With no rewarded ad object, nothing is loaded and no callback fires.
            rewarded.load(LazyProvider(11, this))
        }
    }

    override fun onNativeAdClick(type: String, id: String) {
    }

    override fun onNativeAdHide(
        i: String,
        feature: String,
        ctaName: String,
    ) {
    }

    override fun onNativeAdLoadFail(
        placement: String,
        region: String,
        source: String,
    ) {
    }

    override fun onNativeAdShow(type: String, id: String) {
    }

    override fun setBannerAdPosition(position: Int) {
        val adsImpl = this.ads as AdsImpl
        val banner = adsImpl.banner
        // The position is an ordinal into BannerPosition.entries; 0 picks the first declared
        // entry, and a value outside the range throws IndexOutOfBoundsException.
        val bannerPosition = BannerPosition.entries[position]
        // A null or non-BannerLayout banner fails this cast.
        val bannerLayout = banner as BannerLayout
        bannerLayout.scope.launch(
            bannerLayout.context,
            block = LayoutUpdateLambda(bannerLayout, bannerPosition),
        )
    }

    override fun setBannerAdVisible(visible: Boolean) {
        // The exception is thrown only when all three hold: visible is requested, the loading
        // screen has not finished, and the boolean resource is true.
        if (visible
            && !loadingScreenBinding.isLoadingFinished
            && this.context.resources.getBoolean(2131034138)
        ) {
            throw IllegalStateException("getAdManager().setBannerAdVisible(true) should not be called before _OnPostLoadingDialogClosed() is called")
        }
        if (visible) {
            isAdsEnabled()
        }
        bannerVisible.set(false)
        val adsImpl = this.ads as AdsImpl
        val bannerLayout = (adsImpl.banner as BannerLayout)
        // Cancelling the previous layout job first keeps an earlier update from running alongside
        // the hide launched next.
        bannerLayout.job?.cancel()

        bannerLayout.scope.launch(
            bannerLayout.context,
            block = LayoutHideLambda(bannerLayout),
        )

    }

    override fun showInterstitialAd() {
        AppLogger.log("FelisInventoryBinding", "showInterstitialAd")
        // InterstitialShowRoutine is launched whether or not the ad then shows.
        activity.lifecycleScope.launch(block = InterstitialShowRoutine(this))
        val adsImpl = this.ads as AdsImpl
        val interstitial = adsImpl.interstitial
        // The fallback runs when there is no interstitial or when show returns false; failure
        // callbacks go to the interstitial-closed branch through type 2.
        if (!(interstitial != null && interstitial.show(onSuccess = AdShownHandler(this, 1), onFailure = AdClosedHandler(this, 2)))) {
            activity.lifecycleScope.launch(block = InterstitialFallbackRoutine(this))
        }
    }

    override fun showRewardedAd() {
        AppLogger.log("FelisInventoryBinding", "showRewardedAd")
        activity.lifecycleScope.launch(block = RewardedShowRoutine(this))
        val adsImpl = this.ads as AdsImpl
        val rewarded = adsImpl.rewarded
        // Type 0 routes a failure to the rewarded-closed branch, which also sends a result
        // carrying the provider id.
        if (!(rewarded != null && rewarded.show(onSuccess = AdShownHandler(this, 0), onFailure = AdClosedHandler(this, 0)))) {
            activity.lifecycleScope.launch(block = RewardedFallbackRoutine(this))
        }
    }

    override fun startFetchingNativeAd(type: String, id: String) {
    }
}
