/*
 * Shows a preview of one theme and drives a single button through download, apply and done states
 * for it. onCreate reads the theme name and list position from the launching intent and takes the
 * digits of the name as the theme number. It loads the thumbnail from the app's Thumbnails folder
 * and picks the button label by checking two things: whether this is the built-in theme 0, and
 * whether a Theme_<n> folder already exists. The click handler branches on that label and state.
 * It either finishes, records the built-in theme, writes a downloaded theme's asset paths into the
 * shared ThemePrefs preferences, or starts one background download per listed asset into the theme
 * folder. The button label and the isDirectoryCreatedAlready and isDownloadNow flags carry state
 * from one click to the next.
 */
package com.beldenix.tv_remote.Themes;

import app.callbacks.HomeDelayedRunnable;

import app.text.ThemeFolderNames;

import app.helpers.PremiumHelperKt;
import app.helpers.AppUtils;
import app.helpers.PrefsFlagReader;
import app.helpers.ThemePrefs;

import com.beldenix.tv_remote.ads.AdManager;

import com.zipoapps.premiumhelper.e_2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.beldenix.tv_remote.R;
import com.beldenix.tv_remote.themesapi.ThemeApiModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ApplyThemeScreen extends AppCompatActivity {

    ThemePrefs myPrefHelper;
    ImageView imageView;
    /**
     * Theme file name from the themeName extra. Its digits give mThemeNumber, and it is compared
     * with the stored setAppliedThemeName to tell whether this theme is the one in use.
     */
    String mCurrentThemeName;
    int themePos;
    /**
     * Stays -1 unless a non-empty name is parsed in onCreate. 0 marks the built-in theme, which
     * never goes through the download branch.
     */
    int mThemeNumber = -1;
    private AlertDialog exitAlertDialog;
    private Button downApplyBtn;
    /**
     * Layout for the download dialog, reused across downloadingProgressDialog calls. It is
     * inflated in onCreate when extras exist, and lazily otherwise.
     */
    private View exitAlertView;
    /**
     * True once the Theme_<n> folder is known to exist, either found in onCreate or set after
     * downloads are started. The click handler then applies instead of downloading.
     */
    private boolean isDirectoryCreatedAlready = false;
    /**
     * Set by downloadingProgressDialog and cleared by the next apply. It selects the 2500 ms wait
     * before finishing instead of 1500 ms.
     */
    boolean isDownloadNow = false;

    /**
     * Routes an outside click through the button's own handler, so the current label decides what
     * happens.
     */
    public static void onThemeClick(ApplyThemeScreen screen, View view) {
        screen.downApplyBtn.performClick();
    }

    @Override
    public void onBackPressed() {
        // The result sent back depends only on whether ThemePrefs reports a theme applied,
        // whichever way the donate flag reads.
        PrefsFlagReader reader = PrefsFlagReader.INSTANCE;
        if (reader.readFlag(getApplicationContext(), getResources().getString(R.string.donatePrefName))) {
            if (myPrefHelper.isThemeApplied())
                setResult(RESULT_OK);
            else
                setResult(RESULT_CANCELED);
            finish();
        } else {
            if (myPrefHelper.isThemeApplied())
                setResult(RESULT_OK);
            else
                setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apply_theme);

        myPrefHelper = ThemePrefs.getInstance(this);

        // Without extras the name stays null, so the label setup and the thumbnail load below are
        // skipped and mThemeNumber stays -1.
        if (getIntent().getExtras() != null) {
            mCurrentThemeName = getIntent().getStringExtra("themeName");
            themePos = getIntent().getIntExtra("themePos", 0);
            exitAlertView = LayoutInflater.from(this).inflate(R.layout.alertlayout, null);

            Log.d("TAG", "onCreate Nameee: " + mCurrentThemeName);

            FrameLayout frameLayout = exitAlertView.findViewById(R.id.bannerAd_adContainer);
            PremiumHelperKt.isPremiumEnabled();
        }
        imageView = findViewById(R.id.imageView);

        downApplyBtn = findViewById(R.id.apply_btn);
        ProgressBar progressBar;
        progressBar = findViewById(R.id.downloadProgress);
        if (!TextUtils.isEmpty(mCurrentThemeName)) {
            // Keeps only the digits of the name; for example, theme12.jpg gives 12. A name with no
            // digits leaves an empty string, and parseInt throws NumberFormatException.
            mThemeNumber = Integer.parseInt(mCurrentThemeName.replaceAll("[^0-9]", ""));
            if (mThemeNumber == 0) {
                // For the built-in theme, isFirstTheme selects the applyStr label, which the click
                // handler treats as already in use and simply finishes on.
                if (myPrefHelper.isFirstTheme()) {
                    downApplyBtn.setText(R.string.applyStr);
                    downApplyBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_effect_blue_rect_inactive));
                } else {
                    downApplyBtn.setText(R.string.applyBtn);
                }

            } else {
                // A downloaded theme lives in files/Theme_<n>, so whether this folder exists
                // decides between the apply and download labels.
                File file = new File(getFilesDir(), "Theme_" + mThemeNumber);
                if (file.exists()) {
                    isDirectoryCreatedAlready = true;
                    // The default theme0.jpg means that, when nothing is stored, the built-in
                    // theme counts as applied. A matching name shows the in-use label.
                    String appliedThemeName = ThemePrefs.preferences.getString("setAppliedThemeName", "theme0.jpg");
                    if (appliedThemeName.equals(mCurrentThemeName)) {
                        downApplyBtn.setText(R.string.applyStr);
                        downApplyBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_effect_blue_rect_inactive));
                    } else {
                        downApplyBtn.setText(R.string.applyBtn);
                    }

                } else {
                    isDirectoryCreatedAlready = false;
                    downApplyBtn.setText(R.string.downloadBtn);
                    downApplyBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_effect_blue_rect));
                }

            }

            // The thumbnail is read from local storage by the full theme name. Both callbacks hide
            // the spinner, and returning false leaves Glide's default handling in place.
            Glide.with(this)
                    .load(new File(getFilesDir() + "/Thumbnails/" + mCurrentThemeName))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            AppUtils.showToast(ApplyThemeScreen.this, "Please Try again ...");
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);

        }



        downApplyBtn.setOnClickListener((view)-> {
            // Disabled first so a second tap cannot start the same work again while it is running.
            // The branches below re-enable it when they finish or fail.
            downApplyBtn.setClickable(false);

            // The label is the state check. applyStr marks the theme as already in use, so only
            // the result is set before closing.
            if (downApplyBtn.getText().toString().equals(getString(R.string.applyStr))) {
                downApplyBtn.setClickable(true);
                if (myPrefHelper.isThemeApplied())
                    setResult(RESULT_OK);
                else
                    setResult(RESULT_CANCELED);
                finish();
            } else if (mThemeNumber == 0) {
                // Built-in theme: the name and list position are stored, then applyAndFinish marks
                // a theme applied with setIsFirstTheme true.
                ThemePrefs.preferences.edit().putString("setAppliedThemeName", mCurrentThemeName).apply();
                ThemePrefs.preferences.edit().putInt("setAppliedRecyclerPosition", themePos).apply();

                AdManager.getInterstitialAd();
                applyAndFinish(false);


            } else {
                if (isDirectoryCreatedAlready) {
                    // Downloaded theme: the position, the per-asset paths and the name are stored
                    // before the delayed finish. saveApplyingThemeNameAndAssets writes nothing if
                    // the folder is missing.
                    ThemePrefs.preferences.edit().putInt("setAppliedRecyclerPosition", themePos).apply();
                    saveApplyingThemeNameAndAssets(mThemeNumber);

                    ThemePrefs.preferences.edit().putString("setAppliedThemeName", mCurrentThemeName).apply();

                    // A non-cancelable progress dialog covers the wait before the screen closes,
                    // so the user cannot interact with the screen meanwhile.
                    final ProgressDialog progD = new ProgressDialog(ApplyThemeScreen.this);
                    progD.setMessage(getString(R.string.loadingPleaseWait));
                    progD.setCanceledOnTouchOutside(false);
                    progD.setCancelable(false);
                    progD.show();
                    // Right after a download in this session the wait is 2500 ms, otherwise 1500
                    // ms. The flag is cleared here so a later apply uses the shorter wait.
                    if (isDownloadNow) {
                        new Handler().postDelayed(new Runnable() {

                            private void finishApplying(boolean showAd) {
                                if (showAd) {
                                    myPrefHelper.resetUserActionCounter();
                                }
                                AppUtils.showToast(ApplyThemeScreen.this, getString(R.string.theme_applied_toast));
                                downApplyBtn.setClickable(true);
                                if (myPrefHelper.isThemeApplied())
                                    setResult(RESULT_OK);
                                else
                                    setResult(RESULT_CANCELED);
                                finish();
                            }

                            @Override
                            public void run() {
                                // Dismissing is guarded because the dialog's window may already be
                                // detached when the delay ends, and dismiss then throws
                                // IllegalArgumentException.
                                try {
                                    if (progD.isShowing()) {
                                        progD.dismiss();
                                    }
                                } catch (final IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                                AdManager.getInterstitialAd();
                                finishApplying(false);
                            }
                        }, 2500);
                        isDownloadNow = false;
                    } else {
                        ThemePrefs.preferences.edit().putInt("setAppliedRecyclerPosition", themePos).apply();

                        new Handler().postDelayed(new Runnable() {

                            private void finishApplying(boolean showAd) {
                                if (showAd) {
                                    myPrefHelper.resetUserActionCounter();
                                }
                                try {
                                    AppUtils.showToast(ApplyThemeScreen.this, getString(R.string.theme_applied_toast));
                                    downApplyBtn.setClickable(true);
                                    if (myPrefHelper.isThemeApplied())
                                        setResult(RESULT_OK);
                                    else
                                        setResult(RESULT_CANCELED);
                                    finish();
                                } catch (IllegalArgumentException e) {
                                    Log.d("TAG", "onAdClosed: " + e.getMessage());
                                }
                            }

                            @Override
                            public void run() {
                                // Same guarded dismiss as in the longer-wait branch, here also
                                // catching any other exception before the screen finishes.
                                if (progD.isShowing()) {
                                    try {
                                        progD.dismiss();
                                    } catch (final IllegalArgumentException e) {
                                        e.printStackTrace();
                                    } catch (final Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                AdManager.getInterstitialAd();
                                finishApplying(false);
                            }
                        }, 1500);
                    }
                } else if (!isNetConnected()) {
                    AppUtils.showToast(ApplyThemeScreen.this, getString(R.string.noInternet));
                    downApplyBtn.setClickable(true);
                } else {

                    // The download dialog is shown before the JSON is read, and showing it also
                    // sets isDownloadNow for the next apply.
                    downloadingProgressDialog(getString(R.string.downloadingText));
                    // Theme JSON for this number comes from ThemeUtils. Null or all-whitespace
                    // content closes the screen with a not-available toast.
                    String jsonData = ThemeUtils.getThemeJsonByNumber(mThemeNumber);
                    if (jsonData != null) {
                        boolean isNotWhiteSpaceChar = false;
                        // Only proceed when the theme JSON has non-whitespace content
                        int codePoint;
                        // Steps by code point so that a surrogate pair counts as one character.
                        // The first non-whitespace one ends the scan.
                        for (int i = 0; i < jsonData.length(); i += Character.charCount(codePoint)) {
                            codePoint = jsonData.codePointAt(i);
                            if (!Character.isWhitespace(codePoint)) {
                                isNotWhiteSpaceChar = true;
                                break;
                            }
                        }

                        if (isNotWhiteSpaceChar) {
                            e_2 premiumHelper = e_2.a_2.a();
                            // The string given to Gson comes from this lookup, keyed by theme_json
                            // plus the number, with jsonData passed in. It is parsed as a list of
                            // ThemeApiModel, and only the first entry's theme file names are used.
                            String configStore = Ra.a_2.a_3.a(premiumHelper.i, "theme_json" + mThemeNumber, jsonData);
                            Type type = new TypeToken<List<ThemeApiModel>>() {}.getType();

                            List<ThemeApiModel> mThemes = new Gson().fromJson(configStore, type);
                            List<String> currentThemesList = mThemes.get(0).getThemes();
                            // Each name starts its own thread, and none is awaited. The button
                            // therefore moves to the apply state as soon as the downloads are
                            // started.
                            for (int n = 0; n < currentThemesList.size(); n++) {
                                downLoadFileFromOwnServer((currentThemesList.get(n)));
                                Log.d("TAG", "onResponse: " + currentThemesList.get(n));
                            }
                            // Marks the folder as present so the next tap takes the apply branch
                            // with its 2500 ms wait.
                            isDirectoryCreatedAlready = true;
                            downApplyBtn.setText(getString(R.string.applyBtn));
                            downApplyBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.apply_btn_bg));
                            downApplyBtn.setClickable(true);
                        } else {
                            AppUtils.showToast(ApplyThemeScreen.this, getString(R.string.themes_not_available));
                            finish();
                        }
                    } else {
                        AppUtils.showToast(ApplyThemeScreen.this, getString(R.string.themes_not_available));
                        finish();
                    }

                }
            }

        });

    }
    /**
     * Ends the built-in theme path. It marks a theme applied and sets setIsFirstTheme true, so
     * reopening theme 0 shows the in-use label. showAd true would also reset the user action
     * counter.
     */
    private void applyAndFinish(boolean showAd) {
        if (showAd) {
            myPrefHelper.resetUserActionCounter();
        }
        AppUtils.showToast(ApplyThemeScreen.this, getString(R.string.theme_applied_toast));
        myPrefHelper.setThemeApplied(true);
        ThemePrefs.preferences.edit().putBoolean("setIsFirstTheme", true).apply();
        downApplyBtn.setClickable(true);
        if (myPrefHelper.isThemeApplied())
            setResult(RESULT_OK);
        else
            setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Points each button-background preference at its file in the theme folder, named
     * <part>_<n>.png; for example, theme 5 stores power_5.png, ok_5.png and so on. It only acts
     * when that folder exists, and then sets setIsFirstTheme false so theme 0 stops showing as in
     * use.
     */
    private void saveApplyingThemeNameAndAssets(int mThemeNumber) {
        int number = mThemeNumber;
        File appSpecificExternalDir = new File(getFilesDir(), ThemeFolderNames.build(mThemeNumber, "Theme_"));
        if (appSpecificExternalDir.exists()) {
            ThemePrefs.preferences.edit().putString("setPowerBG", appSpecificExternalDir + "/power_" + number + ".png").apply();
            ThemePrefs.preferences.edit().putString("setOkBG", appSpecificExternalDir + "/ok_" + number + ".png").apply();
            ThemePrefs.preferences.edit().putString("setRecBG", appSpecificExternalDir + "/rec_" + number + ".png").apply();
            ThemePrefs.preferences.edit().putString("rootBG", appSpecificExternalDir + "/root_bg_" + number + ".png").apply();
            ThemePrefs.preferences.edit().putString("setDialBG", appSpecificExternalDir + "/dial_" + number + ".png").apply();

            ThemePrefs.preferences.edit().putString("setChBG", appSpecificExternalDir + "/ch_vol_" + number + ".png").apply();

            ThemePrefs.preferences.edit().putString("setCircleBG", appSpecificExternalDir + "/circle_" + number + ".png").apply();
            ThemePrefs.preferences.edit().putString("setMenuBG", appSpecificExternalDir + "/menu_" + number + ".png").apply();
            ThemePrefs.preferences.edit().putString("setNumPadBG", appSpecificExternalDir + "/num_pad_" + number + ".png").apply();
            ThemePrefs.preferences.edit().putString("setNumberBG", appSpecificExternalDir + "/numbers_bg_" + number + ".png").apply();


            myPrefHelper.setThemeApplied(true);
            ThemePrefs.preferences.edit().putBoolean("setIsFirstTheme", false).apply();
        }
    }


    /**
     * Returns the target file for one downloaded asset inside files/<folder>, creating the folder
     * and an empty file first. The file name is passed through HomeDelayedRunnable.withExtension
     * with .png.
     */
    private File saveThemeAssets(String mFolderName, String fileName) {
        File appSpecificExternalDir = new File(getFilesDir(), mFolderName);
        if (!appSpecificExternalDir.exists())
            appSpecificExternalDir.mkdirs();
        File file = new File(appSpecificExternalDir, HomeDelayedRunnable.withExtension(fileName, ".png"));
        // Rejects names that resolve outside the folder, such as ones with ../ segments. The
        // download thread catches the SecurityException and only logs it.
        if (!isInsideFolder(appSpecificExternalDir, file)) {
            throw new SecurityException("Theme asset path outside theme folder: " + fileName);
        }
        // A failed createNewFile is only logged, because the FileOutputStream the caller opens
        // creates the file if it is absent.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Compares canonical paths with a trailing separator so that a sibling such as Theme_10 is not
     * accepted as inside Theme_1. Any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }


    /**
     * Fetches <base URL>/AllTemplates/<name>.png on a new thread and streams it in 1024-byte
     * chunks into the theme folder file. Errors are logged on that thread and not reported back to
     * the caller.
     */
    public void downLoadFileFromOwnServer(String themeFileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The remote name and the local file name are the same string, so both the URL
                    // and the saved asset follow the names in the theme JSON.
                    URL url = new URL(PremiumHelperKt.getBaseUrl() + "/AllTemplates/" + themeFileName + ".png");
                    try (InputStream in = url.openStream();
                         DataInputStream dis = new DataInputStream(in);
                         FileOutputStream fos = new FileOutputStream(saveThemeAssets(("Theme_" + mThemeNumber), themeFileName))) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = dis.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                    }
                } catch (MalformedURLException mue) {
                    Log.e("SYNC getUpdate", "malformed url error", mue);
                } catch (IOException ioe) {
                    Log.e("SYNC getUpdate", "io error", ioe);
                } catch (SecurityException se) {
                    Log.e("SYNC getUpdate", "security error", se);
                }
            }
        }).start();

    }

    /**
     * Shows the download dialog unless one is already showing. It starts with a spinner; after
     * 2000 ms it shows the success text and the cancel icon; after 3000 ms it dismisses itself
     * unless the activity is finishing. These timings are fixed and independent of the download
     * threads.
     */
    public void downloadingProgressDialog(String messageTxt) {
        if (!(exitAlertDialog != null && exitAlertDialog.isShowing())) {
            isDownloadNow = true;
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                if (exitAlertView == null) {
                    exitAlertView = LayoutInflater.from(this).inflate(R.layout.alertlayout, null);
                }
                // The reused view must be detached from an earlier dialog before setView, because
                // adding a view that still has a parent throws.
                if (!(exitAlertView.getParent() == null)) {
                    ((ViewGroup) exitAlertView.getParent()).removeAllViews();
                }
                final ProgressBar progressBar;
                final ImageView cancel;

                TextView text_title = (TextView) exitAlertView.findViewById(R.id.txt_msg);
                cancel = (ImageView) exitAlertView.findViewById(R.id.img_cancel);
                progressBar = (ProgressBar) exitAlertView.findViewById(R.id.dialog_progressBar);
                FrameLayout frameLayout = exitAlertView.findViewById(R.id.bannerAd_adContainer);
                progressBar.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.GONE);
                cancel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_in));
                text_title.setText(messageTxt);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitAlertDialog.dismiss();
                    }
                });
                // Also resets the button label to applyBtn, matching the state the click handler
                // sets after starting the downloads.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downApplyBtn.setText(R.string.applyBtn);
                        progressBar.setVisibility(View.GONE);
                        cancel.setVisibility(View.VISIBLE);
                        text_title.setText(R.string.downloadSuccessFull);

                    }
                }, 2000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (exitAlertDialog != null && exitAlertDialog.isShowing()) {
                            if (!ApplyThemeScreen.this.isFinishing()) {
                                exitAlertDialog.dismiss();
                            }
                        }
                    }
                }, 3000);

                // The timers are posted before the dialog is created, but they run on the main
                // thread only after this method returns, so exitAlertDialog is set by then.
                exitAlertDialog = builder.create();

                exitAlertDialog.setView(exitAlertView);
                exitAlertDialog.setCancelable(false);

                try {
                    // getWindow can be null before the dialog is shown, so any failure here just
                    // keeps the default background.
                    exitAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception e) {
                    // Do Nothing
                }

                exitAlertDialog.setCanceledOnTouchOutside(false);
                exitAlertDialog.show();

            } catch (Exception e2) {
                // Any failure while building or showing the dialog closes the screen.
                finish();
            }
        }


    }

    /**
     * Only the active network is checked. No active network counts as offline, and connecting but
     * not yet connected also returns false.
     */
    public boolean isNetConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null)
            return activeNetworkInfo.isConnected();
        else
            return false;
    }
}
