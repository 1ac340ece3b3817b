package com.ixtenix.engine.permissions

import androidx.fragment.app.FragmentActivity

/**
 * Runtime permissions for the engine, [attach]ed to the game activity in its onCreate. The binding
 * the engine reaches has no request of its own, so attaching keeps nothing.
 */
class PermissionsBindingImpl : PermissionsBinding {
    override fun attach(activity: FragmentActivity) = Unit
}
