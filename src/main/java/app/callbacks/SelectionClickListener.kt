/*
 * Click listener taking kind first: 0 stores the clicked LanguageHolder's adapter position as
 * selected in HomeLanguageSelection and redraws the list, while any other kind passes extra as a
 * String to target.c.a.
 */
package app.callbacks

import android.view.View
import com.beldenix.tv_remote.HomeScreen

class SelectionClickListener(val kind: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as HomeScreen.HomeLanguageSelection).run {
                this.selectedPosition = (extra as HomeScreen.HomeLanguageSelection.LanguageHolder).getAdapterPosition()
                notifyDataSetChanged()
            }
            else -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.i_2).run { c.a(extra as String) }
        }
    }
}
