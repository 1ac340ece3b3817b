package app.config

/**
 * The ads part of the remote config: [first] whether ads are on, [second] the least time between
 * two full-screen ads in milliseconds.
 */
data class AdsSettings(val first: Boolean, val second: Long)
