/*
 * Passes its fixed country to the onItemClick callback each time the bound view is clicked.
 */
package app.iptv.ui

import android.view.View
import com.beldenix.tv_remote.iptv.apiModels.IPTVCountryModel

class CountryClickListener(
    private val onItemClick: (IPTVCountryModel) -> Unit,
    private val country: IPTVCountryModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        onItemClick(country)
    }
}
