/*
 * Backs a searchable list of TV and set-top-box brands: each row shows an item's name and price,
 * and tapping it opens a remote-control screen for that brand. Two lists are kept: the full list
 * and the one on display, which getFilter replaces with prefix matches before refreshing the view.
 * On a tap, even positions first try an interstitial ad held in static fields of IRTvListScreen,
 * and the brand screen opens either at once or from that ad's dismissal or failure callbacks; odd
 * positions open it directly. start_act maps the displayed item's name to an activity class and
 * passes the name as the "brand_name" extra; names with no case show a toast instead.
 */
package com.beldenix.tv_remote.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.beldenix.tv_remote.IR_Activities.ALBA_MODELS;
import com.beldenix.tv_remote.IR_Activities.AOC_MODELS;
import com.beldenix.tv_remote.IR_Activities.Akai_Models;
import com.beldenix.tv_remote.IR_Activities.Apex_Models;
import com.beldenix.tv_remote.IR_Activities.Atlanta_DTH_STB_Models;
import com.beldenix.tv_remote.IR_Activities.Bauhn_Models;
import com.beldenix.tv_remote.IR_Activities.Changhong_Models;
import com.beldenix.tv_remote.IR_Activities.DURA_BRAND_Models;
import com.beldenix.tv_remote.IR_Activities.Daewoo_Models;
import com.beldenix.tv_remote.IR_Activities.Dick_Smith_Models;
import com.beldenix.tv_remote.IR_Activities.Dynex_Models;
import com.beldenix.tv_remote.IR_Activities.Elements_Models;
import com.beldenix.tv_remote.IR_Activities.Emerson_Models;
import com.beldenix.tv_remote.IR_Activities.Funai_Models;
import com.beldenix.tv_remote.IR_Activities.GOLD_MASTER_STB_Models;
import com.beldenix.tv_remote.IR_Activities.GOLD_STAR_MODELS;
import com.beldenix.tv_remote.IR_Activities.Grundig_Models;
import com.beldenix.tv_remote.IR_Activities.Haier_Models;
import com.beldenix.tv_remote.IR_Activities.Hyundai_Models;
import com.beldenix.tv_remote.IR_Activities.Jensen_Models;
import com.beldenix.tv_remote.IR_Activities.Logik_Models;
import com.beldenix.tv_remote.IR_Activities.MainActivity;
import com.beldenix.tv_remote.IR_Activities.Mascom_Models;
import com.beldenix.tv_remote.IR_Activities.Medion_TV_Models;
import com.beldenix.tv_remote.IR_Activities.Mitsubishi_TV;
import com.beldenix.tv_remote.Model.Tv_model_class;
import com.beldenix.tv_remote.IR_Activities.NEC_Models;
import com.beldenix.tv_remote.IR_Activities.Next_STB_Models;
import com.beldenix.tv_remote.IR_Activities.Nexus_TV_Models;
import com.beldenix.tv_remote.IR_Activities.Niko_TV_Models;
import com.beldenix.tv_remote.IR_Activities.Olevia_TV_Models;
import com.beldenix.tv_remote.IR_Activities.Orion_Models;
import com.beldenix.tv_remote.IR_Activities.PHILCO_MODELS;
import com.beldenix.tv_remote.IR_Activities.POLAROID_Models;
import com.beldenix.tv_remote.IR_Activities.PRIMA_MODELS;
import com.beldenix.tv_remote.IR_Activities.Palsonic_Models;
import com.beldenix.tv_remote.IR_Activities.Pioneer_Models;
import com.beldenix.tv_remote.IR_Activities.RCA_Models;
import com.beldenix.tv_remote.IR_Activities.SEG_MODELS;
import com.beldenix.tv_remote.IR_Activities.SINOTEC_MODELS;
import com.beldenix.tv_remote.IR_Activities.SONIQ_MODELS;
import com.beldenix.tv_remote.IR_Activities.SUPRA_MODELS;
import com.beldenix.tv_remote.IR_Activities.SYLVANIA_MODELS;
import com.beldenix.tv_remote.IRTvListScreen;
import com.beldenix.tv_remote.IR_Activities.TECHNIKA_MODELS;
import com.beldenix.tv_remote.Utils.Shared;
import com.beldenix.tv_remote.IR_Activities.VIDEOCON_STB_MODELS;
import com.beldenix.tv_remote.IR_Activities.VIORE_MODELS;
import com.beldenix.tv_remote.IR_Activities.WESTING_HOUSE_MODELS;
import com.beldenix.tv_remote.IR_Activities.WHAR_FEDALE_MODELS;
import com.beldenix.tv_remote.IR_Activities.ZENITH_MODELS;
import com.beldenix.tv_remote.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

/**
 * Feeds rows to a list view and supplies a Filter for type-ahead search, so getCount, getView and
 * start_act all read mDisplayedValues, the list that is currently visible, never the full list
 * directly.
 */
public class MyAdapter extends BaseAdapter implements Filterable {

    /**
     * Used to inflate rows, read string resources and preferences, start brand activities and show
     * toasts.
     */
    Context mcontext;
    /**
     * Passed to the Google interstitial's show call, which needs an Activity rather than a plain
     * Context.
     */
    Activity my_act;
    /**
     * Built once in the constructor so getView does not look it up for each row.
     */
    LayoutInflater inflater;
    /**
     * Source list for every filter pass; the filter reads it but never changes it, so a search
     * always starts from the full set of brands.
     */
    private ArrayList<Tv_model_class> mOriginalValues; // Original Values
    /**
     * The list whose rows are on screen; publishResults swaps it for the filter output, and
     * positions handed to getView and start_act index into it.
     */
    private ArrayList<Tv_model_class> mDisplayedValues;


    /**
     * Both fields start as the same list object, so before any filtering the full and displayed
     * lists are one and the same, and rows appear in the order the caller supplied.
     */
    public MyAdapter(Context mcontext, ArrayList<Tv_model_class> al, Activity my_act) {
        // The filter checks this for null and copies the displayed list when it is missing, so the
        // assignment here normally makes that copy unnecessary.
        this.mOriginalValues = al;
        this.mDisplayedValues = al;
        // Taken from the given context, so rows inflate with that context's theme.
        inflater = LayoutInflater.from(mcontext);
        this.mcontext = mcontext;
        this.my_act = my_act;
    }

    /**
     * Row count follows the displayed list, so a narrowing search shrinks the list view and
     * clearing it restores the full count.
     */
    @Override
    public int getCount() {
        return mDisplayedValues.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the brand object; a caller of getItem
     * gets an index it must look up in the displayed list itself.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * The id is just the position, so ids change whenever filtering shifts which item sits at a
     * given row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row using the view-holder pattern: a fresh row is inflated only when the list view
     * has no recycled view to offer, and either way the text and the click listener are reset for
     * the current position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so this is the only place rows
        // are inflated and their child views looked up.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row is not attached here; the list view adds it
            // itself after getView returns.
            convertView = inflater.inflate(R.layout.adapter_row_layout, null);
            holder.llContainer = (LinearLayout) convertView.findViewById(R.id.llContainer);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            // Storing the holder in the tag lets later binds of this recycled row skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            // Recycled rows still carry the previous item's text and listener, which the lines
            // below overwrite.
            holder = (ViewHolder) convertView.getTag();
        }
        // Read by position from the displayed list, so after a search the row shows the filtered
        // item at that index.
        holder.tvName.setText(mDisplayedValues.get(position).name);
        // Concatenating with an empty string turns the value into a String, so setText treats it
        // as text to show and, if the field is numeric, not as a resource id.
        holder.tvPrice.setText("" + mDisplayedValues.get(position).price);

        // A new listener is set on every bind, replacing the one left on a recycled row, so the
        // captured position always matches the item this row now shows.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every other row shows an interstitial before opening the brand
                if (position % 2 == 0) {

                    // The Google interstitial is tried first; this static field is non-null only
                    // while a loaded ad is held by IRTvListScreen.
                    if (IRTvListScreen.mInterstitialAd != null)
                    {
                        // Nothing is started here; the activity opens from the full-screen
                        // callbacks attached below once the ad is dismissed or fails to show.
                        IRTvListScreen.mInterstitialAd.show(my_act);
                    }

                    else if (IRTvListScreen.interstitialAd_fb.isAdLoaded())
                    {
                        // With no Google ad held, a loaded Facebook interstitial is shown next;
                        // the brand screen then opens from the Facebook ad's dismissal listener
                        // rather than from this branch.
                        IRTvListScreen.interstitialAd_fb.show();
                    }

                    else if (Shared.getInstance().getBooleanValueFromPreference(mcontext.getResources().getString(R.string.show_fb_banner_in_select_tv_brand_pref),false,mcontext))
                    {
                        // Neither ad is ready, so a new Facebook interstitial is requested for a
                        // later tap and the brand screen opens without waiting for it.
                        IRTvListScreen.request_fb_Interstitial();
                        // Opened right away in this branch because no ad is on screen to trigger
                        // the callbacks.
                        start_act(position);
                    }
                    else
                    {
                        // Taken when the preference is false or unset, since its default is false;
                        // a new Google interstitial is requested and the brand screen opens at
                        // once.
                        IRTvListScreen.requestNewInterstitial();
                        start_act(position);
                    }

                    // Whenever a Google ad object exists after the branch above, callbacks are
                    // attached to it so that closing or failing to show the ad leads on to the
                    // brand screen.
                    if (IRTvListScreen.mInterstitialAd != null) {

                        // The callback captures this row's position, so the activity that opens
                        // after the ad is the one for the tapped row.
                        IRTvListScreen.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // If the ad cannot be shown, the user still reaches the brand
                                // screen instead of being left on the list.
                                super.onAdFailedToShowFullScreenContent(adError);
                                // Passes the position captured at bind time, which start_act
                                // indexes into the displayed list as it stands when the callback
                                // runs.
                                start_act(position);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Showing the ad alone does nothing more; the brand screen waits
                                // for dismissal.
                                super.onAdShowedFullScreenContent();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Runs when the user closes the ad.
                                super.onAdDismissedFullScreenContent();
                                // A fresh ad is requested first so one may be ready by the next
                                // even-position tap, then the brand screen opens.
                                IRTvListScreen.requestNewInterstitial();
                                start_act(position);
                            }

                            @Override
                            public void onAdImpression() {
                                // Impressions call only the base method and trigger no navigation.
                                super.onAdImpression();
                            }
                        });

                    }

                    // On every even-position tap a Facebook interstitial is loaded with this
                    // listener, so its dismissal requests another ad and opens the brand screen
                    // for this row.
                    IRTvListScreen.interstitialAd_fb.loadAd(IRTvListScreen.interstitialAd_fb.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Refills the shared Facebook slot in IRTvListScreen before leaving
                            // the list.
                            IRTvListScreen.request_fb_Interstitial();
                            // Uses the same captured position as the Google callbacks, resolved
                            // against the displayed list at the moment of dismissal.
                            start_act(position);
                        }

                        // Load errors are ignored here; a failed load only means the isAdLoaded
                        // check above stays false on later taps.
                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {

                        }

                        // Nothing is shown when loading finishes; the ad is shown only from a
                        // later tap that finds isAdLoaded true.
                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    }).build());

                } else {
                    // Odd positions skip every ad step, so for example rows 1 and 3 open their
                    // brand at once while rows 0 and 2 go through the ad logic.
                    start_act(position);
                }

            }
        });
        // Returns the same view the list passed in when it was recycled, or the newly inflated
        // one.
        return convertView;
    }

    /**
     * Looks up the item at position in the displayed list and starts the screen matched to its
     * name; the name must be non-null, as a Java switch on a null String throws
     * NullPointerException.
     */
    private void start_act(int position)
    {
        // A String switch compares with equals, so matching is exact and case-sensitive: a name
        // differing from a case label only in letter case or spacing falls to the default toast.
        switch (mDisplayedValues.get(position).name) {

            // Each case passes as brand_name the same string it matched, so the opened screen
            // receives exactly the label shown in the list.
            case "Bauhn":

                // Brands with a dedicated model-list class go to that class, which is told the
                // brand through the same extra.
                mcontext.startActivity(new Intent(mcontext, Bauhn_Models.class).putExtra("brand_name", "Bauhn"));
                break;

            case "Dynex":

                mcontext.startActivity(new Intent(mcontext, Dynex_Models.class).putExtra("brand_name", "Dynex"));
                break;

            case "Element":

                mcontext.startActivity(new Intent(mcontext, Elements_Models.class).putExtra("brand_name", "Element"));
                break;

            // Brands without their own model class share MainActivity, which tells them apart only
            // by the brand_name extra.
            case "SAMSUNG":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "SAMSUNG"));
                break;
            case "VU":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "VU"));
                break;
            case "Apex":

                mcontext.startActivity(new Intent(mcontext, Apex_Models.class).putExtra("brand_name", "Apex"));
                break;
            case "Orion":

                mcontext.startActivity(new Intent(mcontext, Orion_Models.class).putExtra("brand_name", "Orion"));
                break;
            case "NEC":

                mcontext.startActivity(new Intent(mcontext, NEC_Models.class).putExtra("brand_name", "NEC"));
                break;

            case "Acer":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Acer"));
                break;
            case "AOC":

                mcontext.startActivity(new Intent(mcontext, AOC_MODELS.class).putExtra("brand_name", "AOC"));
                break;
            case "ASUS":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "ASUS"));
                break;
            case "Akai":

                mcontext.startActivity(new Intent(mcontext, Akai_Models.class).putExtra("brand_name", "Akai"));
                break;
            case "Changhong":

                mcontext.startActivity(new Intent(mcontext, Changhong_Models.class).putExtra("brand_name", "Changhong"));
                break;
            case "Mystery":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Mystery"));
                break;
            case "Micromax":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Micromax"));
                break;
            case "Sansui":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Sansui"));
                break;
            case "Hitachi":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Hitachi"));
                break;
            case "Mitsubishi":

                mcontext.startActivity(new Intent(mcontext, Mitsubishi_TV.class).putExtra("brand_name", "Mitsubishi"));
                break;
            case "Mitsai":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Mitsai"));
                break;
            case "Singer":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Singer"));
                break;
            // Set-top-box entries are routed the same way as TV brands, some to their own class
            // and others to MainActivity.
            case "Videocon STB":

                mcontext.startActivity(new Intent(mcontext, VIDEOCON_STB_MODELS.class).putExtra("brand_name", "Videocon STB"));
                break;
            case "Venturer":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Venturer"));
                break;
            case "TataSKY STB":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "TataSKY STB"));
                break;
            case "Bush":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Bush"));
                break;
            case "Colby":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Colby"));
                break;
            case "Jensen":

                mcontext.startActivity(new Intent(mcontext, Jensen_Models.class).putExtra("brand_name", "Jensen"));
                break;
            case "Medion TV":

                mcontext.startActivity(new Intent(mcontext, Medion_TV_Models.class).putExtra("brand_name", "Medion TV"));
                break;
            case "BGH":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "BGH"));
                break;
            case "CCE":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "CCE"));
                break;
            case "Konka":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Konka"));
                break;
            case "Daewoo":

                mcontext.startActivity(new Intent(mcontext, Daewoo_Models.class).putExtra("brand_name", "Daewoo"));
                break;
            // Like the other cases, the intent is started from mcontext, the context given to the
            // constructor.
            case "Polaroid":
                mcontext.startActivity(new Intent(mcontext, POLAROID_Models.class).putExtra("brand_name", "Polaroid"));
                break;
            case "Niko":

                mcontext.startActivity(new Intent(mcontext, Niko_TV_Models.class).putExtra("brand_name", "Niko"));
                break;
            case "AudioVox":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "AudioVox"));
                break;
            case "Nikai":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Nikai"));
                break;
            case "Comcast STB":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Comcast STB"));
                break;
            case "Continental":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Continental"));
                break;
            case "Zenith":

                mcontext.startActivity(new Intent(mcontext, ZENITH_MODELS.class).putExtra("brand_name", "Zenith"));
                break;
            case "Sinotec":

                mcontext.startActivity(new Intent(mcontext, SINOTEC_MODELS.class).putExtra("brand_name", "Sinotec"));
                break;
            case "Panasonic":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Panasonic"));
                break;
            case "Toshiba":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Toshiba"));
                break;
            case "Rubin":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Rubin"));
                break;
            case "LG":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "LG"));
                break;
            case "HiSense":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "HiSense"));
                break;
            case "DEXP":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "DEXP"));
                break;
            case "Telefunken":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Telefunken"));
                break;
            case "Philco":

                mcontext.startActivity(new Intent(mcontext, PHILCO_MODELS.class).putExtra("brand_name", "Philco"));
                break;
            case "wharfedale":

                mcontext.startActivity(new Intent(mcontext, WHAR_FEDALE_MODELS.class).putExtra("brand_name", "wharfedale"));
                break;
            case "JVC":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "JVC"));
                break;
            case "Haier":

                mcontext.startActivity(new Intent(mcontext, Haier_Models.class).putExtra("brand_name", "Haier"));
                break;
            case "Blaupunkt":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Blaupunkt"));
                break;
            case "Skywirth":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Skywirth"));
                break;
            case "Beko":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Beko"));
                break;
            case "SHARP":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "SHARP"));
                break;
            case "SEG":

                mcontext.startActivity(new Intent(mcontext, SEG_MODELS.class).putExtra("brand_name", "SEG"));
                break;
            case "Durabrand":

                mcontext.startActivity(new Intent(mcontext, DURA_BRAND_Models.class).putExtra("brand_name", "Durabrand"));
                break;
            case "Kogan":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Kogan"));
                break;
            case "Fujitsu":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Fujitsu"));
                break;
            case "TCL":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "TCL"));
                break;
            case "Ecco":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Ecco"));
                break;
            case "Aiwa":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Aiwa"));
                break;
            case "Atec":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Atec"));
                break;
            case "Kolin":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Kolin"));
                break;
            case "Ilo":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Ilo"));
                break;
            case "Isymphony":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Isymphony"));
                break;
            case "NFusion STB":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "NFusion STB"));
                break;
            case "Promac":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Promac"));
                break;
            case "Vestel":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Vestel"));
                break;
            case "Shivaki":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Shivaki"));
                break;
            case "Saba":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Saba"));
                break;
            case "Veon":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Veon"));
                break;
            case "BBK":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "BBK"));
                break;

            case "Prima":

                mcontext.startActivity(new Intent(mcontext, PRIMA_MODELS.class).putExtra("brand_name", "Prima"));
                break;
            case "Supra":

                mcontext.startActivity(new Intent(mcontext, SUPRA_MODELS.class).putExtra("brand_name", "Supra"));
                break;
            case "Alba":

                mcontext.startActivity(new Intent(mcontext, ALBA_MODELS.class).putExtra("brand_name", "Alba"));
                break;
            case "Soniq":

                mcontext.startActivity(new Intent(mcontext, SONIQ_MODELS.class).putExtra("brand_name", "Soniq"));
                break;
            case "Orange STB":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Orange STB"));
                break;
            // The label contains a slash, and the extra carries it unchanged, the same string the
            // case matched.
            case "Atlanta DTH/STB":

                mcontext.startActivity(new Intent(mcontext, Atlanta_DTH_STB_Models.class).putExtra("brand_name", "Atlanta DTH/STB"));
                break;

            case "Elekta":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Elekta"));
                break;
            case "EchoStar STB":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "EchoStar STB"));
                break;
            case "SONY":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "SONY"));
                break;
            case "Viore":

                mcontext.startActivity(new Intent(mcontext, VIORE_MODELS.class).putExtra("brand_name", "Viore"));
                break;
            case "Kendo":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Kendo"));
                break;
            case "NEXT STB":

                mcontext.startActivity(new Intent(mcontext, Next_STB_Models.class).putExtra("brand_name", "NEXT STB"));
                break;
            case "ELENBERG":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "ELENBERG"));
                break;

            case "Vizio":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Vizio"));
                break;

            case "Wansa":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Wansa"));
                break;
            case "Seiki":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Seiki"));
                break;
            case "Insignia":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Insignia"));
                break;
            case "Funai":

                mcontext.startActivity(new Intent(mcontext, Funai_Models.class).putExtra("brand_name", "Funai"));
                break;
            case "Humax":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Humax"));
                break;
            case "Proscan":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Proscan"));
                break;
            case "Mascom":

                mcontext.startActivity(new Intent(mcontext, Mascom_Models.class).putExtra("brand_name", "Mascom"));
                break;
            case "Sanyo":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Sanyo"));
                break;
            case "Emerson":

                mcontext.startActivity(new Intent(mcontext, Emerson_Models.class).putExtra("brand_name", "Emerson"));
                break;
            case "Scott":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Scott"));
                break;
            case "Teac":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Teac"));
                break;
            case "Westinghouse":

                mcontext.startActivity(new Intent(mcontext, WESTING_HOUSE_MODELS.class).putExtra("brand_name", "Westinghouse"));
                break;
            case "Horizon STB":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Horizon STB"));
                break;
            case "Arcelik":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Arcelik"));
                break;
            case "Thomson":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Thomson"));
                break;
            case "UMC":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "UMC"));
                break;
            case "Hyundai":

                mcontext.startActivity(new Intent(mcontext, Hyundai_Models.class).putExtra("brand_name", "Hyundai"));
                break;

            case "Sylvania":

                mcontext.startActivity(new Intent(mcontext, SYLVANIA_MODELS.class).putExtra("brand_name", "Sylvania"));
                break;
            case "GoldMaster STB":

                mcontext.startActivity(new Intent(mcontext, GOLD_MASTER_STB_Models.class).putExtra("brand_name", "GoldMaster STB"));
                break;
            case "Olevia":

                mcontext.startActivity(new Intent(mcontext, Olevia_TV_Models.class).putExtra("brand_name", "Olevia"));
                break;
            case "Pioneer":

                mcontext.startActivity(new Intent(mcontext, Pioneer_Models.class).putExtra("brand_name", "Pioneer"));
                break;
            case "Dick Smith":

                mcontext.startActivity(new Intent(mcontext, Dick_Smith_Models.class).putExtra("brand_name", "Dick Smith"));
                break;

            case "Logik":

                mcontext.startActivity(new Intent(mcontext, Logik_Models.class).putExtra("brand_name", "Logik"));
                break;

            case "Telstra STB":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Telstra STB"));
                break;
            case "RCA":

                mcontext.startActivity(new Intent(mcontext, RCA_Models.class).putExtra("brand_name", "RCA"));
                break;

            case "Grundig":

                mcontext.startActivity(new Intent(mcontext, Grundig_Models.class).putExtra("brand_name", "Grundig"));
                break;
            case "Loewe":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Loewe"));
                break;
            case "GoldStar":

                mcontext.startActivity(new Intent(mcontext, GOLD_STAR_MODELS.class).putExtra("brand_name", "GoldStar"));
                break;
            case "OKI":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "OKI"));
                break;
            case "Palsonic":

                mcontext.startActivity(new Intent(mcontext, Palsonic_Models.class).putExtra("brand_name", "Palsonic"));
                break;
            case "Broksonic":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Broksonic"));
                break;
            case "Nexus":

                mcontext.startActivity(new Intent(mcontext, Nexus_TV_Models.class).putExtra("brand_name", "Nexus"));
                break;
            case "Symphonic":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Symphonic"));
                break;
            case "Onida":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Onida"));
                break;
            case "Condor":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Condor"));
                break;
            case "Chanllenger STB":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Chanllenger STB"));
                break;
            case "Chanllenger TV":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Chanllenger TV"));
                break;
            case "Noblex":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Noblex"));
                break;
            case "Technika":

                mcontext.startActivity(new Intent(mcontext, TECHNIKA_MODELS.class).putExtra("brand_name", "Technika"));
                break;
            case "AudioSonic":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "AudioSonic"));
                break;
            case "Reliance STB":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Reliance STB"));
                break;
            // This label is a separate case from the plain one above, so the two list entries open
            // MainActivity with different brand_name values.
            case "SAMSUNG 2":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "SAMSUNG 2"));
                break;
            case "Magnavox":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Magnavox"));
                break;
            case "Dell":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Dell"));
                break;
            case "Denon":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Denon"));
                break;
            case "Vivax":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Vivax"));
                break;
            case "PHILIPS":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "PHILIPS"));
                break;
            case "Admiral":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Admiral"));
                break;
            case "Polytron":

                mcontext.startActivity(new Intent(mcontext, MainActivity.class).putExtra("brand_name", "Polytron"));
                break;
            // Any name without a case, including one whose only difference from a label is letter
            // case, lands here instead of opening a screen.
            default:

                // The toast shows the item's name followed by " Comming Soon"; for an item named
                // "Abc" it reads "Abc Comming Soon".
                Toast.makeText(mcontext, mDisplayedValues.get(position).name + " Comming Soon", Toast.LENGTH_SHORT).show();
                break;


        }


    }

    /**
     * Returns a new Filter on each call; it holds no state of its own and works on the adapter's
     * two list fields.
     */
    @Override
    public Filter getFilter() {
        // Filter runs performFiltering on a worker thread and publishResults on the main thread,
        // so only publishResults touches the displayed list and the view.
        Filter filter = new Filter() {
            // The warning is suppressed because FilterResults.values is an Object that must be
            // cast back to the list type.
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Replaces the displayed list; for an empty query this is the full list object
                // itself, otherwise a newly built list of matches.
                mDisplayedValues = (ArrayList<Tv_model_class>) results.values; // has the filtered values
                // Makes the list view call getCount and getView again against the new displayed
                // list.
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Carries both the matching list in values and its size in count back to
                // publishResults.
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                ArrayList<Tv_model_class> FilteredArrList = new ArrayList<Tv_model_class>();

                // Keeps a source to filter from; when none was set, a copy of the displayed list
                // serves as the full list.
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<Tv_model_class>(mDisplayedValues); // saves the original data in mOriginalValues
                }

                /********
                 *
                 *  If constraint(CharSequence that is received) is null returns the mOriginalValues(Original) values
                 *  else does the Filtering and returns FilteredArrList(Filtered)
                 *
                 ********/
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    // An empty or null query returns the full list object itself, not a copy, so
                    // the display goes back to the complete brand list.
                    results.values = mOriginalValues;
                } else {
                    // The query is lowercased once here and each name once in the loop, making the
                    // match case-insensitive: typing "AB" or "ab" gives the same result.
                    constraint = constraint.toString().toLowerCase();
                    // Walks the full list in order, so matches keep their original relative order.
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        // A null name would throw on the toLowerCase call below, so every item is
                        // expected to carry a name.
                        String data = mOriginalValues.get(i).name;
                        // Matches only at the start of the name: for the query "ab", a name "Abcd"
                        // matches because "abcd" starts with "ab", but "Xabc" does not.
                        if (data.toLowerCase().startsWith(constraint.toString())) {
                            // Each match is added as a new object built from its name alone, not
                            // as the original item.
                            FilteredArrList.add(new Tv_model_class(mOriginalValues.get(i).name));
                        }
                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    // With no match the list is empty and count is zero, so the view shows no rows
                    // until the query changes.
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
        return filter;
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the lookups in getView.
     */
    private class ViewHolder {
        /**
         * The whole-row container that receives the click listener, so a tap anywhere on the row
         * opens the brand.
         */
        LinearLayout llContainer;
        /**
         * Shows the item's name field, the same value start_act switches on.
         */
        TextView tvName;
        /**
         * Shows the item's price field, converted to text in getView.
         */
        TextView tvPrice;
    }

}
