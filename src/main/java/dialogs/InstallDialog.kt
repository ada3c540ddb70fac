/*
 * Builds an AlertDialog that asks to install the channel whose id arrives in the appId argument
 * set by create. Install looks up the selected Roku's host, runs a RokuRequestTask of type install
 * with that id, and shows a network-error toast if the host is unknown or the request fails.
 * Either button then calls onDialogClose on the activity, if it implements Listener.
 */
package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.Context
import android.os.Bundle
import app.helpers.AppUtils
import com.beldenix.tv_remote.R
import requests.RokuRequestCallback
import requests.RokuRequestTask
import roku.RokuDeviceRepository
import roku.RokuPreferences
import roku.RokuRequestType
import rokuapi.RokuEndpoint
import rokuclient.RokuService
import rokuhttp.RokuHttpClient

/**
 * Asks whether to install a channel (app id) on the selected Roku; Install sends POST /install/<id>.
 * Either button hands the dialog to the activity's Listener to close it.
 */
class InstallDialog : DialogFragment() {

    interface Listener {
        fun onDialogClose(dialog: InstallDialog?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val appId = arguments.getString("appId")
        return AlertDialog.Builder(activity)
            .setMessage(R.string.install_channel)
            .setPositiveButton(R.string.install) { _, _ -> install(appId) }
            .setNegativeButton(R.string.cancel) { _, _ -> (activity as? Listener)?.onDialogClose(this) }
            .create()
    }

    private fun install(appId: String?) {
        val context = activity.applicationContext
        // A null device from the repository or a null host skips the request and shows the error
        // toast instead.
        val host = RokuDeviceRepository.get(context, RokuPreferences.getSelectedDevice(context))?.host
        if (host != null) {
            RokuRequestTask(RokuService(RokuEndpoint(host), RokuHttpClient()), object : RokuRequestCallback() {
                // The dialog is closed as soon as the task is started, without waiting for this
                // result.
                override fun onSuccess(rokuRequestType: RokuRequestType, result: RokuRequestTask.Result) {
                }

                override fun onError(result: RokuRequestTask.Result) {
                    AppUtils.showToast(context, context.getString(R.string.connection_network_error))
                }
            }).execute(RokuRequestType.install, appId)
        } else {
            AppUtils.showToast(context, context.getString(R.string.connection_network_error))
        }
        (activity as? Listener)?.onDialogClose(this)
    }

    companion object {
        /**
         * Stores the id under the same "appId" key that onCreateDialog reads back.
         */
        fun create(context: Context, appId: String): InstallDialog =
            InstallDialog().apply { arguments = Bundle().apply { putString("appId", appId) } }
    }
}
