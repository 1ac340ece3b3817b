package config

/** The remote-config reader under its config name; see [app.remoteconfig.ConfigReaderImpl]. */
typealias ConfigReaderImpl = app.remoteconfig.ConfigReaderImpl
