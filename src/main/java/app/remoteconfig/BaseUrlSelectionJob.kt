/*
 * Builds an ordered list of candidate base URLs and hands it to BaseUrlPicker together with a
 * request block that fetches remote config for one base URL. The block builds query params and a
 * post body, logs a request-start event, calls the config service and turns a successful body into
 * a config, throwing ApiException otherwise.
 */
package app.remoteconfig

import app.api.ApiException
import app.baseurl.BaseUrlLists
import app.baseurl.BaseUrlPicker
import app.cache.CacheInfo
import app.cache.RefreshReason
import app.promo.PromoEvent
import app.validation.UrlValidator

internal class BaseUrlSelectionJob(
    private val components: ConfigComponents,
    private val cacheInfo: CacheInfo?,
    private val lastUpdateTime: Long,
    private val refreshReason: RefreshReason?
) {

    suspend fun run(): ConfigOrBlock {
        val selector = components.baseUrlSelector.get()
        // A null cacheInfo or missing cached settings leaves this empty, so allUrls then holds
        // only the defaults.
        val cachedBaseUrls = cacheInfo?.cachedSettings?.baseUrls.orEmpty()
        // For example, cached [a, b] and defaults [b, c] give allUrls [a, b, c].
        val defaultUrls = if (UrlValidator.isValid(selector.baseUrl)) BaseUrlLists.validUrls else BaseUrlLists.defaultUrls
        // Cached URLs first, then the defaults, without duplicates and in that order
        val allUrls = LinkedHashSet(cachedBaseUrls + defaultUrls).toList()

        val picker = BaseUrlPicker(
            selector.appState,
            allUrls,
            onBaseUrlSelected = selector::onAppBaseUrlSelected
        )

        return picker.pick(
            dispatcherHolder = components.dispatcherHolder,
            paidUserChecker = PaidUserCheckerImpl(components, cacheInfo)
        ) { baseUrl ->
            val params = components.queryParamsBuilder.get().buildParams(lastUpdateTime, refreshReason)
            val postBodyData = components.postBodyFactory.get().buildPostBodyData()

            // Log request start.
            components.analyticsProvider.get().log(
                PromoEvent(
                    groupId = "remote-config",
                    eventName = "request-start",
                    baseUrlLoaded = baseUrl,
                    cacheKey = cacheInfo?.timestamp,
                    sdkVersion = "32.5.2"
                )
            )

            val response = components.remoteConfigService.get()
                .requestConfig(baseUrl, params, postBodyData)

            // A failed status and a successful response with a null body both raise ApiException
            // carrying the response, so the block returns only a converted config.
            if (response.raw.isSuccessful) {
                response.body?.toConfig() ?: throw ApiException(response)
            } else {
                throw ApiException(response)
            }
        }
    }
}
