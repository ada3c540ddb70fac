/*
 * Lists casting devices found on the local network, lets the user pick one, shows a timed
 * connection animation and then casts an IPTV stream or a local media file before handing off to a
 * player screen. Discovery runs through the injected CastingDeviceViewModel. It starts in onCreate
 * and onStart and stops in onStop, and an observer on devicesLiveData refills the adapter only
 * while the state is SEARCHING. A ConnectivityManager callback, the search button and onResume
 * check cellular, Wi-Fi and connectivity in a fixed order, and only the Wi-Fi branch restarts
 * discovery. Intent extras read in onCreate decide, in onConnectionDeviceChosen, whether to return
 * a result, cast IPTV or cast media, with the premium flag and a stored counter gating casts.
 */
package com.beldenix.tv_remote.lanvotec

import A3.UrlHelper
import C5.UrlBuilder
import app.viewmodels.CastingDeviceViewModel
import E4.ConnectableDeviceEntry
import app.devices.DeviceEntry
import E4.DiscoveryState
import N3.AppSettings
import N3.ConnectionUtils
import app.helpers.ThemePrefs
import app.lists.DeviceList
import app.billing.PremiumDialog
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.beldenix.tv_remote.ConnectSdk.core.MediaInfo
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDeviceListener
import com.beldenix.tv_remote.ConnectSdk.service.DeviceService
import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaControl
import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaPlayer
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError
import com.beldenix.tv_remote.ConnectSdk.service.sessions.LaunchSession
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.iptv.PlayChannelScreen
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import app.binding.RecyclerItemBinding
import org.koin.android.ext.android.inject
import app.media.adapters.DeviceListAdapter
import java.io.File
import java.util.Locale
import network.NetworkUtils

/**
 * The ConnectableDeviceListener callbacks below only show toasts, except onDeviceReady, which
 * calls beamMedia.
 */
class CastDiscoveryScreen : AppCompatActivity(), ConnectableDeviceListener {
    private var binding: RecyclerItemBinding? = null
    /**
     * Replaced by the "type" extra in onCreate. The value "iptv" selects the IPTV path there and
     * in onConnectionDeviceChosen; any other value is passed on to castMedia and CastPlayerScreen.
     */
    private var mediaType: String = "video"
    private val castingDeviceViewModel: CastingDeviceViewModel by inject()
    /**
     * Points at the same list object as CastPlayerScreen.mediaPhotosList and is indexed by pos.
     */
    private var filesList: ArrayList<SA_Photos>? = null
    private var playList: java.util.ArrayList<Map<String, String>>? = null
    /**
     * Dismissed together with progressDialog when Wi-Fi comes back.
     */
    var dataProgressDialog: Dialog? = null
    internal lateinit var prefHelper: ThemePrefs
    /**
     * "none" means no stream was passed. With type "iptv" and "none", choosing a device only
     * stores connectedDevice and closes the dialog, and the activity stays open.
     */
    private var iptv_path: String = "none"
    private var iptv_Ch_name: String? = null
    /**
     * Index into mediaPhotosList, used for the companion path in onCreate and for the item cast in
     * onConnectionDeviceChosen.
     */
    private var pos: Int = 0
    /**
     * When true, choosing a device stores it in the view model and finishes with RESULT_OK instead
     * of casting anything.
     */
    private var comingFromBrowserCasting: Boolean = false

    var mDevicesAdapter: DeviceListAdapter? = null
    /**
     * Lateinit: it is assigned in onCreate to the view model's discoveredDevices, so clearing it
     * here also clears the view model's list. Touching it before onCreate throws.
     */
    lateinit var deviceList: DeviceList<DeviceEntry>
    var progressDialog: Dialog? = null
    /**
     * Set, together with mLaunchSession, only by beamMedia's success callback.
     */
    var mediaControl: MediaControl? = null
    var mLaunchSession: LaunchSession? = null
    private var premiumDialog: PremiumDialog? = null
    /**
     * Filled in onConnectionDeviceChosen from getPlayableUri, or "" when filesList is null.
     */
    private var url: String? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Shared by both delayed steps of connectionProgress, so that onDestroy can cancel them in one
     * call.
     */
    private val connectionHandler = Handler(Looper.getMainLooper())

    internal fun isDataConnected() {

    }

    internal fun openInternetDialog() {

    }

    /**
     * Called once, at the end of onCreate, after networkCallback has been created; if the callback
     * were still null, nothing would be registered. A network that is already up can report
     * onAvailable soon after registering, which resets the discovery that onCreate started.
     */
    private fun registerCallback() {
        val builder = NetworkRequest.Builder()
        val request = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        networkCallback?.let { callback ->
            connectivityManager?.registerNetworkCallback(request, callback)
        }
    }

    /**
     * Called from onDestroy, so the callback can't reach the activity after it is gone.
     */
    private fun unregisterCallback() {
        networkCallback?.let { callback ->
            connectivityManager?.unregisterNetworkCallback(callback)
        }
    }
    /**
     * Either dialog may be null; the ?. calls skip a missing one.
     */
    private fun dismissProgressDialogs() {
        progressDialog?.dismiss()
        dataProgressDialog?.dismiss()
    }

    /**
     * Stops discovery before clearing, so no device is added between the clear and the restart. It
     * then publishes the emptied list through devicesLiveData, so the observer empties the
     * adapter, and starts discovery again. Setting LiveData.value must happen on the main thread,
     * which is why callers wrap this in runOnUiThread.
     */
    private fun resetDeviceList() {
        castingDeviceViewModel.stopDiscovery()
        deviceList.clear()
        mDevicesAdapter?.let { adapter ->
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
        castingDeviceViewModel.devicesLiveData.value = deviceList
        castingDeviceViewModel.startDiscovery()
    }

    /**
     * Runs the same steps as resetDeviceList. The lost-network path calls it without dismissing
     * the progress dialogs.
     */
    private fun resetDeviceListAfterLoss() {
        castingDeviceViewModel.stopDiscovery()
        deviceList.clear()
        mDevicesAdapter?.let { adapter ->
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
        castingDeviceViewModel.devicesLiveData.value = deviceList
        castingDeviceViewModel.startDiscovery()
    }

    /**
     * The first matching branch wins. Cellular goes to isDataConnected. No Wi-Fi goes to
     * openInternetDialog. The third branch is reached only on Wi-Fi without connectivity. For
     * example, losing mobile data while Wi-Fi is still up reaches the last branch and resets the
     * list.
     */
    private fun onNetworkLostRefresh() {
        when {
            ConnectionUtils.isCellular(this) -> {
                isDataConnected()
            }

            !ConnectionUtils.isWifi(this) -> {
                openInternetDialog()
            }

            !ConnectionUtils.isConnected(this) -> {
                openInternetDialog()
            }

            ConnectionUtils.isWifi(this) -> {
                // The state is set to SEARCHING first because the devicesLiveData observer ignores
                // updates in any other state, so without it the emptied list would not reach the
                // adapter.
                castingDeviceViewModel.updateState(DiscoveryState.SEARCHING)
                this.runOnUiThread {
                    resetDeviceListAfterLoss()
                }
            }
        }
    }

    /**
     * Uses the same check order as onNetworkLostRefresh: cellular first, then no Wi-Fi, then
     * Wi-Fi.
     */
    private fun onNetworkAvailableRefresh() {
        when {
            ConnectionUtils.isCellular(this) -> {
                isDataConnected()
            }

            !ConnectionUtils.isWifi(this) -> {
                openInternetDialog()
            }

            // With Wi-Fi available this branch matches first, so a regained network dismisses
            // the progress dialogs and resets discovery.
            ConnectionUtils.isWifi(this) -> {
                castingDeviceViewModel.updateState(DiscoveryState.SEARCHING)
                this.runOnUiThread {
                    dismissProgressDialogs()
                    resetDeviceList()
                }
            }

            !ConnectionUtils.isConnected(this) -> {
                openInternetDialog()
            }

            ConnectionUtils.isWifi(this) -> {
                castingDeviceViewModel.updateState(DiscoveryState.SEARCHING)
                this.runOnUiThread {
                    resetDeviceList()
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    /**
     * Builds MediaInfo for a sample MP4 under AppSettings' base URL and asks the device's media
     * player to play it without looping. On success, the launch session and media control are
     * stored for later control; on error, a long toast shows the error. A null device does
     * nothing.
     */
    fun beamMedia(device: ConnectableDevice?) {
        val url = AppSettings.getBaseUrl()
        val mediaUrl = UrlHelper.buildUrl(url, "/sample/BigBuckBunny.mp4")
        val mediaInfo = MediaInfo
            .Builder(mediaUrl, "video/mp4")
            .setTitle("Sintel Trailer")
            .setDescription("Blender Open Movie Project")
            .setIcon("http://www.connectsdk.com/files/2013/9656/8845/test_image_icon.jpg")
            .build()

        val listener = object : MediaPlayer.LaunchListener {
            override fun onError(error: ServiceCommandError) {
                Log.d("App Tag", "Play media failure: $error")
                Toast.makeText(
                    this@CastDiscoveryScreen,
                    getString(R.string.play_media_failure_x, error),
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject) {
                mLaunchSession = `object`.launchSession
                mediaControl = `object`.mediaControl
            }
        }

        when {
            device != null -> {
                // A null media player is only logged, with no message for the user.
                val mediaPlayer = device.getMediaPlayer()
                when {
                    mediaPlayer != null -> {
                        mediaPlayer.playMedia(
                            mediaInfo, false, listener
                        )
                    }

                    else -> {
                        Log.d("App Tag", "Play media failure: Null Object")
                    }
                }
            }
        }
    }

    /**
     * The added and removed capability lists are ignored; only a toast is shown.
     */
    override fun onCapabilityUpdated(
        device: ConnectableDevice?,
        added: MutableList<String>?,
        removed: MutableList<String>?
    ) {
        Toast.makeText(this, getString(R.string.capability_update), Toast.LENGTH_SHORT).show()
    }

    /**
     * Re-reads the title string from resources, so after setLocale changes the configuration the
     * title appears in the new language.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        this.binding?.titleView?.text = (getString(R.string.title_conn_device))
        super.onConfigurationChanged(newConfig)
    }

    override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
        Toast.makeText(this, getString(R.string.connect_fail), Toast.LENGTH_SHORT).show()
    }

    /**
     * Order matters: the binding is inflated before setContentView, extras are read before path is
     * looked up, deviceList and the adapter are ready before the network callback is registered,
     * and registration comes last, so a callback that fires at once finds everything set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerItemBinding.inflate(layoutInflater)
        setContentView(this.binding?.root)
        prefHelper = ThemePrefs.getPrefIns(this)
        premiumDialog = PremiumDialog()
        // A reference assignment, so later changes to mediaPhotosList show up here too.
        filesList = CastPlayerScreen.mediaPhotosList
        pos = intent?.getIntExtra("pos", 0) ?: 0
        comingFromBrowserCasting = intent.getBooleanExtra("browser_casting", false)
        mediaType = intent?.getStringExtra("type") ?: "video"
        iptv_path = intent?.getStringExtra("iptv_path") ?: "none"
        // iptv_Ch_name stays null when the caller passed no channel name.
        iptv_Ch_name = intent?.getStringExtra("ch_name")
        playList = java.util.ArrayList()
        // For IPTV the companion path keeps its previous value. Otherwise it takes the path of the
        // item at pos; for example, pos 2 picks the third item.
        when (mediaType) {
            "iptv" -> {
            }

            else -> {
                path = CastPlayerScreen.mediaPhotosList[pos].path
            }
        }
        castingDeviceViewModel.startDiscovery()
        // Search restarts discovery through onSearchClicked_; the icon view closes the screen
        // through onBackClicked_.
        this.binding?.actionView?.let { view -> view.setOnClickListener { onSearchClicked_(this, it) } }

        this.binding?.iconView?.let { view ->
            view.setOnClickListener {
                onBackClicked_(this, it)
            }
        }
        deviceList = castingDeviceViewModel.discoveredDevices
        initRecyclerView()
        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both callbacks move to the UI thread, because ConnectivityManager delivers them off the
        // main thread and the refresh code touches views and LiveData.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                this@CastDiscoveryScreen.runOnUiThread {
                    onNetworkAvailableRefresh()
                }
            }

            override fun onLost(network: Network) {
                this@CastDiscoveryScreen.runOnUiThread {
                    onNetworkLostRefresh()
                }
            }
        }
        registerCallback()

    }
    /**
     * Builds a Locale from the code, writes it into the shared Resources configuration and calls
     * onConfigurationChanged directly so the title refreshes. A null code makes the Locale
     * constructor throw.
     */
    fun setLocale(languageCode: String?) {
        val locale = Locale(languageCode)
        val resources = resources
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, displayMetrics)
        onConfigurationChanged(configuration)
    }

    /**
     * The adapter gets its own empty DeviceList, separate from deviceList, and is filled only by
     * the devicesLiveData observer set up at the end.
     */
    private fun initRecyclerView() {
        this.binding?.recyclerView?.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this)
        this.binding?.recyclerView?.setLayoutManager(linearLayoutManager)
        val adapterItems = DeviceList<DeviceEntry>()

        // With or without premium, a ConnectableDeviceEntry that has a device starts
        // connectionProgress, and one without a device shows the "coming soon" toast. Other entry
        // types are ignored.
        val onItemClick: (DeviceEntry) -> Unit = { deviceEntry ->
            when {
                !AppSettings.isPremiumEnabled() && !AppSettings.isPremiumEnabled() -> {
                    when (deviceEntry) {
                        is ConnectableDeviceEntry -> {
                            deviceEntry.device?.let { device ->
                                connectionProgress(device)
                            } ?: run {
                                Toast.makeText(
                                    this@CastDiscoveryScreen,
                                    getString(R.string.comming_soon),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        else -> {

                        }
                    }
                }

                else -> {
                    when (deviceEntry) {
                        is ConnectableDeviceEntry -> {
                            deviceEntry.device?.let { device ->
                                connectionProgress(device)
                            } ?: run {
                                Toast.makeText(
                                    this@CastDiscoveryScreen,
                                    getString(R.string.comming_soon),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
        }


        mDevicesAdapter = DeviceListAdapter()
        mDevicesAdapter?.items = adapterItems
        mDevicesAdapter?.clickListener = (onItemClick)
        this.binding?.recyclerView?.setAdapter(mDevicesAdapter)
        // The state is read from statusText when each update arrives, not when the observer is
        // registered. Only SEARCHING copies devices into the adapter; in other states the adapter
        // keeps what it shows.
        castingDeviceViewModel.devicesLiveData.observe(
            this
        ) { devices ->
            val type = castingDeviceViewModel.statusText.value
            when (type) {

                DiscoveryState.SEARCHING -> {
                    devices.distinct()
                    this.mDevicesAdapter?.let { adapter ->
                        // The adapter list is rebuilt from the latest discovery result
                        adapter.items.clear()
                        // Keeps the first entry for each id. For example, [A(id 1), B(id 2), A'(id
                        // 1)] shows A and B.
                        devices.forEach { entry ->
                            val existing = adapter.items.find { it.id == entry.id }
                            if (existing == null) adapter.items.add(entry)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Shows a full-screen, non-cancelable progress dialog. After 3000 ms it switches the Lottie
     * view to a one-time success animation and the connected message, and 2000 ms later it hands
     * the dialog and device to onConnectionDeviceChosen, about 5 s in all. Both steps run on a
     * timer, not on any callback from the device.
     */
    private fun connectionProgress(device: ConnectableDevice) {
        val dialog = Dialog(this)
        try {
            // The window may be null, which ?. skips. Any exception is swallowed so the dialog
            // still shows, just without the transparent background.
            dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        } catch (e: Exception) {
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.progress_layout)
        try {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } catch (e: Exception) {
        }
        val lottieAnimationView = dialog.findViewById<LottieAnimationView>(R.id.progressBar)
        val message = dialog.findViewById<TextView>(R.id.message)
        // Uses the activity-wide handler, so removeCallbacksAndMessages in onDestroy cancels both
        // pending steps if the screen closes mid-animation.
        val handler = connectionHandler

        handler.postDelayed(
            Runnable {
                lottieAnimationView.setAnimation(R.raw.success)
                lottieAnimationView.playAnimation()
                lottieAnimationView.loop(false)
                message.text = (getString(R.string.connected_device))
                handler.postDelayed(Runnable {
                    onConnectionDeviceChosen(dialog, device)
                }, 2000)
            }, 3000
        )

        // Back presses and outside touches can't close the dialog while its posted steps are still
        // pending.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Dismisses the progress dialog, then chooses one of three paths. The browser-casting path
     * returns a result, the IPTV path casts iptv_path, and any other type casts the file at pos.
     * Every path that casts stores the device in the view model first.
     */
    private fun onConnectionDeviceChosen(
        dialog: Dialog,
        device: ConnectableDevice,
    ) {
        dialog.dismiss()
        when {
            comingFromBrowserCasting -> {
                // Stored in the shared view model so the calling screen can use the device after
                // this activity finishes.
                castingDeviceViewModel.connectedDevice = device
                val intent = Intent()
                intent.putExtra("result", "done")
                this.setResult(Activity.RESULT_OK, intent)
                finish()
            }

            else -> {
                castingDeviceViewModel.connectedDevice = device
                when {
                    mediaType.equals("iptv") -> {
                        when {
                            iptv_path != "none" -> {

                                when {
                                    !AppSettings.isPremiumEnabled() && !AppSettings.isPremiumEnabled() -> {
                                        // Non-premium users get one IPTV cast before the premium dialog is shown
                                        when {
                                            // Example: the counter starts at 0, so the first cast
                                            // goes ahead and the counter becomes 1; on the next
                                            // try 1 >= 1 shows the premium dialog, and this screen
                                            // stays open.
                                            ThemePrefs.preferences.getInt("setNumberOfIptvCast", 0) >= 1 -> {
                                                this.premiumDialog?.showDialog(this)
                                            }

                                            else -> {
                                                castingDeviceViewModel.castIptv(
                                                    iptv_path,
                                                    castingDeviceViewModel.connectedDevice
                                                )
                                                // The counter is read again and raised only after
                                                // castIptv has been called; a failed cast still
                                                // counts.
                                                val setNumberOfIptvCast =
                                                    ThemePrefs.preferences.getInt("setNumberOfIptvCast", 0) + 1
                                                ThemePrefs.preferences.edit()
                                                    .putInt("setNumberOfIptvCast", setNumberOfIptvCast).apply()
                                                startActivity(
                                                    Intent(
                                                        this,
                                                        PlayChannelScreen::class.java
                                                    )
                                                        .putExtra(
                                                            "PATH",
                                                            iptv_path
                                                        ).putExtra(
                                                            "cast",
                                                            true
                                                        ).putExtra(
                                                            "ch_name",
                                                            iptv_Ch_name
                                                        )
                                                )
                                                this.finish()
                                            }

                                        }
                                    }

                                    else -> {
                                        // With premium enabled, the IPTV stream is cast every time
                                        // and no counter is kept.
                                        castingDeviceViewModel.castIptv(
                                            iptv_path,
                                            castingDeviceViewModel.connectedDevice
                                        )
                                        startActivity(
                                            Intent(
                                                this,
                                                PlayChannelScreen::class.java
                                            ).putExtra("PATH", iptv_path).putExtra(
                                                "cast",
                                                true
                                            ).putExtra("ch_name", iptv_Ch_name)
                                        )
                                        finish()
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // The URL points at this device's own IP on port 8080, built from the
                        // local file path, so the target device fetches the file over the local
                        // network.
                        url = filesList?.let { files ->
                            getPlayableUri(
                                files.get(pos).path
                            )
                        } ?: ""
                        // Only the list size is logged; if filesList is null, nothing more happens
                        // and the screen stays open.
                        Log.d("device_server_name", "" + filesList?.size)
                        filesList?.let { files ->
                            when {
                                // Without premium, the premium dialog is shown and nothing is
                                // cast.
                                !AppSettings.isPremiumEnabled() -> {
                                    when {
                                        !AppSettings.isPremiumEnabled() -> {
                                            premiumDialog?.showDialog(this)
                                        }

                                        else -> {
                                            castingDeviceViewModel.castMedia(
                                                files.get(pos).path,
                                                url
                                                    ?: UrlHelper.buildUrl(
                                                        AppSettings.getBaseUrl(),
                                                        "/sample/BigBuckBunny.mp4"
                                                    ),
                                                mediaType,
                                                device
                                            )
                                            val browseScreen = Intent(
                                                this, CastPlayerScreen::class.java
                                            ).putExtra("pos", pos).putExtra("type", mediaType)
                                            startActivity(browseScreen, null)
                                            finish()
                                        }

                                    }

                                }

                                else -> {
                                    // With premium, the file at pos is cast with the local path,
                                    // the URL, the media type and the chosen device; then
                                    // CastPlayerScreen opens with the same pos and type, and this
                                    // screen finishes.
                                    castingDeviceViewModel.castMedia(
                                        files.get(pos).path,
                                        url
                                            ?: UrlHelper.buildUrl(
                                                AppSettings.getBaseUrl(),
                                                "/sample/BigBuckBunny.mp4"
                                            ),
                                        mediaType,
                                        device
                                    )
                                    val browseScreen = Intent(
                                        this, CastPlayerScreen::class.java
                                    ).putExtra("pos", pos).putExtra("type", mediaType)
                                    startActivity(browseScreen, null)
                                    finish()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a local file path into a URL on port 8080 of this device's IP address. String.replace
     * removes every occurrence of the external storage root, not only a leading one. A path
     * outside external storage keeps its full text. Example: root "/storage/emulated/0" and path
     * "/storage/emulated/0/DCIM/a.mp4" give filePath "/DCIM/a.mp4"; the path is URL-encoded, so
     * "a b.mp4" is sent as "a%20b.mp4".
     */
    private fun getPlayableUri(path: String): String {
        // Only the path text is used; the file is not checked for existence.
        val mFile = File(path)
        val root = Environment.getExternalStorageDirectory().path
        val filePath = Uri.encode(mFile.path.replace(root, ""), "/")
        return UrlBuilder.concat(
            "http://",
            NetworkUtils.getIpAddress(this),
            ":8080/",
            filePath
        )
    }

    private fun showRemoveWaterDialog(
        context: AppCompatActivity,
        deviceService: DeviceEntry,
    ) {

    }

    /**
     * path lives on the class rather than on one instance, so its value survives after this
     * activity finishes and is shared by every instance.
     */
    companion object {
        var path: String? = null

        /**
         * The view argument is ignored; the click just finishes the activity.
         */
        private fun onBackClicked_(context: CastDiscoveryScreen, view: View) {
            context.finish()
        }

        /**
         * Uses the same check order as the network refresh methods. Its Wi-Fi branch repeats the
         * steps of resetDeviceList inline, after setting SEARCHING so the observer applies the
         * emptied list. As a companion member, it can reach the activity's private view model.
         */
        private fun onSearchClicked_(context: CastDiscoveryScreen, view: View) {
            when {
                ConnectionUtils.isCellular(context) -> {
                    context.isDataConnected()
                }

                !ConnectionUtils.isWifi(context) -> {
                    context.openInternetDialog()
                }

                !ConnectionUtils.isConnected(context) -> {
                    context.openInternetDialog()
                }

                ConnectionUtils.isWifi(context) -> {
                    context.castingDeviceViewModel.updateState(DiscoveryState.SEARCHING)
                    context.castingDeviceViewModel.stopDiscovery()
                    context.deviceList.clear()
                    context.mDevicesAdapter?.let { adapter ->
                        adapter.items.clear()
                        adapter.notifyDataSetChanged()
                    }
                    context.castingDeviceViewModel.devicesLiveData.value = context.deviceList
                    context.castingDeviceViewModel.startDiscovery()
                }
            }
        }
    }

    override fun onDeviceDisconnected(device: ConnectableDevice?) {
        Toast.makeText(this, getString(R.string.disconnected_device_x), Toast.LENGTH_SHORT).show()
    }

    /**
     * Starts the sample video on the device as soon as it reports ready.
     */
    override fun onDeviceReady(device: ConnectableDevice?) {
        beamMedia(device)
    }

    override fun onPairingRequired(
        device: ConnectableDevice?,
        service: DeviceService?,
        pairingType: DeviceService.PairingType?
    ) {
        Toast.makeText(this, getString(R.string.require_pairing), Toast.LENGTH_SHORT).show()
    }
    override fun onPause() {
        super.onPause()
    }

    /**
     * Has no Wi-Fi branch, so resuming on Wi-Fi does not reset the list here; onStart restarts
     * discovery instead.
     */
    override fun onResume() {
        super.onResume()
        when {
            ConnectionUtils.isCellular(this) -> {
                isDataConnected()
            }

            !ConnectionUtils.isWifi(this) -> {
                openInternetDialog()
            }

            !ConnectionUtils.isConnected(this) -> {
                openInternetDialog()
            }
        }
    }

    /**
     * Discovery runs while the screen is visible: started here and stopped in onStop.
     */
    override fun onStart() {
        super.onStart()
        castingDeviceViewModel.startDiscovery()
    }

    override fun onStop() {
        super.onStop()
        castingDeviceViewModel.stopDiscovery()
    }

    /**
     * Removes pending connection steps so onConnectionDeviceChosen can't run on a destroyed
     * activity, then unregisters the network callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectionHandler.removeCallbacksAndMessages(null)
        unregisterCallback()
    }

}
