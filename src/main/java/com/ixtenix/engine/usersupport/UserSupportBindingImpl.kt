package com.ixtenix.engine.usersupport

import androidx.fragment.app.FragmentActivity

/** User support for one game activity, as the engine reaches it (LegacyEngineBinding.getUserSupportBinding). */
class UserSupportBindingImpl(val activity: FragmentActivity) : UserSupportBinding
