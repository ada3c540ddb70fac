package app.adapters.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.album.VideosAlbumsAdapter
import app.binding.LottieRecyclerBinding
import app.helpers.ThemePrefs
import app.listeners.AlbumSelectionListener
import app.models.AlbumItem
import app.models.VideoItem
import com.beldenix.tv_remote.lanvotec.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Video folders of the mirroring VideosActivity; a folder opens AlbumVideosActivity.
 */
class VideoAlbumFragment : BaseFragment(), AlbumSelectionListener {
    lateinit var binding: LottieRecyclerBinding
    var loadJob: Job? = null
    var albumItems: ArrayList<AlbumItem>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LottieRecyclerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        albumItems = ArrayList()
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                getAllVideoAlbumsCoroutine(this@VideoAlbumFragment, "datetaken", ArrayList<VideoItem>(), ArrayList())
            }
            binding.animationView.visibility = View.GONE
            val albums = albumItems!!
            if (albums.isEmpty()) {
                binding.contentLayout.visibility = View.VISIBLE
            } else {
                binding.recyclerView.adapter = VideosAlbumsAdapter(requireContext(), albums, ThemePrefs.getPrefIns(requireContext()), this@VideoAlbumFragment)
            }
        }
    }
}
