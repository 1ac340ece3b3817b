/*
 * Bridges the engine's game-wall calls to coroutines. Each override except UpdateMinigames logs
 * its name under the GameWallPlugin logger's tag, launches a top-level routine with this binding
 * as its argument, and returns at once. Hiding, showing, starting the publisher and toggling sound
 * effects run on mainCoroutineScope; loading and showing icon ads run on scope. The internal
 * accessors give module code the wall, the log tag and a way to send the engine's dialog-cancelled
 * message, and iconDataToJson turns icon lists into JSON text.
 */
package com.ixtenix.engine.gamewall

import android.app.Activity
import ads.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.ixtenix.engine.billing.BillingBinding
import com.ixtenix.engine.gamewall.data.GameWallIconData
import com.squareup.moshi.Types
import applog.AppLogger
import gamewallsdk.GameWall
import logging.LoggerFactory
import logging.LoggerImpl
import json.JsonParser
import json.JsonParserImpl
import messenger.EventSink
import messenger.NativeDialogBridge
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class GameWallBindingImpl(
    activity: Activity,
    private val engineMessenger: NativeDialogBridge,
    private val billingBinding: BillingBinding,
    private val ads: AdsManager,
    private val scope: CoroutineScope,
    private val mainCoroutineScope: CoroutineScope,
    private val jsonParser: JsonParser
) : GameWallBinding {

    /**
     * Held weakly, so this binding does not keep the activity alive after it is destroyed.
     */
    private val hostActivity = WeakReference(activity)
    private val logger = LoggerFactory.getLogger("GameWallPlugin")
    private val nativeInventoryLoaded: AtomicBoolean = AtomicBoolean()
    private val gameWall: GameWall? = null

    private fun checkAndCloseSoftView(): Unit? = null

    /** The wall of the game-wall SDK; null while the SDK is not available. */
    internal val wall: GameWall? get() = gameWall

    /** The log tag of the game wall's calls. */
    internal val logTag: String get() = (logger as LoggerImpl).tag

    /** Tells the engine the wall it asked for will not show. */
    internal fun cancelDialog() = sendDialogCancelled()

    /**
     * The cast requires the bridge to also be an EventSink, or a ClassCastException is thrown; the
     * message goes to the NativeInterface receiver with an empty payload.
     */
    private fun sendDialogCancelled() {
        (engineMessenger as EventSink).sendMessage("NativeInterface", "_NativeDialogCancelled", "")
    }

    private fun iconDataToJson(list: List<GameWallIconData>): String {
        // Builds the Moshi type List<GameWallIconData> at runtime, because the list's element type
        // is erased and a list adapter for that element type is needed.
        val type = Types.newParameterizedType(List::class.java, GameWallIconData::class.java)
        return (jsonParser as JsonParserImpl).toJson(type, list)
    }

    override fun HideGameWall() {
        AppLogger.debug((logger as LoggerImpl).tag, "HideGameWall")
        // The launch returns immediately and the routine runs later on mainCoroutineScope's
        // dispatcher, so a caller cannot assume the wall is hidden when this returns.
        mainCoroutineScope.launch {
            hideGameWallRoutine(this@GameWallBindingImpl)
        }
    }

    override fun LoadGameWallIconAds() {
        AppLogger.debug((logger as LoggerImpl).tag, "LoadGameWallIconAds")
        // Runs on scope rather than mainCoroutineScope, as ShowGameWallIconAd does.
        scope.launch {
            loadGameWallIconAdsRoutine(this@GameWallBindingImpl)
        }
    }

    override fun ShowGameWall() {
        AppLogger.debug((logger as LoggerImpl).tag, "ShowGameWall")
        mainCoroutineScope.launch {
            showGameWallRoutine(this@GameWallBindingImpl)
        }
    }

    override fun ShowGameWallIconAd(adId: String) {
        AppLogger.debug((logger as LoggerImpl).tag, "ShowGameWallIconAd")
        scope.launch {
            showGameWallIconAdRoutine(this@GameWallBindingImpl, adId)
        }
    }

    override fun StartPublisher(minigameConfiguration: String) {
        AppLogger.debug((logger as LoggerImpl).tag, "StartPublisher")
        mainCoroutineScope.launch {
            startPublisherRoutine(this@GameWallBindingImpl, minigameConfiguration)
        }
    }

    override fun ToggleSfxSound(value: Boolean) {
        AppLogger.debug((logger as LoggerImpl).tag, "ToggleSfxSound")
        mainCoroutineScope.launch {
            toggleSfxSoundRoutine(this@GameWallBindingImpl, value)
        }
    }

    override fun UpdateMinigames(minigameConfiguration: String) {
        AppLogger.debug((logger as LoggerImpl).tag, "UpdateMinigames")
    }
}
