/*
 * Shows the Wi-Fi TV brand names from the wifi_tv_brands string array in a RecyclerView, sorted
 * once and narrowed by the search box. onCreate wires the toolbar buttons, the clear button and
 * the search text to listener classes, each given this activity and an integer argument. It also
 * posts a DelayedViewUpdater on the main looper. The lost-TV link opens a dialog whose submit and
 * cancel buttons are handled by those listener classes as well.
 */
package com.beldenix.tv_remote.wifiTvList

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SearchTextWatcher
import app.helpers.refresh
import app.remote.adapter.MenuClickListener
import app.ui.listeners.ClearTextClickListener
import app.ui.listeners.DelayedViewUpdater
import app.ui.listeners.ListActionClickListener
import app.ui.listeners.SettingsActionClickListener
import app.ui.listeners.SortComparator
import app.ui.listeners.ToolbarActionClickListener
import app.ui.listeners.TvDevice
import app.ui.listeners.ValidatedInputClickListener
import com.beldenix.tv_remote.R

/**
 * The Wi-Fi TV brands with a search; a brand opens the Wi-Fi discovery. "Can't find your TV?"
 * takes the name of a TV that is not listed.
 */
class UniversalTvList : AppCompatActivity() {
    var searchText: TextView? = null
    var tipTitle: TextView? = null
    var adapter: WifiTvListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wifi_tv_list)
        val clearButton = findViewById<ImageView>(R.id.wifi_search_clear)
        searchText = findViewById(R.id.wifi_search_text)
        tipTitle = findViewById(R.id.wifi_lost_tv)
        findViewById<View>(R.id.wifi_list_back).setOnClickListener(ListActionClickListener(this, 0))
        findViewById<View>(R.id.wifi_list_faq).setOnClickListener(ToolbarActionClickListener(this, 0))
        findViewById<View>(R.id.wifi_list_settings).setOnClickListener(SettingsActionClickListener(this, 0))
        findViewById<View>(R.id.wifi_list_scan).setOnClickListener(MenuClickListener(this, 1))
        clearButton.setOnClickListener(ClearTextClickListener(this, clearButton))
        tipTitle!!.setOnClickListener { showLostTvDialog() }

        // Each brand is wrapped as a TvDevice with true as its second argument and sorted with
        // SortComparator(0) before the adapter gets it; the adapter keeps this sorted list as the
        // full set its search filters.
        val brands = resources.getStringArray(R.array.wifi_tv_brands).map { TvDevice(it, true) }
        adapter = WifiTvListAdapter(this, brands.sortedWith(SortComparator(0)))
        findViewById<RecyclerView>(R.id.wifi_tv_list).adapter = adapter
        searchText!!.addTextChangedListener(SearchTextWatcher(this, clearButton))
        // Runs once, 1000 ms after onCreate, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(DelayedViewUpdater(this, 0), 1000)
    }

    /**
     * Calls the refresh extension on this activity before opening the system Wi-Fi settings
     * screen.
     */
    fun openSettings() {
        refresh()
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Builds a new dialog on each call; the submit listener receives the name field, this activity
     * and the dialog, and cancel gets the dialog.
     */
    fun showLostTvDialog() {
        val dialog = Dialog(this, R.style.TransparentDialog)
        dialog.setContentView(R.layout.dialog_lost_tv)
        val input = dialog.findViewById<EditText>(R.id.lost_tv_name)
        dialog.findViewById<View>(R.id.lost_tv_submit).setOnClickListener(ValidatedInputClickListener(input, this, dialog, 0))
        dialog.findViewById<View>(R.id.lost_tv_cancel).setOnClickListener(MenuClickListener(dialog, 0))
        dialog.show()
    }
}
