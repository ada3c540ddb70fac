/*
 * Shows the photos of one album in a three-column grid. onCreate reads the album name and id from
 * the intent and shows a loading animation. It then starts a coroutine on the IO dispatcher that
 * fills photos through loadPhotos and PhotoQuery. On the main thread it either attaches an
 * AllPhotosAdapter or shows the empty layout. The coroutine's Job is kept in billingSession, so
 * onDestroy can cancel it and the main-thread step can check it before touching views. The photos
 * list is shared by the background load, the UI step and onDestroy.
 */
package com.beldenix.tv_remote.lanvotec.cast_photos

import app.viewmodels.CastingDeviceViewModel
import com.beldenix.tv_remote.ads.AdManager
import app.billing.PremiumDialog
import casting.CastingBackClickListener
import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerAdListBinding
import app.helpers.PurchaseState as BillingState
import app.helpers.PurchaseStateHolder
import app.helpers.ThemePrefs
import app.remote.adapter.MenuClickListener
import lanvotec.cast_photos.adapters.AllPhotosAdapter
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

@SuppressLint("SetTextI18n")
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class SA_AlbumPhotosActivity: AppCompatActivity() {

    private val injectedService: CastingDeviceViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CastingDeviceViewModel>() }
    lateinit var adapter: AllPhotosAdapter
    lateinit var prefHelper: ThemePrefs
    /**
     * Null means nothing has been loaded yet, and the coroutine calls loadPhotos only in that
     * case. After loadPhotos runs it is a non-null list, which may be empty.
     */
    var photos: ArrayList<SA_Photos>? = null
    lateinit var premiumDialog: PremiumDialog
    /**
     * Holds the Job of the load coroutine started in onCreate. The main-thread step reads it and
     * onDestroy cancels it.
     */
    var billingSession : Job? = null

    override fun onBackPressed() { AdManager.getInstance();super.onBackPressed() }

    override fun onCreate( savedInstanceState: Bundle? ) {
        super.onCreate( savedInstanceState )
        // requestWindowFeature has to be called before setContentView, so these two calls come
        // before the binding is set as content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN )
        val binding = BannerAdListBinding.inflate( layoutInflater )
        setContentView( binding.root )
        prefHelper = ThemePrefs.getPrefIns( this )
        premiumDialog = PremiumDialog()
        val photoAlbumName: String? = intent.getStringExtra("photoAlbumName")
        binding.titleView.text = photoAlbumName
        val albumId = intent.getStringExtra("albumId")

        // The message of each posted purchase state is tested against the PURCHASED_SUCCESSFULLY
        // message, which is compiled as a regex and must match the whole string.
        PurchaseStateHolder.purchaseState.observe( this, Observer { it:BillingState ->
            val message = it.message
            val purchasedMessage: String = BillingState.PURCHASED_SUCCESSFULLY.message
            val pattern = Pattern.compile(purchasedMessage)
            val matches = pattern.matcher(message).matches()
            if (matches) {
                // throws if the premium dialog has not been created yet
                premiumDialog
            }
        })
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.setHasFixedSize( true )
        // The grid stays hidden and the animation plays until the coroutine decides between the
        // grid and the empty layout.
        recyclerView.visibility = View.GONE
        binding.animationView.visibility = View.VISIBLE
        recyclerView.setItemViewCacheSize( 10 )
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager( this, 3 )
        recyclerView.layoutManager = layoutManager
        billingSession = CoroutineScope(Dispatchers.IO)
          .launch() {
            // String concatenation yields a non-null argument, and a missing albumId extra becomes
            // the text "null".
            if( photos == null ) { loadPhotos( this@SA_AlbumPhotosActivity, "" + albumId ) }
              withContext( Dispatchers.Main ) {
                // Once onDestroy has cancelled the job, this check is false and no views are
                // touched.
                if (billingSession?.isActive!!) {
                    // An empty result falls to the else branch, which shows contentLayout in place
                    // of the grid.
                    if (photos?.isNotEmpty()!!) {
                        try {
                            // Visibility is switched before the adapter is built, so an exception
                            // caught below leaves the grid shown with no adapter.
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.animationView.visibility = View.GONE
                            val adapter = AllPhotosAdapter(
                                this@SA_AlbumPhotosActivity,
                                injectedService,
                                prefHelper,
                                photos!!,
                                premiumDialog
                            )

                            this@SA_AlbumPhotosActivity.adapter = adapter
                            if (this@SA_AlbumPhotosActivity::adapter.isInitialized) {
                                binding.recyclerView.adapter = this@SA_AlbumPhotosActivity.adapter
                            }

                        } catch (error: IllegalStateException) {
                            error.printStackTrace()
                        } catch (error: ClassCastException) {
                            error.printStackTrace()
                        } catch (error: Exception) {
                            error.printStackTrace()
                        }
                    } else {
                        binding.recyclerView.visibility = View.GONE
                        binding.animationView.visibility = View.GONE
                        binding.contentLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
        binding.iconView.setOnClickListener(CastingBackClickListener( this@SA_AlbumPhotosActivity, 4 ) )
        binding.badgeView.setOnClickListener(MenuClickListener( this@SA_AlbumPhotosActivity, 2 ) )
    }

    // Loads the photos of the album with the given bucket id
    private suspend fun loadPhotos(activity: SA_AlbumPhotosActivity, songId: String) {
        // Replacing photos with an empty list first means it is non-null afterwards even when the
        // query throws.
        activity.photos = ArrayList()
        val list = ArrayList<SA_Photos>()
        // Any exception from the query is printed rather than rethrown, so the coroutine goes on
        // to the main-thread step.
        try { coroutineScope { PhotoQuery( activity, MediaStore.Images.Media.BUCKET_ID + " like? ", songId, MediaStore.Images.Media.DATE_TAKEN, list ).execute() } } catch (error: Exception) { error.printStackTrace() }
        activity.photos?.addAll( list )
    }

    /**
     * The job is cancelled before teardown so a query still running cannot update views
     * afterwards.
     */
    override fun onDestroy() { billingSession?.cancel(); super.onDestroy(); photos?.clear() }

    override fun onOptionsItemSelected( item: MenuItem ) : Boolean { finish(); return true }

}
