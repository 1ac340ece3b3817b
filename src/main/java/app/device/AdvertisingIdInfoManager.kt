package app.device

import ads.config.ComplianceManager

/**
 * The advertising ID. It comes from Google Play services, which this build doesn't have, so it
 * stays unknown (null) after each [refresh].
 */
class AdvertisingIdInfoManager {
    var advertisingId: String? = null
        private set

    /** Drops the ID, which is read again when it can be. */
    fun refresh() {
        advertisingId = null
    }

    /** The advertising ID as the compliance manager lets the app read it (unknown here). */
    suspend fun fetchAdvertisingId(compliance: ComplianceManager): String? = advertisingId

    /** Same as [fetchAdvertisingId]. */
    suspend fun getAdvertisingId(compliance: ComplianceManager): String? = fetchAdvertisingId(compliance)
}
