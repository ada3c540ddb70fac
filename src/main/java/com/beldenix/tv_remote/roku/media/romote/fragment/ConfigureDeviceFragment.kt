/*
 * Shows the selected Roku as one clickable line, or the no-device text when the repository has
 * none for the selected id. A tap builds a dialog with the same description and a cancel button.
 * While the dialog is open, isDialogOpen disables the line so only one dialog opens. Its dismiss
 * listener clears the flag and refreshes the line.
 */
package com.beldenix.tv_remote.roku.media.romote.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callbacks.DialogClickListener
import com.beldenix.tv_remote.R
import roku.RokuDeviceRepository
import roku.RokuPreferences

/**
 * Shows the selected Roku (name and address); a tap opens a dialog with its details, closed by
 * DialogClickListener kind 1.
 */
class ConfigureDeviceFragment : Fragment() {
    /**
     * Read by updateViews to disable the line while the dialog is up.
     */
    var isDialogOpen = false
    /**
     * Assigned on each tap in showDetails; reading it before the first tap throws.
     */
    lateinit var dialog: Dialog
    private var deviceText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext())
        text.setPadding(24, 24, 24, 24)
        text.setOnClickListener { showDetails() }
        deviceText = text
        updateViews()
        return text
    }

    private fun describe(): String {
        // Looks up the device whose id is saved as selected; a null result gives the no-device
        // string.
        val device = RokuDeviceRepository.get(requireContext(), RokuPreferences.getSelectedDevice(requireContext()))
            ?: return getString(R.string.no_device_connected)
        return device.name + " (" + device.host + ")"
    }

    fun updateViews() {
        // With ?. this does nothing until onCreateView has set deviceText.
        deviceText?.text = describe()
        deviceText?.isEnabled = !isDialogOpen
    }

    private fun showDetails() {
        val content = LinearLayout(requireContext())
        content.orientation = LinearLayout.VERTICAL
        content.addView(TextView(requireContext()).apply { text = describe() })
        content.addView(Button(requireContext()).apply {
            setText(R.string.cancel)
            setOnClickListener(DialogClickListener(this@ConfigureDeviceFragment, 1))
        })
        dialog = Dialog(requireContext())
        dialog.setContentView(content)
        // Runs however the dialog closes, by the button, back or an outside tap, so the line is
        // re-enabled each time.
        dialog.setOnDismissListener {
            isDialogOpen = false
            updateViews()
        }
        // Set before show, so the line is already disabled when the dialog appears.
        isDialogOpen = true
        updateViews()
        dialog.show()
    }
}
