package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.activities.addremote.LanguageActivity

/**
 * A tapped language row becomes the selected one; every row is rebound so the old and new
 * selection redraw.
 */
class ViewHolderClickListener(
    val adapter: LanguageActivity.LanguageAdapter,
    val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selectedPosition = holder.adapterPosition
        adapter.notifyDataSetChanged()
    }
}
