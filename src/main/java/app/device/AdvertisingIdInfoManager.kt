package app.device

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
}
