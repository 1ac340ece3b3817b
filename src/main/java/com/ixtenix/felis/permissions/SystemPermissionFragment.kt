/*
 * Requests one runtime permission through the system dialog and reports the outcome to the
 * navigation host. A cancelled result with granted false is set first. It is then replaced by
 * RESULT_OK with the actual answer, and the host is closed.
 */
package com.ixtenix.felis.permissions

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import extensions.findNavigation
import app.navigation.NavigationHost
import permission.Permission
import permission.SystemPermissionFragmentArgs

class SystemPermissionFragment : Fragment() {

    private val viewModel by navArgs<SystemPermissionFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = findNavigation() as NavigationHost
        val permission = viewModel.permission
        host.setResult(
            Activity.RESULT_CANCELED,
            bundleOf("permission" to Permission.fromName(permission), "granted" to false)
        )

        // Registered in onCreate because activity result launchers must be registered before the
        // fragment starts.
        val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onSystemRequestResult(granted)
        }

        // After recreation the request is not launched again, and the pending answer still arrives
        // through the newly registered launcher.
        if (savedInstanceState == null) {
            requestPermissionLauncher.launch(permission)
        }
    }

    private fun onSystemRequestResult(granted: Boolean) {
        val permission = Permission.fromName(viewModel.permission)
        val host = findNavigation() as NavigationHost
        host.setResult(
            Activity.RESULT_OK,
            bundleOf("permission" to permission, "granted" to granted)
        )
        host.close()
    }

    companion object
}
