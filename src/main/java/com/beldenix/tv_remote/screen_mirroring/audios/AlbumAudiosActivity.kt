/*
 * Lists the audio files of one album in a single-column list. onCreate takes the album name and id
 * from the intent, shows the name as the title, and starts getAllAudios on the IO dispatcher. That
 * method queries the device's MediaStore for audio rows in the album and wraps each file path in
 * an AudioItem. It then switches to the main thread to attach the adapter. onDestroy cancels the
 * query job.
 */
package com.beldenix.tv_remote.screen_mirroring.audios

import app.helpers.ThemePrefs
import app.audio.adapter.AudioListAdapter
import app.listeners.NavClickListener
import app.audio.data.AudioItem
import app.binding.BannerAdListBinding
import com.beldenix.tv_remote.ads.AdManager
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AlbumAudiosActivity : AppCompatActivity() {
    lateinit var binding: BannerAdListBinding
    lateinit var adapter: AudioListAdapter
    var audioList: ArrayList<AudioItem>? = null
    var coroutineJob: Job? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BannerAdListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ThemePrefs.getPrefIns(this)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 1)
        // runBlocking holds the main thread only for the short delay. The launched job belongs to
        // its own IO scope, not to runBlocking, so onCreate returns without waiting for the query.
        runBlocking {
            delay(2L)
            val albumName = intent.getStringExtra("albumName")
            val albumId = intent.getStringExtra("albumId")
            if (albumName != null) {
                binding.titleView.text = albumName
            }
            coroutineJob = CoroutineScope(Dispatchers.IO).launch { getAllAudios(albumId) }
        }
        binding.iconView.setOnClickListener {
            finish()
        }
        binding.badgeView.setOnClickListener(NavClickListener(this, 0))
    }

    suspend fun getAllAudios(albumId: String?) {
        // Each call starts a fresh list, so results never mix with a previous load.
        audioList = ArrayList()
        try {
            coroutineScope {
                // Selects rows whose album_id matches the given id, oldest modification first;
                // LIKE with no wildcard compares the whole value.
                contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    "album_id like? ",
                    arrayOf(albumId),
                    "date_modified"
                )?.use { cursor ->
                    val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    while (cursor.moveToNext()) {
                        audioList?.add(AudioItem(cursor.getString(dataColumn)))
                    }
                }
                // RecyclerView may only be touched on the main thread, hence the switch.
                withContext(Dispatchers.Main) {
                    adapter = AudioListAdapter(this@AlbumAudiosActivity, audioList!!)
                    binding.recyclerView.adapter = adapter
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a missing DATA column, is only logged; the list then gets no
            // adapter.
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        AdManager.getInstance()
        super.onBackPressed()
    }

    override fun onDestroy() {
        coroutineJob?.cancel()
        coroutineJob = null
        super.onDestroy()
    }

}
