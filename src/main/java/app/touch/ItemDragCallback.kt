/*
 * Adapts ItemTouchHelper to a list adapter that implements ItemTouchCallback. Only vertical drags
 * are allowed, and each drag step is passed on as a from/to position pair. The start and end of a
 * drag are reported with the row's VideoAdapter holder.
 */
package app.touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.media.adapters.VideoAdapter

/**
 * Lets the playlist rows be dragged up and down to reorder them; swiping does nothing.
 */
class ItemDragCallback(private val adapter: ItemTouchCallback) : ItemTouchHelper.Callback() {

    interface ItemTouchCallback {
        fun onItemMove(fromPosition: Int, toPosition: Int)
        fun onItemSelected(viewHolder: VideoAdapter.VideoViewHolder?)
        fun onItemClear(viewHolder: VideoAdapter.VideoViewHolder?)
    }

    /**
     * Drag flags are up and down and swipe flags are 0, so ItemTouchHelper never starts a swipe
     * and onSwiped has nothing to handle.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true tells ItemTouchHelper the move took effect, so the adapter is expected to
        // reorder its rows. For example, dragging row 2 over row 3 calls onItemMove(2, 3).
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only the start of a drag is reported. A holder of another type arrives as null through
        // the safe cast.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) adapter.onItemSelected(viewHolder as? VideoAdapter.VideoViewHolder)
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.onItemClear(viewHolder as? VideoAdapter.VideoViewHolder)
    }
}
