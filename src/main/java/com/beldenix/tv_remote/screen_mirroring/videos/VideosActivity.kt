/*
 * Hosts the video tabs. onCreate attaches a MainPagerAdapter to the view pager, resets the shared
 * album list, and starts VideosLoader on a Default-dispatcher coroutine with empty lists for video
 * items and album ids. The loading scope belongs to this activity instance and is cancelled in
 * onDestroy.
 */
package com.beldenix.tv_remote.screen_mirroring.videos

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.VideosTabPagerBinding
import casting.CastingBackClickListener
import casting.CastingSettingsClickListener
import app.helpers.ThemePrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.models.AlbumItem
import app.models.VideoItem
import media.VideosLoader
import app.adapters.video.MainPagerAdapter

class VideosActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        lateinit var albums: ArrayList<AlbumItem>
    }

    lateinit var binding: VideosTabPagerBinding

    /**
     * The SupervisorJob keeps one failed child from cancelling the whole scope. Once the scope is
     * cancelled, it cannot launch again.
     */
    private val loadScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideosTabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ThemePrefs.getPrefIns(this@VideosActivity)
        val fragmentManager = supportFragmentManager
        val adapter = MainPagerAdapter(this@VideosActivity, fragmentManager)
        binding.viewPager.adapter = adapter
        binding.tabs.setupWithViewPager(binding.viewPager)
        albums = ArrayList()
        albums = ArrayList()
        val videoItems = ArrayList<VideoItem>()
        val albumIds = ArrayList<String>()
        // The loader gets fresh empty lists for video items and album ids; its scope is
        // cancelled when this activity is destroyed.
        loadScope.launch {
            VideosLoader(this@VideosActivity, videoItems, albumIds)
        }
        binding.rightIcon.setOnClickListener(CastingSettingsClickListener(this, 1))
        binding.leftIcon.setOnClickListener(CastingBackClickListener(this, 1))
    }

    override fun onDestroy() {
        loadScope.cancel()
        super.onDestroy()
    }
}
