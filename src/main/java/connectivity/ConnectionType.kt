package connectivity

/** The kind of network the device is connected through; no network is null. */
enum class ConnectionType {
    /** A mobile (cellular) network. */
    TELEPHONY,

    /** Wi-Fi, or a wired network. */
    WIFI,
}
