package systemui

/** The name systemui.SystemUi for [immersive.ImmersiveMode]; hideSystemBars is its apply. */
typealias SystemUi = immersive.ImmersiveMode
