package dialog

import androidx.fragment.app.FragmentActivity
import app.gameservices.GameServices
import com.ixtenix.engine.gamecenter.GameCenterBinding
import events.EventSink

/**
 * The game center of one game activity (the engine's GameCenterBinding, made by the activity
 * graph): opens the game services' own screens (achievements, leaderboards) and their native
 * dialogs for the engine. A screen asked for while no player is signed in waits here (the pending
 * fields) until a sign-in; a sign-in listener of kind 2 (SignInEventHandler) then opens it, or
 * clears them all when the sign-in failed. A native dialog asked for with a listener over this
 * host (ui.nativedialog.NativeDialogBridge) while game services are disconnected is answered with
 * `NativeInterface._NativeDialogCancelled` through [eventSink].
 *
 * Other names: gameui.DialogHost, com.ixtenix.engine.gamecenter.GameCenterBindingImpl.
 */
open class DialogHost(
    val activity: FragmentActivity,
    val gameServices: GameServices,
    /** The engine messenger, which the native dialog bridge tells of a cancelled dialog. */
    @JvmField val eventSink: EventSink,
) : GameCenterBinding {
    /** The achievements screen waits for a sign-in. */
    var pendingAchievements: Boolean = false

    /** The index of the leaderboard that waits for a sign-in, -1 when none. */
    var pendingLeaderboardIndex: Int = -1

    /** The id of the leaderboard that waits for a sign-in, "" when none. */
    var pendingLeaderboardId: String = ""

    /** Shows the achievements, or keeps the request until a player signs in. */
    open fun openAchievements() {
        if (gameServices.isConnected()) gameServices.showAchievements(activity) else pendingAchievements = true
    }

    /**
     * Shows the leaderboard at [index], or keeps the request until a player signs in. The game
     * services here have no leaderboards of their own, so a signed-in request shows nothing.
     */
    open fun openLeaderboard(index: Int) {
        if (!gameServices.isConnected()) pendingLeaderboardIndex = index
    }

    /** Shows the leaderboard [id]; as [openLeaderboard] by index. */
    open fun openLeaderboard(id: String) {
        if (!gameServices.isConnected()) pendingLeaderboardId = id
    }
}
