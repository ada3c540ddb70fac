/*
 * Handles clicks in one of two modes chosen by the mode integer. Mode 0 treats the target as the
 * Roku screen and opens a keyboard dialog that cannot be cancelled. Any other mode treats the
 * target as a device-list view holder and starts the Samsung screen for the tapped row.
 */
package app.remote.handlers

import adapters.DeviceListAdapter
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import app.callbacks.DialogDismissListener
import app.ui.listeners.ValidatedInputClickListener
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen

/**
 * The target is typed Any and cast according to mode, so passing the wrong type for a mode throws
 * ClassCastException on click.
 */
class DialogLaunchClickListener(
    private val target: Any,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val activity = target as RokuNewFlowScreen
                RokuNewFlowScreen.drawerLayout?.closeDrawers()
                val dialog = Dialog(activity, R.style.TransparentDialog).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // Back presses and outside taps do not close the dialog, so closing it depends
                    // on its button listeners.
                    setCancelable(false)
                    setContentView(R.layout.navigation_keyboard_layout)
                    // If the window is missing or the call fails, the dialog keeps its default
                    // background.
                    try {
                        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    } catch (ignored: Exception) {
                    }
                }
                // The views are looked up only after setContentView, because before that the
                // dialog has no views to find.
                val editText = dialog.findViewById<EditText>(R.id.tv_tv_name_RCU)
                val button = dialog.findViewById<Button>(R.id.btn_name_RCU)
                val button2 = dialog.findViewById<Button>(R.id.btn_cancel_RCU)
                button2.setOnClickListener(
                    DialogDismissListener(dialog, 3)
                )
                button.setOnClickListener(
                    ValidatedInputClickListener(
                        editText,
                        activity,
                        dialog,
                        1
                    )
                )
                dialog.show()
            }
            else -> {
                val holder = target as DeviceListAdapter.DeviceViewHolder
                val adapter = holder.adapter
                val position = holder.getAdapterPosition()
                // The position is -1 when the holder is no longer bound, and the indices check
                // returns before any indexing.
                if (position !in adapter.deviceList.indices) return
                // Each map entry at this position starts its own screen, with the value as dName
                // and the key as ipAd. A row with two entries therefore launches two activities.
                for (entry in adapter.deviceList[position].entries) {
                    // When the adapter has no context, nothing is started.
                    val mContext = adapter.mContext
                    mContext?.startActivity(
                        Intent(
                            mContext,
                            SamsungNewFlowScreen::class.java
                        )
                            .putExtra("dName", entry.value)
                            .putExtra("ipAd", entry.key)
                    )
                }
            }
        }
    }
}
