/*
 * Shows a tabbed video screen, loads the device's videos into shared companion lists, and offers a
 * button that opens the system cast settings. Back presses first go to an ad manager, whose
 * callback resets the stored ad counter when confirmed and then does the real back navigation.
 * onCreate assigns the lateinit lists, so they cannot be read before it runs.
 */
package com.beldenix.tv_remote.screencast.videos

import app.adapters.video.MainPagerAdapter as VideosPagerAdapter
import adutils.AdManager2
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityVideosBinding
import app.models.AlbumItem
import app.models.VideoItem
import media.VideoLoader
import helpers.Analytics
import helpers.PrefHelper

class VideosActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVideosBinding
    private lateinit var myPrefHelper: PrefHelper

    companion object {
        lateinit var videoList: ArrayList<VideoItem>
        lateinit var albumList: ArrayList<AlbumItem>
    }

    // Runs when the ad flow started in onBackPressed finishes.
    private fun handleBackConfirmed(confirmed: Boolean) {
        if (confirmed) {
            this.myPrefHelper.setAdCounter(0)
        }
        // Calls the superclass directly, because calling this class's onBackPressed here would
        // start the ad flow again.
        super.onBackPressed()
    }

    private fun castButtonClick(view: View?) {
        Analytics.logEvent(this, "video_activity_cast_btn_click")
        try {
            // Some devices have no handler for this action, so startActivity throws and the catch
            // shows a toast instead.
            startActivity(Intent("android.settings.CAST_SETTINGS"))
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "Device not supported Screencast Feature",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun backButtonClick(view: View?) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // The callback runs only when the ad flow finishes, so back navigation waits for it.
        AdManager2.getInstance().showAd(this) { handleBackConfirmed(it) }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.binding = ActivityVideosBinding.inflate(layoutInflater)
        val root: View = this.binding.root
        setContentView(root)
        val supportFragmentManager = supportFragmentManager
        val videosPagerAdapter = VideosPagerAdapter(this, supportFragmentManager)
        val viewPager = this.binding.viewPager
        viewPager.adapter = videosPagerAdapter
        val tabLayout = this.binding.tabs
        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager)
        // Must be assigned before any back press, because handleBackConfirmed uses it.
        this.myPrefHelper = PrefHelper.getPrefIns(this)
        // Every onCreate replaces both shared lists. albumList starts empty, while videoList gets
        // the loader's result.
        albumList = ArrayList()
        videoList = VideoLoader.loadVideos(this)
        this.binding.castButton.setOnClickListener { castButtonClick(it) }
        this.binding.backButton.setOnClickListener { backButtonClick(it) }
    }
}
