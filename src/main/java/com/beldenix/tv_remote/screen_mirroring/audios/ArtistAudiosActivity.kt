/*
 * Shows the audio tracks of one artist in a single-column list, titled with the albumName extra.
 * onCreate inflates the layout, then starts an IO coroutine that queries MediaStore for tracks
 * whose artist id matches the albumId extra and collects them as title and path items in the
 * audios field. The coroutine then switches to the main thread and, if its job is still active,
 * either attaches an AudioListAdapter or shows the empty-state layout. onDestroy cancels that job,
 * so the view step is skipped once the activity is gone.
 */
package com.beldenix.tv_remote.screen_mirroring.audios

import kotlinx.coroutines.Job
import com.beldenix.tv_remote.ads.AdManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.audio.adapter.AudioListAdapter
import app.audio.data.AudioItem
import app.casting.CastSettingsClickHandler
import app.casting.ClickDispatcher
import app.binding.BannerAdListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.helpers.ThemePrefs

class ArtistAudiosActivity : AppCompatActivity() {
    /**
     * Stays null when the albumId extra is missing, and the null list takes the same empty-state
     * branch as a list with no items.
     */
    private var audios: java.util.ArrayList<AudioItem>? = null
    private lateinit var adapter: AudioListAdapter
    /**
     * Holds the loading coroutine's job; the coroutine reads it to check whether it is still
     * active, and onDestroy cancels it.
     */
    private var lifecycleState: Job? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = BannerAdListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        ThemePrefs.getPrefIns(this)

        val albumName = intent.getStringExtra("albumName")
        val albumId = intent.getStringExtra("albumId")

        binding.titleView.text = albumName

        // The scope is not tied to the activity, so the stored job is the only way to stop this
        // work.
        lifecycleState = CoroutineScope(Dispatchers.IO).launch {

            // Without an id no query runs and audios stays null.
            if (albumId != null) {
                audios = ArrayList()
                coroutineScope {
                    // Collect the device's audio files that belong to the given artist
                    contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null,
                        MediaStore.Audio.Media.ARTIST_ID + " like? ",
                        arrayOf(albumId),
                        null
                    )?.use { cursor ->
                        val titleIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                        // DATA holds the file path, passed as the second AudioItem argument after
                        // the title.
                        val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                        while (cursor.moveToNext()) {
                            audios?.add(AudioItem(cursor.getString(titleIndex), cursor.getString(dataIndex)))
                        }
                    }
                }
            }
            // Views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                try {
                    // Becomes false after onDestroy has cancelled the job, so a destroyed
                    // activity's views are left alone.
                    val isValid = lifecycleState!!.isActive
                    if (isValid) {
                        // For example, a query that matches zero rows leaves an empty list and
                        // shows the content layout instead of the list.
                        if (!audios.isNullOrEmpty()) {
                            val gridLayoutManager = GridLayoutManager(this@ArtistAudiosActivity, 1)
                            binding.recyclerView.layoutManager = gridLayoutManager
                            adapter = AudioListAdapter(this@ArtistAudiosActivity, audios!!)
                            binding.recyclerView.adapter = adapter

                        }else{
                            binding.recyclerView.visibility = View.GONE
                            binding.animationView.visibility = View.GONE
                            binding.contentLayout.visibility = View.VISIBLE
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        bindViewActions(binding)
    }

    private fun bindViewActions(binding: BannerAdListBinding) {
        binding.iconView.setOnClickListener(ClickDispatcher(this, 1))
        binding.badgeView.setOnClickListener(CastSettingsClickHandler(this, 1))
    }
    override fun onBackPressed() {
        AdManager.getInstance()
        super.onBackPressed()
    }

    override fun onDestroy() {
        lifecycleState?.cancel()
        super.onDestroy()
    }
        /**
         * Any menu item closes the activity.
         */
        override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

}

private const val INITIAL_INDEX = 0
