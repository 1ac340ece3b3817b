package com.ixtenix.engine.userstate

import android.content.Context

/** The user's state as the engine reaches it (LegacyEngineBinding.getUserStateBinding). */
class UserStateBindingImpl(val context: Context) : UserStateBinding
