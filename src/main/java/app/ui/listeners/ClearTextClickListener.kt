/*
 * Empties the list's search field when present and hides the clear button, which is hidden even if
 * the field is null.
 */
package app.ui.listeners

import android.view.View
import android.widget.ImageView
import com.beldenix.tv_remote.wifiTvList.UniversalTvList

class ClearTextClickListener(
    private val callback: UniversalTvList,
    private val hideButton: ImageView,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.searchText?.text = ""
        hideButton.visibility = View.GONE
    }
}
