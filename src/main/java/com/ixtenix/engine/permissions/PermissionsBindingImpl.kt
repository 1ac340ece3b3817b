package com.ixtenix.engine.permissions

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permissions for the engine. [attach] registers the request with the game activity (in
 * its onCreate, as result requests must be); [requestPermissions] then asks the user and hands
 * each answer to the callback.
 */
class PermissionsBindingImpl : PermissionsBinding {
    private var activity: FragmentActivity? = null
    private var launcher: ActivityResultLauncher<Array<String>>? = null
    private var callback: ((Map<String, Boolean>) -> Unit)? = null

    override fun attach(activity: FragmentActivity) {
        this.activity = activity
        launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val answer = callback
            callback = null
            answer?.invoke(it)
        }
    }

    /** Whether [permission] is granted; false before [attach]. */
    fun isGranted(permission: String): Boolean {
        val host = activity ?: return false
        return ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** Asks the user for [permissions]; [onResult] gets each permission's answer. */
    fun requestPermissions(permissions: Array<String>, onResult: (Map<String, Boolean>) -> Unit) {
        val request = launcher ?: throw IllegalStateException("PermissionsBinding is not attached")
        callback = onResult
        request.launch(permissions)
    }
}
