/*
 * Handles toolbar clicks for three screens chosen by actionKind: FAQ from the list screen, support
 * dialog on the Roku screen, back press in the image viewer.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.helpers.showSupportDialog
import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_ImageViewActivity
import com.beldenix.tv_remote.wifiTvList.UniversalTvList

/**
 * [actionKind] 0: opens FnFaqActivity from UniversalTvList. 1: runs showSupportDialog for
 * RokuNewFlowScreen. Otherwise: back press in SA_ImageViewActivity.
 */
class ToolbarActionClickListener(
    private val activity: AppCompatActivity,
    private val actionKind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kinds other than 0 and 1 all take the last branch, which requires an
        // SA_ImageViewActivity host.
        if (actionKind == 0) {
            // Starting from the activity itself needs no new-task flag.
            val intent = Intent(activity as UniversalTvList, FnFaqActivity::class.java)
            (activity as UniversalTvList).startActivity(intent)
        } else if (actionKind == 1) {
            showSupportDialog(activity as RokuNewFlowScreen)
        } else {
            (activity as SA_ImageViewActivity).onBackPressed()
        }
    }
}
