/*
 * Binds TV brand names into rows and narrows them through SearchFilter. allItems is the full list
 * given at construction. items starts as that same list and is replaced by each filtered result,
 * so the row count and binding follow the current search. Each bound row gets a
 * WifiTvClickListener that holds the holder, the adapter and the context.
 */
package com.beldenix.tv_remote.wifiTvList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.TvDevice
import app.ui.listeners.WifiTvClickListener
import com.beldenix.tv_remote.R

/**
 * The Wi-Fi TV brands; items are the rows shown (all brands, or those the search kept).
 */
class WifiTvListAdapter(val context: Context, val allItems: List<TvDevice>) :
    RecyclerView.Adapter<WifiTvListAdapter.TvViewHolder>() {
    var items = allItems

    class TvViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.wifi_tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TvViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wifi_tv, parent, false))

    override fun onBindViewHolder(holder: TvViewHolder, position: Int) {
        holder.name.text = items[position].name
        holder.itemView.setOnClickListener(WifiTvClickListener(holder, this, context))
    }

    override fun getItemCount() = items.size

    /**
     * Keeps the brands whose name contains the typed text, ignoring case.
     */
    class SearchFilter(val adapter: WifiTvListAdapter) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint is treated as empty text, so a cleared search keeps every brand;
            // matching ignores case, so "son" keeps "Sony".
            val found = adapter.allItems.filter { it.name.contains(constraint ?: "", true) }
            return FilterResults().also {
                it.values = found
                it.count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Filter calls this on the UI thread; the whole list is redrawn because rows are not
            // diffed.
            adapter.items = results.values as List<TvDevice>
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        var clickLocked = false
    }
}
