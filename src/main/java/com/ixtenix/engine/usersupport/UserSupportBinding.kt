package com.ixtenix.engine.usersupport

/**
 * User support as the engine reaches it (LegacyEngineBinding.getUserSupportBinding). The app's own
 * code only hands it to the engine, which calls it by name.
 */
interface UserSupportBinding
