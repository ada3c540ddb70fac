/*
 * Shows every media-store video with a positive duration in a recycler list, with an animation
 * shown while the list loads. onViewCreated hides the list, shows the animation and launches an IO
 * coroutine that calls getAllVideos. getAllVideos refills the videos field through an async child
 * job kept in loadJob and suspends until that job ends. Back on the main thread, once loadJob has
 * completed, the animation is replaced by the list adapter, or by contentLayout when no video was
 * found. onDestroyView cancels the outer job kept in viewJob.
 */
package app.adapters.video

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.album.VideosAdapter
import com.beldenix.tv_remote.lanvotec.BaseFragment
import app.binding.LottieRecyclerBinding
import app.models.VideoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class AllVideosFragment : BaseFragment() {

    /**
     * Null until the first load starts; getAllVideos replaces it with an empty list and fills it
     * on the IO thread, and the main thread reads it only after loadJob has completed.
     */
    private var videos: ArrayList<VideoItem>? = null

    lateinit var binding: LottieRecyclerBinding

    /**
     * The async query job created inside getAllVideos; onViewCreated checks its completion before
     * touching the views.
     */
    private var loadJob: Job? = null

    /**
     * The outer load coroutine; cancelling it here means the switch to the main thread does not
     * run, because withContext checks for cancellation.
     */
    private var viewJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down so a pending result is not applied to a destroyed
        // binding.
        viewJob?.cancel()
        viewJob = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LottieRecyclerBinding.inflate(inflater, container)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading state: the list stays hidden and the animation stays visible until a result is
        // applied below.
        binding.recyclerView.visibility = View.GONE
        binding.animationView.visibility = View.VISIBLE

        // The query and the cursor walk block, so they run on the IO dispatcher; getAllVideos
        // returns only after loadJob has been awaited.
        viewJob = CoroutineScope(Dispatchers.IO).launch {
            getAllVideos()
            // View changes must run on the main thread.
            withContext(Dispatchers.Main) {
                // loadJob was awaited inside getAllVideos, so this is normally true here, also
                // when the job ended with an exception; if the query itself threw, videos is still
                // the empty list set at the start, so the empty branch runs.
                if (loadJob?.isCompleted!!) {
                    // requireContext throws IllegalStateException once the fragment is detached;
                    // the exception is only logged, and the animation is not restored.
                    try {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.animationView.visibility = View.GONE
                        // getAllVideos assigns videos before anything else, so it is not null at
                        // this point.
                        videos?.also {
                            if (it.isNotEmpty()) {
                                // The adapter receives the same list instance that getAllVideos
                                // filled.
                                binding.recyclerView.adapter = VideosAdapter(requireContext(), it)
                            } else {
                                // With no videos, both the list and the animation are hidden and
                                // contentLayout is shown in their place.
                                binding.recyclerView.visibility = View.GONE
                                binding.animationView.visibility = View.GONE
                                binding.contentLayout.visibility = View.VISIBLE
                            }
                        }
                    } catch (ex: IllegalStateException) {
                        ex.printStackTrace()
                    } catch (ex: ClassCastException) {
                        ex.printStackTrace()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * The query runs as an async child inside coroutineScope, so this function suspends until the
     * cursor has been read and closed. An exception that escapes the child, such as one thrown by
     * requireActivity or by the query, is rethrown by coroutineScope and only logged below,
     * leaving videos with whatever rows were added before it.
     */
    private suspend fun getAllVideos() {
        // A new list on each call, so a repeated load does not append to earlier results.
        videos = ArrayList()

        try {
            coroutineScope {
                loadJob = async {
                    // The columns are looked up by name with getColumnIndex for each row below.
                    val projection = arrayOf(
                        MediaStore.MediaColumns.TITLE,
                        MediaStore.MediaColumns.SIZE,
                        MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                        MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.DATE_ADDED,
                        MediaStore.MediaColumns.DURATION,
                        MediaStore.MediaColumns.BUCKET_ID
                    )

                    var cursor: Cursor? = null

                    // requireActivity throws when the fragment is detached; if the query returns
                    // null, cursor stays null and the row walk is skipped.
                    requireActivity().contentResolver?.also { contentResolver ->

                        cursor = contentResolver.query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            null,
                            null,

                            buildString {
                                // Rows come sorted by DATE_TAKEN, newest first.
                                append(MediaStore.MediaColumns.DATE_TAKEN)
                                append(" DESC")
                            }
                        )
                    }

                    // The finally block closes the cursor whether the walk ends normally or
                    // throws.
                    try {
                        cursor?.also {
                            // The cursor starts before the first row; moveToNext returns false
                            // after the last one, which ends the loop.
                            while (it.moveToNext()) {
                                // Null column values fall back to fixed strings, so each field is
                                // non-null.
                                val title: String = it.getString(
                                    it.getColumnIndex(MediaStore.MediaColumns.TITLE)
                                ) ?: "Unknown"

                                val id: String = it.getString(
                                    it.getColumnIndex(MediaStore.MediaColumns._ID)
                                ) ?: "Unknown"

                                // Videos with no bucket name are labelled "Internal Storage".
                                val folderName: String = it.getString(
                                    it.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                                ) ?:
                                        "Internal Storage"

                                val bucketId: String = it.getString(
                                    it.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
                                ) ?:  "Unknown"

                                val size: String = it.getString(
                                    it.getColumnIndex(MediaStore.MediaColumns.SIZE)
                                ) ?:
                                        "0"

                                val data: String = it.getString(
                                    it.getColumnIndex(MediaStore.MediaColumns.DATA)
                                ) ?:
                                        "Unknown"

                                // The duration string is parsed outside the per-row try, so a
                                // value that does not parse throws to the outer catch and stops
                                // the walk; rows added before that remain in videos.
                                val duration: Long = it.getString(
                                    it.getColumnIndex(MediaStore.MediaColumns.DURATION)
                                )?.toLong() ?: 0

                                // A failure while building one item is logged, and the loop moves
                                // on to the next row.
                                try {
                                    // Builds a file-scheme Uri from the path held in DATA.
                                    val uri: Uri = Uri.fromFile(File(data))

                                    // Only rows with a positive duration are kept; a null duration
                                    // becomes 0, so such a row is dropped.
                                    if (duration > 0) {
                                        val videoItem = VideoItem(
                                            id,
                                            title,
                                            duration,
                                            folderName,
                                            size,
                                            data,
                                            uri
                                        )

                                        // Unlike the album loader, this keeps the row without
                                        // checking that the file exists.
                                        videos?.add(videoItem)
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }

                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    } finally {
                        // Runs on every path out of the walk, including after an exception.
                        cursor?.close()
                    }
                }
                (loadJob as Deferred<*>).await()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
