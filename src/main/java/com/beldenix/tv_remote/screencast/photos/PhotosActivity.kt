/*
 * Hosts the photo browser as tabbed pages. A PhotosPagerAdapter built on the support fragment
 * manager supplies the pages to the ViewPager, and the tab strip is bound to that pager. The back
 * button closes the screen, and the cast button logs an analytics event before opening the system
 * cast settings.
 */
package com.beldenix.tv_remote.screencast.photos

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import helpers.Analytics
import helpers.AppHelper
import helpers.PrefHelper
import photoadapters.PhotosPagerAdapter
import w5.ActivityPhotosBinding

class PhotosActivity : AppCompatActivity() {
    private var requestCode = 101
    private lateinit var prefHelper: PrefHelper
    private lateinit var binding: ActivityPhotosBinding

    private fun onCastClick(v: View?) {
        Analytics.logEvent(this, "photo_activity_cast_btn_click")
        try {
            // startActivity can throw when no activity handles the cast settings intent. The catch
            // turns that into a toast instead of a crash.
            startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
        } catch (e: Exception) {
            AppHelper.showToast(
                this,
                "Device not supported Screencast Feature"
            )
        }
    }

    private fun onBackClick(v: View?) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // binding is kept in a field rather than a local, so the views stay reachable after
        // onCreate.
        binding = ActivityPhotosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefHelper = PrefHelper.getPrefIns(this)
        val adapter = PhotosPagerAdapter(
            this,
            supportFragmentManager
        )
        binding.viewPager.adapter = adapter
        // setupWithViewPager creates one tab per adapter page, titled from the adapter, and keeps
        // the selected tab and the current page in step.
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.castButton.setOnClickListener { v: View? ->
            onCastClick(
                v
            )
        }
        binding.backButton.setOnClickListener { v: View? ->
            onBackClick(
                v
            )
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }
}
