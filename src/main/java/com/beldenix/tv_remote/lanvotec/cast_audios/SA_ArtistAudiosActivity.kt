/*
 * Shows the audio files of one artist in a single-column list. The id comes from the "albumId"
 * intent extra and is matched against MediaStore's artist_id column. onCreate sets the title and
 * watches the shared purchase state so it can close the premium dialog after a successful
 * purchase. It then launches an IO coroutine that fills photos and, on the main thread, either
 * attaches a CastAudioAdapter or swaps the list for the empty-state layout. binding is a local
 * that this coroutine captures, and onDestroy cancels loadJob.
 */
package com.beldenix.tv_remote.lanvotec.cast_audios

import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.BannerAdListBinding
import app.helpers.PurchaseState as BillingState
import app.helpers.PurchaseStateHolder
import app.helpers.ThemePrefs
import casting.CastingBackClickListener
import casting.CastingSettingsClickListener
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import app.viewmodels.CastingDeviceViewModel
import com.beldenix.tv_remote.ads.AdManager
import app.billing.PremiumDialog
import lanrino.CastAudioAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.util.regex.Pattern

class SA_ArtistAudiosActivity : AppCompatActivity() {
    /**
     * Stays null when no id was passed, and the main-thread step treats that the same as an empty
     * result.
     */
    private var photos: ArrayList<SA_Photos>? = null
    private lateinit var adapter: CastAudioAdapter
    private var loadJob: Job? = null
    private lateinit var prefHelper: ThemePrefs
    private lateinit var premiumDialog: PremiumDialog

    val service = inject<CastingDeviceViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BannerAdListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.prefHelper = ThemePrefs.getPrefIns(this)
        this.premiumDialog = PremiumDialog()

        val albumName: String? = intent.getStringExtra("albumName")
        val albumId: String? = intent.getStringExtra("albumId")

        binding.titleView.text = albumName


        PurchaseStateHolder.purchaseState.observe(this, Observer { billingState: BillingState ->
            val matcher = Pattern.compile(BillingState.PURCHASED_SUCCESSFULLY.message).matcher(
                billingState.message
            )
            // The success state's message is compiled as a regular expression, and it must match
            // the whole incoming message, not just part of it, before the dialog is dismissed.
            if (matcher
                    .matches()
            ) {
                this@SA_ArtistAudiosActivity.premiumDialog.dismiss()
            }
        })

        // Load Photos
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            if (albumId != null) {
                photos = ArrayList()
                // No sort order is passed, so rows come back in the provider's default order. Each
                // row adds its DATA string as one SA_Photos.
                coroutineScope {
                    contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null,
                        "artist_id like? ",
                        arrayOf(albumId),
                        null
                    )?.use { cursor ->
                        val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                        while (cursor.moveToNext()) {
                            photos?.add(SA_Photos(cursor.getString(dataIndex)))
                        }
                    }
                }


            }
            withContext(Dispatchers.Main) {
            try {
                // Views are updated only while the stored load job still reports active. A job
                // cancelled by onDestroy skips both branches.
                if (loadJob?.isActive!!) {
                    // Example: with no albumId extra, photos stays null; with zero matching rows,
                    // it is an empty list. In both cases contentLayout is shown instead of the
                    // list.
                    if (!photos.isNullOrEmpty()) {
                        // The layout manager is set only on this branch, so it is attached only
                        // when there are rows to show.
                        binding.recyclerView.setLayoutManager(GridLayoutManager(this@SA_ArtistAudiosActivity, 1))
                        adapter = CastAudioAdapter(
                            this@SA_ArtistAudiosActivity,
                            service.value,
                            prefHelper,
                            photos!!,
                            premiumDialog
                        )
                        binding.recyclerView.setAdapter(adapter)
                    } else {
                        // Both the list and animationView are hidden, which leaves contentLayout
                        // as the only visible content.
                        binding.recyclerView.setVisibility(View.GONE)
                        binding.animationView.visibility = View.GONE
                        binding.contentLayout.visibility = View.VISIBLE
                    }
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: ClassCastException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()

            }
        } }


        binding.iconView.setOnClickListener(CastingBackClickListener(this, 3))
        binding.badgeView.setOnClickListener(CastingSettingsClickListener(this, 3))



    }

    /**
     * Any selected menu item closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        AdManager.getInstance()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Cancels the load so it does not continue on to the main-thread view updates after the
        // activity is gone.
        loadJob?.cancel()
        super.onDestroy()
    }
}
