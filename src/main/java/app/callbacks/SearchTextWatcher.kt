package app.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.beldenix.tv_remote.wifiTvList.UniversalTvList as SelectWifiBrand
import com.beldenix.tv_remote.wifiTvList.WifiTvListAdapter as SearchAdapter

/**
 * Each keystroke filters the Wi-Fi TV brand list, and the clear button shows only while the search
 * field holds text.
 */
class SearchTextWatcher(val wifiBrandScreen: SelectWifiBrand, val clearButton: ImageView) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A new SearchFilter is built on every change around the screen's adapter, which must
        // already be non-null.
        SearchAdapter.SearchFilter(wifiBrandScreen.adapter!!).filter(s.toString())
        // One or more characters shows the button; an empty field, as after clearing, hides it
        // with GONE so it takes no layout space.
        if (s.length >= 1) {
            clearButton.visibility= View.VISIBLE
        } else {
            clearButton.visibility= View.GONE
        }
    }
}
