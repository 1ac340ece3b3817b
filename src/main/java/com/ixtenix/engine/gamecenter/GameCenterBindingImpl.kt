package com.ixtenix.engine.gamecenter

/** Game services for one game activity, as the engine reaches them: another name of [dialog.DialogHost]. */
typealias GameCenterBindingImpl = dialog.DialogHost
