/*
 * Shows a fixed list of app languages with flags and highlights the one whose index is saved in
 * preferences. onCreate binds the layout views by hand, builds the LangModel list, and hands the
 * list, context and RecyclerView to the nested adapter. The adapter's selected position comes from
 * the "setSelectedLangPos" preference. The adapter gives that row a gray background and a check
 * mark, and it scrolls to the row once. onResume applies the saved language code to the resources
 * and re-reads the title, so the title shows in that language.
 */
package com.beldenix.tv_remote.activities.addremote

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks.ScreenClickListener
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.Themes.LangModel
import com.zipoapps.ads.PhShimmerBannerAdView
import app.binding.ListItemBinding
import app.helpers.ThemePrefs as PrefHelper
import java.util.ArrayList
import java.util.Locale
import listeners.ViewHolderClickListener

class LanguageActivity : AppCompatActivity() {
    lateinit var binding: ListItemBinding

    companion object {
        /**
         * Index used when no language position has been saved, which is the first entry, English.
         */
        const val DEFAULT_POSITION: Int = 0
    }

    var adapter: LanguageAdapter? = null
    lateinit var prefHelper: PrefHelper
    var fromSettings: Boolean = false
    /**
     * Re-reads the title string so it follows the current resource locale; onResume calls this
     * directly after changing the locale.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        binding.titleView.text = resources.getString(R.string.select_app_language)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_language_layout, null, false)
        // Look up every view of the layout; the first one that is missing is reported by its id
        var missingId = R.id.ivBanner
        var boundViews: ListItemBinding? = null
        if (ViewBindings.findChildViewById<PhShimmerBannerAdView>(view, missingId) != null) {
            missingId = R.id.langRecyclerId
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
            if (recyclerView != null) {
                missingId = R.id.langToolbar
                if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                    missingId = R.id.langDoneButton
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (imageView != null) {
                        missingId = R.id.space
                        if (ViewBindings.findChildViewById<Space>(view, missingId) != null) {
                            missingId = R.id.titleView
                            val titleView = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (titleView != null) {
                                // Only the root, recycler, done image and title go into the
                                // binding; the banner, toolbar and space are checked for presence
                                // only.
                                boundViews = ListItemBinding(view as ConstraintLayout, recyclerView, imageView, titleView)
                            }
                        }
                    }
                }
            }
        }
        // If a lookup failed, missingId still holds that view's id, so a missing langToolbar, for
        // example, is named in the exception message.
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.root)

        prefHelper = PrefHelper.getPrefIns(this)
        val gridLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(gridLayoutManager)

        // Defaults to false when the intent has no such extra.
        fromSettings = intent.getBooleanExtra("isFromSettings", false)

        // The saved preference is an index into this list, so reordering or inserting entries
        // changes which language a stored value points to.
        val mList: MutableList<LangModel> = ArrayList()
        mList.add(LangModel("English", "en", R.drawable.us))
        mList.add(LangModel("Português (Portuguese)", "pt", R.drawable.pt))
        mList.add(LangModel("Русский (Russian)", "ru", R.drawable.ru))
        mList.add(LangModel("Français (French)", "fr", R.drawable.fr))
        mList.add(LangModel("Türkçe (Turkish)", "tr", R.drawable.turkey))
        mList.add(LangModel("Italiano (Italian)", "it", R.drawable.it))
        mList.add(LangModel("Deutsch (German)", "de", R.drawable.gr))
        mList.add(LangModel("한국인 (Korean)", "ko", R.drawable.sk))
        mList.add(LangModel("Polski (Polish)", "pl", R.drawable.pl))
        mList.add(LangModel("(Hebrew) עִבְרִית", "iw", R.drawable.israel))
        mList.add(LangModel("हिंदी (Hindi)", "hi", R.drawable.indiaa))


        // Context and items are set before setAdapter because onBindViewHolder needs the lateinit
        // context and the list.
        adapter = LanguageAdapter()
        adapter?.items = mList
        adapter?.context = this
        adapter?.recyclerView = binding.recyclerView

        // The return value is discarded; only the static sharedPreferences is read next.
        PrefHelper.getPrefIns(this)
        // A stored value outside 0..10 matches no row, so no row is highlighted and no scroll
        // happens.
        val selectedLangPos = PrefHelper.sharedPreferences.getInt("setSelectedLangPos", DEFAULT_POSITION)

        adapter?.selectedPosition = selectedLangPos

        binding.recyclerView.setAdapter(adapter)

        binding.imageView.setOnClickListener(ScreenClickListener(this, 1))
    }

    /**
     * All fields are assigned from outside by the activity rather than through a constructor.
     */
    class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

        lateinit var context: Context
        var items: List<LangModel>? = null
        var selectedPosition: Int = 0
        var recyclerView: RecyclerView? = null
        /**
         * Stays true for the adapter's lifetime, so later rebinds of the selected row never scroll
         * again.
         */
        private var scrolledToSelection: Boolean = false

        inner class LangViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val langNameView: TextView = itemView.findViewById<TextView>(R.id.langName)
            val flagView: ImageView = itemView.findViewById<ImageView>(R.id.flag)
            val checkView: ImageView = itemView.findViewById<ImageView>(R.id.checkView)
            val itemLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.item)

            init {
                // The listener is created once per holder, not on every bind.
                itemView.setOnClickListener(ViewHolderClickListener(this@LanguageAdapter, this))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as LangViewHolder
            // The non-null assertion holds because getItemCount turns a null list into an empty
            // one, and an empty list means no binds happen.
            viewHolder.langNameView.text = items!![position].langName
            viewHolder.flagView.setImageResource(items!![position].flagResId)

            // Each branch sets both the background and the check visibility because holders are
            // recycled; setting only one would leave a stale highlight on a reused row.
            if (position == selectedPosition){
                viewHolder.itemLayout.background = ContextCompat.getDrawable(context,R.drawable.round_box_color_gray)
                viewHolder.checkView.visibility = View.VISIBLE
                // The scroll runs the first time the selected row is bound, bringing the saved
                // choice into view.
                if (!scrolledToSelection) {
                    scrolledToSelection = true
                    recyclerView?.smoothScrollToPosition(selectedPosition)
                }
            }else{
                viewHolder.itemLayout.background = ContextCompat.getDrawable(context,R.drawable.round_box_white)
                viewHolder.checkView.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.language_item_layout,
                parent,
                false
            )
            return LangViewHolder(view)
        }

        override fun getItemCount(): Int {
            // A null list is replaced with an empty one, so the count is 0 instead of a crash.
            if (items == null) {
                items = ArrayList()
            }
            return items!!.size
        }
    }

    override fun onResume() {

        // The saved code builds the locale; "pt", for example, makes the resources load Portuguese
        // strings after updateConfiguration.
        val myLocale = Locale(PrefHelper.getSelectedLangCode())
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        // This changes the resources' own configuration object in place before it is applied.
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
        // Calling the handler directly refreshes the already-shown title with the new locale's
        // string.
        onConfigurationChanged(conf)
        super.onResume()
    }
}
