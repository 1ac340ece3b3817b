package app.remoteconfig.update

/** Why the remote config is asked for again: after a purchase's verification. */
enum class RefreshReason { IapVerify }
