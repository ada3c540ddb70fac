/*
 * Lists TVs found on the local network by a DiscoveryManager and opens a brand-specific remote
 * screen when one is tapped. onCreate wires the views, the device adapter, the handlers and a
 * connectivity callback, then starts a scan with refreshDiscovery, which clears deviceList and
 * seenIps, posts scanRunnable and, when set, retryRunnable. Each onDeviceAdded callback filters
 * the device, guesses its brand from the server header and friendly name, and appends a
 * DeviceEntry that the adapter shows. onItemClick routes by that brand: Android, Samsung and Roku
 * go straight to their own flows, while LG devices connect through deviceListener, which may show
 * the PIN dialog and, once the device is ready, publishes it in AppUtils.deviceLiveData before
 * opening the LG screen. When Wi-Fi is off, updateStatus swaps the list for a no-network view
 * whose message depends on Bluetooth permission and state.
 */
package com.beldenix.tv_remote.discovery.activity

import storage.RecentDeviceStore
import com.beldenix.tv_remote.ads.AdManager
import adapters.DeviceListAdapter
import itemclick.OnItemClickListener
import app.remote.device.DeviceEntry
import app.callbacks2.DiscoveryRunnable
import app.callbacks2.FaqClickListener as HelpClickListener
import app.callbacks2.HowToUseClickListener
import app.callbacks2.NetworkStatusRunnable
import app.callbacks2.RemoteFlowClickListener
import app.callbacks2.SettingsClickListener
import app.callbacks2.TaskRunnable
import app.discovery.callbacks.DiscoveryRefreshListener
import app.discovery.callbacks.DiscoveryStartRunnable
import app.discovery.callbacks.DiscoveryVisibilityRunnable
import app.discovery.callbacks.FaqClickListener
import app.discovery.callbacks.MultiActionClickListener
import app.discovery.callbacks.DefaultPairingListener as PairingCancelListener
import app.discovery.callbacks.PairingSubmitListener
import app.discovery.callbacks.RokuConnectHelper
import app.helpers.AppUtils
import app.helpers.ThemePrefs
import app.media.RefreshRunnable

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDeviceListener
import com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManager
import com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManagerListener
import com.beldenix.tv_remote.ConnectSdk.service.DeviceService
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen as LGRemoteScreen
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

import java.text.Collator
import java.util.Locale

class UniversalDiscovery : AppCompatActivity(), OnItemClickListener,
    DiscoveryManagerListener {
    /**
     * Runs on the main looper; refreshDiscovery uses it to reschedule scanRunnable.
     */
    val mainHandler = Handler(Looper.getMainLooper())



    /**
     * Posted on mainHandler 250 ms after each refreshDiscovery call, with any earlier pending post
     * removed first.
     */
    public val scanRunnable  = NetworkStatusRunnable(this, 1)

    var container: LinearLayout? = null
    /**
     * Backs the visible list: it is handed to the adapter in onCreate, appended to by
     * onDeviceAdded and cleared by refreshDiscovery, and the adapter is told to redraw after each
     * change.
     */
    val deviceList = ArrayList<DeviceEntry>()
    /**
     * True until the first tap on a device of brand "firetv" or "other", which triggers one
     * rescan; later taps on such devices show a toast instead.
     */
    var firstLaunch = true
    /**
     * The LG device being connected: set in onItemClick, and cleared by onConnectionFailed when it
     * is the failing device.
     */
    var pendingDevice: ConnectableDevice? = null
    var pendingBrand: String = "none"
    /**
     * The PIN dialog; it is replaced on each showPairingDialog call and dismissed from
     * deviceListener.
     */
    var pairingDialog: Dialog? = null
    /**
     * IP addresses already listed in the current scan; onDeviceAdded skips a device whose last
     * known IP is here, and refreshDiscovery empties it.
     */
    val seenIps = ArrayList<String>()

    /**
     * Attached only in the LG branch of onItemClick, so every callback here concerns an LG device
     * being connected.
     */
    val deviceListener: ConnectableDeviceListener =
        object : ConnectableDeviceListener {
            override fun onDeviceReady(device: ConnectableDevice) {
                // The dialog is touched only while the activity is not finishing, and the
                // reference is cleared only when a showing dialog was dismissed.
                if (!isFinishing) {
                    pairingDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                            pairingDialog = null

                        }
                    }

                }

                AdManager.get()
                // The shared holder receives the callback's device argument, the device that
                // became ready.
                AppUtils.deviceLiveData.value = device

                // The device itself reaches the next screen through AppUtils.deviceLiveData; the
                // intent carries only the friendly name as "dName".
                val get = Intent(this@UniversalDiscovery, LGRemoteScreen::class.java)
                    .putExtra("dName", device.getFriendlyName())
                this@UniversalDiscovery.startActivity(get)
            }

            // Closes a showing PIN dialog but keeps the pairingDialog reference, unlike
            // onDeviceReady.
            override fun onDeviceDisconnected(device: ConnectableDevice) {
                if (!isFinishing) {
                    pairingDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }
            }

            override fun onPairingRequired(
                device: ConnectableDevice,
                service: DeviceService,
                pairingType: DeviceService.PairingType
            ) {
                // isDestroyed keeps a Dialog from being created for an activity that has already
                // been destroyed.
                if (!isDestroyed) {
                    showPairingDialog()
                }

            }

            override fun onCapabilityUpdated(
                device: ConnectableDevice,
                added: List<String>,
                removed: List<String>
            ) {
            }

            override fun onConnectionFailed(
                device: ConnectableDevice,
                error: ServiceCommandError
            ) {
                // On failure the listener is detached from the failing device and its connection
                // dropped, so the next click on it starts with a fresh connect.
                device.removeListener(this)
                device.disconnect()
                // Only the device this screen was waiting on is forgotten; a failure from another
                // device leaves pendingDevice as it is.
                if (pendingDevice == device) {
                    pendingDevice = null
                }
            }
        }

    /**
     * Brand of the most recently accepted device, written by onDeviceAdded just before its
     * DeviceEntry is created.
     */
    var selectedBrand: String = "other"

    init {
        System.currentTimeMillis()
        Collator.getInstance()
    }

    fun showPairingDialog() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // With setCancelable(false) below, the dialog closes only through its buttons' listeners
        // or the dismiss calls in deviceListener.
        pairingDialog = Dialog(this)
        pairingDialog!!.setContentView(R.layout.dialog_pin)
        pairingDialog!!.setCancelable(false)
        pairingDialog!!.window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        try {
            // This second setLayout replaces the WRAP_CONTENT size set above with full screen; a
            // failure here or while setting the transparent background is ignored and the dialog
            // is still shown.
            pairingDialog!!.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            pairingDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        } catch (e: Exception) {
        }
        val edtPin = pairingDialog!!.findViewById<EditText>(R.id.edtPin)

        val btnCancel = pairingDialog!!.findViewById<Button>(R.id.btn_cancel)
        // Both buttons get the same InputMethodManager, PIN field and activity.
        pairingDialog!!.findViewById<Button>(R.id.btn_submit)
            .setOnClickListener(PairingSubmitListener(imm, edtPin, this))
        btnCancel.setOnClickListener(PairingCancelListener(imm, edtPin, this))

        pairingDialog!!.show()
    }

    var discoveryManager: DiscoveryManager? = null
    /**
     * Runs for each device the DiscoveryManager reports and filters in this order: the friendly
     * name "Mediatek_MTXXXX" is dropped, devices whose service names contain neither "DIAL" nor
     * "webOS" are ignored, repeats of an already listed IP are skipped, and a device whose server
     * header contains "webos" while its services include "DIAL" is dropped. Each survivor is
     * classified by brand and appended to deviceList.
     */
    override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) {
        var brand: String
        Log.d(
            "alexDevice", device.getFriendlyName() + " : " + device.getConnectedServiceNames()
                    + " : " + device.getServer()
        )


        if (device.getFriendlyName().equals("Mediatek_MTXXXX", ignoreCase = true)) {
            return
        } else if (device.getConnectedServiceNames() != null && (device.getConnectedServiceNames().contains(
                "DIAL", false
            ) || device.getConnectedServiceNames().contains(
                "webOS",
                false
            ))
        ) {
            // Each device is listed once per IP address
            if (seenIps.contains(device.getLastKnownIPAddress())) {
                return
            }
            try {
                // For example, a server header "WebOS/4.1 UPnP/1.0" with services "DIAL, webOS"
                // returns here, while the same server with only "webOS" goes on and is listed as
                // lg.
                if (device.getConnectedServiceNames() != null && device.getServer() != null) {
                    if (device.getServer().lowercase(Locale.getDefault()).contains("webos", false)
                        && device.getConnectedServiceNames().contains(
                            "DIAL", false
                        )
                    ) {
                        return
                    }
                }

                // The first accepted device ends the waiting state: the tips dialog and the
                // no-network view are hidden, and the list replaces the progress view.
                if (loadingDialog != null && loadingDialog!!.isShowing()) {
                    loadingDialog!!.dismiss()
                }
                if (noWifiView!!.getVisibility() == View.VISIBLE) {
                    noWifiView!!.visibility = View.GONE
                }
                // The IP is recorded before classification, so if a later step throws, that device
                // stays out of the list for the rest of this scan.
                seenIps.add(device.getLastKnownIPAddress())
                searchingView!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE

                // The brand is guessed from the server header and the friendly name
                if (device.getServer() != null) {
                    Log.d(
                        "checkdeviceservicesrobin", device.getServer()
                    )
                    // Checks run in order and the first match wins: a server "Linux/4.4 UPnP/1.0
                    // Cling/2.0" matches "cling" before "linux" and becomes firetv, and a friendly
                    // name "Samsung Q60" becomes samsung unless the server contains "webos".
                    if (device.getServer().lowercase(Locale.getDefault()).contains("webos", false)) {
                        brand = "lg"
                    } else if (device.getServer().lowercase(Locale.getDefault()).contains("samsung", false) || device.getFriendlyName().lowercase(Locale.getDefault()).contains(
                            "samsung",
                            false
                        )
                    ) {
                        brand = "samsung"
                    } else if (device.getServer().lowercase(Locale.getDefault()).contains("roku", false) || device.getFriendlyName().lowercase(Locale.getDefault()).contains(
                            "roku",
                            false
                        )
                    ) {
                        brand = "roku"
                    } else if (device.getServer().lowercase(Locale.getDefault()).contains("cling", false) || device.getFriendlyName().lowercase(Locale.getDefault()).contains(
                            "firetv",
                            false
                        )
                    ) {
                        brand = "firetv"
                    } else if (device.getServer().lowercase(Locale.getDefault()).contains("linux", false) || device.getServer().lowercase(Locale.getDefault()).contains(
                            "fedoracore",
                            false
                        )
                    ) {
                        brand = "android"
                    } else if (device.getServer().lowercase(Locale.getDefault()).contains("android", false)) {
                        brand = "android"
                    } else {
                        brand = "other"
                    }
                    selectedBrand = brand
                } else {
                    // A device with no server header is listed as android.
                    selectedBrand = "android"
                }
                // Any accepted device cancels the pending timeoutRunnable for this scan.
                if (timeoutHandler != null && timeoutRunnable != null) {
                    timeoutHandler!!.removeCallbacks(timeoutRunnable!!)
                }
                val entry = DeviceEntry()
                entry.device = device
                entry.brand = selectedBrand
                deviceList.add(entry)
                // notifyDataSetChanged redraws every row, since no inserted position is tracked.
                adapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Removal and update only redraw the list; deviceList and seenIps are left unchanged, so a
     * removed device stays listed until the next refreshDiscovery.
     */
    override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {
        adapter!!.notifyDataSetChanged()
    }

    override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) {

        adapter!!.notifyDataSetChanged()
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError) {
    }

    override fun onPause() {
        super.onPause()
    }


    var adapter: DeviceListAdapter? = null

    var prefs: ThemePrefs? = null
    var wifiManager: WifiManager? = null
    var searchingView: View? = null
    var noWifiView: View? = null
    var actionButton: Button? = null
    var statusText: TextView? = null
    var subtitleText: TextView? = null
    var hintText: TextView? = null
    var tipTitle: TextView? = null
    var tipFirst: TextView? = null
    var tipSecond: TextView? = null
    var tipThird: TextView? = null
    var loadingDialog: Dialog? = null
    var loadingShown = false

    // The names the discovery helpers use for the fields above.
    val loadingView get() = searchingView
    val scanningView get() = searchingView
    val handler get() = refreshHandler
    val devices get() = deviceList
    val preferences get() = prefs
    val retryDialog get() = loadingDialog
    val dialog get() = loadingDialog
    val connectedDevice get() = pendingDevice
    /**
     * A delegated property: reading or writing isConnecting reads or writes loadingShown, so both
     * names share one flag.
     */
    var isConnecting by this::loadingShown
    val pendingDevices get() = seenIps
    var rokuAddress = ""
    fun showNoNetwork(context: Context?) = updateStatus(context)
    fun startScan() = refreshDiscovery()

    /** The scan timed out: the list shows what was found, or the tips dialog when nothing was. */
    fun showDeviceList() {
        if (deviceList.isEmpty()) {
            showLoadingDialog()
        } else {
            recyclerView!!.visibility = View.VISIBLE
        }
    }

    fun showLoadingDialog() {
        // loadingShown is set before the dialog is built, and this class resets it only through
        // isConnecting, so once a dialog exists later calls return here even after onDeviceAdded
        // has dismissed it.
        if (loadingDialog != null && loadingShown) {
            return
        }
        try {
            loadingShown = true
            loadingDialog = Dialog(this, R.style.FullScreenDialogTheme)
            try {
                loadingDialog!!.getWindow()
                    ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } catch (e: Exception) {
            }
            // FEATURE_NO_TITLE has to be requested before setContentView, which is why it comes
            // first; any failure in this block is swallowed and the dialog is not shown.
            try {
                loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                loadingDialog!!.setCancelable(false)
                loadingDialog!!.setContentView(R.layout.discovery_tips)
                val btnDone =
                    loadingDialog!!.findViewById<Button>(R.id.clicked)
                btnDone.setOnClickListener(MultiActionClickListener(this, 0))
                loadingDialog!!.show()
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }

    var connectivityManager: ConnectivityManager? = null
    var refreshHandler: Handler? = null
    var refreshRunnable: RefreshRunnable? = null
    var timeoutHandler: Handler? = null
    var retryHandler: Handler? = null
    var timeoutRunnable: DiscoveryVisibilityRunnable? = null
    var retryRunnable: DiscoveryStartRunnable? = null
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    var swipeRefresh: SwipeRefreshLayout? = null

    @SuppressLint("Range", "PrivateResource")
    public override fun onResume() {
        super.onResume()
        System.currentTimeMillis()
        val filter = IntentFilter()
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
        filter.addAction("android.net.wifi.supplicant.STATE_CHANGE")
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)

        // The refresh runnable is posted once per resume, two seconds later, and then a new scan
        // starts; onDestroy removes any post still pending.
        refreshHandler!!.postDelayed(refreshRunnable!!, 2000)
        adapter!!.notifyDataSetChanged()
        refreshDiscovery()
    }

    public override fun onStop() {
        super.onStop()
    }


    /**
     * Pending timeout and retry posts are removed first so they do not run after the activity is
     * gone.
     */
    override fun onDestroy() {
        // Remove timeout handler
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler!!.removeCallbacks(timeoutRunnable!!)
        }

        if (retryHandler != null && retryRunnable != null) {
            retryHandler!!.removeCallbacks(retryRunnable!!)
        }

        // Unregister network callback
        if (connectivityManager != null && networkCallback != null) {
            // The callback registered in onCreate is unregistered here, and refreshRunnable's
            // pending post is removed in the same branch.
            connectivityManager!!.unregisterNetworkCallback(networkCallback!!)

            if (refreshHandler != null) {
                refreshHandler!!.removeCallbacks(refreshRunnable!!)
            }
        } else {
            throw IllegalStateException("connectivityManager or networkCallback is null")
        }
        // Clears the static handle set in onCreate.
        instance = null

        super.onDestroy()
    }


    /**
     * Starts a fresh scan. With Wi-Fi off it shows the no-network state through updateStatus and
     * keeps the current list; otherwise it empties deviceList and seenIps so that devices seen
     * before are accepted again by onDeviceAdded.
     */
    fun refreshDiscovery() {
        // Stops the pull-to-refresh spinner on both paths.
        swipeRefresh?.isRefreshing = false
        if (!wifiManager!!.isWifiEnabled) {
            updateStatus(this)
            return
        }
        noWifiView!!.visibility = View.GONE
        searchingView!!.visibility = View.VISIBLE
        deviceList.clear()
        seenIps.clear()
        adapter!!.notifyDataSetChanged()
        // run makes the handler the receiver; removing scanRunnable before posting keeps a single
        // pending post when refreshDiscovery runs twice in quick succession, as onCreate and
        // onResume do.
        this.mainHandler.run {
            removeCallbacks(this@UniversalDiscovery.scanRunnable)
            postDelayed(this@UniversalDiscovery.scanRunnable, 250L)
        }
        // retryRunnable is posted 500 ms later only once onCreate has created it and retryHandler.
        if (retryHandler != null && retryRunnable != null) {
            retryHandler!!.postDelayed(retryRunnable!!, 500)
        }
    }

    /**
     * Switches to the no-network view and picks its message. For example, with BLUETOOTH_ADMIN
     * granted and Bluetooth disabled, the status reads bluetooth_device_off; with the permission
     * missing, no default adapter, or Bluetooth on, it reads checking_status.
     */
    @SuppressLint("SetTextI18n")
    fun updateStatus(context: Context?) {
        context?.let {
            this.recyclerView!!.visibility = View.GONE

            if (this.noWifiView!!.visibility != View.VISIBLE) {
                this.noWifiView!!.visibility = View.VISIBLE
            }

            val availableAdapter =
                if (context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                    null
                } else {
                    BluetoothAdapter.getDefaultAdapter()
                }
            val textRes =
                if (availableAdapter != null) {
                    val btAdapter =
                        if (context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED) {
                            BluetoothAdapter.getDefaultAdapter()
                        } else {
                            null
                        }
                    if (btAdapter == null || !btAdapter.isEnabled()) {
                        context.getResources().getString(R.string.bluetooth_device_off)
                    } else {
                        context.getResources().getString(R.string.checking_status)
                    }
                } else {
                    context.getResources().getString(R.string.checking_status)
                }
            this.statusText!!.text = textRes // Show the most relevant error message


            // Re-applies the saved language code to the resources; onConfigurationChanged then
            // resets statusText to checking_status, which is why the chosen text is set again
            // below.
            val lang = ThemePrefs.getSelectedLangCode()
            val myLocale = Locale(lang)
            val res = getResources()
            val dm = res.getDisplayMetrics()
            val conf = res.getConfiguration()
            conf.locale = myLocale
            res.updateConfiguration(conf, dm)
            onConfigurationChanged(conf)
            this.statusText!!.text = textRes


            // The action button offers brand_settings while Wi-Fi is enabled and wifi_settings
            // otherwise.
            val resId = if (wifiManager != null && wifiManager!!.isWifiEnabled()) {
                R.string.brand_settings
            } else {
                R.string.wifi_settings
            }


            this.actionButton!!.text =
                context.getResources().getString(resId)
        }
    }

    override fun onBackPressed() {
        AdManager.get()
        super.onBackPressed()
    }

    /**
     * Reloads the tip texts and the status text from resources so they follow a locale applied
     * through updateConfiguration; onCreate looks up these views before its own call here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        tipTitle!!.setText(R.string.n_106_guided_tips_title)
        tipFirst!!.setText(R.string.n_106_guided_tips_first)
        tipSecond!!.setText(R.string.n_106_guided_tips_second)
        tipThird!!.setText(R.string.n_106_guided_tips_third)

        statusText!!.setText(R.string.checking_status)

        super.onConfigurationChanged(newConfig)
    }

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        // Keeps the screen on while this activity is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_main)

        instance = this
        swipeRefresh = findViewById(R.id.swipeRefresh)
        swipeRefresh?.setOnRefreshListener(DiscoveryRefreshListener(this))

        recyclerView = findViewById(R.id.rcWifiDevices)
        prefs = ThemePrefs.getPrefIns(this)

        noWifiView = findViewById(R.id.no_wifi)
        searchingView = findViewById(R.id.progress)
        actionButton = findViewById(R.id.btnSettings)
        val blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink_anim)
        actionButton?.startAnimation(blinkAnimation)

        findViewById<View>(R.id.faqs).setOnClickListener(
            FaqClickListener(this, 0)
        )


        findViewById<ImageView?>(R.id.imgInfo)?.setOnClickListener(
            RemoteFlowClickListener(this, 1)
        )
        findViewById<View>(R.id.how_to_use).setOnClickListener(
            HowToUseClickListener(this, 1)
        )
        findViewById<View>(R.id.iv_back).setOnClickListener(HelpClickListener(this, 1))
        // Handler() without a looper binds to the calling thread's looper, which here is the main
        // thread.
        refreshHandler = Handler()
        refreshRunnable = RefreshRunnable(this, 1)
        container = findViewById<View>(R.id.adContainerWifi) as LinearLayout
        val deviceAdapter = DeviceListAdapter()
        deviceAdapter.context = this
        // The adapter draws from deviceList and reports taps to onItemClick through clickListener.
        deviceAdapter.smartTVDeviceList = deviceList
        deviceAdapter.clickListener = this
        deviceAdapter.prefs = ThemePrefs.getPrefIns(this)
        adapter = deviceAdapter

        recyclerView?.adapter = deviceAdapter


        actionButton?.setOnClickListener(
            SettingsClickListener(this, 1)
        )


        statusText = findViewById(R.id.status)
        subtitleText = findViewById(R.id.wifi_not_connected)
        hintText = findViewById(R.id.status_subtitle)

        tipTitle = findViewById(R.id.discovery_tips_title)
        tipFirst = findViewById(R.id.discovery_tips_first)
        tipSecond = findViewById(R.id.discovery_tips_second)
        tipThird = findViewById(R.id.discovery_tips_third)

        wifiManager = getSystemService(WIFI_SERVICE) as WifiManager
        timeoutHandler = Handler()

        retryHandler = Handler()

        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Network events arrive off the main thread, so each is posted to the main looper:
        // TaskRunnable when a matching network becomes available, DiscoveryRunnable when it is
        // lost.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Handler(Looper.getMainLooper()).post(TaskRunnable(this@UniversalDiscovery, 1))
            }

            override fun onLost(network: Network) {
                Handler(Looper.getMainLooper()).post(DiscoveryRunnable(this@UniversalDiscovery, 1))
            }
        }
        // Only networks with the internet capability trigger the callback.
        val request: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager!!.registerNetworkCallback(request, networkCallback!!)
        } else {
            throw IllegalStateException("connectivityManager or networkCallback is null")
        }
        // Both runnables are created before refreshDiscovery below, so its retry post goes through
        // on the first scan.
        timeoutRunnable = DiscoveryVisibilityRunnable(this, 0)
        retryRunnable = DiscoveryStartRunnable(this, 0)
        seenIps.clear()
        refreshDiscovery()
        // The saved language is applied last, after every view that onConfigurationChanged writes
        // to has been found.
        val lang = ThemePrefs.getSelectedLangCode()
        val myLocale = Locale(lang)
        val res = getResources()
        val dm = res.getDisplayMetrics()
        val conf = res.getConfiguration()
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
        onConfigurationChanged(conf)
    }

    companion object {
        /**
         * A static handle to the live activity, set in onCreate and cleared in onDestroy.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: UniversalDiscovery? = null
    }

    var recyclerView: RecyclerView? = null


    /**
     * Records the device in the recent list, then routes the tap by the brand stored in the entry,
     * compared without case.
     */
    override fun onItemClick(item: DeviceEntry) {
        Log.d(
            "AtvRemote.DevcLstFrgmnt",
            "onItemClick: " + item.device.getFriendlyName() + "/" + item.device.getIpAddress() + "/" + item.device.getServer()
        )
        // This is a substring test on the stored string, so a name such as "TV" counts as present
        // when "Living Room TV" is already stored, and it is not appended.
        if (!ThemePrefs.prefs.getString("setRecentSmartTVRemote", "").contains(
                item.device.getFriendlyName(), false
            )
        ) {
            @SuppressLint("CommitPrefEdits") val edit =
                ThemePrefs.prefs.edit()
            // The stored string, the friendly name and "@@@" go to RecentDeviceStore.appendEntry,
            // and apply() saves the result asynchronously.
            edit.putString(
                "setRecentSmartTVRemote",
                RecentDeviceStore.appendEntry(
                    ThemePrefs.prefs.getString("setRecentSmartTVRemote", ""),
                    item.device.getFriendlyName(),
                    "@@@"
                )
            )
                .apply()
        }

        if (item.brand.equals(
                "android", ignoreCase = true
            )
        ) {
            AdManager.get()
            // Android and Samsung remotes receive the device through the intent extras "ipAd" and
            // "dName" rather than through the shared holder.
            val remoteIntent = Intent(
                this@UniversalDiscovery,
                AndroidNewFlowScreen::class.java
            )
            remoteIntent.putExtra("ipAd", item.device.getIpAddress())
            remoteIntent.putExtra("dName", item.device.getFriendlyName())
            this.startActivity(remoteIntent)
        } else if (item.brand.equals(
                "lg", ignoreCase = true
            )
        ) {
            this.pendingDevice = item.device
            // An LG device that is already connected is reused without pairing; the shared holder
            // gets it before the LG screen opens.
            if (item.device.isConnected()) {
                AdManager.get()
                AppUtils.deviceLiveData.value = this@UniversalDiscovery.pendingDevice
                this@UniversalDiscovery.startActivity(
                    Intent(
                        this@UniversalDiscovery,
                        LGRemoteScreen::class.java
                    ).putExtra("dName", item.device.getFriendlyName())
                )

            } else {

                // Otherwise the connection continues in deviceListener: PIN pairing is requested,
                // and onPairingRequired, onDeviceReady or onConnectionFailed take over from there.
                pendingDevice?.let { it.addListener(this.deviceListener) }
                pendingDevice?.let { it.setPairingType(DeviceService.PairingType.PIN_CODE) }
                pendingDevice?.connect()


                if (isDestroyed) {
                    return
                }


                // Within this class only onConnectionFailed clears pendingDevice, so this dialog
                // appears only if that has already happened for this device.
                if (pendingDevice == null) {
                    showPairingDialog()
                }


            }
        } else if (item.brand.equals(
                "samsung", ignoreCase = true
            )
        ) {
            AdManager.get()
            val remoteIntent = Intent(
                this@UniversalDiscovery,
                SamsungNewFlowScreen::class.java
            )
            remoteIntent.putExtra("ipAd", item.device.getIpAddress())
            remoteIntent.putExtra("dName", item.device.getFriendlyName())
            this.startActivity(remoteIntent)
        } else if (item.brand.equals(
                "roku", ignoreCase = true
            )
        ) {
            AdManager.get()
            // The Roku connection is handed to RokuConnectHelper with this activity and the tapped
            // entry.
            RokuConnectHelper(this@UniversalDiscovery, item).connectRokuDevice()
        } else if (this.firstLaunch) {
            this.searchingView!!.visibility = View.VISIBLE
            this.refreshDiscovery()
            this.firstLaunch = false
        } else {
            Toast.makeText(
                this,
                this.getString(R.string.please_select_specific_smart_tv),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


}
