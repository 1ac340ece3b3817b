package app.environment

import app.device.EnvironmentInfo

/** Gives the graph's device and session values ([EnvironmentInfo]). */
fun interface EnvironmentSource : javax.inject.Provider<EnvironmentInfo>
