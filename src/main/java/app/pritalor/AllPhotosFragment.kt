/*
 * Shows the device's photos in a three-column grid with swipe-to-refresh. Loading runs in an IO
 * coroutine that calls loadPhotos to fill the shared photos list. It then switches to the main
 * thread to show either the grid or the empty view. A swipe calls resetAdapterTask, which clears
 * the list, loads again and builds a new adapter. loadingState holds the most recently launched
 * job, and its isActive check gates each view update.
 */
package app.pritalor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.AllPhotosBinding
import app.helpers.PurchaseState as BillingState
import app.helpers.PurchaseStateHolder
import app.helpers.ThemePrefs
import app.viewmodels.CastingDeviceViewModel
import app.billing.PremiumDialog
import com.beldenix.tv_remote.lanvotec.BaseFragment
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import lanvotec.cast_photos.adapters.AllPhotosAdapter
import java.util.regex.Matcher
import java.util.regex.Pattern

class AllPhotosFragment : BaseFragment() {

    lateinit var binding: AllPhotosBinding
    private val viewModel: CastingDeviceViewModel by inject()

    private var adapter: AllPhotosAdapter? = null
    lateinit var prefHelper: ThemePrefs
    private var loadingState: Job? = null

    var photos: ArrayList<SA_Photos>? = null

    private lateinit var premiumDialog: PremiumDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AllPhotosBinding.inflate(inflater, container, false)

        val view = binding.root
        // Three columns per row in the grid.
        val columnsCount = 3

        val manager = GridLayoutManager(context, columnsCount)
        binding.recyclerView.setLayoutManager(manager)

        // The refresh job is stored in loadingState, so later isActive checks read this job
        // instead of the first load.
        val refreshListener = SwipeRefreshLayout.OnRefreshListener {
            loadingState = resetAdapterTask()
        }

        binding.root.setOnRefreshListener(refreshListener)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prefHelper = ThemePrefs.getPrefIns(requireActivity())

        val act = requireContext() as AppCompatActivity

        premiumDialog = PremiumDialog()

        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE

        // The activity is the lifecycle owner here, so this observer stays registered for as long
        // as the activity lives, not just this fragment's view.
        PurchaseStateHolder.purchaseState.observe(requireActivity(), object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                val m = (o as BillingState).message
                // The purchased message is compiled as a regex, and matches() needs the whole
                // message to fit it.
                val pattern: Pattern = Pattern.compile(BillingState.PURCHASED_SUCCESSFULLY.message)
                val matcher: Matcher = pattern.matcher(m)
                if (matcher.matches()){
                    // Fails fast if the premium dialog was not created
                    premiumDialog
                }
            }
        })

        // Querying runs on IO, and all view changes below are moved to Main, because views may
        // only be touched on the main thread.
        loadingState = CoroutineScope(Dispatchers.IO).launch {

            loadPhotos()
            withContext(Dispatchers.Main) {
                // Skips the view updates unless the job now stored in loadingState is still
                // active.
                if (loadingState?.isActive!!) {
                    // A non-empty list shows the grid, and an empty list shows emptyView instead.
                    if (photos?.isNotEmpty()!!) {
                        try {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.loadingView.visibility = View.GONE

                            if (photos?.isNotEmpty()!!) {

                                binding.root.isRefreshing = false


                                // The context is cast to AppCompatActivity, and a failing cast is
                                // caught as ClassCastException below.
                                adapter = AllPhotosAdapter(
                                    requireContext() as AppCompatActivity,
                                    viewModel,
                                    prefHelper,
                                    photos!!,
                                    premiumDialog
                                )

                                binding.recyclerView.adapter = adapter

                                adapter?.notifyDataSetChanged()
                            }


                        } catch (e: IllegalStateException) {
                            // requireContext throws IllegalStateException when the fragment is
                            // detached, so the grid is then left as it was.
                            e.printStackTrace()
                        } catch (e: ClassCastException) {
                            e.printStackTrace()
                        }
                    } else {
                        binding.recyclerView.visibility = View.GONE
                        binding.loadingView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Clears the recycled view pool so old holders are not reused with the new list. It then
     * launches the reload on IO and returns that job so the caller can store it.
     */
    private fun resetAdapterTask(): Job? {
        binding.recyclerView.getRecycledViewPool().clear()
        adapter?.notifyDataSetChanged();
        return CoroutineScope(Dispatchers.IO).launch {
            reloadPhotos()
        }
    }

    private suspend fun reloadPhotos(){
        // Clearing keeps the same list instance, and loadPhotos only creates a new list when
        // photos is null.
        photos?.clear()
        loadPhotos()

        withContext(Dispatchers.Main){
            // Stops here if the job stored in loadingState is no longer active.
            if (!loadingState?.isActive!!)
                return@withContext

            // This suspends the main-thread coroutine for one second without blocking the UI
            // thread.
            delay(1000)
            try {
                binding.recyclerView.visibility = View.VISIBLE
                binding.loadingView.visibility = View.GONE

                if (photos?.isNotEmpty()!!) {

                    binding.root.isRefreshing = false


                    adapter = requireContext()?.let {
                        AllPhotosAdapter(
                            it,
                            viewModel,
                            prefHelper,
                            photos!!,
                            premiumDialog
                        )
                    }

                    binding.recyclerView.adapter = adapter

                    adapter?.notifyDataSetChanged()
                } else {

                    // The refresh spinner is also stopped when nothing was found, so the swipe
                    // indicator does not keep spinning.
                    binding.root.isRefreshing = false

                    binding.recyclerView.visibility = View.GONE
                    binding.loadingView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Makes sure photos exists before queryPhotos is called. coroutineScope waits for every child
     * coroutine to finish before returning. Exceptions are printed and swallowed, so callers go on
     * with whatever photos then holds.
     */
    private suspend fun loadPhotos() {

        if (photos == null) {
            photos = ArrayList<SA_Photos>()
        }
        try {
            coroutineScope {
                // The fragment and the "datetaken" string are passed to queryPhotos.
                queryPhotos(this@AllPhotosFragment, "datetaken")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
