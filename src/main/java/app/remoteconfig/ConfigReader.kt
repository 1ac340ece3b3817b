package app.remoteconfig

/** The remote-config reader as the request's body factory names it; see [ConfigReaderImpl]. */
typealias ConfigReader = ConfigReaderImpl
