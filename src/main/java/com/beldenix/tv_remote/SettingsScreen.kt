/*
 * Drives a settings activity: it binds the screen's labels and rows, fills them from string
 * resources and stored preferences, and attaches a click listener to each row. Premium status
 * picks whether the premium or the free layout is shown, and a purchase-state LiveData switches to
 * the premium layout after a successful purchase. onCreate ends by applying the saved language to
 * the activity's resources and calling onConfigurationChanged itself, so every label is refilled
 * in that language. The inner adapter lists languages and highlights the saved one, and the
 * companion maps language codes to English display names.
 */
package com.beldenix.tv_remote

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.AboutClickListener
import app.callbacks.DialogDismissListener
import app.callbacks.FifthRowClickListener
import app.callbacks.FourthRowClickListener
import app.callbacks.LanguageRowClickListener
import app.callbacks.MultiScreenClickListener
import app.callbacks.ScreenClickListener2
import app.callbacks.SettingsLgRokuClickListener
import app.callbacks.SwitchClickListener
import app.callbacks.ThirdRowClickListener

import app.billing.PremiumDialog

import app.helpers.AppUtils
import app.helpers.PurchaseState
import app.helpers.PurchaseStateHolder
import app.helpers.ThemePrefs
import app.helpers.isPremiumEnabled

import com.beldenix.tv_remote.Themes.LangModel

import kotlin.jvm.internal.Intrinsics
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.util.ArrayList
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern

class SettingsScreen : AppCompatActivity() {
    @JvmField
    var purchaseHelper: PremiumDialog? = null

    @JvmField
    var progressDialog: Dialog? = null

    @JvmField
    var adapter: LanguageAdapter? = null

    @JvmField
    var lstLanguages: RecyclerView? = null

    @JvmField
    var dialogLanguage: Dialog? = null

    @JvmField
    var bannerImage: ImageView? = null

    @JvmField
    var languageManager: ThemePrefs? = null

    /**
     * Holds the stored dark-theme value: 1 shows light, 2 dark, 3 system default, and any other
     * value is labelled light.
     */
    @JvmField
    var langIndex = 0

    @JvmField
    var tvDarkTheme: TextView? = null

    @JvmField
    var tvLanguageName: TextView? = null

    @JvmField
    var text_7th: TextView? = null

    @JvmField
    var text_1st: TextView? = null

    @JvmField
    var text_2nd: TextView? = null

    @JvmField
    var text_3rd: TextView? = null

    @JvmField
    var text_4th: TextView? = null

    @JvmField
    var text_5th: TextView? = null

    @JvmField
    var text_6th: TextView? = null

    @JvmField
    var text_13th: TextView? = null

    @JvmField
    var text_14th: TextView? = null

    @JvmField
    var llLanguage: LinearLayout? = null

    @JvmField
    var llDarkTheme: LinearLayout? = null

    @JvmField
    var llRateUs: LinearLayout? = null

    @JvmField
    var premiumLay: LinearLayout? = null

    @JvmField
    var freeLay: LinearLayout? = null

    @JvmField
    var text_9th: TextView? = null

    @JvmField
    var text_10th: TextView? = null

    @JvmField
    var text_11th: TextView? = null

    @JvmField
    var text_12th: TextView? = null

    @JvmField
    var tvStatus: TextView? = null

    @JvmField
    var isPremium = false

    @JvmField
    var hasPurchase = false
    /**
     * Read-only aliases that return the same nullable objects as the backing fields.
     */
    val premiumDialog get() = purchaseHelper
    val themeText get() = tvDarkTheme
    val languageAdapter get() = adapter
    val languageDialog get() = dialogLanguage

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    /**
     * Refills every label from resources, so it must run only after onCreate has bound all the
     * views; each view is dereferenced with !!, so an unbound view throws here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        text_1st!!.setText(R.string.general)
        text_2nd!!.setText(R.string.purchase)
        text_3rd!!.setText(R.string.change_language)
        text_4th!!.setText(R.string.dark_theme)
        text_5th!!.setText(R.string.rate_us)
        text_6th!!.setText(R.string.privacy_policy)
        text_7th!!.setText(R.string.share)
        text_11th!!.setText(R.string.app_version)
        text_9th!!.setText(R.string.premium_layout)
        text_10th!!.setText(R.string.free_layout)
        text_12th!!.setText(R.string.extend_subscription)
        text_13th!!.setText(R.string.about_longclick)
        text_14th!!.setText(R.string.tap_to_close)
        text_2nd!!.setText(R.string.purchase)
        // The status is recomputed from isPremiumEnabled() on every call, not from a cached field.
        tvStatus!!.setText(if (isPremiumEnabled()) R.string.premium_is_active else R.string.free_is_active)
        // Example: langIndex 2 gives the dark label, while 0 or 7 fall through to the light label.
        if (langIndex == 1) {
            tvDarkTheme!!.text = resources.getString(R.string.light)
        } else if (langIndex == 2) {
            tvDarkTheme!!.text = resources.getString(R.string.dark)
        } else if (langIndex == 3) {
            tvDarkTheme!!.text = resources.getString(R.string.system_default_)
        } else {
            tvDarkTheme!!.text = resources.getString(R.string.light)
        }
        // The language name comes from the companion's fixed table, so it stays in English
        // whatever the active locale.
        tvLanguageName!!.text = getLanguageName(ThemePrefs.getSelectedLangCode())
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_screen)
        // requireNonNull throws if the activity's theme provides no action bar, before hide() is
        // reached.
        Objects.requireNonNull(supportActionBar)!!.hide()
        languageManager = ThemePrefs.getInstance(this)

        purchaseHelper = PremiumDialog()
        // Fails early when no preferences instance is available
        languageManager!!

        text_1st = findViewById(R.id.text_1st)
        text_2nd = findViewById(R.id.text_2nd)
        text_3rd = findViewById(R.id.text_3rd)
        text_4th = findViewById(R.id.text_4th)
        text_5th = findViewById(R.id.text_5th)
        text_6th = findViewById(R.id.text_6th)
        text_7th = findViewById(R.id.text_7th)
        tvDarkTheme = findViewById(R.id.tv_dark_theme)
        tvLanguageName = findViewById(R.id.tv_language_name)
        llLanguage = findViewById(R.id.ll_language)
        llDarkTheme = findViewById(R.id.ll_dark_theme)
        llRateUs = findViewById(R.id.ll_rate_us)
        premiumLay = findViewById(R.id.premium_lay)
        freeLay = findViewById(R.id.free_lay)
        text_9th = findViewById(R.id.text_9th)
        text_10th = findViewById(R.id.text_10th)
        text_11th = findViewById(R.id.text_11th)
        text_12th = findViewById(R.id.text_12th)
        tvStatus = findViewById(R.id.tv_status)
        val tvVersion = findViewById<TextView>(R.id.tv_version)
        // Safe call, so a layout without tv_version simply skips the version label.
        tvVersion?.text = AppUtils.getVersionLabel(this)

        // Load the premium background and apply it to both status layouts
        val requestBuilder = Glide.with(this)
            .asBitmap()
            .load(R.drawable.premiumbackground)
        // Glide decodes the bitmap asynchronously and delivers it here; a CustomTarget built with
        // no size loads at original size, and both layouts share one Drawable instance.
        requestBuilder.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val bitmap = resource as Bitmap
                val resource1: Drawable = BitmapDrawable(resources, bitmap)
                if (premiumLay != null) {
                    (premiumLay as LinearLayout).background = resource1
                }
                if (freeLay != null) {
                    (freeLay as LinearLayout).background = resource1
                }
            }

            override fun onLoadCleared(p0: Drawable?) {
            }
        })
        // These two must be bound before the explicit onConfigurationChanged call below, which
        // dereferences them with !!.
        text_13th = findViewById(R.id.text_13th)
        text_14th = findViewById(R.id.text_14th)

        // Same value-to-label mapping as in onConfigurationChanged, but with safe calls.
        langIndex = ThemePrefs.getDarkTheme()
        if (langIndex == 1) {
            tvDarkTheme?.text = resources.getString(R.string.light)
        } else if (langIndex == 2) {
            tvDarkTheme?.text = resources.getString(R.string.dark)
        } else if (langIndex == 3) {
            tvDarkTheme?.text = resources.getString(R.string.system_default_)
        } else {
            tvDarkTheme?.text = resources.getString(R.string.light)
        }
        // Exactly one of the two layouts ends up visible: premium when isPremiumEnabled() is true,
        // otherwise the free one.
        if (isPremiumEnabled()) {
            premiumLay?.visibility = View.VISIBLE
            freeLay?.visibility = View.GONE
        } else if (isPremiumEnabled()) {
            premiumLay?.visibility = View.VISIBLE
            freeLay?.visibility = View.GONE
        } else {
            premiumLay?.visibility = View.GONE
            freeLay?.visibility = View.VISIBLE
        }
        // The observer is bound to this activity's lifecycle, so it receives updates only while
        // the activity is started and is removed when it is destroyed.
        PurchaseStateHolder.purchaseState.observe(this, Observer { value ->
            val state = value as PurchaseState
            val message = state.message
            // After a successful purchase, switch to the premium layout
            if (Pattern.compile(PurchaseState.PURCHASED_SUCCESSFULLY.message)
                    .matcher(message).matches()
            ) {
                // The label still follows isPremiumEnabled(), so it can read free even though the
                // premium layout is forced visible below.
                tvStatus?.setText(if (isPremiumEnabled()) R.string.premium_is_active else R.string.free_is_active)
                premiumLay?.visibility = View.VISIBLE
                freeLay?.visibility = View.GONE
                purchaseHelper!!
            }
        })
        // Each row gets its own listener object constructed with this activity, giving it access
        // to the public fields above.
        llLanguage?.setOnClickListener(ScreenClickListener2(this, 0))
        llRateUs?.setOnClickListener(SettingsLgRokuClickListener(this, 0))

        tvStatus?.setOnClickListener(SwitchClickListener(this, 0))
        llDarkTheme?.setOnClickListener(MultiScreenClickListener(this, 0))
        // No safe call here, so the layout must contain ll_about or this line throws.
        findViewById<View>(R.id.ll_about).setOnClickListener(AboutClickListener(this, 0))
        findViewById<View>(R.id.text_3rd).setOnClickListener(ThirdRowClickListener(this, 0))
        findViewById<View>(R.id.text_4th).setOnClickListener(FourthRowClickListener(this, 0))
        findViewById<View>(R.id.text_5th).setOnClickListener(FifthRowClickListener(this))
        findViewById<View>(R.id.text_6th).setOnClickListener(DialogDismissListener(this, 0))


        /* Get the desired language code */
        val selectedLangCode = ThemePrefs.getSelectedLangCode()

        /* Set the saved locale in Settings screen on Create */

        /* create a Locale Instance */
        val locale = Locale(selectedLangCode)

        /* Save the system's current Resources in a variable */
        val res = resources

        /* Get the DisplayMetrics from the Resources Instance. */
        val dm = res.displayMetrics

        /* Get the current Configuration from Resources */
        val conf = res.configuration

        /* Locale property of the System's Configuration
         * is set to the requested Locale
         */
        conf.locale = locale

        /* The System's Resources are updated to the new Configuration
         * as per the requested Locale
         */
        res.updateConfiguration(conf, dm)
        // Called directly to refresh all labels in the new language; it runs after every
        // findViewById so that none of its !! dereferences fails.
        onConfigurationChanged(conf)

        if (tvLanguageName != null) tvLanguageName!!.text =
            getLanguageName(ThemePrefs.getSelectedLangCode())
    }

    /*Settings screen Language List Adapter Begins*/
    inner class LanguageAdapter(languageModels: ArrayList<LangModel>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField
        var languageModels: List<LangModel>?

        @JvmField
        var selectedPosition: Int
        /**
         * Makes the list scroll to the saved row only once; without it, every rebind of the
         * selected row would pull the list back there.
         */
        private var scrolledToSelection: Boolean = false

        init {
            this.languageModels = languageModels
            languageManager!!
            // Reads the saved row index from the key "setSelectedLangPos"; with nothing saved, the
            // default 0 highlights the first row.
            selectedPosition = ThemePrefs.sharedPreferences.getInt("setSelectedLangPos", 0)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return LanguageViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.language_item, parent, false)
            )
        }

        /**
         * A null list is replaced by an empty one, so the count is 0 and no rows are bound.
         */
        override fun getItemCount(): Int {
            if (languageModels == null) languageModels = ArrayList()
            return languageModels!!.size
        }

        /**
         * Both background and check visibility are set on every bind, because recycled holders
         * keep the previous row's state. Example: with selectedPosition 3, row 3 gets selected_bg
         * and a visible check, and every other row gets unselected_bg with the check gone.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as LanguageViewHolder
            viewHolder.nameText.text = languageModels!![position].langName
            viewHolder.flagImage.setImageResource(languageModels!![position].flagResId)
            if (position == selectedPosition) {
                viewHolder.rowLayout.background =
                    ContextCompat.getDrawable(this@SettingsScreen, R.drawable.selected_bg)
                viewHolder.checkImage.visibility = View.VISIBLE
                // lstLanguages may still be null when rows are bound; in that case no scroll
                // happens and the flag stays false for a later bind.
                if (lstLanguages != null && !scrolledToSelection) {
                    scrolledToSelection = true
                    lstLanguages!!.smoothScrollToPosition(selectedPosition)
                }
            } else {
                viewHolder.rowLayout.background =
                    ContextCompat.getDrawable(this@SettingsScreen, R.drawable.unselected_bg)
                viewHolder.checkImage.visibility = View.GONE
            }
        }

        /**
         * Child views are looked up once per holder; the non-null types make construction throw if
         * language_item lacks any of these ids.
         */
        inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @JvmField
            val nameText: TextView = itemView.findViewById(R.id.language_name)

            @JvmField
            val flagImage: ImageView = itemView.findViewById(R.id.flag_image)

            @JvmField
            val checkImage: ImageView = itemView.findViewById(R.id.check_image)

            @JvmField
            val rowLayout: RelativeLayout = itemView.findViewById(R.id.row_layout)

            init {
                // The listener receives both the adapter and this holder, so a click can reach the
                // list data, the selection and the row's position.
                itemView.setOnClickListener(LanguageRowClickListener(this@LanguageAdapter, this))
            }
        }
    }

    companion object {
        @JvmField
        val DefaultIndex: Int = 0

        /**
         * Compares the code exactly against a fixed set of two-letter codes, and anything
         * unmatched, including an empty string, yields "English". Example: "de" gives "German",
         * but "he" gives "English" because only "iw" is mapped to Hebrew.
         */
        @JvmStatic
        fun getLanguageName(langCode: String): String {
            var result = "English"
            // Intrinsics.areEqual is a null-safe equality check, so this comparison itself never
            // throws.
            if (Intrinsics.areEqual(langCode, "en")) {
                result = "English"
            } else if (Intrinsics.areEqual(langCode, "pt")) {
                result = "Portuguese"
            } else if (Intrinsics.areEqual(langCode, "ru")) {
                result = "Russian"
            } else if (Intrinsics.areEqual(langCode, "fr")) {
                result = "French"
            } else if (Intrinsics.areEqual(langCode, "tr")) {
                result = "Turkish"
            } else if (Intrinsics.areEqual(langCode, "it")) {
                result = "Italian"
            } else if (Intrinsics.areEqual(langCode, "de")) {
                result = "German"
            } else if (Intrinsics.areEqual(langCode, "ko")) {
                result = "Korean"
            } else if (Intrinsics.areEqual(langCode, "pl")) {
                result = "Polish"
            } else if (Intrinsics.areEqual(langCode, "iw")) {
                result = "Hebrew"
            } else if (Intrinsics.areEqual(langCode, "hi")) {
                result = "Hindi"
            }
            return result
        }
    }
}
