/*
 * Lists the videos of one media-store album, named by intent extras, and shows them in a
 * three-column grid. onCreate inflates the binding and sets up the grid, then calls showData.
 * showData starts an IO coroutine that runs getAllVideos, which fills videoList inside a child
 * job; once that returns, the main thread swaps the progress bar for either the grid or the empty
 * view. videoList and job are shared with onDestroy, which cancels both jobs and clears the list
 * under the list's own lock. Back navigation passes through an ad callback first.
 */
package com.beldenix.tv_remote.screencast.videos

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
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
import adutils.AdManager2
import app.adapters.album.VideosAdapter as VideoAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.models.VideoItem
import w5.AlbumVideosBinding
import java.io.File

@Suppress("DEPRECATION")
class AlbumVideosActivity : AppCompatActivity() {
    /**
     * Created in showData only when at least one video was found, and handed the same videoList
     * instance the loader filled.
     */
    lateinit var adapter: VideoAdapter
    /**
     * Assigned in onCreate before setupRecyclerView and showData touch any view.
     */
    lateinit var binding: AlbumVideosBinding
    private lateinit var prefHelper: PrefHelper

    /**
     * Stays null until the first getAllVideos call; it can be read from outside but only set here.
     */
    var videoList: ArrayList<VideoItem>? = null
        private set

    /**
     * The child coroutine launched inside getAllVideos; showData checks its state and onDestroy
     * cancels it.
     */
    var job: Job? = null

    /**
     * The outer IO coroutine started by showData, cancelled in onDestroy.
     */
    private var loadJob: Job? = null

    @SuppressLint("InlinedApi", "Recycle", "Range")
    private suspend fun getAllVideos(bucketId: String) {
        val tempVideos = ArrayList<VideoItem>()
        // videoList is replaced on every call and receives only rows whose file is on disk.
        videoList = ArrayList()

        val projection = arrayOf(
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.BUCKET_ID
        )

        // Rows are filtered by bucket id through a bound argument and ordered newest DATE_TAKEN
        // first; the result may be null, which the loop below tolerates.
        val cursor = contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            MediaStore.Video.Media.BUCKET_ID.toString() + " like? ",
            arrayOf(bucketId),
            MediaStore.Video.Media.DATE_TAKEN + " DESC"
        )

        coroutineScope {
            job = launch {
                try {
                if (cursor != null) {
                    // The cursor starts before the first row, so this moves to row one and returns
                    // false on an empty result, skipping the loop.
                    if (cursor.moveToNext()) {
                        do {
                            val title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE))
                            val id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                            val bucket = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))
                            val size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))
                            val path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                            val time = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))?.toLong() ?: 0L

                            // A failure while building one item is printed and skips only that
                            // row.
                            try {
                                val file = File(path)
                                val videoUri = Uri.fromFile(file)
                                val videoItem = VideoItem(id, title, time, bucket, size, path, videoUri)
                                // Items are added only while the coroutine is active and only
                                // under the list's lock, the same lock onDestroy takes, so an add
                                // and the clear never interleave.
                                if (file.exists()) { videoList?.let { synchronized(it) { if (isActive) it.add(videoItem) } }; tempVideos.add(videoItem) }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } while (isActive && cursor.moveToNext())
                    }
                }
                } finally {
                // The cursor is closed after every row is read, including when the query returned
                // no rows or a row throws.
                cursor?.close()
                }
            }
        }
    }

    /**
     * Fixed size skips relayout when items change, ten off-screen item views are kept cached, and
     * the grid has three columns.
     */
    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            setItemViewCacheSize(10)
            layoutManager = GridLayoutManager(this@AlbumVideosActivity, 3)
        }
    }

    private fun showData() {
        // The album name becomes the title; a missing albumId turns into the text null at the
        // query call below.
        val bucketId = intent.getStringExtra("albumId")
        val albumName = intent.getStringExtra("photoAlbumName")

        binding.titleText.text = albumName
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE

        // Loading runs off the main thread, and all view changes switch back to Main.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            getAllVideos("$bucketId")
            withContext(Dispatchers.Main) {
                // isCompleted is also true for a job that finished by cancellation, in which case
                // the list holds whatever was added before it stopped.
                if (job!!.isCompleted) {
                    // A non-empty list shows the grid; an empty one hides both the progress bar
                    // and the grid and reveals the empty view.
                    if (videoList!!.isNotEmpty()) {
                        binding.progressBar.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        adapter = VideoAdapter(this@AlbumVideosActivity, videoList!!)
                        if (::adapter.isInitialized) {
                            binding.recyclerView.adapter = adapter
                        }
                    } else {
                        binding.progressBar.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlbumVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Kept for onBackPressed, which resets the ad counter after an ad is displayed.
        prefHelper = PrefHelper.getPrefIns(this)

        setupRecyclerView()
        showData()

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // Any exception while opening the system cast settings screen, such as on devices that
        // lack it, ends in a toast instead.
        binding.castButton.setOnClickListener {
            Analytics.logEvent(this, "video_album_activity_cast_btn_click")
            try {
                startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
            } catch (e: Exception) {
                AppHelper.showToast(this, "Device not supported Screencast Feature")
            }
        }
    }

    /**
     * Cancelling both jobs stops the row loop at its next isActive check, and the clear frees the
     * list the adapter was given.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
        job?.cancel()
        videoList?.let { synchronized(it) { it.clear() } }
    }

    override fun onBackPressed() {
        // The back navigation runs inside the ad callback, whether or not the ad was shown.
        // The ad counter is reset only when an ad was displayed.
        AdManager2.getInstance().showAd(this) { displayed ->
            if (displayed) {
                prefHelper.setAdCounter(0)
            }
            super.onBackPressed()
        }
    }

    /**
     * Every menu item, including the toolbar home button, closes the screen and is reported as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }
}
