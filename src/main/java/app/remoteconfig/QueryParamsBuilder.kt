/*
 * Builds the query parameter map for the config request on the injected dispatcher. It adds the
 * common params, then lU, then adId when an advertising ID is available, then gRT when a refresh
 * reason other than ForceRefresh is given, and LinkedHashMap keeps that insertion order.
 */
package app.remoteconfig

import ads.config.ComplianceManager
import app.cache.RefreshReason
import app.deviceparams.CommonParams
import app.deviceparams.CommonQueryParamsProvider
import app.device.EnvironmentInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class QueryParamsBuilder(
    private val compliance: ComplianceManager,
    private val environmentInfo: EnvironmentInfo,
    private val commonQueryParamsProvider: CommonQueryParamsProvider,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun buildParams(lastUpdateTime: Long, refreshReason: RefreshReason?): Map<String, String> = withContext(dispatcher) {
        LinkedHashMap<String, String>().apply {
            // Later puts overwrite any common param that uses the same key.
            commonQueryParamsProvider.build(CommonParams).forEach { (key, value) -> put(key, value.toString()) }
            put("lU", lastUpdateTime.toString())
            addEncodedAdvertisingId(this)
            addRefreshReason(this, refreshReason)
        }
    }

    private suspend fun addEncodedAdvertisingId(map: HashMap<String, String>) {
        // A null advertising ID leaves adId out of the map instead of sending an empty value.
        environmentInfo.advertisingIdInfoManager.fetchAdvertisingId(compliance)?.let {
            map["adId"] = it
        }
    }

    private fun addRefreshReason(map: HashMap<String, String>, refreshReason: RefreshReason?) {
        refreshReason?.takeIf { it != RefreshReason.ForceRefresh }?.let {
            map["gRT"] = it.value
        }
    }
}
