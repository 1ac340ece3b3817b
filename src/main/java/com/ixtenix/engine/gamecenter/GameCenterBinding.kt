package com.ixtenix.engine.gamecenter

/**
 * Game services as the engine reaches them (LegacyEngineBinding.getGameCenter). The app's own code
 * only hands it to the engine, which calls it by name.
 */
interface GameCenterBinding
