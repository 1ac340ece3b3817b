package state

/** Another name of [autonews.AutoNewsState]. */
typealias AutoNewsState = autonews.AutoNewsState
