package listeners

import android.content.Intent
import android.view.View
import com.beldenix.tv_remote.R

/**
 * A drawer's share row: offers the app's store link to the share sheet.
 */
class ShareClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = v.context
        val text = context.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + context.packageName
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share)))
    }
}
