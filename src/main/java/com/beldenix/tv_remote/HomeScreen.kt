/*
 * Builds the home layout and wires the remote buttons straight to their screens. The drawer rows
 * share one clickBusy guard, and the saved language is reapplied on every resume. Each drawer row
 * sets clickBusy, opens its screen or the language dialog, and posts a runnable on the main looper
 * 1.5 s later. setLocale updates the resources' locale and then relabels the drawer rows through
 * onConfigurationChanged. The language dialog lists LANGUAGES through HomeLanguageSelection, with
 * the saved position checked.
 */
package com.beldenix.tv_remote

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseScreen
import app.billing.PremiumDialog
import app.callbacks.DialogAndNavClickListener
import app.callbacks.DialogDismissRunnable
import app.callbacks.DrawerHideRunnable
import app.callbacks.FlagResetRunnable
import app.callbacks.HomeLgAndroidClickListener
import app.callbacks.ScreenResetRunnable
import app.callbacks.SelectionClickListener
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity
import com.beldenix.tv_remote.Themes.HowToUseActivity
import com.beldenix.tv_remote.Themes.LangModel
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.beldenix.tv_remote.iptv.IptvMainScreen
import com.beldenix.tv_remote.lanvotec.CastingHomeScreen
import java.util.Locale

/**
 * Home hub opened from the add-remote screen: the remote kinds (IR, Wi-Fi, cast, IPTV) and a drawer
 * with language, premium, settings, how-to and FAQ. Each row is taken once until its delayed reset clears clickBusy.
 */
class HomeScreen : BaseScreen(), View.OnClickListener {
    /**
     * Shared by all four drawer rows, so while one row's reset is pending, a tap on any of them is
     * ignored.
     */
    var clickBusy: Boolean = false
    var isBusy: Boolean = false
    var isPremiumFlowStarted: Boolean = false
    var drawerLayout: DrawerLayout? = null
    var premiumDialog: PremiumDialog? = null
    var languageDialog: Dialog? = null
    var languageSelection: HomeLanguageSelection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_screen)
        // Runs before onResume reads getSelectedLangCode and before the language dialog reads
        // ThemePrefs.prefs.
        ThemePrefs.getInstance(this)
        premiumDialog = PremiumDialog()
        drawerLayout = findViewById(R.id.drawer_layout)
        findViewById<View>(R.id.tv_three_bars).setOnClickListener(this)
        findViewById<View>(R.id.nav_language).setOnClickListener(this)
        findViewById<View>(R.id.nav_settings).setOnClickListener(this)
        findViewById<View>(R.id.nav_how_to_use).setOnClickListener(this)
        findViewById<View>(R.id.nav_faq).setOnClickListener(this)
        // The premium button has its own listener and does not go through the clickBusy guard.
        findViewById<View>(R.id.pro_button).setOnClickListener(DialogAndNavClickListener(this, 0))
        // The four remote buttons share this onClick and open their screens without the clickBusy
        // guard.
        for (id in intArrayOf(R.id.btn_ir_remote, R.id.btn_wifi_remote, R.id.btn_cast, R.id.btn_iptv)) {
            findViewById<View>(id).setOnClickListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the saved language is applied each time the
        // screen comes back.
        setLocale(ThemePrefs.getSelectedLangCode())
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_three_bars -> drawerLayout?.openDrawer(GravityCompat.START)
            R.id.btn_ir_remote -> startActivity(Intent(this, IRTvListScreen::class.java))
            R.id.btn_wifi_remote -> startActivity(Intent(this, UniversalDiscovery::class.java))
            R.id.btn_cast -> startActivity(Intent(this, CastingHomeScreen::class.java))
            R.id.btn_iptv -> startActivity(Intent(this, IptvMainScreen::class.java))
            R.id.nav_language -> {
                // A tap while clickBusy is set returns at once. For example, two taps 300 ms apart
                // on a drawer row act once, since the reset is posted 1500 ms after the first tap.
                if (clickBusy) return
                clickBusy = true
                showLanguageDialog()
                Handler(Looper.getMainLooper()).postDelayed(DialogDismissRunnable(this, 0), 1500)
            }
            R.id.nav_settings -> {
                if (clickBusy) return
                clickBusy = true
                startActivity(Intent(this, SettingsScreen::class.java))
                Handler(Looper.getMainLooper()).postDelayed(ScreenResetRunnable(this, 0), 1500)
            }
            R.id.nav_how_to_use -> {
                if (clickBusy) return
                clickBusy = true
                startActivity(Intent(this, HowToUseActivity::class.java))
                Handler(Looper.getMainLooper()).postDelayed(DrawerHideRunnable(this, 0), 1500)
            }
            R.id.nav_faq -> {
                if (clickBusy) return
                clickBusy = true
                startActivity(Intent(this, FnFaqActivity::class.java))
                Handler(Looper.getMainLooper()).postDelayed(FlagResetRunnable(this, 0), 1500)
            }
        }
    }

    private fun showLanguageDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_languages)
        val selection = HomeLanguageSelection(this, LANGUAGES)
        // The check mark starts at the position saved under setSelectedLangPos, or at 0 (English)
        // when nothing is saved.
        selection.selectedPosition = ThemePrefs.prefs.getInt("setSelectedLangPos", 0)
        val recycler = dialog.findViewById<RecyclerView>(R.id.langDialogRecycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = selection
        dialog.findViewById<View>(R.id.dialog_close_btn).setOnClickListener(HomeLgAndroidClickListener(this, 0))
        // Both are kept on the screen. Each call builds a new dialog and adapter and replaces the
        // previous ones.
        languageSelection = selection
        languageDialog = dialog
        dialog.show()
    }

    fun setLocale(langCode: String?) {
        val configuration = resources.configuration
        // Locale(langCode) sets only the language. For example, "pt" gives Portuguese with no
        // country.
        configuration.locale = Locale(langCode)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        // updateConfiguration only changes the resources, so onConfigurationChanged is called
        // directly to reload the drawer texts.
        onConfigurationChanged(configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Each setText reloads its string from the just-updated resources. Other views on the
        // screen keep their old texts.
        findViewById<TextView>(R.id.nav_language).setText(R.string.language)
        findViewById<TextView>(R.id.nav_settings).setText(R.string.settings)
        findViewById<TextView>(R.id.nav_how_to_use).setText(R.string.how_to_use)
        findViewById<TextView>(R.id.nav_faq).setText(R.string.faq)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * LANGUAGES has eleven entries, at positions 0 to 10, and Hebrew uses the code "iw".
     */
    companion object {
        /** The language choices, in the order setSelectedLangPos indexes. */
        val LANGUAGES = listOf(
            LangModel("English", "en", R.drawable.usa_lang_flag),
            LangModel("Português (Portuguese)", "pt", R.drawable.portugis_flag),
            LangModel("Русский (Russian)", "ru", R.drawable.russia_flag),
            LangModel("Français (French)", "fr", R.drawable.fremch_flag),
            LangModel("Türkçe (Turkish)", "tr", R.drawable.tark_flag),
            LangModel("Italiano (Italian)", "it", R.drawable.ithali_flag),
            LangModel("Deutsch (German)", "de", R.drawable.german_flag),
            LangModel("한국어 (Korean)", "ko", R.drawable.korian_flag),
            LangModel("Polski (Polish)", "pl", R.drawable.polish_flag),
            LangModel("(Hebrew) עִבְרִית", "iw", R.drawable.hibro_flag),
            LangModel("हिंदी (Hindi)", "hi", R.drawable.indian_flag),
        )
    }

    /**
     * Adapter of the language dialog, with one row per LangModel. The check icon shows only at
     * selectedPosition, and a null list shows no rows.
     */
    class HomeLanguageSelection(val outerScreen: HomeScreen, val languageModels: List<LangModel>?) :
        RecyclerView.Adapter<HomeLanguageSelection.LanguageHolder>() {
        /**
         * Changing selectedPosition does not redraw anything by itself; the adapter has to be
         * notified before the check icon moves.
         */
        var selectedPosition: Int = 0

        inner class LanguageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameText: TextView = itemView.findViewById(R.id.text_language1)
            val flagImage: ImageView = itemView.findViewById(R.id.imageView)
            val checkIcon: ImageView = itemView.findViewById(R.id.checkBox1)

            init {
                itemView.setOnClickListener(SelectionClickListener(0, this@HomeLanguageSelection, this))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
            LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.language_row_item, parent, false))

        override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
            // languageModels cannot be null here, because getItemCount reports 0 rows for a null
            // list and so no row is bound.
            holder.nameText.text = languageModels!![position].langName
            holder.flagImage.setImageResource(languageModels[position].flagResId)
            // For example, with selectedPosition 3 only the French row shows its check, and every
            // other row's icon is GONE.
            holder.checkIcon.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        }

        override fun getItemCount(): Int = languageModels?.size ?: 0
    }
}
