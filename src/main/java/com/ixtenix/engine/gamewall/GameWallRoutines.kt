package com.ixtenix.engine.gamewall

import applog.AppLogger

/*
 * The game wall's work behind each engine call of GameWallBindingImpl, run in its scopes. The
 * game-wall SDK drives the wall; while it is not available (GameWallBindingImpl.wall is null), a
 * wall the engine asks to show or hide does not show, and the engine is told so.
 */

/** Shows the wall; without one, tells the engine it will not show. */
internal suspend fun showGameWallRoutine(binding: GameWallBindingImpl) {
    if (binding.wall == null) {
        AppLogger.debug(binding.logTag, "ShowGameWall: no game wall")
        binding.cancelDialog()
    }
}

/** Hides the wall; without one, tells the engine the wall is gone. */
internal suspend fun hideGameWallRoutine(binding: GameWallBindingImpl) {
    if (binding.wall == null) {
        binding.cancelDialog()
    }
}

/** Starts the publisher's minigames as [minigameConfiguration] describes; without a wall, tells the engine they will not show. */
internal suspend fun startPublisherRoutine(binding: GameWallBindingImpl, minigameConfiguration: String) {
    if (binding.wall == null) {
        AppLogger.debug(binding.logTag, "StartPublisher: no game wall")
        binding.cancelDialog()
    }
}

/** Turns the wall's sound effects on or off; without a wall there is no sound to switch. */
internal suspend fun toggleSfxSoundRoutine(binding: GameWallBindingImpl, value: Boolean) {
    if (binding.wall == null) {
        AppLogger.debug(binding.logTag, "ToggleSfxSound: no game wall")
    }
}

/** Loads the wall's icon ads; without a wall there are none. */
internal suspend fun loadGameWallIconAdsRoutine(binding: GameWallBindingImpl) {
    if (binding.wall == null) {
        AppLogger.debug(binding.logTag, "LoadGameWallIconAds: no game wall, no icon ads")
    }
}

/** Shows the wall's icon ad [adId]; without a wall there is none to show. */
internal suspend fun showGameWallIconAdRoutine(binding: GameWallBindingImpl, adId: String) {
    if (binding.wall == null) {
        AppLogger.debug(binding.logTag, "ShowGameWallIconAd $adId: no game wall, no icon ad")
    }
}
