/*
 * Shows a list of saved remote entries in a RecyclerView and turns a tap on a row into the launch
 * of another screen. onCreateViewHolder inflates one row layout per holder. onBindViewHolder fills
 * the row's title, background image and type badge from the Task at that position. The holder's
 * click handler passes the row position to openBrand. openBrand records the tapped name in
 * selectedName and then chooses where to go: the discovery screen for a WIFI entry, an intent from
 * PairingHostFragment.newIntent for the first brand string that exactly equals the name, or a
 * short toast when no string matches. The host AddRemoteScreen is the Activity used for inflating,
 * intents and toasts, and it is also the TitleCallback; the tasks list it passes in is read live
 * on every count, bind and tap.
 */
package app.remote.adapter

import com.beldenix.tv_remote.IR_Activities.ALBA_MODELS
import com.beldenix.tv_remote.IR_Activities.AOC_MODELS
import com.beldenix.tv_remote.IR_Activities.Akai_Models
import com.beldenix.tv_remote.IR_Activities.Apex_Models
import com.beldenix.tv_remote.IR_Activities.Atlanta_DTH_STB_Models
import com.beldenix.tv_remote.IR_Activities.Bauhn_Models
import com.beldenix.tv_remote.IR_Activities.Changhong_Models
import com.beldenix.tv_remote.IR_Activities.DURA_BRAND_Models
import com.beldenix.tv_remote.IR_Activities.Daewoo_Models
import com.beldenix.tv_remote.IR_Activities.Dick_Smith_Models
import com.beldenix.tv_remote.IR_Activities.Dynex_Models
import com.beldenix.tv_remote.IR_Activities.Elements_Models
import com.beldenix.tv_remote.IR_Activities.Emerson_Models
import com.beldenix.tv_remote.IR_Activities.Funai_Models
import com.beldenix.tv_remote.IR_Activities.GOLD_MASTER_STB_Models
import com.beldenix.tv_remote.IR_Activities.GOLD_STAR_MODELS
import com.beldenix.tv_remote.IR_Activities.Grundig_Models
import com.beldenix.tv_remote.IR_Activities.Haier_Models
import com.beldenix.tv_remote.IR_Activities.Hyundai_Models
import com.beldenix.tv_remote.IR_Activities.Jensen_Models
import com.beldenix.tv_remote.IR_Activities.Logik_Models
import com.beldenix.tv_remote.IR_Activities.MainActivity
import com.beldenix.tv_remote.IR_Activities.Mascom_Models
import com.beldenix.tv_remote.IR_Activities.Medion_TV_Models
import com.beldenix.tv_remote.IR_Activities.Mitsubishi_TV
import com.beldenix.tv_remote.IR_Activities.NEC_Models
import com.beldenix.tv_remote.IR_Activities.Next_STB_Models
import com.beldenix.tv_remote.IR_Activities.Nexus_TV_Models
import com.beldenix.tv_remote.IR_Activities.Niko_TV_Models
import com.beldenix.tv_remote.IR_Activities.Olevia_TV_Models
import com.beldenix.tv_remote.IR_Activities.Orion_Models
import com.beldenix.tv_remote.IR_Activities.PHILCO_MODELS
import com.beldenix.tv_remote.IR_Activities.POLAROID_Models
import com.beldenix.tv_remote.IR_Activities.PRIMA_MODELS
import com.beldenix.tv_remote.IR_Activities.Palsonic_Models
import com.beldenix.tv_remote.IR_Activities.Pioneer_Models
import com.beldenix.tv_remote.IR_Activities.RCA_Models
import com.beldenix.tv_remote.IR_Activities.SEG_MODELS
import com.beldenix.tv_remote.IR_Activities.SINOTEC_MODELS
import com.beldenix.tv_remote.IR_Activities.SONIQ_MODELS
import com.beldenix.tv_remote.IR_Activities.SUPRA_MODELS
import com.beldenix.tv_remote.IR_Activities.SYLVANIA_MODELS
import com.beldenix.tv_remote.IR_Activities.TECHNIKA_MODELS
import com.beldenix.tv_remote.IR_Activities.VIDEOCON_STB_MODELS
import com.beldenix.tv_remote.IR_Activities.VIORE_MODELS
import com.beldenix.tv_remote.IR_Activities.WESTING_HOUSE_MODELS
import com.beldenix.tv_remote.IR_Activities.WHAR_FEDALE_MODELS
import com.beldenix.tv_remote.IR_Activities.ZENITH_MODELS
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.Task
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * The host screen is taken once and kept under two typed views, activity and listener. The tasks
 * list is held by reference, so a caller that adds, removes or reorders entries must call the
 * adapter's notify methods, or RecyclerView's count and positions will disagree with the list.
 */
class RemoteTypeAdapter(
    mCtx: AddRemoteScreen,
    val tasks: ArrayList<Task>
) : RecyclerView.Adapter<RemoteTypeAdapter.RemoteViewHolder>() {

    /**
     * Contract the host screen implements; the constructor stores the host under this type in
     * listener.
     */
    interface TitleCallback {
        /**
         * Takes no arguments and returns nothing, so whatever the host changes in response is
         * decided entirely on the host side.
         */
        fun removeTitle()
    }

    /**
     * Same object as mCtx, widened to AppCompatActivity. It is the Context for inflating rows,
     * building intents and showing toasts, and it is the object whose startActivity launches every
     * destination.
     */
    val activity: AppCompatActivity = mCtx
    /**
     * Also mCtx, which compiles only because AddRemoteScreen implements TitleCallback; the
     * declared type is nullable although this assignment always supplies the host.
     */
    val listener: TitleCallback? = mCtx
    /**
     * Name of the most recently opened task. It is null until the first tap, is written by
     * openBrand before any branch is tested, and stays set after the new screen starts.
     */
    var selectedName: String? = null

    /**
     * Declared inner so its click handler can reach the adapter's openBrand. It looks up its views
     * once, at creation, so binding a recycled row needs no further findViewById calls.
     */
    inner class RemoteViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val titleView: TextView = view.findViewById(R.id.remote_title)
        /**
         * Background picture of the row, set from task.remote_icon on every bind; typeView below
         * is the small badge that switches between the IR and Wi-Fi drawables.
         */
        val iconView: ImageView = view.findViewById(R.id.background_image_data)
        val typeView: ImageView = view.findViewById(R.id.remote_icon)

        init {
            // The lock image is looked up here only to attach a listener, so the holder keeps no
            // field for it.
            val lockBtn: ImageView = view.findViewById(R.id.iv_premium)
            // The whole row is clickable and routes to onClick below.
            itemView.setOnClickListener(this)
            // The lock image gets its own listener, built from the index 0, this adapter and this
            // holder. Because a clickable child view handles its own touch, a tap on the lock
            // image is not delivered to the row's onClick.
            lockBtn.setOnClickListener(IptvClickListener(0, this@RemoteTypeAdapter, this))
        }

        override fun onClick(view: View) {
            // adapterPosition is read at tap time rather than captured at bind time, so a row that
            // moved after an insert or removal still opens the task that is now at its place.
            val position = adapterPosition
            // NO_POSITION appears when the holder is being removed or its data change has not been
            // laid out yet; skipping that case avoids indexing tasks with -1.
            if (position != RecyclerView.NO_POSITION) openBrand(position)
        }
    }

    /**
     * Reads tasks.size live, so the count always follows the current contents of the shared list.
     */
    override fun getItemCount() = tasks.size

    /**
     * Public and index-based, so a caller other than onClick must pass a value from 0 until
     * tasks.size, because tasks[position] throws for anything else. The method returns nothing;
     * its only effects are one startActivity call or one toast, plus the update to selectedName.
     */
    fun openBrand(position: Int) {
        // The task is read once, so selectedName, the isWifi test and the toast text in the else
        // branch all come from the same entry.
        val task = tasks[position]
        // Set before any branch is tested, so even a WIFI tap or an unmatched name overwrites the
        // previous value.
        selectedName = task.name
        // isWifi is tested in the first when branch. A task whose remote_type equals
        // "WIFI" therefore always opens UniversalDiscovery, even if its name also
        // appears in the brand list below. Moving this branch lower would let a brand match win
        // instead.
        val isWifi = task.remote_type == "WIFI"
        // A when with no subject runs only the first branch whose condition is true, testing from
        // top to bottom. Each brand test uses ==, which in Kotlin is String.equals, so matching is
        // exact and case-sensitive, and a later branch repeating an earlier string could never
        // run.
        when {
            // Starts the discovery screen with a bare intent, so nothing from the task, not even
            // its name, reaches that screen through this call.
            isWifi -> activity.startActivity(Intent(activity, UniversalDiscovery::class.java))
            // Every brand branch has the same shape. newIntent receives the activity, a target
            // Activity class, the key "brand_name" and the same string that was just compared. The
            // returned Intent then gets the Boolean extra showAd set to true before startActivity.
            // For example, a task whose name equals this literal produces an intent aimed at
            // MainActivity, carrying brand_name equal to that literal and showAd equal to true.
            selectedName == "EchoStar STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "EchoStar STB").putExtra("showAd", true))
            selectedName == "NEXT STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, Next_STB_Models::class.java, "brand_name", "NEXT STB").putExtra("showAd", true))
            // Some branches name a brand-specific model class instead of MainActivity. To change a
            // brand's destination, edit only the class argument, and keep the compared string and
            // the brand_name value identical.
            selectedName == "Jensen" -> activity.startActivity(PairingHostFragment.newIntent(activity, Jensen_Models::class.java, "brand_name", "Jensen").putExtra("showAd", true))
            // Many branches target MainActivity and differ only in their string, so for them the
            // brand_name value is the only thing in the intent that tells one launch from another.
            selectedName == "Venturer" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Venturer").putExtra("showAd", true))
            selectedName == "Mascom" -> activity.startActivity(PairingHostFragment.newIntent(activity, Mascom_Models::class.java, "brand_name", "Mascom").putExtra("showAd", true))
            selectedName == "Mitsai" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Mitsai").putExtra("showAd", true))
            selectedName == "Noblex" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Noblex").putExtra("showAd", true))
            selectedName == "Olevia" -> activity.startActivity(PairingHostFragment.newIntent(activity, Olevia_TV_Models::class.java, "brand_name", "Olevia").putExtra("showAd", true))
            selectedName == "Philco" -> activity.startActivity(PairingHostFragment.newIntent(activity, PHILCO_MODELS::class.java, "brand_name", "Philco").putExtra("showAd", true))
            selectedName == "Promac" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Promac").putExtra("showAd", true))
            selectedName == "Sansui" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Sansui").putExtra("showAd", true))
            selectedName == "Singer" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Singer").putExtra("showAd", true))
            selectedName == "Vestel" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Vestel").putExtra("showAd", true))
            selectedName == "HiSense" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "HiSense").putExtra("showAd", true))
            selectedName == "SAMSUNG" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "SAMSUNG").putExtra("showAd", true))
            selectedName == "Hitachi" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Hitachi").putExtra("showAd", true))
            selectedName == "Zenith" -> activity.startActivity(PairingHostFragment.newIntent(activity, ZENITH_MODELS::class.java, "brand_name", "Zenith").putExtra("showAd", true))
            selectedName == "Skywirth" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Skywirth").putExtra("showAd", true))
            selectedName == "Micromax" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Micromax").putExtra("showAd", true))
            selectedName == "TataSKY STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "TataSKY STB").putExtra("showAd", true))
            selectedName == "Technika" -> activity.startActivity(PairingHostFragment.newIntent(activity, TECHNIKA_MODELS::class.java, "brand_name", "Technika").putExtra("showAd", true))
            selectedName == "Isymphony" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Isymphony").putExtra("showAd", true))
            selectedName == "Hyundai" -> activity.startActivity(PairingHostFragment.newIntent(activity, Hyundai_Models::class.java, "brand_name", "Hyundai").putExtra("showAd", true))
            selectedName == "Mystery" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Mystery").putExtra("showAd", true))
            selectedName == "Changhong" -> activity.startActivity(PairingHostFragment.newIntent(activity, Changhong_Models::class.java, "brand_name", "Changhong").putExtra("showAd", true))
            selectedName == "AudioSonic" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "AudioSonic").putExtra("showAd", true))
            selectedName == "Videocon STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, VIDEOCON_STB_MODELS::class.java, "brand_name", "Videocon STB").putExtra("showAd", true))
            selectedName == "Reliance STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Reliance STB").putExtra("showAd", true))
            selectedName == "Shivaki" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Shivaki").putExtra("showAd", true))
            selectedName == "Sinotec" -> activity.startActivity(PairingHostFragment.newIntent(activity, SINOTEC_MODELS::class.java, "brand_name", "Sinotec").putExtra("showAd", true))
            selectedName == "Blaupunkt" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Blaupunkt").putExtra("showAd", true))
            selectedName == "Mitsubishi" -> activity.startActivity(PairingHostFragment.newIntent(activity, Mitsubishi_TV::class.java, "brand_name", "Mitsubishi").putExtra("showAd", true))
            // This string is an earlier string plus a suffix. Because comparison is exact, the
            // earlier branch does not catch it, and each of the two names opens with its own
            // brand_name value.
            selectedName == "SAMSUNG 2" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "SAMSUNG 2").putExtra("showAd", true))
            // This branch and the next share a prefix and differ only in their last word; both go
            // to MainActivity and are told apart by brand_name alone.
            selectedName == "Chanllenger TV" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Chanllenger TV").putExtra("showAd", true))
            selectedName == "Chanllenger STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Chanllenger STB").putExtra("showAd", true))
            selectedName == "Medion TV" -> activity.startActivity(PairingHostFragment.newIntent(activity, Medion_TV_Models::class.java, "brand_name", "Medion TV").putExtra("showAd", true))
            selectedName == "Magnavox" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Magnavox").putExtra("showAd", true))
            selectedName == "LG" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "LG").putExtra("showAd", true))
            selectedName == "VU" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "VU").putExtra("showAd", true))
            selectedName == "AOC" -> activity.startActivity(PairingHostFragment.newIntent(activity, AOC_MODELS::class.java, "brand_name", "AOC").putExtra("showAd", true))
            selectedName == "BBK" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "BBK").putExtra("showAd", true))
            selectedName == "BGH" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "BGH").putExtra("showAd", true))
            selectedName == "CCE" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "CCE").putExtra("showAd", true))
            selectedName == "Ilo" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Ilo").putExtra("showAd", true))
            selectedName == "JVC" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "JVC").putExtra("showAd", true))
            selectedName == "NEC" -> activity.startActivity(PairingHostFragment.newIntent(activity, NEC_Models::class.java, "brand_name", "NEC").putExtra("showAd", true))
            selectedName == "OKI" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "OKI").putExtra("showAd", true))
            selectedName == "RCA" -> activity.startActivity(PairingHostFragment.newIntent(activity, RCA_Models::class.java, "brand_name", "RCA").putExtra("showAd", true))
            selectedName == "SEG" -> activity.startActivity(PairingHostFragment.newIntent(activity, SEG_MODELS::class.java, "brand_name", "SEG").putExtra("showAd", true))
            selectedName == "TCL" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "TCL").putExtra("showAd", true))
            selectedName == "UMC" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "UMC").putExtra("showAd", true))
            selectedName == "Element" -> activity.startActivity(PairingHostFragment.newIntent(activity, Elements_Models::class.java, "brand_name", "Element").putExtra("showAd", true))
            selectedName == "ASUS" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "ASUS").putExtra("showAd", true))
            selectedName == "Acer" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Acer").putExtra("showAd", true))
            selectedName == "Aiwa" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Aiwa").putExtra("showAd", true))
            selectedName == "Akai" -> activity.startActivity(PairingHostFragment.newIntent(activity, Akai_Models::class.java, "brand_name", "Akai").putExtra("showAd", true))
            selectedName == "Alba" -> activity.startActivity(PairingHostFragment.newIntent(activity, ALBA_MODELS::class.java, "brand_name", "Alba").putExtra("showAd", true))
            selectedName == "Apex" -> activity.startActivity(PairingHostFragment.newIntent(activity, Apex_Models::class.java, "brand_name", "Apex").putExtra("showAd", true))
            selectedName == "Atec" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Atec").putExtra("showAd", true))
            selectedName == "Beko" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Beko").putExtra("showAd", true))
            selectedName == "Bush" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Bush").putExtra("showAd", true))
            selectedName == "DEXP" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "DEXP").putExtra("showAd", true))
            selectedName == "Dell" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Dell").putExtra("showAd", true))
            selectedName == "Ecco" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Ecco").putExtra("showAd", true))
            selectedName == "Niko" -> activity.startActivity(PairingHostFragment.newIntent(activity, Niko_TV_Models::class.java, "brand_name", "Niko").putExtra("showAd", true))
            selectedName == "SONY" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "SONY").putExtra("showAd", true))
            selectedName == "Saba" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Saba").putExtra("showAd", true))
            selectedName == "Teac" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Teac").putExtra("showAd", true))
            selectedName == "Veon" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Veon").putExtra("showAd", true))
            selectedName == "Emerson" -> activity.startActivity(PairingHostFragment.newIntent(activity, Emerson_Models::class.java, "brand_name", "Emerson").putExtra("showAd", true))
            selectedName == "Bauhn" -> activity.startActivity(PairingHostFragment.newIntent(activity, Bauhn_Models::class.java, "brand_name", "Bauhn").putExtra("showAd", true))
            selectedName == "Colby" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Colby").putExtra("showAd", true))
            selectedName == "Denon" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Denon").putExtra("showAd", true))
            selectedName == "Dynex" -> activity.startActivity(PairingHostFragment.newIntent(activity, Dynex_Models::class.java, "brand_name", "Dynex").putExtra("showAd", true))
            selectedName == "Funai" -> activity.startActivity(PairingHostFragment.newIntent(activity, Funai_Models::class.java, "brand_name", "Funai").putExtra("showAd", true))
            selectedName == "Haier" -> activity.startActivity(PairingHostFragment.newIntent(activity, Haier_Models::class.java, "brand_name", "Haier").putExtra("showAd", true))
            selectedName == "Humax" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Humax").putExtra("showAd", true))
            selectedName == "Kendo" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Kendo").putExtra("showAd", true))
            selectedName == "Kogan" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Kogan").putExtra("showAd", true))
            selectedName == "Kolin" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Kolin").putExtra("showAd", true))
            selectedName == "Konka" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Konka").putExtra("showAd", true))
            selectedName == "Loewe" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Loewe").putExtra("showAd", true))
            selectedName == "Logik" -> activity.startActivity(PairingHostFragment.newIntent(activity, Logik_Models::class.java, "brand_name", "Logik").putExtra("showAd", true))
            selectedName == "Nexus" -> activity.startActivity(PairingHostFragment.newIntent(activity, Nexus_TV_Models::class.java, "brand_name", "Nexus").putExtra("showAd", true))
            selectedName == "Nikai" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Nikai").putExtra("showAd", true))
            selectedName == "Onida" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Onida").putExtra("showAd", true))
            selectedName == "Orion" -> activity.startActivity(PairingHostFragment.newIntent(activity, Orion_Models::class.java, "brand_name", "Orion").putExtra("showAd", true))
            selectedName == "Prima" -> activity.startActivity(PairingHostFragment.newIntent(activity, PRIMA_MODELS::class.java, "brand_name", "Prima").putExtra("showAd", true))
            selectedName == "SHARP" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "SHARP").putExtra("showAd", true))
            selectedName == "Rubin" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Rubin").putExtra("showAd", true))
            selectedName == "Sanyo" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Sanyo").putExtra("showAd", true))
            selectedName == "Scott" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Scott").putExtra("showAd", true))
            selectedName == "Seiki" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Seiki").putExtra("showAd", true))
            selectedName == "Soniq" -> activity.startActivity(PairingHostFragment.newIntent(activity, SONIQ_MODELS::class.java, "brand_name", "Soniq").putExtra("showAd", true))
            selectedName == "Supra" -> activity.startActivity(PairingHostFragment.newIntent(activity, SUPRA_MODELS::class.java, "brand_name", "Supra").putExtra("showAd", true))
            selectedName == "Viore" -> activity.startActivity(PairingHostFragment.newIntent(activity, VIORE_MODELS::class.java, "brand_name", "Viore").putExtra("showAd", true))
            selectedName == "Vivax" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Vivax").putExtra("showAd", true))
            selectedName == "Vizio" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Vizio").putExtra("showAd", true))
            selectedName == "Wansa" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Wansa").putExtra("showAd", true))
            selectedName == "Comcast STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Comcast STB").putExtra("showAd", true))
            selectedName == "PHILIPS" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "PHILIPS").putExtra("showAd", true))
            selectedName == "NFusion STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "NFusion STB").putExtra("showAd", true))
            selectedName == "Telefunken" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Telefunken").putExtra("showAd", true))
            selectedName == "Thomson" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Thomson").putExtra("showAd", true))
            selectedName == "Durabrand" -> activity.startActivity(PairingHostFragment.newIntent(activity, DURA_BRAND_Models::class.java, "brand_name", "Durabrand").putExtra("showAd", true))
            selectedName == "Panasonic" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Panasonic").putExtra("showAd", true))
            selectedName == "Continental" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Continental").putExtra("showAd", true))
            selectedName == "Admiral" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Admiral").putExtra("showAd", true))
            selectedName == "Toshiba" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Toshiba").putExtra("showAd", true))
            selectedName == "Polaroid" -> activity.startActivity(PairingHostFragment.newIntent(activity, POLAROID_Models::class.java, "brand_name", "Polaroid").putExtra("showAd", true))
            selectedName == "Insignia" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Insignia").putExtra("showAd", true))
            selectedName == "Polytron" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Polytron").putExtra("showAd", true))
            selectedName == "Broksonic" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Broksonic").putExtra("showAd", true))
            // The slash is part of the compared text, so the task name must contain it exactly as
            // written here, and the same text travels on as brand_name.
            selectedName == "Atlanta DTH/STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, Atlanta_DTH_STB_Models::class.java, "brand_name", "Atlanta DTH/STB").putExtra("showAd", true))
            selectedName == "ELENBERG" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "ELENBERG").putExtra("showAd", true))
            selectedName == "Telstra STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Telstra STB").putExtra("showAd", true))
            selectedName == "Orange STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Orange STB").putExtra("showAd", true))
            selectedName == "Arcelik" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Arcelik").putExtra("showAd", true))
            selectedName == "Dick Smith" -> activity.startActivity(PairingHostFragment.newIntent(activity, Dick_Smith_Models::class.java, "brand_name", "Dick Smith").putExtra("showAd", true))
            selectedName == "AudioVox" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "AudioVox").putExtra("showAd", true))
            selectedName == "Palsonic" -> activity.startActivity(PairingHostFragment.newIntent(activity, Palsonic_Models::class.java, "brand_name", "Palsonic").putExtra("showAd", true))
            selectedName == "Pioneer" -> activity.startActivity(PairingHostFragment.newIntent(activity, Pioneer_Models::class.java, "brand_name", "Pioneer").putExtra("showAd", true))
            selectedName == "Fujitsu" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Fujitsu").putExtra("showAd", true))
            selectedName == "Proscan" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Proscan").putExtra("showAd", true))
            selectedName == "Westinghouse" -> activity.startActivity(PairingHostFragment.newIntent(activity, WESTING_HOUSE_MODELS::class.java, "brand_name", "Westinghouse").putExtra("showAd", true))
            selectedName == "Horizon STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Horizon STB").putExtra("showAd", true))
            // This literal is all lowercase, so a task name that differs from it only by capital
            // letters would not match and would fall through to the toast.
            selectedName == "wharfedale" -> activity.startActivity(PairingHostFragment.newIntent(activity, WHAR_FEDALE_MODELS::class.java, "brand_name", "wharfedale").putExtra("showAd", true))
            selectedName == "Sylvania" -> activity.startActivity(PairingHostFragment.newIntent(activity, SYLVANIA_MODELS::class.java, "brand_name", "Sylvania").putExtra("showAd", true))
            selectedName == "GoldMaster STB" -> activity.startActivity(PairingHostFragment.newIntent(activity, GOLD_MASTER_STB_Models::class.java, "brand_name", "GoldMaster STB").putExtra("showAd", true))
            selectedName == "Grundig" -> activity.startActivity(PairingHostFragment.newIntent(activity, Grundig_Models::class.java, "brand_name", "Grundig").putExtra("showAd", true))
            selectedName == "Symphonic" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Symphonic").putExtra("showAd", true))
            selectedName == "Condor" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Condor").putExtra("showAd", true))
            selectedName == "Daewoo" -> activity.startActivity(PairingHostFragment.newIntent(activity, Daewoo_Models::class.java, "brand_name", "Daewoo").putExtra("showAd", true))
            selectedName == "Elekta" -> activity.startActivity(PairingHostFragment.newIntent(activity, MainActivity::class.java, "brand_name", "Elekta").putExtra("showAd", true))
            // This is the last brand test. A task that is not WIFI and whose name matches none of
            // the strings above reaches the else branch. That branch starts no screen; it shows a
            // short toast made of task.name followed directly by the localized text of
            // R.string.Brand_couldid_find_model_list, with no separator added between them.
            selectedName == "GoldStar" -> activity.startActivity(PairingHostFragment.newIntent(activity, GOLD_STAR_MODELS::class.java, "brand_name", "GoldStar").putExtra("showAd", true))
            else -> Toast.makeText(activity, task.name + activity.getString(R.string.Brand_couldid_find_model_list), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only a remote_type equal to "IR" gets ic_remote. A type equal
     * to the text "null", and every other type, gets ic_wifi_remotes. The "null" test uses a
     * four-letter string literal, not a null reference.
     */
    override fun onBindViewHolder(holder: RemoteViewHolder, position: Int) {
        // RecyclerView supplies a position from 0 until getItemCount(), which is tasks.size, so
        // this lookup stays in range as long as the list and the adapter's notifications agree.
        val task = tasks[position]
        // The row shows display_name, while openBrand matches on name; these are separate fields,
        // so changing the visible label does not change which screen a tap opens.
        holder.titleView.text = task.display_name
        // remote_icon is passed straight to setImageResource, so it must hold a drawable resource
        // id.
        holder.iconView.setImageResource(task.remote_icon)
        // Every path below sets typeView, so a recycled holder never keeps the badge of the row it
        // showed before. Keep that true when adding new type cases.
        if (task.remote_type == "null") {
            holder.typeView.setImageResource(R.drawable.ic_wifi_remotes)
        } else {
            // Logged for every type except the text "null". For example, remote_type "WIFI" logs
            // its value, fails the "IR" test and ends with ic_wifi_remotes, while a "null" row
            // skips the log entirely.
            Log.d("ValNUll", task.remote_type)
            // The test is exact and case-sensitive, so a type of "ir" or "IR " with a trailing
            // space gets the Wi-Fi badge.
            if (task.remote_type == "IR") holder.typeView.setImageResource(R.drawable.ic_remote)
            else holder.typeView.setImageResource(R.drawable.ic_wifi_remotes)
        }
    }

    /**
     * viewType is ignored, so every row shares one layout and one holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteViewHolder {
        // Passing the parent with attachToRoot false applies the row layout's own width and height
        // against the RecyclerView, while RecyclerView itself does the attaching later.
        val view = LayoutInflater.from(activity).inflate(R.layout.remote_recyclerview_layout, parent, false)
        return RemoteViewHolder(view)
    }
}
