package felis.services

/** The kind of validated network [NetworkMonitor.networkType] reports. */
enum class NetworkType {
    Wifi,
    Cellular,
}
