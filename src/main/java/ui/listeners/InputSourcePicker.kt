package ui.listeners

import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.beldenix.tv_remote.ConnectSdk.core.ExternalInputInfo
import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGRemoteFragment
import com.beldenix.tv_remote.R
import listeners.PendingListener

/**
 * The TV's input list in a dialog: the fragment's inputListListener fills inputAdapter with the
 * input ids, and a tap switches the TV to that input.
 */
class InputSourcePicker(private val fragment: LGRemoteFragment) {

    fun show() {
        val context = fragment.requireContext()
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
        fragment.inputAdapter = adapter
        AlertDialog.Builder(context)
            .setTitle(R.string.input_source)
            .setAdapter(adapter) { dialog, which ->
                val input = ExternalInputInfo()
                input.id = adapter.getItem(which)
                fragment.selectedInput = input.id
                fragment.pendingListener = PendingListener(fragment)
                fragment.externalInputControl?.setExternalInput(input, fragment.pendingListener)
                dialog.dismiss()
            }
            .show()
        fragment.externalInputControl?.getExternalInputList(fragment.inputListListener)
    }
}
