/*
 * Shows theme thumbnails in a two-column grid and tags each one "Applied", "Downloaded" or
 * "Download" from saved preferences and from which theme folders exist under the app's files
 * directory. updateViews is the central step: if the Thumbnails folder cannot be listed, it either
 * shows the offline panel or starts a background download and rebuilds the grid on the UI thread
 * when that finishes. onCreate, the network callback and the return from the apply screen all call
 * updateViews again, so the grid is rebuilt from disk each time. A tap opens ApplyThemeScreen with
 * request code 1011, and the "come_back" launch extra decides whether a result closes this screen.
 * onCreate must create the progress dialog and find the views before updateViews and setLocale use
 * them, and it must set the network callback before registering it.
 */
package com.beldenix.tv_remote.Themes;

import app.helpers.AppUtils;
import app.helpers.PremiumHelperKt;
import app.helpers.ThemePrefs;
import app.helpers.ThumbnailCache;
import app.helpers.ThumbnailDownloader;

import com.beldenix.tv_remote.ads.AdManager;
import theme.ThemeAdapter;
import themelist.ThemeItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.tv_remote.R;
import com.beldenix.tv_remote.Utils.ThemeApiListType;
import com.beldenix.tv_remote.themesapi.ThemeApiModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * The adapter calls back through goToTheme when an item is tapped.
 */
public class ThemesScreen extends AppCompatActivity implements ThemeAdapter.OnThemeClickListener {

    /**
     * onConfigurationChanged sets these texts again, so they must be assigned before it first
     * runs.
     */
    public TextView activity_header, no_internet_txt;
    public Button no_wifi_error_button;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Shared by the download path: downloadThemes shows it, while setRecyclerView, the offline
     * branch of updateViews and onStop dismiss it.
     */
    private ProgressDialog progressDialog;
    ThemePrefs prefHelper;
    ThemeAdapter fbRefAdapter;
    private RecyclerView recyclerView;
    /**
     * Rebuilt from scratch on every grid refresh, then handed to a new adapter.
     */
    private List<ThemeItem> fbRefModelList;
    /**
     * File paths already handled in the current refresh; this stops the same path from giving two
     * grid items.
     */
    private List<String> fbRefList;
    /**
     * Set from the "come_back" launch extra; when true, a result from the apply screen closes this
     * screen instead of refreshing it.
     */
    boolean goAndApplytheme = false;
    /**
     * Built during field initialisation, before onCreate runs, with this activity as its argument.
     */
    private ThumbnailCache themeDownloader = new ThumbnailCache(this);
    /**
     * Set while a launch of the apply screen is pending; goToTheme ignores taps until a delayed
     * task clears it 3 seconds later.
     */
    public boolean clickCheck = false;
    /**
     * True while a thumbnail download is running, so network callbacks that call updateViews again
     * don't start a second download. It is only changed on the UI thread.
     */
    private boolean downloadingThumbnails = false;

    /**
     * Static bridge that lets the network callback's runnables reach the private updateViews.
     */
    public static void refreshViews(ThemesScreen themesScreen) {
        themesScreen.updateViews();
    }

    /**
     * Removes every subdirectory of the app's files directory, which includes Thumbnails and any
     * Theme_N folders. Failures are only logged, and NoSuchMethodError is caught along with
     * ordinary exceptions.
     */
    private void deleteOldDirectories() {
        try {
            for (File file : getFilesDir().listFiles()) {
                if (file.isDirectory()) {
                    kotlin.io.FilesKt.deleteRecursively(file);
                }
            }
        } catch (NoSuchMethodError | Exception e) {
            Log.d("TAG", "deleteOldDirectories: " + e.getMessage());
        }

    }

    /**
     * Shows the progress dialog, reads the "all_themes_json" config value with the downloader's
     * bundled JSON as the fallback, and starts a ThumbnailDownloader thread over the theme names
     * it finds. onFinished is handed to that thread, and the caller in updateViews posts its work
     * back to the UI thread.
     */
    private void downloadThemes(final Function0<Unit> onFinished) {
        progressDialog.show();
        ThumbnailCache themeDownloader = this.themeDownloader;
        themeDownloader.getClass();
        com.zipoapps.premiumhelper.e_2.C.getClass();
        Ra.b_2 config = com.zipoapps.premiumhelper.e_2.a_2.a().i;
        config.getClass();
        String themesJson = Ra.a_2.a_3.a(config, "all_themes_json", themeDownloader.getThemesJson());
        // Takes only the first element of the parsed list, so an empty JSON array throws here
        // before any thread starts.
        List<String> themes = ((ThemeApiModel) ((List) new Gson().fromJson(themesJson, new ThemeApiListType().getType())).get(0)).getThemes();
        int size = themes.size();


        new Thread(new ThumbnailDownloader(themes, themeDownloader, size, onFinished)).start();

        // Clears the first-install flag only when the downloader's product value is already
        // loaded; otherwise the flag stays as it was.
        if (themeDownloader.getProductsLazy().getValue() != null) {
            ThemePrefs.prefs.edit().putBoolean("setIsFirstTimeInstall", false).apply();
        }
    }

    private void registerCallback() {
        // Capability 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET, so only networks that
        // offer internet access trigger the callback.
        NetworkRequest build = new NetworkRequest.Builder().addCapability(12).build();
        ConnectivityManager connectivityManager = this.connectivityManager;
        // Fails fast if called before onCreate has assigned both fields.
        if (connectivityManager == null || this.networkCallback == null) {
            throw new IllegalStateException("connectivityManager or networkCallback is null");
        }
        connectivityManager.registerNetworkCallback(build, this.networkCallback);
    }

    /**
     * A null array, which means the folder could not be listed, only shows a toast; the grid and
     * the progress dialog are left as they were.
     */
    private void setRecyclerView(File[] listFiles) {
        if (listFiles == null) {
            Toast.makeText(this, getString(R.string.toast_load_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.dismiss();
        this.recyclerView = findViewById(R.id.themes_recycler);
        findViewById(R.id.no_wifi).setVisibility(View.GONE);
        new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.fbRefModelList = new ArrayList<>();
        this.fbRefList = new ArrayList<>();
        Log.d("TAG", "fbRefModelListSize: " + this.fbRefModelList.size());
        // Each path is handled once. Duplicates go to the log branch at the end instead of adding
        // a second item.
        for (File file : listFiles) {
            if (!this.fbRefList.contains(file.toString())) {
                this.fbRefList.add(file.toString());
                // The default theme0.jpg thumbnail needs no Theme_ folder. It is marked "Applied"
                // only when isFirstTheme is true and the saved applied name is still theme0.jpg (a
                // missing preference also counts); otherwise it is "Downloaded".
                if (file.toString().endsWith("theme0.jpg")) {
                    prefHelper.getClass();
                    if (ThemePrefs.isFirstTheme()) {
                        prefHelper.getClass();
                        if (ThemePrefs.prefs.getString("setAppliedThemeName", "theme0.jpg").equals("theme0.jpg")) {
                            Log.d("TAG", "runfilename: " + file.toString());
                            if (!this.fbRefModelList.contains(new ThemeItem(file.toString(), "Applied"))) {
                                this.fbRefModelList.add(new ThemeItem(file.toString(), "Applied"));
                            }
                            continue;
                        }
                    }
                    if (!this.fbRefModelList.contains(new ThemeItem(file.toString(), "Downloaded"))) {
                        this.fbRefModelList.add(new ThemeItem(file.toString(), "Downloaded"));
                    }
                } else {
                    // The folder number comes from the name's digits joined together. For example,
                    // "theme12.jpg" becomes 12, which gives the folder Theme_12, and
                    // "theme012.jpg" also gives Theme_12. A name with no digits makes parseInt
                    // throw NumberFormatException.
                    File file2 = new File(getFilesDir(), "Theme_" + Integer.parseInt(file.getName().replaceAll("[^0-9]", "")));
                    if (file2.exists()) {
                        prefHelper.getClass();
                        // The saved applied name is compared with the bare file name, not the full
                        // path that the grid item stores.
                        if (file.getName().equals(ThemePrefs.prefs.getString("setAppliedThemeName", "theme0.jpg"))) {
                            if (!this.fbRefModelList.contains(new ThemeItem(file.toString(), "Applied"))) {
                                this.fbRefModelList.add(new ThemeItem(file.toString(), "Applied"));
                            }
                        } else if (!this.fbRefModelList.contains(new ThemeItem(file.toString(), "Downloaded"))) {
                            this.fbRefModelList.add(new ThemeItem(file.toString(), "Downloaded"));
                        }
                    } else {
                        // With no Theme_N folder the item is offered as "Download". The path check
                        // above already keeps this item unique.
                        this.fbRefModelList.add(new ThemeItem(file.toString(), "Download"));
                    }
                }
            } else {
                Log.d("TAG", "missedfilesname: " + file.toString());
            }

        }
        progressDialog.dismiss();
        RecyclerView.Adapter themeAdapter = this.fbRefAdapter;
        if (themeAdapter != null) {
            themeAdapter.notifyDataSetChanged();
        }
        ThemeAdapter themeAdapter2 = new ThemeAdapter(this, this.fbRefModelList);
        this.fbRefAdapter = themeAdapter2;
        this.recyclerView.setAdapter(themeAdapter2);
        RecyclerView recyclerView = this.recyclerView;
        prefHelper.getClass();
        // Restores the saved scroll position, which defaults to 0 for the top of the grid.
        recyclerView.scrollToPosition(ThemePrefs.prefs.getInt("setAppliedRecyclerPosition", 0));
        this.fbRefAdapter.notifyDataSetChanged();
    }

    private void unregisterCallback() {
        ConnectivityManager connectivityManager = this.connectivityManager;
        if (connectivityManager == null || this.networkCallback == null) {
            throw new IllegalStateException("connectivityManager or networkCallback is null");
        }
        connectivityManager.unregisterNetworkCallback(this.networkCallback);
    }

    /**
     * If the Thumbnails folder exists, the grid is built at once; the download path runs only when
     * listing returns null.
     */
    private void updateViews() {
        File file = new File(getFilesDir(), "Thumbnails");
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            // A download is already running, so its completion will build the grid; starting
            // another would duplicate the work.
            if (downloadingThumbnails) {
                return;
            }
            if (!isNetConnected()) {
                AppUtils.showToast(this, getString(R.string.toast_internet));
                findViewById(R.id.no_wifi).setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                return;
            }
            downloadingThumbnails = true;
            // The folder is listed again after the download finishes. If it still cannot be read,
            // setRecyclerView shows the load-failed toast. The lambda returns null because Java
            // must give a value for Function0<Unit>.
            downloadThemes(() -> {
                runOnUiThread(() -> {
                    downloadingThumbnails = false;
                    setRecyclerView(file.listFiles());
                });
                return null;
            });
            return;
        }
        setRecyclerView(listFiles);
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void goToTheme(String themeName, int themePos) {
        if (clickCheck) {
            return;
        }
        clickCheck = true;

        AdManager.getInstance().getClass();
        if (false) {
            prefHelper.getClass();
            ThemePrefs.resetUserActionCounter();
        }
        Intent intent = new Intent(this, ApplyThemeScreen.class);
        intent.putExtra("themeName", themeName);
        intent.putExtra("themePos", themePos);
        startActivityForResult(intent, 1011);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ThemesScreen.this.clickCheck = false;
            }
        }, 3000);
    }

    /**
     * Checks only the active network's connected state; when there is no active network, it
     * reports false.
     */
    public boolean isNetConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnected();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1011 && this.goAndApplytheme) {
            if (resultCode == -1) {
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.cmd_is_sent));
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Dialog dialog = progressDialog;
                        // The screen closes only if the dialog is still showing after the delay;
                        // if something dismissed it earlier, the screen stays open.
                        if (dialog != null && dialog.isShowing()) {
                            progressDialog.dismiss();
                            ThemesScreen.this.finish();
                        }
                    }
                }, 1500);
                return;
            }
            finish();
            return;
        }
        updateViews();
    }

    @Override
    public void onBackPressed() {

        AdManager.getInstance().getClass();
        if (false) {
            prefHelper.getClass();
            ThemePrefs.resetUserActionCounter();
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        this.activity_header.setText(R.string.vid_text_2);
        this.no_internet_txt.setText(R.string.brloo_txt);
        this.no_wifi_error_button.setText(R.string.hzcen_txt);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_themes);
        prefHelper = ThemePrefs.getInstance(this);
        this.activity_header = (TextView) findViewById(R.id.activity_header);
        this.no_internet_txt = (TextView) findViewById(R.id.no_internet_txt);
        this.no_wifi_error_button = (Button) findViewById(R.id.no_wifi_error_button);
        ProgressDialog progressDialog = new ProgressDialog(this);
        this.progressDialog = progressDialog;
        progressDialog.setMessage(getString(R.string.toast_downloading));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThemesScreen.this.onBackPressed();
            }
        });
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_text_animation);
        findViewById(R.id.no_wifi_error_button).startAnimation(loadAnimation);
        findViewById(R.id.no_wifi_error_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PremiumHelperKt.refresh();
                // Opens the system Wi-Fi settings so the user can connect. Reconnecting triggers
                // the network callback, which refreshes the grid.
                ThemesScreen.this.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            }
        });
        if (getIntent().getExtras() != null) {
            this.goAndApplytheme = getIntent().getBooleanExtra("come_back", false);
        }
        this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Runs before the callback is registered; the guard flag stops the callback's own refresh
        // from starting a second download.
        updateViews();
        // Connectivity callbacks arrive off the UI thread, so both of them post to the main looper
        // before touching views. Registration can also deliver onAvailable at once for a network
        // that is already connected, which triggers another refresh.
        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ThemesScreen.refreshViews(ThemesScreen.this);
                    }
                });
            }

            @Override
            public void onLost(Network network) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ThemesScreen.refreshViews(ThemesScreen.this);
                    }
                });
            }
        };
        registerCallback();

        prefHelper.getClass();
        setLocale(ThemePrefs.getSelectedLangCode());
    }

    @Override
    public void onStop() {
        // Hides the dialog whenever the screen leaves the foreground. Nothing shows it again
        // unless downloadThemes runs.
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Balances registerCallback from onCreate and throws if either field was never set.
        unregisterCallback();
        super.onDestroy();
    }

    /**
     * Changes the locale on the app's shared Resources configuration in place, then calls
     * onConfigurationChanged directly, since this change does not make the system deliver that
     * call.
     */
    public void setLocale(String langCode) {
        Locale locale = new Locale(langCode);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        onConfigurationChanged(configuration);
    }
}
