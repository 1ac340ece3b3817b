package advertising

/** The advertising ID under its advertising name; see [app.device.AdvertisingIdInfoManager]. */
typealias AdvertisingIdInfoManager = app.device.AdvertisingIdInfoManager
