/*
 * Shows the device's audio albums in a two-column grid. onViewCreated hides the list behind a
 * progress bar and starts an IO coroutine that calls the companion loadAudios. loadAudios fills
 * the albums list and stores its query job in readyState. Back on the main thread, the fragment
 * checks that this job has completed and then shows either the grid with an adapter or the empty
 * view. The fragment and loadAudios share the albums and readyState fields, and onDestroyView
 * cancels the loading coroutine.
 */
package audios

import lanrino.AlbumAdapter as AlbumListAdapter
import app.models.Album
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.beldenix.tv_remote.lanvotec.BaseFragment
import app.binding.AlbumAudiosBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.ContentUris
import android.net.Uri

class AlbumAudiosFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so getBinding must not be called before the view exists.
     */
    private lateinit var binding: AlbumAudiosBinding
    fun getBinding(): AlbumAudiosBinding = binding
    /**
     * Null until loadAudios runs; each run replaces it with a fresh list.
     */
    var albums: ArrayList<Album>? = null
    lateinit var adapter: AlbumListAdapter
    /**
     * The async query job from loadAudios; the UI step reads it with !!, so it must be set before
     * the main-thread block runs.
     */
    var readyState: Job? = null
    /**
     * Kept only so onDestroyView can cancel the load for this view.
     */
    private var viewJob: Job? = null

    override fun onDestroyView() {
        // Cancelling here stops the loading coroutine for a view that is going away.
        viewJob?.cancel()
        viewJob = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = AlbumAudiosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().apply {
            recyclerView.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        }


        // The media query blocks, so it runs on IO; views are touched only inside the later
        // withContext(Main).
        viewJob = CoroutineScope(Dispatchers.IO).launch {
            loadAudios(this@AlbumAudiosFragment)
            withContext(Dispatchers.Main) {
                // The job checked here is the one loadAudios stored in readyState; views change
                // only once it has completed.
                val get = readyState?.isCompleted!!
                if (get) {

                    val albums = albums
                    // A non-empty list fills the grid; an empty one hides both the list and the
                    // spinner and shows emptyView.
                    if (albums?.isNotEmpty()!!) {
                        try {
                            getBinding().apply {
                                recyclerView.visibility = View.VISIBLE
                                progressBar.visibility = View.GONE
                                recyclerView.layoutManager = GridLayoutManager(appCompatActivity, 2)
                                adapter =
                                    AlbumListAdapter(
                                        requireContext(), albums!!
                                    )
                                recyclerView.adapter = adapter

                            }

                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: ClassCastException) {
                            e.printStackTrace()
                        }
                    } else {
                        getBinding().apply {
                            recyclerView.visibility = View.GONE
                            progressBar.visibility = View.GONE
                            emptyView.visibility = View.VISIBLE
                        }

                    }
                }

            }
        }
    }

    companion object {
        suspend fun loadAudios(fragment: AlbumAudiosFragment) {
            fragment.albums = ArrayList()
            val bucketName = arrayListOf<String>()
            val sortBy = MediaStore.MediaColumns.DATE_MODIFIED
            var orderBy = ""

            try {
                // coroutineScope returns only after its child finishes, and join also waits, so
                // albums is complete when this call returns.
                coroutineScope {
                    // Collects the album names of the audios, newest first
                    fragment.readyState = async {
                        val cursor = fragment.requireActivity().contentResolver?.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            arrayOf(MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID),
                            null,
                            null,
                            "$sortBy DESC"
                        )
                        cursor?.let {
                            while (it.moveToNext()) {
                                // Index 0 is ALBUM and index 1 is ALBUM_ID, following the
                                // projection order; a null name is grouped as "Unknown".
                                orderBy = it.getString(0) ?: "Unknown"
                                if (!bucketName.contains(orderBy)) {
                                    bucketName.add(orderBy)
                                    fragment.albums?.add(Album(it.getString(1), orderBy, "", ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), it.getLong(1))))
                                }
                            }
                        }
                        cursor?.close()
                    }
                    fragment.readyState?.join()
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
