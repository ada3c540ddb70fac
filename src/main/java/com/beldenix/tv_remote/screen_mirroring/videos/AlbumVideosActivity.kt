/*
 * Shows the videos of one album in a three-column grid. onCreate reads the album id and name from
 * the launching intent, shows a loading animation while the list is hidden, and starts
 * AlbumVideosLoader on a background coroutine. The job is kept in loadJob so that onDestroy can
 * cancel it and clear videoItems.
 */
package com.beldenix.tv_remote.screen_mirroring.videos

import app.adapters.album.VideosAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.BannerAdListBinding
import app.callbacks.ActivityClickListener
import app.callbacks.HelpClickListener
import app.helpers.ThemePrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.models.VideoItem
import playback.AlbumVideosLoader

class AlbumVideosActivity : AppCompatActivity() {
    lateinit var adapter: VideosAdapter
    lateinit var binding: BannerAdListBinding
    var videoItems: ArrayList<VideoItem>? = null
    /**
     * The job runs on a standalone IO scope that is not tied to the activity lifecycle, so
     * onDestroy has to cancel it explicitly.
     */
    var loadJob: Job? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BannerAdListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ThemePrefs.getPrefIns(this@AlbumVideosActivity)
        binding.recyclerView.setHasFixedSize(true)
        // Keeps up to 10 off-screen item views ready for reuse without rebinding them.
        binding.recyclerView.setItemViewCacheSize(10)
        val layoutManager = GridLayoutManager(this@AlbumVideosActivity, 3)
        binding.recyclerView.layoutManager = layoutManager
        val albumId = intent.getStringExtra("albumId")
        val albumName = intent.getStringExtra("photoAlbumName")
        // Either extra may be null, and a null name leaves the title empty.
        binding.titleView.text = albumName
        // Show the loading animation until the album's videos are loaded
        binding.animationView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            AlbumVideosLoader(albumId, this@AlbumVideosActivity)
        }
        binding.iconView.setOnClickListener(ActivityClickListener(this, 1))
        binding.badgeView.setOnClickListener(HelpClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        videoItems?.clear()
        loadJob?.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item closes the activity, and the method reports the event as handled.
        finish()
        return true
    }

    companion object {
        const val defaultValue = 0
    }
}
