package app.promo

/** Another name of [tracking.AppStateEvent]. */
typealias AppStateEvent = tracking.AppStateEvent

/** Another name of [tracking.AppStateMetadataSink]. */
typealias AppStateMetadataSink = tracking.AppStateMetadataSink

/** Another name of [tracking.AppStateMetadataTracker]. */
typealias AppStateMetadataTracker = tracking.AppStateMetadataTracker
