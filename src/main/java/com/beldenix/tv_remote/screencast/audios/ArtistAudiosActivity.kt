/*
 * Lists the audio tracks on the device that belong to one artist id taken from the launching
 * intent. onCreate starts an IO coroutine that calls getAllAudios, which queries MediaStore, keeps
 * only valid rows and fills the audios list. A main-thread step then builds the one-column list,
 * or shows the empty view when nothing was kept. getAllAudios stores its async task in job, and
 * the UI step reads both job and audios, so the query has to finish before that step runs. Back
 * navigation first goes through AdManager2, and the cast button opens the system cast settings.
 */
package com.beldenix.tv_remote.screencast.audios

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import helpers.Analytics
import helpers.AppHelper
import helpers.PrefHelper
import app.audio.data.AudioItem
import app.audio.adapter.AudioListAdapter as AudiosAdapter
import adutils.AdManager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import w5.AlbumVideosBinding
import java.io.File

@Suppress("DEPRECATION")
class ArtistAudiosActivity : AppCompatActivity() {

    /**
     * Stays null until getAllAudios runs, which replaces it with a new list. onCreate hands it to
     * the adapter once the query ends, and only this class can reassign it.
     */
    var audios: ArrayList<AudioItem>? = null
        private set
    /**
     * Holds the Deferred created inside getAllAudios; it stays null when no query was started.
     */
    private var job: Job? = null
    /**
     * Holds the outer IO coroutine so that onDestroy can cancel it, together with the query
     * running as its child.
     */
    private var loadJob: Job? = null
    lateinit var adapter: AudiosAdapter
    lateinit var prefHelper: PrefHelper

    @SuppressLint("InlinedApi", "Recycle", "Range")
    private suspend fun getAllAudios(artistId: String) {
        // Starting from a new list means a repeated call never mixes in rows from an earlier
        // query.
        audios = ArrayList()
        coroutineScope {
            // Running as async inside coroutineScope makes getAllAudios return only after every
            // cursor row has been handled.
            job = async {
                var title: String?
                var id: String?
                var artistid: String?
                var displayName: String?
                var songArtist: String?
                var size: String?
                var path: String?
                var albumId: String?
                var duration: Long
                // From API 29 the name field is read from BUCKET_DISPLAY_NAME, the folder name;
                // the older branch below reads DISPLAY_NAME instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val projection = arrayOf(
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DATE_ADDED,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.BUCKET_ID,
                        MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.ARTIST_ID,
                        MediaStore.Audio.Media.ARTIST,
                    )
                    // The selection binds artistId to a LIKE with no wildcards, so only rows whose
                    // whole ARTIST_ID matches are returned. The null sort order leaves row order
                    // to the provider.
                    val cursor = applicationContext.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Audio.Media.ARTIST_ID + " like? ",
                        arrayOf(artistId),
                        null
                    )
                    // The finally block closes the cursor even when the loop throws.
                    try {
                    cursor?.let {
                        while (it.moveToNext()) {
                            title = it.getString(it.getColumnIndex(MediaStore.Audio.Media.TITLE))
                            id = it.getString(it.getColumnIndex(MediaStore.Audio.Media._ID))
                            artistid = it.getString(it.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                            displayName = it.getString(it.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME))
                            songArtist = it.getString(it.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                            size = it.getString(it.getColumnIndex(MediaStore.Audio.Media.SIZE))
                            path = it.getString(it.getColumnIndex(MediaStore.Audio.Media.DATA))
                            albumId = it.getString(it.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                            val durationS = it.getString(it.getColumnIndex(MediaStore.Audio.Media.DURATION))
                            // A null duration becomes 0, so the row is then dropped by the
                            // duration check below.
                            duration = durationS?.toLong() ?: 0
                            try {
                                // A null DATA path throws here; the catch below logs it and the
                                // loop moves on to the next row.
                                val file = File(path!!)
                                val uri = Uri.fromFile(file)
                                // A row is kept only when its duration is positive and its file
                                // still exists. For example, a row with duration 0 is skipped, and
                                // so is one with duration 180000 whose file has been deleted but
                                // is still indexed.
                                if (duration > 0) {
                                    // If any of these columns is null, its !! throws and the catch
                                    // below drops the whole row.
                                    val audioItem = AudioItem(
                                        id!!,
                                        title!!,
                                        duration,
                                        displayName!!,
                                        size!!,
                                        path!!,
                                        uri!!,
                                        albumId!!,
                                        artistid!!,
                                        songArtist!!
                                    )
                                    if (file.exists())
                                        audios?.add(audioItem)
                                }
                            } catch (e: Exception) {
                                // A failure affects only the current row; the loop keeps reading
                                // the rest of the cursor.
                                e.printStackTrace()
                            }
                        }
                    }
                    } finally {
                    cursor?.close()
                    }
                } else {
                    // Pre-API 29 branch: same filter and row checks, but it reads DISPLAY_NAME and
                    // has no BUCKET_ID column.
                    val projection = arrayOf(
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DATE_ADDED,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.ARTIST_ID,
                        MediaStore.Audio.Media.ARTIST,
                    )
                    val cursor = applicationContext.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Audio.Media.ARTIST_ID + " like? ",
                        arrayOf(artistId),
                        null
                    )
                    try {
                    cursor?.let {
                        while (it.moveToNext()) {
                            title = it.getString(it.getColumnIndex(MediaStore.Audio.Media.TITLE))
                            id = it.getString(it.getColumnIndex(MediaStore.Audio.Media._ID))
                            artistid = it.getString(it.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                            // Here the name field is the DISPLAY_NAME column, not the bucket name
                            // read on newer versions.
                            displayName = it.getString(it.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                            songArtist = it.getString(it.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                            size = it.getString(it.getColumnIndex(MediaStore.Audio.Media.SIZE))
                            path = it.getString(it.getColumnIndex(MediaStore.Audio.Media.DATA))
                            albumId = it.getString(it.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                            val durationS = it.getString(it.getColumnIndex(MediaStore.Audio.Media.DURATION))
                            duration = durationS?.toLong() ?: 0
                            try {
                                val file = File(path!!)
                                val uri = Uri.fromFile(file)
                                if (duration > 0) {
                                    val audioItem = AudioItem(
                                        id!!,
                                        title!!,
                                        duration,
                                        displayName!!,
                                        size!!,
                                        path!!,
                                        uri!!,
                                        albumId!!,
                                        artistid!!,
                                        songArtist!!
                                    )
                                    if (file.exists())
                                        audios?.add(audioItem)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    } finally {
                    cursor?.close()
                    }
                }
            }
            (job as Deferred<*>).await()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the toolbar home button, simply closes the screen.
        finish()
        return true
    }

    override fun onBackPressed() {
        // The ad callback passes a Boolean. When it is true the ad counter is set back to 0, and
        // the back action runs either way.
        AdManager2.getInstance().showAd(this) {
            if (it) prefHelper.setAdCounter(0) //reset
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Cancelling loadJob also cancels the query, because the query runs as a child coroutine
        // of it.
        loadJob?.cancel()
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AlbumVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefHelper = PrefHelper.getPrefIns(this)
        val albumName = intent.getStringExtra("albumName")
        // The "albumId" extra is what gets passed to getAllAudios as the artist id. If the extra
        // is missing, no query runs, audios stays null and the empty view is shown.
        val albumId = intent.getStringExtra("albumId")
        binding.tvTitle.text = albumName
        // This scope is not tied to the activity lifecycle, which is why onDestroy cancels loadJob
        // itself.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            albumId?.let {
                getAllAudios(it)
            }
            // The views may only be changed on the main thread, so the UI step switches there
            // after the IO work ends.
            withContext(Dispatchers.Main) {
                try {
                    // job is null when no query was started. Both that case and a finished query
                    // go on to the list check.
                    if (job == null || job!!.isCompleted) {
                        if (!audios.isNullOrEmpty()) {
                            // A span count of 1 lays the grid out as a single column.
                            binding.recyclerView.layoutManager = GridLayoutManager(this@ArtistAudiosActivity, 1)
                            adapter = AudiosAdapter(this@ArtistAudiosActivity, audios!!)
                            binding.recyclerView.adapter = adapter
                        } else {
                            // With no tracks, the list and content views are hidden and only the
                            // empty view is shown.
                            binding.recyclerView.visibility = View.GONE
                            binding.contentLayout.visibility = View.GONE
                            binding.emptyView.visibility = View.VISIBLE
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnCast.setOnClickListener {
            Analytics.logEvent(this@ArtistAudiosActivity, "artist_activity_cast_btn_click")
            try {
                // The cast settings screen may not exist on some devices. Starting it then throws,
                // and the catch shows a toast instead.
                startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
            } catch (ex: Exception) {
                AppHelper.showToast(this, "Device not supported Screencast Feature")
            }
        }
    }
}
