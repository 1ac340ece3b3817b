package app.ads.core

import android.app.Activity

/**
 * A full-screen ad as its controller drives it ([AbstractAdController]): whether ads are on, the
 * load with its callbacks, and the show with its shown, closed and failed callbacks.
 */
interface AdListener<T> {
    /** [onLoad] runs once an ad is loaded, [onFail] once a load failed. */
    fun setLoadCallbacks(onLoad: () -> Unit, onFail: () -> Unit)

    suspend fun isEnabled(): Boolean

    /** Loads an ad with [arg] (the context). */
    fun load(arg: T)

    /** Shows the loaded ad: [onShow] once on screen, [onClose] (completed) once closed, [onFail] with the reason. */
    fun show(
        onShow: (Activity?) -> Unit,
        onClose: (Boolean, Activity?) -> Unit,
        onFail: (String?) -> Unit
    )
}

/** A full-screen ad controller over a context, such as the splash ad scene (app.session.SplashScene). */
interface AdController : AdListener<android.content.Context>

/**
 * The times of a full-screen ad's load, show and failure, and the start of the last pause
 * ([startTime], 0 when none since the last new session), in wall-clock milliseconds.
 */
class AdTimes {
    var startTime: Long = 0L
    var loadTime: Long = 0L
    var showTime: Long = 0L
    var failTime: Long = 0L

    /**
     * How far a recorded [time] moves for the pause that ends at [now]: the pause's length, or 0
     * when nothing was recorded, so that times count only the app's time in the foreground.
     */
    fun accumulate(time: Long, now: Long): Long = if (time > 0L) now - startTime else 0L
}

/** Why a full-screen ad controller starts loading. */
enum class LoadReason {
    OnLoadStart,
    OnNetworkAvailable,
    OnConfigurationAvailable,
    OnResume,
    OnNewSession,
    OnLoadFailed,
    OnShowFinish
}
