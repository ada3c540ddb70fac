/*
 * When the menu's delete button is pressed, deletes the task at a fixed list position and then
 * closes the menu.
 */
package app.remote.adapter

import android.app.Dialog
import android.view.View
import com.beldenix.tv_remote.RoomDb.Task

internal class TaskDeleteClickListener(
    private val tvRemoteTypeAdapter: RemoteTypeAdapter, private val position: Int,
    private val alertDialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any failure, such as a position no longer in range, is swallowed, and the dialog still
        // closes.
        try {
            val task: Task = tvRemoteTypeAdapter.tasks[position]
            DeleteTaskAsyncTask( tvRemoteTypeAdapter, task).execute()
            tvRemoteTypeAdapter.tasks.removeAt(position)
            if (tvRemoteTypeAdapter.tasks.size <= 0) {
                tvRemoteTypeAdapter.listener?.removeTitle()
            }
            tvRemoteTypeAdapter.notifyItemRemoved(position)
        } catch (e: Exception) {

        }
        alertDialog.dismiss()


    }

}
