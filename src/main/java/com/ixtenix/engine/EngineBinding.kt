package com.ixtenix.engine

/**
 * The engine as the app's own code reaches it: the engine activity implements it, and the
 * activity's bindings (news, loading screen, engine view and session) hold it to message the
 * engine and tell it when a native dialog goes away.
 */
interface EngineBinding {
    /**
     * Sends [message] to [method] on the engine object named [target] (Unity's
     * UnitySendMessage).
     */
    fun sendMessage(target: String, method: String, message: String)

    /** Offers the engine's quit-with-ad flow; true when it took over quitting. */
    fun quitWithCustomAd(): Boolean

    /** Tells the engine that the native dialog it was waiting on has closed. */
    fun onNativeDialogClosed()
}
