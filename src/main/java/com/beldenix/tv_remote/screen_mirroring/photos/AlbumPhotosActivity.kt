/*
 * Shows the images of one media bucket in a fullscreen three-column grid, titled with the
 * photoAlbumName extra. onCreate hides the grid behind a loading animation and starts an IO
 * coroutine that calls loadPhotos. loadPhotos queries MediaStore for the bucket's images and
 * stores them in the activity's photos field. Back on the main thread, if the job is still active,
 * the grid is shown with an AllPhotosAdapter for which this activity is also the listener, or else
 * the empty-state layout appears. onDestroy cancels the job and then empties the list.
 */
package com.beldenix.tv_remote.screen_mirroring.photos

import kotlinx.coroutines.Job
import com.beldenix.tv_remote.ads.AdManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.BannerAdListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import casting.CastingSettingsClickListener
import casting.CastingBackClickListener
import app.models.Photo as PhotoItem
import photo.adapters.AllPhotosAdapter
import app.helpers.ThemePrefs

class AlbumPhotosActivity : AppCompatActivity(), AllPhotosAdapter.PhotoListener {

    /**
     * loadPhotos sets this to a new list before it queries, so it is non-null afterwards even when
     * the query fails, which the non-null assertion below depends on.
     */
    private var photos: java.util.ArrayList<PhotoItem>? = null
    private lateinit var adapter: AllPhotosAdapter
    private lateinit var prefHelper: ThemePrefs
    private var lifecycleState: Job? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val binding = BannerAdListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        prefHelper = ThemePrefs.getPrefIns(this)

        val albumName = intent.getStringExtra("photoAlbumName")
        binding.titleView.text = albumName
        val albumId = intent.getStringExtra("albumId")
        val recyclerView = binding.recyclerView

        recyclerView.setHasFixedSize(true)
        recyclerView.visibility = View.GONE
        binding.animationView.visibility = View.VISIBLE
        // Keeps up to 10 off-screen item views ready before they are rebound.
        recyclerView.setItemViewCacheSize(10)
        val layoutManager = GridLayoutManager(this, 3)
        recyclerView.layoutManager = layoutManager

        lifecycleState = CoroutineScope(Dispatchers.IO).launch {

            // On a new instance nothing has been loaded yet, so the load runs here.
            if (photos == null) {
                // A missing albumId extra becomes the text "null" in this template, and the query
                // then looks for that bucket id.
                loadPhotos(this@AlbumPhotosActivity, "$albumId")
            }
            withContext(Dispatchers.Main) {
                // False once onDestroy has cancelled the job, so views are not updated after the
                // activity is destroyed.
                val isValid = lifecycleState!!.isActive
                if (isValid) {
                    if (photos!!.isNotEmpty()) {
                        try {
                            recyclerView.visibility = View.VISIBLE
                            binding.animationView.visibility = View.GONE

                            // The activity is passed both as the context and as the adapter's
                            // PhotoListener.
                            adapter = AllPhotosAdapter(this@AlbumPhotosActivity, prefHelper, photos!!, this@AlbumPhotosActivity)
                            if (adapter != null) {
                                recyclerView.adapter = adapter
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }else{
                        // Reached when no image matched or the query failed, since both leave an
                        // empty list.
                        recyclerView.visibility = View.GONE
                        binding.animationView.visibility = View.GONE
                        binding.contentLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

        bindViewActions(binding)
    }

    private fun bindViewActions(binding: BannerAdListBinding) {
        binding.iconView.setOnClickListener(CastingBackClickListener(this, 0))
        binding.badgeView.setOnClickListener(CastingSettingsClickListener(this, 0))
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
        lifecycleState?.cancel()
        super.onDestroy()
        // The list is emptied only after the job is cancelled.
        if (photos != null) {
            photos!!.clear()
        }
    }
    companion object {
        private const val INITIAL_INDEX = 0

        /**
         * Rows are gathered in a local list first and added to instance.photos only after the
         * cursor loop ends. A failure partway through therefore leaves photos empty rather than
         * half filled.
         */
        suspend fun loadPhotos(instance: AlbumPhotosActivity, id: String) {
            instance.photos = java.util.ArrayList()
            val list = java.util.ArrayList<PhotoItem>()

            try {
                coroutineScope {
                    // Collect the images of the bucket, ordered by the date they were taken
                    instance.contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        MediaStore.Images.Media.BUCKET_ID + " like? ",
                        arrayOf(id),
                        MediaStore.Images.Media.DATE_TAKEN
                    )?.use { cursor ->
                        val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        val nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                        while (cursor.moveToNext()) {
                            // Each item takes the file path first and the display name second.
                            list.add(PhotoItem(cursor.getString(dataIndex), cursor.getString(nameIndex)))
                        }
                    }
                    instance.photos?.addAll(list)
                }
            } catch (e: java.lang.Exception) {
                // The error is only printed, so the caller goes on with an empty list and shows
                // the empty state.
                e.printStackTrace()
            }
        }
    }
}
