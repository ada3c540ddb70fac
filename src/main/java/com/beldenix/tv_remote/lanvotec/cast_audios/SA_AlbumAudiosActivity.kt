/*
 * Shows the audio files of one album in a single-column list. onCreate reads the album name and id
 * from the launching intent, sets the title and starts loadAlbumPhotos on an IO coroutine. That
 * method fills photos from MediaStore, then switches to the main thread to attach a
 * CastAudioAdapter built from the injected casting view model, the theme prefs and the premium
 * dialog. prefHelper and premiumDialog are set before the load starts because the adapter needs
 * them.
 */
package com.beldenix.tv_remote.lanvotec.cast_audios

import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.BannerAdListBinding
import app.casting.CastSettingsClickHandler
import app.casting.ClickDispatcher
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import app.viewmodels.CastingDeviceViewModel
import com.beldenix.tv_remote.ads.AdManager
import app.billing.PremiumDialog
import lanrino.CastAudioAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class SA_AlbumAudiosActivity : AppCompatActivity() {

    lateinit var binding: BannerAdListBinding
    private var photos: ArrayList<SA_Photos>? = null
    private var loadJob: Job? = null

    private val service = inject<CastingDeviceViewModel>()
    private lateinit var adapter: CastAudioAdapter
    private lateinit var prefHelper: ThemePrefs
    private lateinit var premiumDialog: PremiumDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BannerAdListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefHelper = ThemePrefs.getPrefIns(this)
        premiumDialog = PremiumDialog()

        binding.recyclerView.setLayoutManager(GridLayoutManager(this, 1))

        // Blocks the main thread only until this block returns. The block waits briefly, sets the
        // title and launches the load without waiting for it.
        runBlocking {
            delay(2)
            val albumName = intent.getStringExtra("albumName")
            val albumId = intent.getStringExtra("albumId")

            if (albumName != null) {
                binding.titleView.text = albumName
            }

            // This coroutine is kept in loadJob and cancelled when the activity is destroyed.
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                loadAlbumPhotos(albumId)
            }

        }
        binding.iconView.setOnClickListener(ClickDispatcher(this, 5))
        binding.badgeView.setOnClickListener(CastSettingsClickHandler(this, 4))
    }



    /**
     * Replaces photos with a new empty list before querying, so photos!! below is non-null. Each
     * cursor row adds its DATA column string as one SA_Photos entry.
     */
    private suspend fun loadAlbumPhotos(albumId: String?) {
        photos = ArrayList()

        try {
            // Query the album's audio files, sorted by date_modified
            coroutineScope {
                // The single placeholder is bound to albumId. A null cursor skips the loop, and an
                // empty adapter is still attached.
                contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    "album_id like? ",
                    arrayOf(albumId),
                    "date_modified"
                )?.use { cursor ->
                    val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    while (cursor.moveToNext()) {
                        photos?.add(SA_Photos(cursor.getString(dataIndex)))
                    }
                }
            }
            // The adapter and RecyclerView must be touched on the main thread, so this switch has
            // to follow the IO query.
            withContext(Dispatchers.Main) {
                adapter = CastAudioAdapter(this@SA_AlbumAudiosActivity, service.value, prefHelper, photos!!, premiumDialog)
                binding.recyclerView.adapter = adapter
            }

        } catch (e: Exception) {
            // A failed query or adapter setup is only printed, and the list may be left without an
            // adapter.
            e.printStackTrace()
        }
    }


    /**
     * Any selected menu item, including the toolbar's up arrow, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        loadJob?.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {

        AdManager.getInstance()
        super.onBackPressed()

    }
}
