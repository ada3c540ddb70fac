/*
 * Click listener whose action is chosen by actionKind, casting the untyped callback to the host
 * type each branch needs; a mismatched host throws ClassCastException.
 */
package app.ui.listeners

import android.view.View
import app.dropdown.DropdownView
import app.selection.SelectionUtils
import com.beldenix.tv_remote.lanvotec.CastingHomeScreen
import com.beldenix.tv_remote.wifiTvList.UniversalTvList

/**
 * [actionKind] 0: back press in UniversalTvList. 1: CastingHomeScreen click.
 * 2: shows the popup of a [DropdownView]. Otherwise: click on a player settings row.
 */
class ListActionClickListener(
    private val callback: Any,
    private val actionKind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionKind) {
            0 -> {
                val cb = callback as UniversalTvList
                cb.onBackPressed()
            }
            1 -> {
                val cb = callback as CastingHomeScreen
                // Throws when the click arrives with a null view.
                cb.onVideosClick(v!!)
            }
            2 -> {
                val cb = callback as DropdownView
                // A stored selection is applied before the popup opens, and the list is then
                // scrolled to its first item after any header.
                cb.selection?.let { SelectionUtils.applySelection(cb, it) }
                val popup = cb.popup
                popup.listView?.setSelectionAfterHeaderView()
                popup.show()
            }
            else -> {
                val outer = callback as com.google.android.exoplayer2.ui.c_2.f_2
                val position = outer.adapterPosition
                val controls = outer.`this$0`
                val host = controls.B
                // Row 0 calls e with i, row 1 calls it with k, and any other position, including a
                // negative one, dismisses m.
                when (position) {
                    0 -> controls.e(controls.i, host)
                    1 -> controls.e(controls.k, host)
                    else -> controls.m.dismiss()
                }
            }
        }
    }
}
