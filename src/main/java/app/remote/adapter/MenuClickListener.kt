/*
 * Dispatches one click by flag: 0 closes a dialog, and 1 opens device discovery from the TV list
 * screen. Any other value calls refresh and opens the system cast settings from the album photos
 * screen. objT must be the type that its flag's branch casts to.
 */
package app.remote.adapter

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_AlbumPhotosActivity
import com.beldenix.tv_remote.wifiTvList.UniversalTvList
import app.helpers.refresh
import app.helpers.AppUtils

internal class MenuClickListener(val objT: Any, private val flag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (flag) {
            0 -> {
                (objT as Dialog).dismiss()

            }
            1 -> {
                (objT as UniversalTvList).let {
                    it.startActivity(Intent(it, UniversalDiscovery::class.java))
                }
            }
            else -> {
                (objT as SA_AlbumPhotosActivity).let {
                    // An exception from refresh or from starting the cast settings is caught, and
                    // a toast asks the user to turn Wi-Fi on.
                    try {
                        refresh()
                        it.startActivity(Intent("android.settings.CAST_SETTINGS"))
                    } catch (e: Exception) {
                        with(it) {
                            AppUtils.showToast(this, getString(R.string.turn_wifi_on))
                        }
                    }
                }
            }
        }
    }

}
