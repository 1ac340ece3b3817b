package com.ixtenix.engine.permissions

import androidx.fragment.app.FragmentActivity

/**
 * Runtime permission requests for the engine (LegacyEngineBinding.getPermissions). It asks
 * through the activity it is attached to.
 */
interface PermissionsBinding {
    /** Attaches the binding to [activity], the game activity, once its views are set up. */
    fun attach(activity: FragmentActivity)
}
