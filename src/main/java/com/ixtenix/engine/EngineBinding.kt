package com.ixtenix.engine

/** What the game engine calls on the activity that hosts it. */
interface EngineBinding {
    /** Sends [message] to [method] of the engine's game object [target]. */
    fun d(target: String, method: String, message: String)

    /** Whether quitting shows a custom ad first. */
    fun quitWithCustomAd(): Boolean
}
