/*
 * Lists countries with name and flag, diffs updates by country code, and supports filtering by
 * name. The first non-empty list passed to submitList is kept as the master copy. filter narrows
 * that copy and submits the result straight to ListAdapter, so filtering never overwrites the
 * master.
 */
package app.iptv.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.iptv.apiModels.IPTVCountryModel

class CountryAdapter(
    private val onItemClick: (IPTVCountryModel) -> Unit
) : ListAdapter<IPTVCountryModel, CountryAdapter.CountryViewHolder>(CountryDiffCallback()) {

    /**
     * Stays empty until a submitList call brings a non-empty list. Later submissions leave it
     * unchanged, so filter always works from that first list.
     */
    private var countries = listOf<IPTVCountryModel>()

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class CountryDiffCallback : DiffUtil.ItemCallback<IPTVCountryModel>() {
        override fun areItemsTheSame(oldItem: IPTVCountryModel, newItem: IPTVCountryModel) =
            oldItem.code == newItem.code

        override fun areContentsTheSame(oldItem: IPTVCountryModel, newItem: IPTVCountryModel) =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_country_layout, parent, false)
        )

    override fun submitList(list: List<IPTVCountryModel>?) {
        if (countries.isEmpty()) {
            countries = list ?: listOf()
        }
        super.submitList(list)
    }

    fun filter(query: String) {
        val filtered = if (query.isEmpty()) {
            countries
        } else {
            // This is a case-insensitive substring match on name: "an" keeps any country whose
            // name contains "An" or "an". An empty query restores the whole master list.
            countries.filter { it.name.contains(query, ignoreCase = true) }
        }
        super.submitList(filtered)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.tvListItemName).apply {
            text = item.name
            // A TextView runs a marquee only while selected.
            isSelected = true
        }
        holder.itemView.findViewById<TextView>(R.id.ivCountryFlag).text = item.flag
        holder.itemView.setOnClickListener(CountryClickListener(onItemClick, item))
    }
}
