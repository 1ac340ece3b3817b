package app.remoteconfig

import app.analytics.AnalyticsProvider
import app.network.BaseUrlSelector
import felis.services.DispatcherHolder
import http.RemoteConfigService
import javax.inject.Provider

/** What a remote-config load ([BaseUrlSelectionJob]) works with, as the app graph gives it. */
internal class ConfigComponents(
    val baseUrlSelector: Provider<BaseUrlSelector>,
    val dispatcherHolder: DispatcherHolder?,
    val queryParamsBuilder: Provider<QueryParamsBuilder>,
    val postBodyFactory: Provider<PostBodyFactory>,
    val analyticsProvider: Provider<out AnalyticsProvider>,
    val remoteConfigService: Provider<RemoteConfigService>,
)
