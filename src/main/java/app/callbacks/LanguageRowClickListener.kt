package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.SettingsScreen

/**
 * A tapped row of the settings language list becomes the selected one; all rows are rebound.
 */
class LanguageRowClickListener(
    val adapter: SettingsScreen.LanguageAdapter,
    val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selectedPosition = holder.adapterPosition
        adapter.notifyDataSetChanged()
    }
}
