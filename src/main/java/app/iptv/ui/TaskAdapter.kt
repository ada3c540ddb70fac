/*
 * Lists saved IPTV tasks by name. Clicking a row sends that task's channel list and name to
 * onChannelsSelected, through a TaskClickListener with kind 0.
 */
package app.iptv.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.IptvTask
import com.beldenix.tv_remote.iptv.apiModels.IPTVMatchedChannelModel

/**
 * tasks is replaced by its screen, which then notifies the change.
 */
class TaskAdapter(
    var tasks: List<IptvTask>,
    val onChannelsSelected: ((List<IPTVMatchedChannelModel>, String) -> Unit)?,
) : RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {

    /**
     * The name view is looked up once per holder and reused on every rebind.
     */
    class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tvListItemName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder =
        TaskViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_task_layout, parent, false)
        )

    override fun getItemCount() = tasks.size

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val item = tasks[position]
        holder.nameView.text = item.name
        // A new listener is bound each time, so it carries the task at this position. A null
        // onChannelsSelected makes the click do nothing.
        holder.itemView.setOnClickListener(TaskClickListener(0, this, item))
    }
}
