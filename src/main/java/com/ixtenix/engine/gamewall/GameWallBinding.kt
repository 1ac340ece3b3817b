package com.ixtenix.engine.gamewall

/**
 * The engine's game-wall plugin (LegacyEngineBinding.getGameWallPlugin): the wall, its icon ads,
 * the publisher's minigames and their sound. The names are the engine's, as it calls them.
 */
interface GameWallBinding {
    fun HideGameWall()

    fun LoadGameWallIconAds()

    fun ShowGameWall()

    fun ShowGameWallIconAd(adId: String)

    fun StartPublisher(minigameConfiguration: String)

    fun ToggleSfxSound(value: Boolean)

    fun UpdateMinigames(minigameConfiguration: String)
}
