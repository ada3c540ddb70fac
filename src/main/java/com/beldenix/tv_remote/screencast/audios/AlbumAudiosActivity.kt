/*
 * Shows the audio tracks of one album in a one-column list, with a back action that passes through
 * an ad and a button that opens the system cast settings. onCreate inflates the layout and calls
 * showData, which reads the album name and id from the launching intent. It then starts a
 * coroutine on the IO dispatcher that fills audioList through getAllAudios. When that finishes it
 * switches to the main thread to attach an adapter or show the empty view. audioList is written by
 * the background query and read afterwards by the main-thread step, and the two never overlap
 * because the read waits for getAllAudios to return.
 */
package com.beldenix.tv_remote.screencast.audios

import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.Toast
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import w5.AlbumVideosBinding
import java.io.File

/**
 * Screen state lives in the lateinit fields below; binding and prefHelper are set in onCreate
 * before anything reads them, and adapter is set only once a non-empty list is loaded.
 */
class AlbumAudiosActivity : AppCompatActivity() {
    lateinit var binding: AlbumVideosBinding
    lateinit var adapter: AudiosAdapter
    lateinit var prefHelper: PrefHelper
    /**
     * Stays null until a query starts, so with no album id in the intent it remains null; the
     * private setter means only this class replaces the list that the adapter is handed.
     */
    var audioList: ArrayList<AudioItem>? = null
        private set


    /**
     * Suspends until every matching row has been read. It queries external MediaStore audio whose
     * ALBUM_ID matches the argument, newest modification first, and adds one AudioItem per usable
     * row. The two SDK branches differ only in the column used for the album name. Any exception
     * escaping a row is caught at the outer catch and printed, leaving audioList with the rows
     * added so far.
     */
    @SuppressLint("InlinedApi", "Recycle", "Range")
    private suspend fun getAllAudios(albumID: String) {
        val albumIdUri = albumID
        // A fresh list replaces any earlier one before querying, so after a failed or empty query
        // readers see an empty list rather than null.
        audioList = ArrayList()
        try {
            coroutineScope {
                // The Deferred is kept in loadJob and awaited below, and coroutineScope itself
                // also waits for it, so the caller resumes only after the cursor has been drained.
                loadJob = async {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val projection = arrayOf(
                            MediaStore.Audio.AudioColumns.TITLE,
                            MediaStore.Audio.AudioColumns.SIZE,
                            MediaStore.Audio.AudioColumns._ID,
                            MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME,
                            MediaStore.Audio.AudioColumns.DATA,
                            MediaStore.Audio.AudioColumns.DATE_ADDED,
                            MediaStore.Audio.AudioColumns.DURATION,
                            MediaStore.Audio.AudioColumns.BUCKET_ID,
                            MediaStore.Audio.AudioColumns.ALBUM_ID,
                            MediaStore.Audio.AudioColumns.ARTIST_ID,
                            MediaStore.Audio.AudioColumns.ARTIST,
                        )
                        // The album id is bound as the LIKE argument; without % or _ in it the
                        // whole value is compared. A null cursor skips reading and leaves the list
                        // empty.
                        val cursor: Cursor? = applicationContext.contentResolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            MediaStore.Audio.Media.ALBUM_ID + " like? ",
                            arrayOf(albumIdUri),
                            MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
                        )
                        if (cursor != null) {
                            try {
                            // On a fresh cursor moveToNext lands on the first row and returns
                            // false when the query matched nothing, so the do/while body never
                            // runs on an empty result.
                            if (cursor.moveToNext()) {
                                do {
                                    val songName: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE))
                                    val songId: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID))
                                    val artistId: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST_ID))
                                    val albumName: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME))
                                    val artistsName: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST))
                                    val songSize: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE))
                                    val songPath: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
                                    val albumId: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID))
                                    // A null duration becomes 0, which the check below drops. This
                                    // parse sits outside the inner try, so a non-numeric value
                                    // throws to the outer catch and ends the whole loop, while the
                                    // finally still closes the cursor.
                                    val songDuration: Long =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION))
                                            ?.toLong() ?: 0L
                                    // Per-row guard: File(null) and each !! on a null column throw
                                    // here, so only that row is skipped and the loop moves on.
                                    try {
                                        val file = File(songPath)
                                        // The "art" URI is just the file URI of the audio path
                                        // itself, for example a path such as /storage/x/song.mp3
                                        // gives a file: URI to that same file.
                                        val artUri = Uri.fromFile(file)
                                        // Rows with a zero or missing duration are left out; a
                                        // duration of 183000 passes, one of 0 does not.
                                        if (songDuration > 0) {
                                            val music = AudioItem(
                                                songId!!,
                                                songName!!,
                                                songDuration,
                                                albumName!!,
                                                songSize!!,
                                                songPath!!,
                                                artUri,
                                                albumId!!,
                                                artistId!!,
                                                artistsName!!
                                            )
                                            // MediaStore can still list files that are gone from
                                            // disk, so only paths that exist right now are kept.
                                            if (file.exists()) {
                                                audioList?.add(music)
                                            }
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                } while (cursor.moveToNext())
                            }
                            } finally {
                            // Runs on success and on exceptions alike, so the cursor is released
                            // even if the loop is cut short.
                            cursor.close()
                            }
                        }
                    } else {
                        // Pre-Q branch with the same filter and ordering; here the album name
                        // comes from DISPLAY_NAME instead of BUCKET_DISPLAY_NAME.
                        val projection = arrayOf(
                            MediaStore.Audio.AudioColumns.TITLE,
                            MediaStore.Audio.AudioColumns.SIZE,
                            MediaStore.Audio.AudioColumns._ID,
                            MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                            MediaStore.Audio.AudioColumns.DATA,
                            MediaStore.Audio.AudioColumns.DATE_ADDED,
                            MediaStore.Audio.AudioColumns.DURATION,
                            MediaStore.Audio.AudioColumns.ALBUM_ID,
                            MediaStore.Audio.AudioColumns.ARTIST_ID,
                            MediaStore.Audio.AudioColumns.ARTIST,
                        )
                        val cursor: Cursor? = applicationContext.contentResolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            MediaStore.Audio.Media.ALBUM_ID + " like? ",
                            arrayOf(albumIdUri),
                            MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
                        )
                        if (cursor != null) {
                            try {
                            if (cursor.moveToNext()) {
                                do {
                                    val songName: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE))
                                    val songId: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID))
                                    val artistId: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST_ID))
                                    // In this branch albumName receives the track's own display
                                    // name rather than a folder or bucket name.
                                    val albumName: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                                    val artistsName: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST))
                                    val songSize: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE))
                                    val songPath: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
                                    val albumId: String? =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID))
                                    val songDuration: Long =
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION))
                                            ?.toLong() ?: 0L
                                    try {
                                        val file = File(songPath)
                                        val artUri = Uri.fromFile(file)
                                        if (songDuration > 0) {
                                            val music = AudioItem(
                                                songId!!,
                                                songName!!,
                                                songDuration,
                                                albumName!!,
                                                songSize!!,
                                                songPath!!,
                                                artUri,
                                                albumId!!,
                                                artistId!!,
                                                artistsName!!,
                                            )
                                            // Same existence filter as the Q+ branch.
                                            if (file.exists()) audioList?.add(music)
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                } while (cursor.moveToNext())
                            }
                            } finally {
                            cursor.close()
                            }
                        }
                    }
                }
                (loadJob as Deferred<*>).await()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * loadJob runs as a child of the coroutine in showJob, so cancelling showJob in onDestroy
     * cancels it too; the cursor loop has no suspension points, so the cancellation takes effect
     * at the next suspending call.
     */
    private var loadJob: Job? = null
    private var showJob: Job? = null
    /**
     * A span count of 1 makes the grid a single vertical column.
     */
    private fun setupRecyclerView() {
        //setup layout manager
        binding.recyclerView.layoutManager = GridLayoutManager(this, 1)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlbumVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefHelper = PrefHelper.getPrefIns(this)
        setupRecyclerView()
        // runBlocking holds onCreate for the 2 ms delay; showData only launches its coroutine and
        // returns, so the media query itself does not block here.
        runBlocking {
            delay(2)
            showData()
        }
        // Both buttons call the handlers below; the back button reuses the same ad-gated back path
        // as the system back key.
        binding.backButton.setOnClickListener { view: View? ->
            onBackClicked(
                view
            )
        }
        binding.castButton.setOnClickListener { view: View? ->
            onCastClicked(
                view
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is deferred until AdManager2 invokes its callback, and the actual back navigation
        // happens in handleBackResult.
        AdManager2.getInstance().showAd(this@AlbumAudiosActivity) { success ->
            handleBackResult(
                success
            )
        }
    }

    /**
     * Receives the ad outcome; the screen closes whether or not the ad succeeded.
     */
    private fun handleBackResult(result: Boolean) {
        if (result) {
            // The ad counter is reset to 0 only when the ad reports success.
            prefHelper.setAdCounter(0)
        }
        // Calls the superclass directly because calling this class's onBackPressed would show the
        // ad again.
        super@AlbumAudiosActivity.onBackPressed()
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    private fun onCastClicked(view: View?) {
        Analytics.logEvent(this@AlbumAudiosActivity, "album_audio_activity_cast_btn_click")
        try {
            // The action is given as a raw string; if no activity resolves it, startActivity
            // throws and the catch shows a toast instead.
            startActivity(Intent("android.settings.CAST_SETTINGS"))
        } catch (e: Exception) {
            AppHelper.showToast(this, "Device not supported Screencast Feature")
        }
    }

    /**
     * Every menu item, including the toolbar up arrow, closes the screen at once without going
     * through the ad shown on back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        // Stops the loading coroutine so it does not touch views after the activity is gone.
        showJob?.cancel()
        super.onDestroy()
    }

    /**
     * Reads the intent extras "albumName" and "albumId". The title is set right away, and the list
     * or empty view is shown once the background query returns.
     */
    private fun showData() {
        val albumName: String? = intent.getStringExtra("albumName")
        val albumId: String? = intent.getStringExtra("albumId")
        if (albumName != null) {
            binding.titleText.text = albumName
        }
        // The scope is created on the spot and is not tied to the activity lifecycle, which is why
        // the job is kept and cancelled by hand.
        showJob = CoroutineScope(Dispatchers.IO).launch {
            // Without an album id no query runs and audioList stays null, which leads to the empty
            // view below.
            if (albumId != null) {
                getAllAudios(albumId)
            }
            // View changes must happen on the main thread, so the result is applied after
            // switching from IO to Main.
            withContext(Dispatchers.Main) {
                try {
                    // isNullOrEmpty treats a missing list and an album with no playable tracks the
                    // same way.
                    if (!audioList.isNullOrEmpty()) {
                        adapter = AudiosAdapter(this@AlbumAudiosActivity, audioList!!)
                        if (this@AlbumAudiosActivity::adapter.isInitialized) {
                            binding.recyclerView.adapter = adapter
                            binding.loadingView.visibility = View.GONE
                        } else {
                            Toast.makeText(
                                this@AlbumAudiosActivity, "display not yet ready!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    } else {
                        // Empty state: the spinner and list are hidden and the empty message is
                        // shown.
                        binding.loadingView.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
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
    }
}
