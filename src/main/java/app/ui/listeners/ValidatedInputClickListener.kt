package app.ui.listeners

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.helpers.AppUtils.showToast
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.beldenix.tv_remote.wifiTvList.UniversalTvList

/**
 * Logs the trimmed [input] text and dismisses the [dialog], or shows a hint when the text is blank.
 * [actionKind] 0: the host is a UniversalTvList, otherwise a RokuNewFlowScreen.
 */
class ValidatedInputClickListener(
    private val input: EditText,
    private val activity: AppCompatActivity,
    private val dialog: Dialog,
    private val actionKind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // actionKind must match the activity's real type, or the cast throws ClassCastException.
        val context: Context = if (actionKind == 0) activity as UniversalTvList else activity as RokuNewFlowScreen
        val text = input.text.toString()
        // Every character up to the space is trimmed, so input of only control characters counts
        // as empty.
        val trimmed = text.trim { it <= ' ' }
        if (TextUtils.isEmpty(trimmed)) {
            showToast(context, context.getString(R.string.empty_path_text))
        } else {
            // Only inner spaces become underscores: "  lost tv  " gives "lost_tv", while an inner
            // tab stays.
            val eventName = input.text.toString().trim { it <= ' ' }.replace(" ", "_", false)
            Log.d("TAG", "setLostTVRemoteEvent: $eventName")
            showToast(context, context.getString(R.string.thanks_submitted))
            dialog.dismiss()
        }
    }
}
