package app.config

/**
 * The ads part of the remote config: [enabled] whether ads are on, [minInterval] the least time
 * between two full-screen ads in milliseconds.
 */
data class AdsSettings(val enabled: Boolean, val minInterval: Long)
