package app.immersive

/** The name app.immersive.ImmersiveMode for [immersive.ImmersiveMode]. */
typealias ImmersiveMode = immersive.ImmersiveMode
