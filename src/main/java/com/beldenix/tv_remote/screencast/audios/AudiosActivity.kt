/*
 * Shows the audio browsing screen: a ViewPager filled by the tabs pager adapter with its tabs
 * linked to it, a cast button that opens the system cast settings, and a back button that goes
 * through ad-gated back handling.
 */
package com.beldenix.tv_remote.screencast.audios

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import helpers.Analytics
import helpers.AppHelper
import helpers.PrefHelper
import adutils.AdManager2
import pager.TabsPagerAdapter as AudiosPagerAdapter
import w5.AudiosBinding

class AudiosActivity : AppCompatActivity() {
    private lateinit var binding:AudiosBinding
    lateinit var prefHelper: PrefHelper
    override fun onBackPressed() {
        // An ad is offered before leaving. The counter is reset only when the callback reports
        // true, and the back action always runs.
        AdManager2.getInstance().showAd(this) {
            if (it) prefHelper.setAdCounter(0) //reset
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AudiosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefHelper = PrefHelper.getPrefIns(this)
        binding.viewPager.adapter = AudiosPagerAdapter(this, supportFragmentManager)
        // This call comes after the adapter is set, so the tabs are built from that adapter's
        // pages.
        binding.tabs.setupWithViewPager(binding.viewPager)

        binding.btnCast.setOnClickListener {
            Analytics.logEvent(this@AudiosActivity, "audio_activity_cast_btn_click")
            try {
                startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
            } catch (ex: Exception) {
                AppHelper.showToast(this, "Device not supported Screencast Feature")
            }
        }

        binding.btnBack.setOnClickListener { onBackPressed() }
    }
}
