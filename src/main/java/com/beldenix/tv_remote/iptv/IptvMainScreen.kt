/*
 * Shows a two-column grid of countries fed by the injected view model's countries LiveData, with a
 * full-window loading dialog opened in onCreate and closed on the first success or failure result.
 * Tapping a country checks connectivity and, when online, starts ChannelListScreen with that
 * country's code and name. A search bar swaps in for the content area and filters the adapter as
 * the text changes. Companion helpers take the activity as a parameter and reach its private
 * binding and input manager, so they rely on onCreate having set both. On every resume the stored
 * language code is applied to the resources and the visible labels are rewritten.
 */
package com.beldenix.tv_remote.iptv

import app.iptv.ui.CountryAdapter
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.IptvTask
import app.binding.FormScreenBinding
import app.helpers.AppUtils
import app.helpers.ThemePrefs
import org.koin.android.ext.android.inject
import viewmodels.IptvViewModel
import java.util.Locale

class IptvMainScreen : AppCompatActivity() {
    /**
     * Set in onCreate and read with !! from then on; onConfigurationChanged uses safe calls
     * instead, since the system may also call it.
     */
    private var binding: FormScreenBinding? = null
    private lateinit var myPrefHelper: ThemePrefs
    var adapter: CountryAdapter? = null

    /**
     * Holds the latest options dialog; the three dismiss helpers assert it is non-null, so they
     * may run only after ShowIpTvOptionsDialog has created it.
     */
    var optionsDialog: Dialog? = null
    val REQUEST_CODE_PICK_FILE = 1
    private val iptvViewModel: IptvViewModel by inject()

    var selectedListAdapter: List<IptvTask> = ArrayList()
    /**
     * Created by connectionProgress and dismissed by either branch of the countries observer or by
     * onDestroy.
     */
    internal var countriesLoadingDialog: Dialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormScreenBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        myPrefHelper = ThemePrefs.getPrefIns(this)
        // Stored before the search listeners are wired because showSearch asserts it non-null and
        // closeSearch reads it.
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        binding!!.apply {
            iconView.setOnClickListener { closeScreen(this@IptvMainScreen, it) }
            contentLayout.setOnClickListener { openPlaylistScreen(this@IptvMainScreen, it) }
        }
        // Connectivity is checked on each tap rather than cached, so a network change between two
        // taps is seen.
        val countryAdapter = CountryAdapter { onClick ->
            // Only Wi-Fi or cellular transports count as being online
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            var isConnected = false
            // With no active network, or with a null capabilities result, isConnected stays false
            // and only the toast is shown.
            if (activeNetwork != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                ) {
                    isConnected = true
                }
            }
            if (!isConnected) {
                AppUtils.showToast(this, resources.getString(R.string.no_internet))
            } else {
                // The receiving screen gets the tapped country's code and name plus from_online =
                // true.
                val showChannel = Intent(this, ChannelListScreen::class.java).apply {
                    putExtra("country_code", onClick.code)
                    putExtra("name", onClick.name)
                    putExtra("from_online", true)
                }
                startActivity(showChannel)
            }
        }
        binding!!.recyclerView.adapter = countryAdapter
        binding!!.recyclerView.layoutManager = GridLayoutManager(this, 2)
        // The dialog must exist before the observer runs, since both result branches dismiss it;
        // LiveData delivers only once the activity is started, so even an already cached value
        // arrives after the dialog is shown.
        connectionProgress()
        // Each emission is a Result: success replaces the grid's list, failure shows a toast, and
        // both close the loading dialog, so a later emission just calls dismiss again.
        iptvViewModel.countries.observe(this) { result ->
            result.onSuccess { list ->
                countryAdapter.submitList(list)
                countriesLoadingDialog?.dismiss()
            }
            result.onFailure {
                Toast.makeText(this, getString(R.string.error_loading_countries), Toast.LENGTH_SHORT).show()
                countriesLoadingDialog?.dismiss()
            }
        }

        binding!!.imageView.setOnClickListener { showSearch(this, it) }

        binding!!.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Filtering happens on every keystroke; closeSearch clearing the field also sends an
            // empty query through here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                countryAdapter.filter(query)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding!!.actionView.setOnClickListener { closeSearch(this, it) }
    }

    companion object {
        @JvmStatic
        fun openPlaylistScreen(activity: IptvMainScreen, view: View) {
            val intent = Intent(activity, PlaylistScreen::class.java)
            activity.startActivity(intent)
        }

        @JvmStatic
        private fun showSearch(activity: IptvMainScreen, view: View) {
            activity.binding!!.contentLayout.visibility = View.GONE
            activity.binding!!.footerLayout.visibility = View.VISIBLE
            activity.binding!!.inputField.requestFocus()
            activity.inputMethodManager!!.showSoftInput(
                activity.binding!!.inputField,
                InputMethodManager.SHOW_IMPLICIT,
            )
        }

        @JvmStatic
        private fun closeSearch(activity: IptvMainScreen, view: View) {
            activity.binding!!.inputField.setText("")
            activity.binding!!.contentLayout.visibility = View.VISIBLE
            activity.binding!!.footerLayout.visibility = View.GONE
            activity.inputMethodManager?.hideSoftInputFromWindow(activity.binding!!.inputField.windowToken, 0)
        }

        /**
         * Each of the three helpers below only dismisses optionsDialog, whichever layout in the
         * dialog was tapped.
         */
        @JvmStatic
        private fun onCancelOptionsDialog(activity: IptvMainScreen, view: View) {
           activity.optionsDialog!!.dismiss()
        }

        @JvmStatic
        fun onCloseOptionsDialog(activity: IptvMainScreen, view: View?) {
           activity.optionsDialog!!.dismiss()
        }

        @JvmStatic
        fun onDismissOptionsDialog(activity: IptvMainScreen, view: View?) {
          activity.optionsDialog!!.dismiss()
        }

        @JvmStatic
        private fun closeScreen(activity: IptvMainScreen, view: View) {
            activity.finish()
        }
    }
    private var inputMethodManager: InputMethodManager? = null

    /**
     * Builds an untitled dialog with a transparent background that fills the window; the back
     * button cancels it but touches outside it do not.
     */
    private fun connectionProgress() {
        countriesLoadingDialog = Dialog(this)

        try {
            countriesLoadingDialog?.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT),
            )
        } catch (e: Exception) {
        }

        // requestWindowFeature has to come before setContentView, otherwise the dialog rejects the
        // feature request.
        countriesLoadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        countriesLoadingDialog!!.setContentView(R.layout.countries_loading_dialog)

        try {
            countriesLoadingDialog!!.window?.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
            )
        } catch (e: Exception) {
        }

        countriesLoadingDialog!!.setCancelable(true)
        countriesLoadingDialog!!.setCanceledOnTouchOutside(false)
        countriesLoadingDialog!!.show()
    }
    fun ShowIpTvOptionsDialog() {
        // Returning early keeps a second options dialog from stacking over one that is still
        // visible.
        if (optionsDialog != null && optionsDialog!!.isShowing) {
            return
        }
        optionsDialog = Dialog(this, R.style.FullScreenDialog)
        try {
            val window = optionsDialog!!.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
        }

        optionsDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        optionsDialog!!.setContentView(R.layout.iptv_settings_options_dialog)

        val lyt_data: ConstraintLayout = optionsDialog!!.findViewById(R.id.addPlaylistLayout)
        val lyt_close: ConstraintLayout = optionsDialog!!.findViewById(R.id.setupPlaylistLayout)
        val lyt_cancel: ConstraintLayout = optionsDialog!!.findViewById(R.id.lyt_close)

        val txv_data: TextView = optionsDialog!!.findViewById(R.id.txv_data)
        val txv_close: TextView = optionsDialog!!.findViewById(R.id.txv_close_app)
        val txv_cancel: TextView = optionsDialog!!.findViewById(R.id.txv_cancel)


        txv_data.isSelected=true
        txv_close.isSelected=true
        txv_cancel.isSelected=true

        // addPlaylistLayout, setupPlaylistLayout and lyt_close map to onCancel, onClose and
        // onDismiss respectively, and each of them closes the dialog.
        lyt_data.setOnClickListener { onCancelOptionsDialog(this, it) }


        lyt_close.setOnClickListener { onCloseOptionsDialog(this, it) }

        lyt_cancel.setOnClickListener { onDismissOptionsDialog(this, it) }

        optionsDialog!!.show()

    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    /**
     * Re-reads every label from resources, so after setLocale has changed the configuration the
     * same views show strings in the new language.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        binding?.labelView?.text = getString(R.string.settings_label)
        binding?.subtitleView?.text = getString(R.string.label_iptv)
        binding?.titleView?.text = getString(R.string.label_settings)
        binding?.captionView?.text = getString(R.string.no_playlist_added)
        binding?.footerTextView?.text =
            getString(R.string.iptv_description)

        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {

        // The locale is applied on every resume, before super, so a language chosen on another
        // screen is shown when the user comes back here.
        val langCode = ThemePrefs.getSelectedLangCode()
        setLocale(langCode)
        super.onResume()
    }

    override fun onDestroy() {
        // Dismissing here keeps the loading dialog's window from outliving the activity if it
        // finishes while countries are still loading.
        countriesLoadingDialog?.dismiss()
        super.onDestroy()
    }

    fun setLocale(langCode: String?) {
        // The code is used only as a language, e.g. "fr" gives a French locale with no country
        // part.
        val translationLocale = Locale(langCode)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = translationLocale
        // updateConfiguration changes this activity's resources in place; onConfigurationChanged
        // is then called directly because no system configuration change happens here.
        res.updateConfiguration(conf, dm)
        onConfigurationChanged(conf)
    }


}
