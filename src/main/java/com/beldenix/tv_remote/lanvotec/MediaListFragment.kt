/*
 * Loads a page's items with the subclass's load on the IO dispatcher, then, back on the main
 * thread, hides the loading animation. It then either shows the items through the subclass's
 * adapter in a grid of the given column count or shows the empty layout.
 */
package com.beldenix.tv_remote.lanvotec

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LottieRecyclerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A browser page: loads its items off the main thread, then shows them in a grid of columns, or
 * the empty view when there are none.
 */
abstract class MediaListFragment<T>(private val columns: Int) : BaseFragment() {
    /**
     * Assigned in onCreateView and used in onViewCreated.
     */
    lateinit var binding: LottieRecyclerBinding

    /**
     * Runs on Dispatchers.IO, so it may block but must not touch views.
     */
    abstract suspend fun load(context: Context): ArrayList<T>

    abstract fun adapter(items: ArrayList<T>): RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LottieRecyclerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), columns)
        // Taken on the main thread before the coroutine starts, so the IO block does not call
        // requireContext.
        val context = requireContext()
        // Tied to the view's lifecycle, so the coroutine is cancelled when the view is destroyed
        // and the UI steps after withContext do not run against a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) { load(context) }
            binding.animationView.visibility = View.GONE
            if (items.isEmpty()) {
                // With no items the adapter is never set, and the grid stays empty behind the
                // empty layout.
                binding.contentLayout.visibility = View.VISIBLE
            } else {
                binding.recyclerView.adapter = adapter(items)
            }
        }
    }
}
