package com.ixtenix.engine.userstate

/**
 * The user's state as the engine reaches it (LegacyEngineBinding.getUserStateBinding). The app's
 * own code only hands it to the engine, which calls it by name.
 */
interface UserStateBinding
