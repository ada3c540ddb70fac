/*
 * Runs one screen-specific action per click, picked by actionType, which is fixed at construction;
 * each branch casts the held activity to the one screen type it serves. Types 0 to 2 open the
 * system cast settings, go back, or select a tab, and any value other than 0 to 3 goes to a
 * PlayChannelScreen handler. Type 3 either builds a non-cancelable disclaimer dialog whose
 * controls are wired to other listeners, or, once the stored flag is false, navigates to the
 * network fragment under an isNavigating guard and then posts a delayed task.
 */
package app.casting

import app.helpers.ThemePrefs
import app.helpers.refresh
import app.runnable.ConfirmClickListener
import app.runnable.ToggleBackgroundListener
import app.listeners.MenuClickListener
import app.listeners.NavClickListener
import app.runnable.DispatchTaskCopy
import com.beldenix.tv_remote.ads.AdManager
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.IRTvListScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.activities.addremote.DummyRemoteScreen
import com.beldenix.tv_remote.iptv.PlayChannelScreen
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideosActivity
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * The activity must be the concrete type that the chosen branch casts to; otherwise the cast
 * throws ClassCastException when the click happens, not when the listener is built.
 */
class DisclaimerClickListener(
    private val activity: AppCompatActivity,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val context = activity as SA_VideosActivity
                try {
                    refresh()
                    // If no installed activity handles this implicit action, startActivity throws
                    // ActivityNotFoundException; that case, and any exception from refresh(), ends
                    // in the toast below.
                    context.startActivity(Intent("android.settings.CAST_SETTINGS"))
                } catch (caE: Exception) {
                    Toast.makeText(
                        context, context.getString(R.string.cast_not_supported), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1 -> (activity as IRTvListScreen).onBackPressed()
            2 -> {
                (activity as DummyRemoteScreen).selectTab(1)
            }

            3 -> {
                val actionTitle = activity as AndroidNewFlowScreen
                actionTitle.prepareTabSwitch()
                // The default of true means that when no value has been stored yet, the disclaimer
                // path is taken.
                if (ThemePrefs.prefs.getBoolean("setIsDisclaimerShow", true)) {
                    // Only build a new disclaimer dialog when none is on screen
                    if (actionTitle.disclaimerDialog == null || !actionTitle.disclaimerDialog!!.isShowing) {
                        // The dialog is kept on the screen, not in a local, so the null/isShowing
                        // check above can see it on later clicks; a dismissed earlier dialog is
                        // replaced here.
                        actionTitle.disclaimerDialog =
                            Dialog(actionTitle, R.style.videoThumnailStyle)
                        try {
                            // ColorDrawable(0) is fully transparent. If the window is null, the
                            // exception is only logged and the dialog is still shown with its
                            // default background.
                            actionTitle.disclaimerDialog!!.window!!
                                .setBackgroundDrawable(ColorDrawable(0))
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // 1 is Window.FEATURE_NO_TITLE; it has to be requested before
                        // setContentView, or the platform throws.
                        actionTitle.disclaimerDialog!!.requestWindowFeature(1)
                        actionTitle.disclaimerDialog!!.setContentView(R.layout.beldenix_provacypolic_dialog)
                        // If the layout lacks any of these ids, findViewById returns null and the
                        // matching setOnClickListener call below throws.
                        val crossBtn =
                            actionTitle.disclaimerDialog!!.findViewById<ImageView>(R.id.close_dailog_privacy_policy)
                        val checkBox = actionTitle.disclaimerDialog!!.findViewById<CheckBox>(R.id.content_read_check)
                        val continueBtn = actionTitle.disclaimerDialog!!.findViewById<Button>(R.id.continue_btn)
                        val privacyPolicyLink = actionTitle.disclaimerDialog!!.findViewById<TextView>(R.id.privacy_link)
                        crossBtn.setOnClickListener(
                            MenuClickListener(
                                actionTitle.disclaimerDialog!!, 4
                            )
                        )
                        // The checkbox, continue button and screen are handed to the listeners
                        // below, so the checkbox and continue-button behavior is decided in those
                        // classes.
                        checkBox.setOnCheckedChangeListener(
                            ToggleBackgroundListener(
                                continueBtn, actionTitle
                            )
                        )
                        privacyPolicyLink.setOnClickListener(
                            NavClickListener(
                                actionTitle, 2
                            )
                        )
                        continueBtn.setOnClickListener(
                            ConfirmClickListener(
                                checkBox, actionTitle
                            )
                        )
                        // With cancelable false, back presses and outside touches do not dismiss
                        // it; only the wired controls can.
                        actionTitle.disclaimerDialog!!.setCancelable(false)
                        actionTitle.disclaimerDialog!!.show()
                    }
                } else {
                    val requiredAction = actionTitle.navController?.currentDestination?.id
                    // Navigation happens unless the current destination is already networkFragment
                    // or a navigation is in progress; a null destination also passes.
                    if ((requiredAction == null || requiredAction != R.id.networkFragment) && !actionTitle.isNavigating) {
                        // Set before navigating so repeated taps are ignored; nothing in this
                        // class clears it.
                        actionTitle.isNavigating = true
                        actionTitle.highlightTab(
                            actionTitle.binding.iptvIcon, actionTitle.binding.iptvText
                        )
                        AdManager.getInstance()
                        actionTitle.navController?.navigate(R.id.action_to_networkFragment)
                        // Posted on the main looper 1000 ms after navigate is issued.
                        Handler(Looper.getMainLooper()).postDelayed(
                            DispatchTaskCopy(
                                actionTitle, 0
                            ), 1000L
                        )
                    }
                }
            }

            else -> PlayChannelScreen.handleToggleClick(activity as PlayChannelScreen, view)
        }
    }
}
