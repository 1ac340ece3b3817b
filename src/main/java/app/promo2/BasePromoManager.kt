/*
 * Base for promo managers that parse a promo response, track which creatives are current and push
 * readiness to a news manager. initialize registers the loader listener, optionally clears the
 * creative cache, replays a cached response and then attaches to the settings. For this, context,
 * config, creativeLoader and listener must be set before it runs. pendingCreatives acts as the
 * gate: handleCreatives, displayCreative and updatePlacementReady act only on the creatives it
 * references.
 */
package app.promo2

import android.content.Context
import app.analytics.analytics
import app.compat.ObjectWrapper
import app.events.PromoError
import app.files.removeFilesInDirectory
import app.news.ManualNewsConfig
import app.news.ManualNewsItem
import app.settings.PromoSettings
import app.tasks.RemoteConfigService
import app.text.hasText
import com.ixtenix.engine.promo.PromoNewsManager
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

abstract class BasePromoManager {
    lateinit var context: Context
    lateinit var config: PromoSettings
    private lateinit var cachePath: String
    var promoManager: ObjectWrapper? = null
    var ready = false
    var currentCreatives: RemoteConfigService? = null

    /**
     * Creatives that readiness updates must belong to; updates for any
     * other creatives are ignored in [updatePlacementReady].
     */
    var pendingCreatives: RemoteConfigService? = null
    lateinit var creativeLoader: CreativeLoader
    lateinit var listener: PromoListener

    abstract fun onPromoResponse(response: JSONObject, fromCache: Boolean)

    open fun reset(clearCache: Boolean) {
        if (clearCache) {
            try {
                removeFilesInDirectory(File(getCachePath()))
            } catch (e: Exception) {
                getCachePath()
            }
        }
        // Nulling pendingCreatives first lets updatePlacementReady(null, false) pass its identity
        // check, so ready drops to false and the state is still pushed.
        pendingCreatives = null
        updatePlacementReady(null, false)
    }

    open fun initialize(manager: ObjectWrapper) {
        // Set before reset can run, so readiness pushed by updatePlacementReady reaches the
        // wrapped manager.
        promoManager = manager
        cachePath = getCachePath()
        // Adding while holding the list's monitor serializes this add with any other access that
        // locks the same list.
        synchronized(creativeLoader.listeners) { creativeLoader.listeners.add(listener) }

        if (config.clearCache) {
            reset(true)
        }

        (config.cachedResponse as JSONObject?)?.let { cached ->
            onPromoResponse(cached, config.fromCache)
        }
        // Attached only after any cached response has been replayed.
        config.attach(this)
    }

    fun getCachePath(): String {
        return File(context.filesDir.path, "promocreatives").path
    }

    open fun displayCreative(creatives: RemoteConfigService) {
        this.listener.show(creatives.newsConfig)
        updatePlacementReady(creatives, true)
    }

    fun reportError(error: String) {
        // A null flag counts as off.
        if (true == analytics().getFlag("promo-error")) {
            analytics().log(PromoError(19, error, ""))

            if (true == analytics().getFlag("promo-error-details")) {
                // When there is no cached response, the details carry the text null.
                analytics().log(
                    PromoError(
                        error,
                        "",
                        (config.cachedResponse as JSONObject?).toString(),
                    ),
                )
            }
        }
    }

    fun updatePlacementReady(creatives: RemoteConfigService?, isReady: Boolean) {
        // Ignore updates for creatives that are no longer pending.
        if (creatives !== pendingCreatives) return

        ready = isReady

        promoManager?.let { wrapper ->
            val manager = wrapper.target as PurchaseReason

            // Manual-news readiness is forwarded only once the primary manager reports ready.
            if (manager.primaryManager?.ready == true) {
                manager.newsManagerRef?.let {
                    val newsManager = it as PromoNewsManager
                    newsManager.scope.launch { newsManager.setManualNewsReady(isReady) }
                }
            }

            manager.secondaryManager?.let { other ->
                val state =
                    JSONObject().apply {
                        // A failed put is swallowed, so the message may carry only the fields
                        // written before the failure, for example just ready.
                        try {
                            put("ready", other.ready)
                            (other.pendingCreatives as ManualNewsItem?)?.newsConfig?.let { config ->
                                if ((config as ManualNewsConfig).placementList != null) {
                                    put("placements", config.placementsJson())
                                }
                            }
                        } catch (_: Exception) {
                        }
                    }.toString()

                manager.newsManagerRef?.let {
                    val newsManager = it as PromoNewsManager
                    newsManager.messenger.sendMessage("PromoNewsPlugin", "SetManualNewsReadyForPlacements", state)
                }
            }
        }
    }

    /**
     * Unlike the check in updatePlacementReady, a null pendingCreatives never counts as current.
     */
    fun isCurrent(creatives: RemoteConfigService): Boolean = pendingCreatives != null && creatives === pendingCreatives

    fun hasInvalidCreatives(config: NewsConfig): Boolean {
        var valid = 0
        for (i in 0 until config.items.size) {
            val item = config.items[i]
            if (hasText(item.key) &&
                isCreativeDownloaded(context, item.key)
            ) {
                valid++
            }
        }
        // True when any item lacks a key or a downloaded creative. For example, three items with
        // two valid give 3 != 2, which is true, and an empty list gives false.
        return config.items.size != valid
    }

    open fun handleCreatives(creatives: RemoteConfigService) {
        if (!isCurrent(creatives)) return
        // Zero creatives are reported as an error and never displayed, so readiness stays
        // unchanged.
        if (creatives.configReader.creatives().size == 0) {
            reportError("no-valid-creatives")
            return
        }
        displayCreative(creatives)
    }
}
