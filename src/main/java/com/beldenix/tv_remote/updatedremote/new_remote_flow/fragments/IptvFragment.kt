/*
 * Shows the IPTV source screen. It inflates and binds the layout, sets up the zoom and import
 * buttons, and registers a launcher whose results go to PlaylistResultCallback. It fills a
 * RecyclerView whose item clicks open ChannelListScreen with that playlist's channels and name.
 * Playlists are loaded off the main thread. The saved language is applied to resources, then the
 * titles are set again. parseM3uPlaylist turns M3U text into matched channel and stream pairs.
 */
package com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments

import app.callbacks.DialogDismissListener
import app.helpers.ThemePrefs
import W4.ImportClickListener
import W4.PlaylistResultCallback
import W4.loadPlaylists
import app.iptv.ui.TaskAdapter
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.IptvTask
import com.beldenix.tv_remote.iptv.ChannelListScreen
import com.beldenix.tv_remote.iptv.apiModels.IPTVChannelModel
import com.beldenix.tv_remote.iptv.apiModels.IPTVMatchedChannelModel
import com.beldenix.tv_remote.iptv.apiModels.IPTVStreamModel
import app.binding.FragmentIptvBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.os.Bundle
import android.util.DisplayMetrics
import java.util.Locale

class IptvFragment : Fragment() {

    /**
     * Set in onCreateView. Both onConfigurationChanged and onViewCreated read it, so calling
     * either one before that throws, because it is lateinit.
     */
    lateinit var binding: FragmentIptvBinding
    lateinit var prefHelper: ThemePrefs
    lateinit var playlistPicker: ActivityResultLauncher<Intent>
    var playlists: ArrayList<Any>? = null
    var playlistAdapter: TaskAdapter? = null
    var titleView: TextView? = null
    var dialog: Dialog? = null
    var dialog2: Dialog? = null
    var dialog3: Dialog? = null
    var dialog4: Dialog? = null
    val channelsList = ArrayList<IptvTask>()


    /**
     * Reads M3U text line by line and pairs each #EXTINF header with the next line that starts
     * with http. Other lines are ignored. A header with no URL after it is dropped, and a second
     * header before a URL replaces the first.
     */
    fun parseM3uPlaylist(content: String): List<IPTVMatchedChannelModel> {
        val channels = mutableListOf<IPTVMatchedChannelModel>()
        var channelModel: IPTVChannelModel? = null

        for (line in content.lines()) {
            when {
                line.startsWith("#EXTINF:") -> {
                    // When the line lacks "#EXTINF:-1", substringAfter returns the whole line, so
                    // the attributes are still found in it.
                    val cleaned = line.substringAfter("#EXTINF:-1")
                    // Example: ' tvg-id="a1" group-title="News;Sports",Channel One' gives metaPart
                    // 'tvg-id="a1" group-title="News;Sports"' and the name 'Channel One'. Only the
                    // text between the first and second comma becomes the name, and with no comma
                    // the name is "Unknown".
                    val split = cleaned.split(",")
                    val metaPart = split[0].trim()
                    val name = split.getOrNull(1)?.trim() ?: "Unknown"

                    // A missing attribute gives "" from substringAfter, which takeIf turns into
                    // null. A missing tvg-id then becomes the id "Unknown".
                    val tvgId = metaPart.substringAfter("tvg-id=\"", "").substringBefore("\"").takeIf { it.isNotEmpty() }
                    val tvgLogo = metaPart.substringAfter("tvg-logo=\"", "").substringBefore("\"").takeIf { it.isNotEmpty() }
                    // The group title is split on ';', so "News;Sports" becomes [News, Sports].
                    val groupTitle = metaPart.substringAfter("group-title=\"", "").substringBefore("\"").takeIf { it.isNotEmpty() }?.split(";")

                    channelModel = IPTVChannelModel.createWithAllFields(
                        id = tvgId ?: "Unknown",
                        name = name,
                        country = "",
                        categories = groupTitle,
                        logo = tvgLogo
                    )
                }

                // A URL line with no header before it, or after its header was already used, is
                // skipped because channelModel is null.
                line.startsWith("http") && channelModel != null -> {
                    val streamModel = IPTVStreamModel(channel = channelModel.id, url = line.trim())
                    channels.add(IPTVMatchedChannelModel(channelModel, streamModel))
                    // A stream line consumes the channel header before it
                    channelModel = null
                }
            }
        }

        return channels
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        binding.sourceTitle.setText(R.string.choose_your_source)
        binding.localPlaylistTitle.setText(R.string.select_local_playlist)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var rootView=inflater.inflate(R.layout.fragment_iptv, container, false)
        // Initialize ViewBinding
        binding = FragmentIptvBinding.bind(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prefHelper=ThemePrefs.getPrefIns(requireContext())

        binding.zoomButton.setOnClickListener(DialogDismissListener(this, 2))

        val anim  =AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_in)
        binding.zoomButton.startAnimation(anim)

        binding.importButton.setOnClickListener(ImportClickListener(0))


            // Register the playlistPicker
        playlistPicker = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PlaylistResultCallback(this)
        )


        // Set up RecyclerView
        val adapter = TaskAdapter(channelsList) { channelList, playlistName ->
            // Handle item click here
            val intent = Intent(requireActivity(), ChannelListScreen::class.java)
            // Copying into an ArrayList gives putExtra a Serializable list. The receiving screen
            // must read the keys "CHANNELS_LIST" and "name".
            intent.putExtra("CHANNELS_LIST", ArrayList(channelList))
            intent.putExtra("name", playlistName)
            startActivity(intent)
        }
        playlistAdapter = adapter
        binding.playlistRecycler?.adapter = adapter


        // Load playlists in the background
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on the IO dispatcher in a newly created CoroutineScope rather than one taken
            // from the fragment.
            loadPlaylists()
        }

        var resources = resources
        var getLangCode = ThemePrefs.getSelectedLangCode()
        val locale = Locale(getLangCode)
        val config: Configuration = resources.configuration
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        // Puts the saved language into the shared resource configuration, then calls
        // onConfigurationChanged so the titles are read again in that language.
        config.locale = locale
        resources.updateConfiguration(config, displayMetrics)
        onConfigurationChanged(config)


    }


}
