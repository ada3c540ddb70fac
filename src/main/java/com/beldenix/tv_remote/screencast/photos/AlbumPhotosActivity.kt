/*
 * Shows a three-column grid of the images in one MediaStore bucket, with the album title and
 * bucket id taken from the intent extras "photoAlbumName" and "albumId". onCreate shows the
 * loading view and starts a background job on the IO dispatcher that runs getAllPhotos.
 * getAllPhotos fills photoList from a MediaStore query, and the job then switches to the main
 * thread to show either the grid or the empty view. The loader and onDestroy both touch photoList,
 * so each locks on the list. onDestroy cancels the job, which stops the query loop. The cast
 * button opens the system cast settings.
 */
package com.beldenix.tv_remote.screencast.photos

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import helpers.Analytics
import helpers.AppHelper
import helpers.PrefHelper
import app.models.Photo
import app.helpers.ThemePrefs
import photo.adapters.AllPhotosAdapter as PhotoAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import w5.AlbumVideosBinding
import java.io.File

class AlbumPhotosActivity : AppCompatActivity(), PhotoAdapter.PhotoListener {
    /**
     * Null means no query has run yet, and onCreate starts a query only in that case. getAllPhotos
     * replaces it with a new empty list before adding rows.
     */
    private var photoList: ArrayList<Photo>? = null
    lateinit var prefHelper: PrefHelper
    lateinit var adapter: PhotoAdapter
    /**
     * Holds the async query started inside getAllPhotos. The main-thread block checks its
     * isCompleted before changing any view.
     */
    private var photosDeferred: Job? = null
    /**
     * Holds the outer job from onCreate. Because the async query is a child of coroutineScope,
     * cancelling this job in onDestroy also cancels the query.
     */
    private var loadJob: Job? = null

    @SuppressLint("InlinedApi", "Recycle", "Range")
    private suspend fun getAllPhotos(albumId: String) {
        photoList = ArrayList()
        // Photos whose file still exists on disk
        val photoList2 = ArrayList<Photo>()
        val projection = arrayOf(
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.BUCKET_ID
        )
        try {
            // coroutineScope makes the async a child of the caller's job, and the await below
            // keeps the method from returning until the cursor loop ends.
            coroutineScope {
                photosDeferred = async {
                    val cursor = contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Images.Media.BUCKET_ID + " like? ",
                        arrayOf(albumId),
                        MediaStore.Images.Media.DATE_TAKEN + "" + " DESC"
                    )
                    // The first moveToNext on a fresh cursor moves to row one. For an empty bucket
                    // it returns false, so photoList stays empty and the empty view is shown.
                    if (cursor != null && cursor.moveToNext()) {
                        do {
                            val name =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE))
                            val id =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                            val album =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                            val size =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                            val path =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                            try {
                                val file = File(path)
                                val uri = Uri.fromFile(file)
                                // If a column is null, the !! throws and the catch below skips
                                // that row, so one bad row doesn't end the loop.
                                val photo = Photo(
                                    id!!, name!!, albumName = album!!, size = size!!, path = path!!,
                                    uri = uri!!
                                )
                                // Only rows whose file exists go into photoList and photoList2.
                                if (file.exists()) {
                                    // The isActive check stops adds once the job is cancelled. The
                                    // lock matches the clear in onDestroy.
                                    photoList?.let { synchronized(it) { if (isActive) it.add(photo) } }
                                    photoList2.add(photo)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } while (isActive && cursor.moveToNext())
                    }
                    cursor?.close()
                }
                (photosDeferred as Deferred<*>).await()
            }
        } catch (e: Exception) {
            // Failures here are printed and swallowed, so onCreate's coroutine still moves on to
            // its main-thread block.
            e.printStackTrace()
        }
    }

    private fun onBackClick(v: View?) {
        onBackPressed()
    }

    private fun onCastClick(v: View?) {
        Analytics.logEvent(this, "photo_album_activity_cast_btn_click")
        try {
            startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
        } catch (e: Exception) {
            AppHelper.showToast(
                this,
                "Device not supported Screencast Feature"
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val binding = AlbumVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefHelper = PrefHelper.getPrefIns(this)
        binding.titleText.text = intent.getStringExtra("photoAlbumName")
        val albumId = intent.getStringExtra("albumId")
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        // Keeps up to 10 off-screen item views cached so the grid doesn't rebind them while
        // scrolling.
        binding.recyclerView.setItemViewCacheSize(10)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        // Loads on the IO dispatcher and then switches to Main, because views may only be changed
        // on the main thread.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            if (photoList == null) getAllPhotos("" + albumId)
            withContext(Dispatchers.Main) {
                if (photosDeferred!!.isCompleted) {
                    // A non-empty list swaps the loading view for the grid. Zero matching files
                    // hides both and shows emptyView instead.
                    if (photoList?.isNotEmpty()!!) {
                        try {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.loadingView.visibility = View.GONE
                            adapter = PhotoAdapter(this@AlbumPhotosActivity, ThemePrefs.getPrefIns(this@AlbumPhotosActivity), photoList!!, this@AlbumPhotosActivity)
                            if (::adapter.isInitialized) binding.recyclerView.adapter = adapter
                        } catch (e1: IllegalStateException) {
                            e1.printStackTrace()
                        } catch (e1: ClassCastException) {
                            e1.printStackTrace()
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    } else {
                        binding.recyclerView.visibility = View.GONE
                        binding.loadingView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                    }
                }
            }
        }
        binding.backButton.setOnClickListener {
            onBackClick(it)
        }
        binding.castButton.setOnClickListener {
            onCastClick(it)
        }
    }

    /**
     * Any menu item closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first stops further adds, and the clear then takes the same lock the loader
        // uses for each add.
        loadJob?.cancel()
        photoList?.let { synchronized(it) { it.clear() } }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

}
