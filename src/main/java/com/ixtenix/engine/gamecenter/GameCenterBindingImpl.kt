package com.ixtenix.engine.gamecenter

import androidx.fragment.app.FragmentActivity

/** Game services for one game activity, as the engine reaches them (LegacyEngineBinding.getGameCenter). */
class GameCenterBindingImpl(val activity: FragmentActivity) : GameCenterBinding
