/*
 * Builds a permission dialog from navigation arguments: a message, an optional icon and up to two
 * buttons. Each part is hidden when its resource ID equals NO_RESOURCE. A result of 2 is reported
 * to the navigation host as soon as the fragment is created, before any button is pressed. Each
 * visible button gets a PermissionButtonListener bound to this fragment.
 */
package com.ixtenix.felis.permissions

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Barrier
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import extensions.findNavigation
import permission.PermissionDialogFragmentArgs
import listeners.PermissionButtonListener

class PermissionDialogFragment : DialogFragment() {

    private val viewModel by navArgs<PermissionDialogFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findNavigation().setResult(2)
    }

    @Suppress("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = layoutInflater.inflate(R.layout.permission_dialog, null, false)
        val leftButton = root.findViewById<AppCompatButton>(R.id.left_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.left_button)
            )
        val rightButton = root.findViewById<AppCompatButton>(R.id.right_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.right_button)
            )
        // The barrier is only checked for presence and is not used afterwards.
        root.findViewById<Barrier>(R.id.barrier)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.barrier)
            )
        val icon = root.findViewById<ImageView>(R.id.icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.icon)
            )
        val content = root.findViewById<TextView>(R.id.message)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.message)
            )

        if (viewModel.secondButtonText == NO_RESOURCE) {
            rightButton.visibility = View.GONE
        } else {
            rightButton.setText(viewModel.secondButtonText)
            rightButton.setOnClickListener(PermissionButtonListener(1, 2, this))
        }
        // Whether the first button is shown also decides, below, whether the dialog may be
        // cancelled.
        if (viewModel.firstButtonText == NO_RESOURCE) {
            leftButton.visibility = View.GONE
        } else {
            leftButton.setText(viewModel.firstButtonText)
            leftButton.setOnClickListener(PermissionButtonListener(2, 2, this))
        }
        if (viewModel.iconRes != NO_RESOURCE) {
            icon.setImageResource(viewModel.iconRes)
        } else {
            // Without an icon, the message's top padding is replaced by the
            // permission_dialog_padding_top dimension, and its other paddings are kept.
            icon.visibility = View.GONE
            content.setPadding(
                content.paddingLeft,
                resources.getDimensionPixelOffset(R.dimen.permission_dialog_padding_top),
                content.paddingRight,
                content.paddingBottom
            )
        }
        content.text = viewModel.message
        // The custom view is wrapped in an AlertDialog whose window background is made
        // transparent, so only the inflated layout's own drawing shows.
        return AlertDialog.Builder(requireContext())
            .setView(root)
            .create()
            .apply {
                // Cancelling is allowed only when the first button is shown, so a dialog with only
                // the second button must be answered through that button.
                isCancelable = viewModel.firstButtonText != NO_RESOURCE
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
    }

    companion object {
        /**
         * Android resource IDs are never 0, so 0 marks a text or icon argument as absent.
         */
        const val NO_RESOURCE = 0
    }
}
