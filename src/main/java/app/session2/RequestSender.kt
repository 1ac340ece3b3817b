/*
 * Sends one trigger request for the current billing config, with the advertising ID and signature
 * parameters as headers. The request is built through the API provider and run by
 * RemoteConfigService on the shared HTTP client, and the response body is dropped by mapping it to
 * Unit.
 */
package app.session2

import ads.config.ComplianceManager
import app.device.EnvironmentInfo
import app.deviceparams.CommonQueryParamsProvider
import app.remoteconfig.BillingConfig
import http.HttpClient
import http.HttpException
import http.RemoteConfigService
import inject.RestApiProvider
import params.ParamsType

class RequestSender(
    private val api: RestApiProvider<SessionApi>,
    private val config: BillingConfig,
    private val compliance: ComplianceManager,
    private val commonQueryParamsProvider: CommonQueryParamsProvider,
    private val environmentInfo: EnvironmentInfo,
    private val httpClient: HttpClient
) {

    suspend fun sendRequest() {
        // configId is null when there is no current config, and it is passed on unchanged.
        val configId = config.currentConfig()?.id

        // adId holds the advertising ID, read through the compliance manager.
        val adId = environmentInfo.advertisingIdInfoManager.getAdvertisingId(compliance)
        val signature = ParamsType.SIGNATURE
        val signatureParams = commonQueryParamsProvider.generateSignatureParams(signature)

        // A new mutable map is built from the signature parameters and sent as the request
        // headers.
        val headers = signatureParams.toMutableMap()

        // Only HttpException is caught, so other exceptions, cancellation included, reach the
        // caller.
        try {
            val request = api.get().trigger(configId, adId, headers)
            RemoteConfigService.execute(
                request,
                httpClient,
                Unit::class.java
            ) { Unit }
        } catch (e: HttpException) {
            // A failed request is ignored
        }
    }

}
