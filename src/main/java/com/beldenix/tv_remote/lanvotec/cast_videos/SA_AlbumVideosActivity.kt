/*
 * Shows one album's videos in a three-column grid. onCreate reads the album id and name from the
 * launching intent and puts the name in the title. It shows the loading animation with the list
 * hidden, then starts ShowDataCoroutine on a background job, passing the id and this activity. It
 * also watches the shared purchase state while the activity is alive, and wires the back icon to
 * finish and the badge to CastSettingsClickHandler. onDestroy clears the photo list and cancels
 * both jobs.
 */
package com.beldenix.tv_remote.lanvotec.cast_videos

import app.landetro.adapter.VideosAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.casting.CastSettingsClickHandler
import app.casting.ShowDataCoroutine
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import app.binding.BannerAdListBinding
import app.helpers.PurchaseState
import app.helpers.PurchaseStateHolder
import app.helpers.ThemePrefs
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.billing.PremiumDialog
import app.viewmodels.CastingDeviceViewModel

class SA_AlbumVideosActivity : AppCompatActivity() {

    lateinit var binding: BannerAdListBinding
    var adapter: VideosAdapter? = null

    var photos: ArrayList<SA_Photos>? = null

    var coroutineJob: Job? = null
    private var loadJob: Job? = null
    lateinit var premiumDialog: PremiumDialog

    val vm: CastingDeviceViewModel by inject()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BannerAdListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ThemePrefs.getPrefIns(this)
        premiumDialog = PremiumDialog()
        // A fixed size lets the grid skip re-measuring when items change, and up to 10 off-screen
        // item views are kept ready for reuse.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setItemViewCacheSize(10)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        val albumId = intent.getStringExtra("albumId")
        val photoAlbumName = intent.getStringExtra("photoAlbumName")
        binding.titleView.text = photoAlbumName
        binding.animationView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        // Loading runs on the IO dispatcher so the main thread stays free; onDestroy cancels it.
        // albumId is null if the extra is absent.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // When the extra is missing, toString() hands the loader the four-letter text "null",
            // not a null reference.
            ShowDataCoroutine(albumId.toString(), this@SA_AlbumVideosActivity).load()
        }
        PurchaseStateHolder.purchaseState.observe(this, Observer<PurchaseState> { billingState ->
            if (Pattern.compile(PurchaseState.PURCHASED_SUCCESSFULLY.message)
                    .matcher(billingState.message)
                    .matches()) {
                premiumDialog
            }
        })
        binding.iconView.setOnClickListener {
            finish()
        }
        binding.badgeView.setOnClickListener(CastSettingsClickHandler(this, 0))
    }

    /**
     * Every menu item, the toolbar's up arrow included, simply closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fields may be null, so the safe calls make this a no-op when nothing was set.
        photos?.clear()
        coroutineJob?.cancel()
        loadJob?.cancel()
    }
}
