/*
 * Holds the shared SamsungConnection singleton for one remote screen. The connection is opened on
 * a background thread by SamsungConnectTask, and it reports through the SamsungRemoteCallback
 * given this activity. Both Back and onDestroy close the client, clear the listener and drop the
 * singleton.
 */
package com.beldenix.tv_remote.samsung

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.samsung.BackButtonListener
import app.samsung.PanelToggleListener
import app.samsung.SamsungConnectTask
import app.samsung.SamsungConnection
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.samsung.new_flow.fragments.SamsungRemoteFragment
import json.encoding.SamsungRemoteCallback

/**
 * The older Samsung remote for the TV at "ipAd": connects on opening (SamsungRemoteCallback shows
 * the outcome), a main key panel and a number panel switched by one button; Back disconnects.
 */
class SamsungRemoteScreen : AppCompatActivity() {
    /**
     * These are public, so the listeners and callback that receive this activity can reach the
     * views.
     */
    lateinit var loadingView: View
    lateinit var mainPanel: View
    lateinit var extraPanel: View
    /**
     * This flag starts false; code outside this class sets it.
     */
    @JvmField
    var connectionFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_samsung_old_remote)
        loadingView = findViewById(R.id.samsung_old_loading)
        mainPanel = findViewById(R.id.samsung_main_keys)
        extraPanel = findViewById(R.id.samsung_number_keys)
        findViewById<View>(R.id.samsung_old_back).setOnClickListener(BackButtonListener(this))
        findViewById<View>(R.id.samsung_old_panel_switch).setOnClickListener(PanelToggleListener(this))
        // Wires every tagged button in the whole content view, covering both panels at once.
        SamsungRemoteFragment.wireKeys(findViewById<ViewGroup>(android.R.id.content))
        val ip = intent.getStringExtra("ipAd")
        // Without an IP, the keys are wired but no session opens, so each key press shows the
        // connection-failed toast.
        if (!ip.isNullOrEmpty()) {
            loadingView.visibility = View.VISIBLE
            val connection = SamsungConnection.getInstance()
            // The listener is set before the thread starts, so it is in place when the task
            // reports back.
            connection.listener = SamsungRemoteCallback(this)
            Thread(SamsungConnectTask(connection, ip, this)).start()
        }
    }

    override fun onBackPressed() {
        val connection = SamsungConnection.getInstance()
        connection.client?.close()
        connection.client = null
        connection.listener = null
        SamsungConnection.instance = null
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The singleton may already have been dropped by Back, so this teardown is null-safe.
        SamsungConnection.instance?.let { connection ->
            connection.client?.close()
            connection.client = null
            connection.listener = null
        }
        SamsungConnection.instance = null
        super.onDestroy()
    }
}
