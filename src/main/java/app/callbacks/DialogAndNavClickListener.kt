/*
 * Runs one of four actions on a view click, picked by the kind given at construction and applied
 * to the activity passed as target, which each branch casts to the screen type it expects, so a
 * kind paired with another activity throws ClassCastException. Kinds 0 and 2 may open the premium
 * dialog. Kind 1 either builds a full-screen disclaimer dialog and wires its controls to other
 * listeners, or switches the LG flow to its IPTV tab. Any other kind hands the click to
 * ApplyThemeScreen.onThemeClick. In kind 0 and the IPTV switch, a flag on the screen is set before
 * a runnable is posted to the main looper, so repeat taps do nothing while it stays set.
 */
package app.callbacks

import com.beldenix.tv_remote.ads.AdManager
import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.Themes.ApplyThemeScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import app.helpers.ThemePrefs
import app.helpers.isPremiumEnabled
import app.callbacks2.ButtonBackgroundListener
import app.callbacks2.DismissOrHowToClickListener
import app.callbacks2.IptvCheckClickListener
import app.callbacks2.SettingsClickListener2
import app.billing.PremiumDialog

/**
 * Click listener whose action on [target] is chosen by [kind].
 */
class DialogAndNavClickListener(
    val target: androidx.appcompat.app.AppCompatActivity,
    val kind: Int,
) : android.view.View.OnClickListener {
    /**
     * The clicked view is used only by the fallback branch; kinds 0 to 2 act on target alone.
     */
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                // Shows the premium dialog to non-premium users, once until the delayed runnable runs
                val s = target as HomeScreen
                if (!s.isPremiumFlowStarted) {
                    s.isPremiumFlowStarted = true
                    if (!isPremiumEnabled()) {
                        if (!isPremiumEnabled() && s.premiumDialog != null) {
                            PremiumDialog.show(s)
                        }
                    }
                    // Posted whether or not the dialog was shown, so the runnable runs on the main
                    // thread 1500 ms after every first tap.
                    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                        HomeDelayedRunnable(s, 0),
                        1500
                    )
                }
            }
            1 -> {
                // Shows the disclaimer first; once dismissed for good, opens the IPTV tab
                val s = target as LGNewFlowScreen
                // resetState runs on every click in this branch, before the disclaimer preference
                // is read.
                s.resetState()
                // The preference defaults to true, so the disclaimer keeps appearing until false
                // is stored under setIsDisclaimerShow.
                if (ThemePrefs.prefs.getBoolean("setIsDisclaimerShow", true)) {
                    // A new dialog is built only when none exists or the old one is hidden, so
                    // tapping while it shows does not stack a second copy.
                    if (s.disclaimerDialog == null || !s.disclaimerDialog!!.isShowing) {
                        s.disclaimerDialog = android.app.Dialog(s, R.style.FullScreenDialogStyle)
                        try {
                            // A transparent window background leaves only the layout's own drawing
                            // visible; exceptions are printed and building goes on.
                            s.disclaimerDialog?.window!!.setBackgroundDrawable(
                                android.graphics.drawable.ColorDrawable(
                                    android.graphics.Color.TRANSPARENT
                                )
                            )
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The Dialog API needs window features requested before setContentView, so
                        // this order must stay.
                        s.disclaimerDialog?.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
                        s.disclaimerDialog?.setContentView(R.layout.dialog_disclaimer)
                        // The layout must hold all four ids, since the results are used below
                        // without null checks.
                        val dismiss = s.disclaimerDialog!!.findViewById<android.widget.ImageView>(R.id.dismiss)
                        val cbNeverShow = s.disclaimerDialog!!.findViewById<android.widget.CheckBox>(R.id.cbNeverShow)
                        val saveExitBtn = s.disclaimerDialog!!.findViewById<android.widget.Button>(R.id.saveExitBtn)
                        val txHwItWorks = s.disclaimerDialog!!.findViewById<android.widget.TextView>(R.id.txHwItWorks)
                        dismiss.setOnClickListener(DismissOrHowToClickListener(s, 0))
                        cbNeverShow.setOnCheckedChangeListener(ButtonBackgroundListener(saveExitBtn, s))
                        txHwItWorks.setOnClickListener(SettingsClickListener2(s, 0))
                        saveExitBtn.setOnClickListener(IptvCheckClickListener(cbNeverShow, s))
                        // Not cancelable, so back presses and outside taps leave it open; its own
                        // controls have to close it.
                        s.disclaimerDialog?.setCancelable(false)
                        s.disclaimerDialog?.show()
                    }
                } else {
                    // A null navController or destination makes this comparison false, and the
                    // code goes on.
                    val isIptv = s.navController?.currentDestination?.id == R.id.iptvFragment
                    if (isIptv) return
                    if (!s.isInitialized) {
                        s.isInitialized = true
                        s.selectTab(s.binding.iptvIcon, s.binding.iptvText)
                        AdManager.getInstance()
                        s.navController?.navigate(R.id.iptvFragment1)
                        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                            LgDelayedRunnable(s, 1),
                            1000
                        )
                    }
                }
            }
            2 -> {
                val s = target as AndroidNewFlowScreen
                // drawerLayout is read through the class rather than from s, and closeDrawers is
                // skipped when it is null.
                AndroidNewFlowScreen.drawerLayout?.closeDrawers()
                s.onNetworkLost()
                s.setLocale(ThemePrefs.getSelectedLangCode())
                // No isPremiumEnabled check is made here, unlike kind 0; a non-null premiumDialog
                // is the only condition.
                if (s.premiumDialog != null) {
                    PremiumDialog.show(s)
                }
            }
            else -> ApplyThemeScreen.onThemeClick(target as ApplyThemeScreen, view)
        }
    }

}
