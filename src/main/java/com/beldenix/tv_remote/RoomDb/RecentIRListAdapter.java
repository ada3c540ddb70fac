/*
 * Shows the user's saved remotes (Task rows) in a RecyclerView and lets the user open or delete
 * them. onBindViewHolder picks a row's icon and status dot from its remote type. A row tap runs
 * onClick, then onItemClickResult, then start_act. start_act opens the discovery screen for WIFI
 * rows. For other rows it opens a brand activity chosen by exact name, passing brand_name and
 * showAd extras. The delete icon first re-applies the saved language and then shows a confirmation
 * dialog. Confirming queues a background database delete, removes the row from the shared list,
 * notifies the adapter, and calls RemoveTitle on the host activity once the list becomes empty.
 */
package com.beldenix.tv_remote.RoomDb;

import com.beldenix.tv_remote.ads.AdManager;

import app.helpers.ThemePrefs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.tv_remote.R;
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
import com.beldenix.tv_remote.IR_Activities.TECHNIKA_MODELS;
import com.beldenix.tv_remote.IR_Activities.VIDEOCON_STB_MODELS;
import com.beldenix.tv_remote.IR_Activities.VIORE_MODELS;
import com.beldenix.tv_remote.IR_Activities.WESTING_HOUSE_MODELS;
import com.beldenix.tv_remote.IR_Activities.WHAR_FEDALE_MODELS;
import com.beldenix.tv_remote.IR_Activities.ZENITH_MODELS;
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery;

import java.util.List;
import java.util.Locale;

/**
 * Each row position maps to the same index in taskList: binding, clicking and deleting all index
 * the list with the holder's adapter position. The list must therefore not be reordered or resized
 * elsewhere without a matching notify call on this adapter, or taps and deletes would hit a
 * different Task than the row shows.
 */
public class RecentIRListAdapter extends RecyclerView.Adapter<RecentIRListAdapter.TasksViewHolder> {


    /**
     * The host screen has four roles here: it is the context for inflation and dialogs, the
     * launcher for every intent, the target of the locale update, and the context handed to
     * DatabaseClient for the delete.
     */
    private final AppCompatActivity mCtx;
    /**
     * Same object as mCtx, cast once at construction. It is told when a delete leaves the list
     * empty, so the host can react to having no saved remotes.
     */
    private final RemoveTitle removeTitle;
    /**
     * The caller's list object is stored, not a copy, so deletions made here shrink the caller's
     * list too. getItemCount reads its size on every call.
     */
    private final List<Task> taskList;
    /**
     * Brand name of the most recently tapped row. start_act writes it just before its switch reads
     * it, and it is never reset between taps.
     */
    private String Name;

    /**
     * The cast throws ClassCastException right here if the activity does not implement
     * RemoveTitle, so every host of this adapter must implement it. Since casting null yields
     * null, a null mCtx is the only way removeTitle can end up null.
     */
    public RecentIRListAdapter(AppCompatActivity mCtx, List<Task> taskList) {
        this.mCtx = mCtx;
        removeTitle = (RemoveTitle) mCtx;
        this.taskList = taskList;
    }

    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.my_remote_list, parent, false);
        return new TasksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TasksViewHolder holder, int position) {
        // RecyclerView only passes positions from 0 to getItemCount()-1, so the get needs no range
        // guard here.
        Task t = taskList.get(position);
        // Sets the text on every bind because holders are recycled; skipping it would leave the
        // previous row's name showing.
        holder.textViewName.setText(t.getName());
        // This compares against the literal text "null", not a Java null. A null remote type would
        // throw on this call. Rows stored with the text "null" get the Wi-Fi icon and the green
        // dot.
        if (!t.getRemote_type().equalsIgnoreCase("null")) {
            // The comparison is case-insensitive, so "IR", "ir" and "Ir" all get the TV icon and
            // orange dot. Any other value, for example "WIFI" or an unknown type, falls to the
            // else branch. The icon does not decide what a tap opens, because start_act tests for
            // WIFI separately. A row whose type is neither IR nor WIFI therefore shows the Wi-Fi
            // icon but is routed by its name.
            if (t.getRemote_type().equalsIgnoreCase("IR")) {
                holder.myric.setImageResource(R.drawable.ic_tvremo);
                holder.indicator.setImageResource(R.drawable.orangedot);
            } else {
                holder.myric.setImageResource(R.drawable.wific);
                holder.indicator.setImageResource(R.drawable.greendot);
            }
        } else {
            // Every branch sets both images, which matters for recycled holders: leaving either
            // one unset would keep the icon or dot of whatever row the holder showed before.
            holder.myric.setImageResource(R.drawable.wific);
            holder.indicator.setImageResource(R.drawable.greendot);
        }
    }


    @Override
    public int getItemCount() {
        // Read live from the shared list. After the delete handler removes an element, this
        // already reports the smaller count when notifyItemRemoved makes RecyclerView re-query the
        // adapter.
        return taskList.size();
    }

    /**
     * Callback the host activity must implement. It is invoked only from the delete confirmation,
     * and only when that delete leaves taskList empty.
     */
    public interface RemoveTitle {
        void removeTitle();
    }

    /**
     * One holder per visible row. The whole row is the click target for opening the remote, while
     * the delete icon has its own listener that confirms and deletes. As an inner class, the
     * holder reads and writes mCtx, taskList and Name of the enclosing adapter.
     */
    public class TasksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewName;
        ImageView delete;
        ImageView myric, indicator;

        public TasksViewHolder(View itemView) {
            // The four views below must exist in my_remote_list. A missing delete view would make
            // its setOnClickListener call throw while the holder is being built.
            super(itemView);

            textViewName = itemView.findViewById(R.id.textviw);
            delete = itemView.findViewById(R.id.delete);
            myric = itemView.findViewById(R.id.microphonetoremote);
            indicator = itemView.findViewById(R.id.tvindicator);

            // The holder's onClick handles taps anywhere on the row except the delete icon, which
            // has its own listener and takes its own clicks.
            itemView.setOnClickListener(this);

            // The delete flow runs in two steps: first the saved language is applied to the
            // activity's resources, then the dialog is built. In that order, the dialog inflates
            // its text from the updated resources.
            delete.setOnClickListener(v -> {
                // Re-apply the saved language before showing the dialog
                ThemePrefs.getInstance(mCtx);
                // The getInstance call's return value is discarded; it simply runs before the
                // static getSelectedLangCode is read. Whatever code that getter returns is passed
                // straight to setLocale, which builds a Locale from it.
                setLocale(ThemePrefs.getSelectedLangCode());


                 // The dialog's confirm button does not use this argument. It reads
                 // getAdapterPosition again when pressed, so it reflects any shift in the list
                 // that happened while the dialog was open.
                 showDeleteDialog(getAdapterPosition());

            });
        }

        /**
         * Builds the confirmation dialog on the host activity. A MATCH_PARENT width and
         * WRAP_CONTENT height make it span the screen horizontally while fitting its content
         * vertically. It is shown before its buttons are looked up, and the confirm handler does
         * the deletion.
         */
        private void showDeleteDialog(final int adapterPosition) {
            final Dialog alertDialog = new Dialog(mCtx);
            alertDialog.setContentView(R.layout.delete_dialog);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // show is called before the window background is set, so the transparent background
            // applies to a dialog that is already on screen.
            alertDialog.show();
            try {
                // A transparent window background lets the shape drawn by delete_dialog show
                // instead of the default dialog frame. Any exception from this call is swallowed,
                // leaving the dialog up with its default background.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            } catch (Exception e) {
            }
            // Both ids must exist in delete_dialog; findViewById runs after setContentView, and a
            // missing id would leave a null button and make the listener registration throw.
            Button delete = alertDialog.findViewById(R.id.dia_yes);
            Button cancel = alertDialog.findViewById(R.id.dia_no);


            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order matters. The Task object is fetched before the list is shortened
                    // and handed to the database delete. Then the same index is removed from the
                    // list and announced to RecyclerView. If the holder has no position,
                    // getAdapterPosition returns NO_POSITION (-1) and get throws. The catch then
                    // skips every step, but the dialog still closes.
                    try {
                        Task task = taskList.get(TasksViewHolder.this.getAdapterPosition());
                        // deleteTaskFor only queues the background work. The list removal and
                        // notify below run right away on the UI thread without waiting for the
                        // database, so the row disappears from the screen whatever happens to the
                        // stored row later.
                        deleteTaskFor(task);
                        // This is remove(int), not remove(Object), because the argument is an int
                        // position, so exactly one element at that index is taken out. For
                        // example, with three rows and the middle one confirmed, index 1 is
                        // removed and the old index 2 becomes index 1.
                        taskList.remove(TasksViewHolder.this.getAdapterPosition());
                        // Checked after remove and before notify. With one row left, remove brings
                        // the size to 0, so the host is called back before RecyclerView is told
                        // about the removal.
                        if (RecentIRListAdapter.this.taskList.size() <= 0) {
                            if (removeTitle != null) {
                                removeTitle.removeTitle();
                            }
                        }
                        // getAdapterPosition is read again before RecyclerView knows about the
                        // removal, so it still gives the index just taken out of taskList.
                        // Deleting the third row, for example, removes index 2 and notifies index
                        // 2, and the rows below shift up by one.
                        RecentIRListAdapter.this.notifyItemRemoved(TasksViewHolder.this.getAdapterPosition());
                    } catch (Exception e) {
                    }

                    // Dismissed outside the try, so the dialog closes both on success and when an
                    // exception was swallowed above.
                    alertDialog.dismiss();
                }
            });
            // Cancel only closes the dialog; the list, the adapter and the database are all left
            // unchanged.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }

        /**
         * Runs the Room delete off the main thread through a local AsyncTask class. The Task is
         * captured from the parameter, which is effectively final. Each call creates and executes
         * a new task instance, since one AsyncTask instance can execute only once.
         */
        private void deleteTaskFor(Task task) {
            // The lint suppression covers the local class holding references to the enclosing
            // holder and activity for as long as the background work runs.
            @SuppressLint("StaticFieldLeak")
            class DeleteTask extends AsyncTask<Void, Void, Void> {
                @Override
                public Void doInBackground(Void... voids) {

                    // The database is reached through DatabaseClient with mCtx each time. The
                    // dao's delete receives the same Task object that was shown in the row and
                    // taken from taskList.
                    DatabaseClient.getInstance(mCtx).getAppDatabase()
                            .taskDao()
                            .delete(task);
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    // The list and adapter were already updated synchronously in the confirm
                    // handler, so completion triggers no further UI work.
                    super.onPostExecute(aVoid);

                }
            }

            new DeleteTask().execute();
        }

        /**
         * Opens the screen for the row at position. It resolves the Task, then branches on the
         * remote type. Rows that are not WIFI are then matched by exact name against the known
         * brand labels. Every matched brand case sends the brand under brand_name plus showAd set
         * to true, and returns right after startActivity.
         */
        private void start_act(int position) {
            Task task = null;
            // A stale or NO_POSITION index makes get throw. The exception is printed, task stays
            // null, and the early return below makes the tap do nothing.
            try {
                task = taskList.get(position);
                // Name changes only when get succeeds. If get fails, the field keeps the previous
                // tap's value, but the null check below stops it from being read.
                Name = task.getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (task == null) {
                return;
            }
            // The comparison is case-insensitive, like the row binding, so "wifi" matches too. A
            // type stored as the text null, or any value other than WIFI, goes to the brand switch
            // even though the row showed the Wi-Fi icon. getRemote_type must not return null here,
            // because equalsIgnoreCase on it runs outside any try.
            if (task.getRemote_type().equalsIgnoreCase("WIFI")) {

                AppCompatActivity activity1;
                Intent intent1;

                    activity1 = mCtx;
                    // The Wi-Fi path sends no extras: the brand name is not forwarded and no
                    // showAd flag is set, unlike every case in the switch below.
                    intent1 = new Intent(mCtx, UniversalDiscovery.class);

                activity1.startActivity(intent1);


            } else {
                // Every case below uses this same key string, so changing it here changes the
                // extra name that all target screens receive.
                String brandNameKey = "brand_name";
                AppCompatActivity activity;
                Intent intent;


                    // A String switch compares with equals, so matching is exact and
                    // case-sensitive: a row named "Samsung" or "SAMSUNG " misses the "SAMSUNG"
                    // case and ends at the default toast. Name must not be null, because switching
                    // on a null String throws NullPointerException. Every case starts an activity
                    // and returns, so no case falls through.
                    switch (Name) {
                        // Brands without a dedicated model screen, like this one, all go to
                        // MainActivity. Their brand_name extra is then the only thing that tells
                        // these intents apart, and it repeats the case label exactly.
                        case "EchoStar STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "EchoStar STB").putExtra("showAd", true));
                            return;
                        // Brands with their own model activity, like this one, get that activity
                        // as the target. They still send brand_name with the same text as the case
                        // label.
                        case "NEXT STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, Next_STB_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "NEXT STB").putExtra("showAd", true));
                            return;
                        case "Jensen":
                            activity = mCtx;
                            intent = new Intent(mCtx, Jensen_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Jensen").putExtra("showAd", true));
                            return;
                        case "Venturer":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Venturer").putExtra("showAd", true));
                            return;
                        case "Mascom":
                            activity = mCtx;
                            intent = new Intent(mCtx, Mascom_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Mascom").putExtra("showAd", true));
                            return;
                        case "Mitsai":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Mitsai").putExtra("showAd", true));
                            return;
                        case "Noblex":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Noblex").putExtra("showAd", true));
                            return;
                        case "Olevia":
                            activity = mCtx;
                            intent = new Intent(mCtx, Olevia_TV_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Olevia").putExtra("showAd", true));
                            return;
                        case "Philco":
                            activity = mCtx;
                            intent = new Intent(mCtx, PHILCO_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Philco").putExtra("showAd", true));
                            return;
                        case "Promac":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Promac").putExtra("showAd", true));
                            return;
                        case "Sansui":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Sansui").putExtra("showAd", true));
                            return;
                        case "Singer":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Singer").putExtra("showAd", true));
                            return;
                        case "Vestel":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Vestel").putExtra("showAd", true));
                            return;
                        case "HiSense":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "HiSense").putExtra("showAd", true));
                            return;
                        case "SAMSUNG":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "SAMSUNG").putExtra("showAd", true));
                            return;
                        case "Hitachi":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Hitachi").putExtra("showAd", true));
                            return;
                        case "Zenith":
                            activity = mCtx;
                            intent = new Intent(mCtx, ZENITH_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "wharfedale").putExtra("showAd", true));
                            return;
                        case "Skywirth":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Skywirth").putExtra("showAd", true));
                            return;
                        case "Micromax":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Micromax").putExtra("showAd", true));
                            return;
                        // Set-top box entries are matched by their full label, including the "
                        // STB" suffix. A row named "TataSKY" without it would not reach this case.
                        case "TataSKY STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "TataSKY STB").putExtra("showAd", true));
                            return;
                        case "Technika":
                            activity = mCtx;
                            intent = new Intent(mCtx, TECHNIKA_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Technika").putExtra("showAd", true));
                            return;
                        case "Isymphony":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Isymphony").putExtra("showAd", true));
                            return;
                        case "Hyundai":
                            activity = mCtx;
                            intent = new Intent(mCtx, Hyundai_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Hyundai").putExtra("showAd", true));
                            return;
                        case "Mystery":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Mystery").putExtra("showAd", true));
                            return;
                        case "Changhong":
                            activity = mCtx;
                            intent = new Intent(mCtx, Changhong_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Changhong").putExtra("showAd", true));
                            return;
                        case "AudioSonic":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "AudioSonic").putExtra("showAd", true));
                            return;
                        case "Videocon STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, VIDEOCON_STB_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Videocon STB").putExtra("showAd", true));
                            return;
                        case "Reliance STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Reliance STB").putExtra("showAd", true));
                            return;
                        case "Shivaki":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Shivaki").putExtra("showAd", true));
                            return;
                        case "Sinotec":
                            activity = mCtx;
                            intent = new Intent(mCtx, SINOTEC_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Sinotec").putExtra("showAd", true));
                            return;
                        case "Blaupunkt":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Blaupunkt").putExtra("showAd", true));
                            return;
                        case "Mitsubishi":
                            activity = mCtx;
                            intent = new Intent(mCtx, Mitsubishi_TV.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Mitsubishi").putExtra("showAd", true));
                            return;
                        // "SAMSUNG" and "SAMSUNG 2" are separate exact labels. A row named
                        // "SAMSUNG 2" matches only this case, because matching compares whole
                        // strings, not prefixes.
                        case "SAMSUNG 2":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "SAMSUNG 2").putExtra("showAd", true));
                            return;
                        case "Chanllenger TV":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Chanllenger TV").putExtra("showAd", true));
                            return;
                        case "Chanllenger STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Chanllenger STB").putExtra("showAd", true));
                            return;
                        // The " TV" suffix is part of both the label and the extra, so the row
                        // name must carry it to reach Medion_TV_Models.
                        case "Medion TV":
                            activity = mCtx;
                            intent = new Intent(mCtx, Medion_TV_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Medion TV").putExtra("showAd", true));
                            return;
                        case "Magnavox":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Magnavox").putExtra("showAd", true));
                            return;
                        case "LG":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "LG").putExtra("showAd", true));
                            return;
                        case "VU":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "VU").putExtra("showAd", true));
                            return;
                        case "AOC":
                            activity = mCtx;
                            intent = new Intent(mCtx, AOC_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "AOC").putExtra("showAd", true));
                            return;
                        case "BBK":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "BBK").putExtra("showAd", true));
                            return;
                        case "BGH":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "BGH").putExtra("showAd", true));
                            return;
                        case "CCE":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "CCE").putExtra("showAd", true));
                            return;
                        case "Ilo":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Ilo").putExtra("showAd", true));
                            return;
                        case "JVC":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "JVC").putExtra("showAd", true));
                            return;
                        case "NEC":
                            activity = mCtx;
                            intent = new Intent(mCtx, NEC_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "NEC").putExtra("showAd", true));
                            return;
                        case "OKI":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "OKI").putExtra("showAd", true));
                            return;
                        case "RCA":
                            activity = mCtx;
                            intent = new Intent(mCtx, RCA_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "RCA").putExtra("showAd", true));
                            return;
                        case "SEG":
                            activity = mCtx;
                            intent = new Intent(mCtx, SEG_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "SEG").putExtra("showAd", true));
                            return;
                        case "TCL":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "TCL").putExtra("showAd", true));
                            return;
                        case "UMC":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "UMC").putExtra("showAd", true));
                            return;
                        case "Element":
                            activity = mCtx;
                            intent = new Intent(mCtx, Elements_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Element").putExtra("showAd", true));
                            return;
                        case "ASUS":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "ASUS").putExtra("showAd", true));
                            return;
                        case "Acer":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Acer").putExtra("showAd", true));
                            return;
                        case "Aiwa":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Aiwa").putExtra("showAd", true));
                            return;
                        case "Akai":
                            activity = mCtx;
                            intent = new Intent(mCtx, Akai_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Akai").putExtra("showAd", true));
                            return;
                        case "Alba":
                            activity = mCtx;
                            intent = new Intent(mCtx, ALBA_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Alba").putExtra("showAd", true));
                            return;
                        case "Apex":
                            activity = mCtx;
                            intent = new Intent(mCtx, Apex_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Apex").putExtra("showAd", true));
                            return;
                        case "Atec":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Atec").putExtra("showAd", true));
                            return;
                        case "Beko":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Beko").putExtra("showAd", true));
                            return;
                        case "Bush":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Bush").putExtra("showAd", true));
                            return;
                        case "DEXP":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "DEXP").putExtra("showAd", true));
                            return;
                        case "Dell":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Dell").putExtra("showAd", true));
                            return;
                        case "Ecco":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Ecco").putExtra("showAd", true));
                            return;
                        case "Niko":
                            activity = mCtx;
                            intent = new Intent(mCtx, Niko_TV_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Niko").putExtra("showAd", true));
                            return;
                        case "SONY":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "SONY").putExtra("showAd", true));
                            return;
                        case "Saba":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Saba").putExtra("showAd", true));
                            return;
                        case "Teac":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Teac").putExtra("showAd", true));
                            return;
                        case "Veon":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Veon").putExtra("showAd", true));
                            return;
                        case "Emerson":
                            activity = mCtx;
                            intent = new Intent(mCtx, Emerson_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Emerson").putExtra("showAd", true));
                            return;
                        case "Bauhn":
                            activity = mCtx;
                            intent = new Intent(mCtx, Bauhn_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Bauhn").putExtra("showAd", true));
                            return;
                        case "Colby":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Colby").putExtra("showAd", true));
                            return;
                        case "Denon":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Denon").putExtra("showAd", true));
                            return;
                        case "Dynex":
                            activity = mCtx;
                            intent = new Intent(mCtx, Dynex_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Dynex").putExtra("showAd", true));
                            return;
                        case "Funai":
                            activity = mCtx;
                            intent = new Intent(mCtx, Funai_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Funai").putExtra("showAd", true));
                            return;
                        case "Haier":
                            activity = mCtx;
                            intent = new Intent(mCtx, Haier_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Haier").putExtra("showAd", true));
                            return;
                        case "Humax":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Humax").putExtra("showAd", true));
                            return;
                        case "Kendo":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Kendo").putExtra("showAd", true));
                            return;
                        case "Kogan":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Kogan").putExtra("showAd", true));
                            return;
                        case "Kolin":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Kolin").putExtra("showAd", true));
                            return;
                        case "Konka":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Konka").putExtra("showAd", true));
                            return;
                        case "Loewe":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Loewe").putExtra("showAd", true));
                            return;
                        case "Logik":
                            activity = mCtx;
                            intent = new Intent(mCtx, Logik_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Logik").putExtra("showAd", true));
                            return;
                        case "Nexus":
                            activity = mCtx;
                            intent = new Intent(mCtx, Nexus_TV_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Nexus").putExtra("showAd", true));
                            return;
                        case "Nikai":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Nikai").putExtra("showAd", true));
                            return;
                        case "Onida":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Onida").putExtra("showAd", true));
                            return;
                        case "Orion":
                            activity = mCtx;
                            intent = new Intent(mCtx, Orion_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Orion").putExtra("showAd", true));
                            return;
                        case "Prima":
                            activity = mCtx;
                            intent = new Intent(mCtx, PRIMA_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Prima").putExtra("showAd", true));
                            return;
                        case "SHARP":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "SHARP").putExtra("showAd", true));
                            return;
                        case "Rubin":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Rubin").putExtra("showAd", true));
                            return;
                        case "Sanyo":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Sanyo").putExtra("showAd", true));
                            return;
                        case "Scott":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Scott").putExtra("showAd", true));
                            return;
                        case "Seiki":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Seiki").putExtra("showAd", true));
                            return;
                        case "Soniq":
                            activity = mCtx;
                            intent = new Intent(mCtx, SONIQ_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Soniq").putExtra("showAd", true));
                            return;
                        case "Supra":
                            activity = mCtx;
                            intent = new Intent(mCtx, SUPRA_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Supra").putExtra("showAd", true));
                            return;
                        case "Viore":
                            activity = mCtx;
                            intent = new Intent(mCtx, VIORE_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Viore").putExtra("showAd", true));
                            return;
                        case "Vivax":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Vivax").putExtra("showAd", true));
                            return;
                        case "Vizio":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Vizio").putExtra("showAd", true));
                            return;
                        case "Wansa":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Wansa").putExtra("showAd", true));
                            return;
                        case "Comcast STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Comcast STB").putExtra("showAd", true));
                            return;
                        case "PHILIPS":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "PHILIPS").putExtra("showAd", true));
                            return;
                        case "NFusion STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "NFusion STB").putExtra("showAd", true));
                            return;
                        case "Telefunken":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Telefunken").putExtra("showAd", true));
                            return;
                        case "Thomson":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Thomson").putExtra("showAd", true));
                            return;
                        case "Durabrand":
                            activity = mCtx;
                            intent = new Intent(mCtx, DURA_BRAND_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Durabrand").putExtra("showAd", true));
                            return;
                        case "Panasonic":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Panasonic").putExtra("showAd", true));
                            return;
                        case "Continental":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Continental").putExtra("showAd", true));
                            return;
                        case "Admiral":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Admiral").putExtra("showAd", true));
                            return;
                        case "Toshiba":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Toshiba").putExtra("showAd", true));
                            return;
                        case "Polaroid":
                            activity = mCtx;
                            intent = new Intent(mCtx, POLAROID_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Polaroid").putExtra("showAd", true));
                            return;
                        case "Insignia":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Insignia").putExtra("showAd", true));
                            return;
                        case "Polytron":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Polytron").putExtra("showAd", true));
                            return;
                        case "Broksonic":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Broksonic").putExtra("showAd", true));
                            return;
                        // The slash is part of the literal label: only a row named exactly
                        // "Atlanta DTH/STB" reaches Atlanta_DTH_STB_Models.
                        case "Atlanta DTH/STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, Atlanta_DTH_STB_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Atlanta DTH/STB").putExtra("showAd", true));
                            return;
                        case "ELENBERG":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "ELENBERG").putExtra("showAd", true));
                            return;
                        case "Telstra STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Telstra STB").putExtra("showAd", true));
                            return;
                        case "Orange STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Orange STB").putExtra("showAd", true));
                            return;
                        case "Arcelik":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Arcelik").putExtra("showAd", true));
                            return;
                        case "Dick Smith":
                            activity = mCtx;
                            intent = new Intent(mCtx, Dick_Smith_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Dick Smith").putExtra("showAd", true));
                            return;
                        case "AudioVox":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "AudioVox").putExtra("showAd", true));
                            return;
                        case "Palsonic":
                            activity = mCtx;
                            intent = new Intent(mCtx, Palsonic_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Palsonic").putExtra("showAd", true));
                            return;
                        case "Pioneer":
                            activity = mCtx;
                            intent = new Intent(mCtx, Pioneer_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Pioneer").putExtra("showAd", true));
                            return;
                        case "Fujitsu":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Fujitsu").putExtra("showAd", true));
                            return;
                        case "Proscan":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Proscan").putExtra("showAd", true));
                            return;
                        case "Westinghouse":
                            activity = mCtx;
                            intent = new Intent(mCtx, WESTING_HOUSE_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Westinghouse").putExtra("showAd", true));
                            return;
                        case "Horizon STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Horizon STB").putExtra("showAd", true));
                            return;
                        // Unlike most labels this one is all lowercase, so only a row stored as
                        // "wharfedale" matches it; "Wharfedale" falls to the default toast.
                        case "wharfedale":
                            activity = mCtx;
                            intent = new Intent(mCtx, WHAR_FEDALE_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "wharfedale").putExtra("showAd", true));
                            return;
                        case "Sylvania":
                            activity = mCtx;
                            intent = new Intent(mCtx, SYLVANIA_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Sylvania").putExtra("showAd", true));
                            return;
                        case "GoldMaster STB":
                            activity = mCtx;
                            intent = new Intent(mCtx, GOLD_MASTER_STB_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "GoldMaster STB").putExtra("showAd", true));
                            return;
                        case "Grundig":
                            activity = mCtx;
                            intent = new Intent(mCtx, Grundig_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Grundig").putExtra("showAd", true));
                            return;
                        case "Symphonic":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Symphonic").putExtra("showAd", true));
                            return;
                        case "Condor":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Condor").putExtra("showAd", true));
                            return;
                        case "Daewoo":
                            activity = mCtx;
                            intent = new Intent(mCtx, Daewoo_Models.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Daewoo").putExtra("showAd", true));
                            return;
                        case "Elekta":
                            activity = mCtx;
                            intent = new Intent(mCtx, MainActivity.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "Elekta").putExtra("showAd", true));
                            return;
                        case "GoldStar":
                            activity = mCtx;
                            intent = new Intent(mCtx, GOLD_STAR_MODELS.class);
                            activity.startActivity(intent.putExtra(brandNameKey, "GoldStar").putExtra("showAd", true));
                            return;
                        // Reached for any name with no matching case, including names that differ
                        // only in letter case. The toast text is the row name followed directly by
                        // the resource string, with no separator added here. Nothing else happens:
                        // no activity starts and the row stays in the list.
                        default:
                            Toast.makeText(mCtx, task.getName() + mCtx.getString(R.string.Brand_couldid_find_model_list), Toast.LENGTH_SHORT).show();
                            return;
                    }

            }
        }

        /**
         * The AdManager.getInstance() result is discarded; the call only runs before navigation
         * begins. The tap is then handed on with fromInter set to false.
         */
        @Override
        public void onClick(View v) {

            AdManager.getInstance();
            onItemClickResult(false);
        }

        /**
         * With fromInter true, the saved user action counter is reset before navigating. The only
         * call in this class passes false, so a row tap leaves the counter as it is. The position
         * is read at click time, so a row that moved since binding opens the Task now at its slot.
         */
        private void onItemClickResult(boolean fromInter) {
            if (fromInter) {
                ThemePrefs.getInstance(mCtx);
                ThemePrefs.resetUserActionCounter();
            }
            start_act(getAdapterPosition());
        }

        /**
         * Builds a Locale from the code; a code such as "fr" gives a language with no country. It
         * writes that Locale into the activity's resource configuration and applies it with
         * updateConfiguration, so later string lookups through mCtx use the new language. It then
         * calls onConfigurationChanged directly so the activity can refresh its own views. A null
         * langCode makes the Locale constructor throw NullPointerException before anything is
         * changed.
         */
        public void setLocale(String langCode) {
            Locale locale = new Locale(langCode);
            Resources resources = mCtx.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, displayMetrics);
            mCtx.onConfigurationChanged(configuration);

        }
    }
}
