/*
 * Hosts the video tabs and starts the background media loader. The companion lists are static and
 * exposed as plain Java fields, so they outlive this screen and are shared with other classes.
 * onCreate resets albums and publishes the very photos list it hands to LoadVideosCoroutine, so
 * anything the loader adds to it is visible through SA_VideosActivity.photos.
 */
package com.beldenix.tv_remote.lanvotec.cast_videos

import app.casting.DisclaimerClickListener
import app.casting.FaqClickListener
import app.helpers.ThemePrefs
import app.binding.VideosTabPagerBinding
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.models.AlbumItem as Album
import pager.VideosPagerAdapter
import videos.LoadVideosCoroutine

class SA_VideosActivity : AppCompatActivity() {

    lateinit var binding: VideosTabPagerBinding

    private var loadJob: Job? = null

    companion object {
        @JvmField var albums: ArrayList<Album> = arrayListOf()
        @JvmField var photos: ArrayList<SA_Photos> = arrayListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideosTabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ThemePrefs.getPrefIns(this)
        val adapter = VideosPagerAdapter(this, supportFragmentManager)
        binding.viewPager.adapter = adapter
        // The tabs are built from the pager's adapter, one per page, using its page titles.
        binding.tabs.setupWithViewPager(binding.viewPager)
        albums = arrayListOf()
        albums = arrayListOf()
        val photos = ArrayList<SA_Photos>()
        val audios = ArrayList<String>()
        // GlobalScope outlives this activity, so the loader job is cancelled in onDestroy.
        loadJob = GlobalScope.launch {
            LoadVideosCoroutine.run(this@SA_VideosActivity, photos, audios)
        }
        // This is the same object the loader received, so publishing it after the launch still
        // exposes every item the loader adds.
        SA_VideosActivity.photos = photos

        binding.leftIcon.setOnClickListener(FaqClickListener(this, 0))
        binding.rightIcon.setOnClickListener(DisclaimerClickListener(this, 0))
    }

    override fun onDestroy() {
        loadJob?.cancel()
        loadJob = null
        super.onDestroy()
    }
}
