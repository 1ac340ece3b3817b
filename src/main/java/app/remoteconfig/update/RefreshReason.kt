package app.remoteconfig.update

/** Why the remote config is loaded again, under the purchase code's name; see [app.cache.RefreshReason]. */
typealias RefreshReason = app.cache.RefreshReason
