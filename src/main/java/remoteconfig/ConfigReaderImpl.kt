package remoteconfig

/** The remote-config reader under its remoteconfig name; see [app.remoteconfig.ConfigReaderImpl]. */
typealias ConfigReaderImpl = app.remoteconfig.ConfigReaderImpl
