package B3

import android.content.Intent
import android.view.View
import com.beldenix.tv_remote.iptv.IptvMainScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.IptvFragment

/**
 * kind 2: the IPTV tab's source button opens the online countries list.
 */
class DialogDismissListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val fragment = target as IptvFragment
                fragment.startActivity(Intent(fragment.requireActivity(), IptvMainScreen::class.java))
            }
        }
    }
}
