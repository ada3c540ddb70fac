package network

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.R

/**
 * Home's contact form: a blank entry is refused with a toast, otherwise a mail to support is
 * composed with the text and the dialog closes.
 */
class DialogInputClickListener(
    val input: EditText,
    val activity: AppCompatActivity,
    val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val text = input.text.toString().trim()
        if (text.isEmpty()) {
            Toast.makeText(activity, R.string.empty_path_text, Toast.LENGTH_SHORT).show()
            return
        }
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.developer_email_support_yes)))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.contact_us))
            .putExtra(Intent.EXTRA_TEXT, text)
        try {
            activity.startActivity(mail)
        } catch (_: Exception) {
            Toast.makeText(activity, "No email app found", Toast.LENGTH_SHORT).show()
            return
        }
        dialog.dismiss()
    }
}
