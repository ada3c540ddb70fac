/*
 * Builds two stacked containers, starts a device-info query to port 8060 of the address in the
 * "ipAd" extra, and reports the result to FirstRunStep. On first creation only, it puts
 * ConfigureDeviceFragment in the top container and RokuRemoteFragment in the lower one. The
 * container ids are saved in onSaveInstanceState and reused, so restored fragments land back in
 * their containers.
 */
package com.beldenix.tv_remote.roku.media.romote.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ui.FirstRunStep
import app.ui.NetworkAwareActivity
import com.beldenix.tv_remote.roku.media.romote.fragment.ConfigureDeviceFragment
import com.beldenix.tv_remote.roku.media.romote.new_flow.fragments.RokuRemoteFragment
import requests.RokuRequestTask
import roku.RokuRequestType
import rokuapi.RokuEndpoint
import rokuclient.RokuService
import rokuhttp.RokuHttpClient

/**
 * The older Roku remote for the Roku at "ipAd" named "dName": it sets the Roku up (device info,
 * saved and selected through FirstRunStep), shows it on top and the remote keys below.
 */
class RokuRemoteActivity : NetworkAwareActivity() {
    /**
     * Taken from the "dName" extra; null when the extra is absent.
     */
    @JvmField
    var deviceName: String? = null
    /**
     * Generated ids for the two containers; they must match across recreation for restored
     * fragments to find their containers.
     */
    private var topId = 0
    private var keysId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceName = intent.getStringExtra("dName")
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        // A restored Bundle supplies the saved id; a fresh start gets a new generated one.
        topId = savedInstanceState?.getInt("topId") ?: View.generateViewId()
        keysId = savedInstanceState?.getInt("keysId") ?: View.generateViewId()
        val top = FrameLayout(this).apply { id = topId }
        val keys = FrameLayout(this).apply { id = keysId }
        root.addView(top)
        root.addView(keys)
        setContentView(root)
        val host = "http://" + intent.getStringExtra("ipAd") + ":8060"
        // Runs on every creation, including after rotation, not only the first.
        RokuRequestTask(RokuService(RokuEndpoint(host), RokuHttpClient()), FirstRunStep(this)).execute(RokuRequestType.query_device_info)
        // After recreation the fragment manager restores both fragments itself, so adding them
        // again would stack duplicates.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(top.id, ConfigureDeviceFragment()).add(keys.id, RokuRemoteFragment()).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("topId", topId)
        outState.putInt("keysId", keysId)
    }
}
