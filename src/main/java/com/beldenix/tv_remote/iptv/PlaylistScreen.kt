/*
 * Shows the user's saved IPTV playlists from the Room database. The list reloads on every resume:
 * the query runs on the IO dispatcher and the result goes to the adapter on the main thread.
 * Tapping a playlist opens ChannelListScreen with that playlist's channels and name as extras.
 * Each resume also applies the saved language, which re-sets the header texts through
 * onConfigurationChanged.
 */
package com.beldenix.tv_remote.iptv

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.MenuClickListener
import app.casting.FaqClickListener
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.RoomDb.IptvTask
import com.beldenix.tv_remote.iptv.apiModels.IPTVMatchedChannelModel
import databinding.PlaylistBinding
import app.helpers.ThemePrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.iptv.ui.TaskAdapter
import java.util.Locale

class PlaylistScreen : AppCompatActivity() {

    /**
     * Empty starting list handed to the adapter in onCreate, so the recycler has an adapter before
     * the first query returns.
     */
    var selectedListAdapter: List<IptvTask> = ArrayList()
    var binding: PlaylistBinding? = null
    private lateinit var myPrefHelper: ThemePrefs
    var selectedFileData: List<IPTVMatchedChannelModel>? = null
    var adapter: TaskAdapter? = null

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    /**
     * Header strings are set again here because setLocale changes resources in place, and views
     * inflated earlier would otherwise keep their old-language text.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        binding?.apply {
            titleText.setText(getString(R.string.my_playlists))
            addFromUrlText.setText(getString(R.string.add_playlist_from_url))
            uploadFileText.setText(getString(R.string.upload_m3u_file))
        }
        super.onConfigurationChanged(newConfig)
    }

    private fun getTasks() {
        // The query must stay off the main thread. UI work is switched back to Main below, and
        // binding is reached through safe calls.
        CoroutineScope(Dispatchers.IO).launch {
            val taskList =
                DatabaseClient.getInstance(applicationContext)
                    .appDatabase
                    .iptvTaskDao()
                    .getAll()

            withContext(Dispatchers.Main) {
                // toList gives the adapter its own snapshot. The list@ label lets this@list refer
                // to the list inside the adapter's apply, where this is the adapter.
                taskList.toList().apply list@{
                    // An empty database shows both empty-state layouts, and any result hides them.
                    if (this.isNotEmpty()) {
                        binding?.emptyLayout?.visibility = View.GONE
                        binding?.emptyHintLayout?.visibility = View.GONE
                    } else {
                        binding?.emptyLayout?.visibility = View.VISIBLE
                        binding?.emptyHintLayout?.visibility = View.VISIBLE
                    }
                    adapter?.apply {
                        tasks = this@list
                        notifyDataSetChanged()
                    }
                    binding?.playlistRecycler?.adapter = adapter
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlaylistBinding.inflate(layoutInflater)
        val view = binding!!.root
        setContentView(view)
        myPrefHelper = ThemePrefs.getPrefIns(this)

        binding!!.backButton.setOnClickListener(FaqClickListener(this, 4))

        binding!!.addPlaylistButton.setOnClickListener(MenuClickListener(this,3))

        val animRotateClockwise2: Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim_button_golden)

        binding!!.addPlaylistButton.startAnimation(animRotateClockwise2)

        // Wrapping the channels in an ArrayList gives the Intent a concrete list type to store.
        // The receiving screen reads "CHANNELS_LIST", "from_online" (false here) and "name".
        val playlistClicked: (List<IPTVMatchedChannelModel>, String) -> Unit = { channels, name ->
            val intent = Intent(this, ChannelListScreen::class.java)
            intent.putExtra("CHANNELS_LIST", ArrayList(channels))
            intent.putExtra("from_online", false)
            intent.putExtra("name", name)
            startActivity(intent)
        }

        adapter = TaskAdapter(selectedListAdapter, playlistClicked)
        binding?.playlistRecycler?.adapter = adapter

    }

    /**
     * onResume runs on first display and on every return, so playlists added from the add-option
     * screen appear without extra wiring. getTasks returns at once, and its work finishes later.
     */
    override fun onResume() {
        getTasks()
        setLocale(ThemePrefs.getSelectedLangCode())
        super.onResume()
    }

    companion object {
        // Click handlers for the back and add-playlist buttons
        @JvmStatic
        fun onHeaderButtonClick(screen: PlaylistScreen, view: View) {
            // Closes this screen and returns to the previous one in the back stack.
            screen.finish()
        }

        @JvmStatic
        fun onAddOptionClicked(screen: PlaylistScreen, view: View) {
            // Opens the screen for choosing how to add a playlist. The list refreshes when this
            // screen resumes.
            val intent = Intent(screen, SelectIptvAddOptionScreen::class.java)
            screen.startActivity(intent)
        }
    }

    /**
     * Updates the app's resource configuration to the given language code.
     */
    fun setLocale(lang: String?) {
        val myLocale = Locale(lang)
        val res = getResources()
        val dm = res.getDisplayMetrics()
        val conf = res.getConfiguration()
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
        // Called directly because updateConfiguration does not trigger the callback itself, so the
        // visible labels would otherwise stay in the old language.
        onConfigurationChanged(conf)
    }

}
