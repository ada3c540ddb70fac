/*
 * Handles two unrelated clicks chosen by flag, casting the two untyped arguments to what that
 * branch needs. For flag 0 it opens a full-width menu dialog for one row of the remote-type list
 * and wires its delete and done buttons. Any other flag reads a link from a text field and starts
 * the channel player with it. A flag paired with the wrong argument types fails with a
 * ClassCastException at click time.
 */
package app.remote.adapter

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.iptv.PlayChannelScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.IptvFragment

internal class IptvClickListener(val flag:Int, val objR:Any?, val objT:Any?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(flag){
            0->{
                objR as RemoteTypeAdapter
                objT as RemoteTypeAdapter.RemoteViewHolder
                // The position is read at click time, so the delete acts on the row's current
                // place in the list.
                val position = objT.adapterPosition
                val alertDialog = Dialog(objR.activity)
                alertDialog.setContentView(R.layout.item_iptv_menu)
                alertDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                alertDialog.show()
                // A failure while setting the transparent background is swallowed, and the dialog
                // keeps its default background.
                try { alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) } catch (e: Exception) { }
                val btnDone = alertDialog.findViewById<Button>(R.id.btnDone)
                val btnDelete = alertDialog.findViewById<Button>(R.id.btnDelete)
                btnDelete.setOnClickListener(TaskDeleteClickListener(objR, position = position, alertDialog = alertDialog))
                btnDone.setOnClickListener(MenuClickListener(alertDialog,0))
                alertDialog.show()

            }
            else->{
                objR as EditText
                objT as IptvFragment
                if (objR.text.isNotEmpty()) {
                    objT.startActivity(Intent(objT.requireActivity(), PlayChannelScreen::class.java).putExtra("PATH", objR.text.toString()))
                    objT.dialog3!!.dismiss()
                } else { Toast.makeText(objT.requireActivity(), "Enter Link first!", Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
