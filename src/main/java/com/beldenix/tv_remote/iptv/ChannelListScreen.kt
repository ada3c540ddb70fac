/*
 * Shows a searchable list of IPTV channels for one country and lets the user play a chosen channel
 * locally or cast it to a device. The list comes from one of two places: the view model's observed
 * result when the intent says "from_online", or a serialized list passed in the intent. Tapping a
 * channel records its stream URL and name in selectedLink and selectedChName, and then the
 * play-options dialog uses them to start PlayChannelScreen or CastDiscoveryScreen. Online results
 * are also written to the Room task table on a background coroutine. The chosen language is
 * applied again on resume and before the dialog opens.
 */
package com.beldenix.tv_remote.iptv

import app.iptv.ui.ChannelAdapter
import com.beldenix.tv_remote.ads.AdManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodels.CastingDeviceViewModel
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.RoomDb.IptvTask
import com.beldenix.tv_remote.iptv.apiModels.IPTVMatchedChannelModel
import com.beldenix.tv_remote.lanvotec.CastDiscoveryScreen
import app.binding.SearchFormBinding
import app.billing.PremiumDialog
import app.helpers.AppUtils
import app.helpers.ThemePrefs
import app.helpers.isPremiumEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import viewmodels.IptvViewModel
import java.util.Locale

class ChannelListScreen : AppCompatActivity() {

    /**
     * Nullable but reached through !! everywhere, so it must be inflated in onCreate before any
     * other method uses it.
     */
    private var binding: SearchFormBinding? = null
    private lateinit var channelAdapter: ChannelAdapter
    private var fromOnline = false
    private var countryName: String? = null
    private var progressDialog: Dialog? = null
    private var channelsLoadingDialog: Dialog? = null
    /**
     * The full unfiltered list that searches read from; the adapter only ever holds the current
     * filtered view.
     */
    private var allChannels: List<IPTVMatchedChannelModel> = emptyList()
    /**
     * Both stay "none" until a channel is tapped, and they are read by both play paths in the
     * options dialog.
     */
    private var selectedLink = "none"
    private var selectedChName = "none"
    private var premiumDialog: PremiumDialog? = null
    private var countryCode: String? = null
    private lateinit var myPrefHelper: ThemePrefs

    private val castingDeviceViewModel: CastingDeviceViewModel by inject()
    private val viewModel: IptvViewModel by inject()

    /**
     * Opens a full-screen spinner that the user cannot dismiss; only the online observer or
     * onDestroy closes it, through the reference kept in channelsLoadingDialog.
     */
    private fun connectionProgress() {
        channelsLoadingDialog = Dialog(this)
        try {
            // ColorDrawable(0) gives a transparent window background, so only the custom layout
            // shows.
            channelsLoadingDialog!!.window?.setBackgroundDrawable(ColorDrawable(0))
        } catch (_: Exception) {
        }

        // Android requires window features to be requested before content is set, so this call has
        // to come before setContentView.
        channelsLoadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        channelsLoadingDialog!!.setContentView(R.layout.custom_progress_bar)

        try {
            channelsLoadingDialog!!.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        } catch (_: Exception) {
        }

        channelsLoadingDialog!!.setCancelable(false)
        channelsLoadingDialog!!.setCanceledOnTouchOutside(false)
        channelsLoadingDialog!!.show()
    }

    /**
     * Case-insensitive substring match on the channel name, so "news" matches "BBC News". An empty
     * query matches every channel, and because it always starts from allChannels, deleting
     * characters widens the results again.
     */
    private fun filterChannels(query: String) {
        val filtered = allChannels.filter {
            it.channel.name.contains(query, ignoreCase = true)
        }
        // The whole list is replaced, so the adapter is told that everything changed instead of
        // getting item-level updates.
        channelAdapter.channels = filtered
        channelAdapter.notifyDataSetChanged()
    }

    private fun playOptionsDialogShow() {
        setLocale(ThemePrefs.getSelectedLangCode())
        // Stops a second options dialog from stacking on top of a visible one, for example after a
        // double tap.
        if (progressDialog?.isShowing == true) return
        progressDialog = Dialog(this)

        try {
            progressDialog!!.window?.setBackgroundDrawable(ColorDrawable(0))
        } catch (_: Exception) {
        }

        progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog!!.setContentView(R.layout.play_options_dialog)

        try {
            progressDialog!!.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        } catch (_: Exception) {
        }

        val backBtn = progressDialog!!.findViewById<ImageView>(R.id.back_btn)
        val layoutCast = progressDialog!!.findViewById<ConstraintLayout>(R.id.layout_cast)
        val layoutLocal = progressDialog!!.findViewById<ConstraintLayout>(R.id.layout_local)

        backBtn.setOnClickListener { progressDialog!!.dismiss() }
        layoutCast.setOnClickListener {
            // With a connected device, it casts at once and opens the player in cast mode; without
            // one, it sends the channel to device discovery instead.
            if (castingDeviceViewModel.connectedDevice != null) {
                // Non-premium users get a limited number of casts before the premium dialog is shown
                if (!isPremiumEnabled() && !isPremiumEnabled()) {
                    // Free-cast limit for non-premium users: a stored count of 0 or 1 allows the
                    // cast and raises the count, and a count of 2 opens the premium dialog. That
                    // gives two free casts.
                    if (ThemePrefs.sharedPreferences.getInt("setNumberOfIptvCast", 0) > 1) {
                        premiumDialog?.showDialog(this)
                        progressDialog!!.dismiss()
                        return@setOnClickListener
                    }
                    val castCount = ThemePrefs.sharedPreferences.getInt("setNumberOfIptvCast", 0) + 1
                    // apply() writes the new count asynchronously, and the next read sees it in
                    // memory right away.
                    ThemePrefs.sharedPreferences.edit().putInt("setNumberOfIptvCast", castCount).apply()
                    castingDeviceViewModel.castIptv(selectedLink, castingDeviceViewModel.connectedDevice)
                    startActivity(
                        Intent(this, PlayChannelScreen::class.java).putExtra("PATH", selectedLink)
                            .putExtra("cast", true).putExtra("ch_name", selectedChName)
                    )
                    progressDialog!!.dismiss()
                    return@setOnClickListener
                }
                // Premium users reach this point without touching the cast counter.
                castingDeviceViewModel.castIptv(selectedLink, castingDeviceViewModel.connectedDevice)
                startActivity(
                    Intent(this, PlayChannelScreen::class.java).putExtra("PATH", selectedLink)
                        .putExtra("cast", true).putExtra("ch_name", selectedChName)
                )
            } else {
                // Passes the stream path, name and the "iptv" type so the discovery screen can
                // cast this channel once a device is picked.
                val intent = Intent(this, CastDiscoveryScreen::class.java)
                intent.putExtra("iptv_path", selectedLink)
                intent.putExtra("type", "iptv")
                intent.putExtra("ch_name", selectedChName)
                ContextCompat.startActivity(this, intent, null)
            }
            // Shared dismiss for both branches; the limited-cast branch dismisses and returns
            // early on its own.
            progressDialog!!.dismiss()
        }
        layoutLocal.setOnClickListener { onPlayOptionsLocalClick(it) }

        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.show()
    }

    /**
     * Runs on the IO dispatcher in its own scope, so it is not cancelled when the activity
     * finishes. It writes only when no record with this name exists, calling dao.delete() just
     * before the insert.
     */
    private fun saveTask(channelName: String, list: List<IPTVMatchedChannelModel>) {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = DatabaseClient.getInstance(this@ChannelListScreen).appDatabase.iptvTaskDao()
            val task = dao.getSingleRecord(channelName)

            if (task == null) {
                val iptvTask = IptvTask()
                iptvTask.name = channelName
                iptvTask.channel_list = list
                dao.delete()
                dao.insert(iptvTask)
            }
        }
    }

    /**
     * Plays the selected channel on this device by passing cast=false to PlayChannelScreen.
     */
    fun onPlayOptionsLocalClick(v: View?) {
        startActivity(
            Intent(this, PlayChannelScreen::class.java).putExtra("PATH", selectedLink)
                .putExtra("cast", false).putExtra("ch_name", selectedChName)
        )
        progressDialog?.dismiss()
    }

    fun onBackClick(v: View?) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchFormBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        myPrefHelper = ThemePrefs.getPrefIns(this)
        premiumDialog = PremiumDialog()

        // Uses as? so a missing or wrongly typed extra gives null, which sends control past the
        // offline branch.
        @Suppress("DEPRECATION")
        val channelListPass =
            intent.getSerializableExtra("CHANNELS_LIST") as? ArrayList<IPTVMatchedChannelModel>
        fromOnline = intent.getBooleanExtra("from_online", false)
        countryCode = intent.getStringExtra("country_code")
        countryName = intent.getStringExtra("name")
        binding!!.labelView.text = countryName

        // recyclerview
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        channelAdapter = ChannelAdapter().apply {
            // Only proceeds when the active network reports Wi-Fi or cellular transport; no active
            // network or any other transport, such as Ethernet alone, shows the poor-network
            // toast.
            onItemClick = { itemClicked ->
                val nm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = nm.activeNetwork
                val nc = network?.let { nm.getNetworkCapabilities(it) }

                if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ))
                ) {
                    AdManager.getInstance()
                    selectedLink = itemClicked.stream.url
                    selectedChName = itemClicked.channel.name
                    playOptionsDialogShow()
                } else {
                    AppUtils.showToast(
                        this@ChannelListScreen,
                        resources.getString(R.string.notgoodnetwork)
                    )
                }
            }
        }

        // The adapter starts empty so the RecyclerView has an adapter before any data arrives.
        channelAdapter.channels = emptyList()
        binding!!.recyclerView.adapter = channelAdapter


        // The loading dialog is shown even when countryCode is null, in which case nothing is
        // requested here.
        if (fromOnline) {
            if (countryCode != null) {
                viewModel.loadChannels(countryCode as String)
            }
            connectionProgress()

            // A null value is ignored. A successful non-empty list is cached, shown and
            // searchable; an empty list or a failure hides the list and shows the header.
            viewModel.adapter.observe(this) {
                if (it != null) {
                    if (it.isSuccess) {
                        val channels = it.getOrThrow()
                        if (channels.isNotEmpty()) {
                            countryName?.let { n -> saveTask(n, channels) }
                            allChannels = channels
                            channelAdapter.channels = allChannels
                            channelAdapter.notifyDataSetChanged()
                            channelsLoadingDialog?.dismiss()
                            binding!!.headerLayout.visibility = View.GONE
                            binding!!.footerLayout.visibility = View.VISIBLE
                            binding!!.recyclerView.visibility = View.VISIBLE
                        } else {
                            channelsLoadingDialog?.dismiss()
                            binding!!.headerLayout.visibility = View.VISIBLE
                            binding!!.footerLayout.visibility = View.GONE
                            binding!!.recyclerView.visibility = View.GONE
                        }
                    }

                    // A Result is either success or failure, so only one of the two branches
                    // updates the views for a given value.
                    if (it.exceptionOrNull() != null) {
                        channelsLoadingDialog?.dismiss()
                        binding!!.headerLayout.visibility = View.VISIBLE
                        binding!!.footerLayout.visibility = View.GONE
                        binding!!.recyclerView.visibility = View.GONE
                    }
                }
            }
        } else if (channelListPass != null) {
            // Logs each passed channel's name and URL under the "NextActivity" tag.
            for (channel in channelListPass) {
                Log.d(
                    "NextActivity", "Channel Name: ${channel.channel.name}, URL: ${channel.stream.url}"
                )
            }
            // Assigned so that search also works on the passed list.
            allChannels = channelListPass
            channelAdapter.channels = channelListPass
            channelAdapter.notifyDataSetChanged()
        }


        binding!!.iconView.setOnClickListener { finish() }
        // Filters on every text change, so each keystroke rebuilds the adapter list from
        // allChannels.
        binding!!.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterChannels(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    /**
     * Resets the search hint from resources so it follows the current locale; setLocale also calls
     * this directly.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        binding?.hintView?.setText(getString(R.string.search_here))
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Dismissing first avoids leaking the dialog window. The value is then reset to null, which
     * the observer ignores, so a later observer is not replayed this screen's last result.
     */
    override fun onDestroy() {
        channelsLoadingDialog?.dismiss()
        super.onDestroy()
        viewModel.adapter.value = null
    }

    override fun onResume() {
        // The language is applied before super.onResume so views refreshed on resume use it.
        setLocale(ThemePrefs.getSelectedLangCode())
        super.onResume()
    }

    /**
     * Changes the locale of this activity's existing Resources configuration in place and then
     * calls onConfigurationChanged by hand, because updateConfiguration alone does not run that
     * callback.
     */
    fun setLocale(langCode: String?) {
        val locale = Locale(langCode)
        val resources = resources
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val configuration: Configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, displayMetrics)
        onConfigurationChanged(configuration)
    }
}
