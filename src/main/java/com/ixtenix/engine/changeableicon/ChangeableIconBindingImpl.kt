package com.ixtenix.engine.changeableicon

import android.content.Context

/** The app-icon switcher as the engine reaches it (LegacyEngineBinding.getChangeableIcon). */
class ChangeableIconBindingImpl(val context: Context) : ChangeableIconBinding
