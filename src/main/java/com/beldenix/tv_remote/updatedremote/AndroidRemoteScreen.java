/*
 * Turns the activity into a network TV remote: each button click becomes a key code that a
 * PairingClient sends on a new background thread. onCreate starts pairingClient.connect with the
 * "ipAd" extra, and the callbacks run their UI work through runOnUiThread. A pin request shows a
 * full-screen pin dialog, a submitted pin starts a 10-second timeout, and a successful connect
 * briefly shows a progress dialog before the device is checked against the recent list. Free users
 * spend a key count stored in PrefHelper, and at zero the pro dialog offers a rewarded video or a
 * purchase. The theme comes from prefs and is reapplied in onResume when a flag is set.
 */
package com.beldenix.tv_remote.updatedremote;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.beldenix.tv_remote.SettingsScreen;
import com.beldenix.tv_remote.Themes.OnBoardingScreen;
import com.beldenix.tv_remote.Themes.ThemesScreen;
import com.beldenix.tv_remote.activities.addremote.AddToRecentActivity;
import com.beldenix.tv_remote.screencast.MirroringHomeScreen;
import com.beldenix.tv_remote.trackpadview.TrackpadView;
import com.beldenix.universal.tv.remote.control.R;

import helpers.Analytics;
import helpers.AppHelper;
import helpers.PrefHelper;
import app.helpers.PurchaseState;
import app.helpers.PurchaseStateHolder;

import ads.AdListener;
import com.beldenix.tv_remote.ads.AdManager;
import adutils.AdManager2;
import ads.AdPosition;
import ads.BannerAdLoader;
import adutils.BannerAdShower;

import com.beldenix.tv_remote.RoomDb.DatabaseClient;

import premium.PromoHelper;

import remote.ConnectionCallback;

import protocol.RemoteProtocol.KeyCode;
import protocol.RemoteProtocol.PressType;

import java.io.IOException;
import java.net.Socket;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class AndroidRemoteScreen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance of this screen. This class only closes and clears
     * it, in closeSocket, which onBackPressed runs.
     */
    public static Socket socket;
    ImageView backBtn;
    ImageView powerBtn;
    ImageView channelDown;
    ImageView channelUp;
    ImageView buttonUp;
    ImageView buttonDown;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView volUp;
    ImageView volDown;
    ImageView playPauseBtn;
    ImageView homeBtn;
    ImageView buttonOk;
    ImageView avtvBtn;
    ImageView settingBtn;
    ImageView micBtn;
    ImageView rewindBtn;
    ImageView stopBtn;
    ImageView recordBtn;
    ImageView fastFwdBtn;
    ImageView inputBtn;
    ImageView usbBtn;
    ImageView infoBtn;
    ImageView menuBtn;
    ImageView redBtn;
    ImageView greenBtn;
    ImageView blueBtn;
    ImageView yellowBtn;
    ImageView btnOne;
    ImageView btnTwo;
    ImageView btnThree;
    ImageView btnFour;
    ImageView btnFive;
    ImageView btnSix;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnNine;
    ImageView btnZero;
    TextView channelTv;
    TextView volTv;
    TextView keyCountTv;
    ImageView padBg;
    TextView okTv;
    TextView oneTxt;
    TextView twoTxt;
    TextView threeTxt;
    TextView fourTxt;
    TextView fiveTxt;
    TextView sixTxt;
    TextView sevenTxt;
    TextView eightTxt;
    TextView nineTxt;
    TextView zeroTxt;
    RelativeLayout numbersLayout;
    private ConstraintLayout dpadLayout;
    private TrackpadView trackpad;
    ImageView numpadBtn;
    ImageView dpadBtn;
    ImageView trackpadBtn;

    ImageView youtubeBtn;
    ImageView netflixBtn;
    private ConstraintLayout containerLayout;
    private ConstraintLayout channelLayout;
    private ConstraintLayout volumeLayout;
    ImageView muteBtn;
    /**
     * Used only when the collapsible banner option is on; otherwise BannerAdShower fills the same
     * container.
     */
    public BannerAdLoader bannerAdLoader;
    /**
     * Created on the main thread in onCreate. It carries the delayed rating prompt, which
     * showProDialog and onDestroy cancel.
     */
    public Handler handler;
    /**
     * Stops repeated taps on the mirroring icon. It is set on the first tap and cleared one second
     * later by a main-looper timer, whatever the ad outcome.
     */
    public boolean mirroringClickLocked = false;
    /**
     * Local guess only, flipped on each mute click to swap the icon. It is never read back from
     * the TV.
     */
    boolean muted = false;
    /**
     * Starts true and flips on each power click to switch the power icon between its red and
     * themed looks. Like muted, it tracks clicks rather than the TV's real state.
     */
    boolean powerOn = true;
    /**
     * Only the custom-theme branch of applyTheme assigns it, so it stays null until a custom theme
     * has been applied. The power toggle in handleKeyPress reuses it when the theme is not the
     * default.
     */
    Drawable defaultBackground = null;
    ScrollView scrollLayout;
    private PromoHelper promoHelper;
    /**
     * Trackpad input calls pairingClient directly, so unlike buttons routed through sendKey it is
     * not charged against the free key count. Each event gets its own thread to keep the send off
     * the UI thread.
     */
    private final TrackpadView.TrackpadListener trackpadListener = new TrackpadView.TrackpadListener() {
        @Override
        public void onKeyEvent(KeyCode keyCode) {
            new Thread(() -> sendKeyCode(keyCode)).start();
        }

        // Scroll counts are dropped; only key events and taps reach the TV.
        @Override
        public void onScroll(int count) {
        }

        @Override
        public void onTap() {
            new Thread(() -> sendEnter()).start();
        }

        // Long presses are ignored, so a long press sends nothing.
        @Override
        public void onLongPress() {
        }

        private void sendKeyCode(KeyCode keyCode) {
            pairingClient.sendKey(keyCode, PressType.SHORT);
        }

        private void sendEnter() {
            // A tap sends DPAD_CENTER, while the on-screen OK button sends KEYCODE_ENTER through
            // handleKeyPress.
            pairingClient.sendKey(KeyCode.KEYCODE_DPAD_CENTER, PressType.SHORT);
        }
    };
    /**
     * Both stay null until a pin is submitted in onPinVerified. That is why onConnected checks the
     * handler for null before cancelling the timeout.
     */
    Handler pinTimeoutHandler;
    Runnable pinTimeoutRunnable;
    Dialog pinDialog;
    /**
     * Created fresh on every showConnectingDialog call, so it stays null until the first one;
     * callers check for null before posting or removing.
     */
    Handler connectHandler;
    Runnable connectRunnable;
    /**
     * Created in onCreate before bindViews and before connect, since every send path and the
     * connection callbacks go through it.
     */
    PairingClient pairingClient;
    ProgressDialog progressDialog;
    PrefHelper prefs;
    /**
     * Points at runRatingPrompt. onCreate posts it 2.5 seconds after a banner loads, and
     * showProDialog and onDestroy remove it.
     */
    Runnable ratingRunnable;

    /**
     * Offers more keys when the free count runs out or the counter is tapped. "Watch video" shows
     * a rewarded ad and adds three keys on success; "buy" opens the premium flow. The dialog is
     * dismissed right after either choice, so the reward arrives later through the ad callback.
     */
    private void showProDialog() {
        // Reapplies the saved language before the layout is inflated, so the dialog's strings come
        // out in that language.
        setAppLanguage(prefs.getLanguageCode());
        Dialog dialog = proDialog;
        // Returns if a pro dialog is already on screen, so two quick zero-count presses never
        // stack two dialogs.
        if (dialog != null && dialog.isShowing()) return;

        proDialog = new Dialog(this);
        proDialog.setContentView(R.layout.pro_remote_popup);
        proDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        proDialog.show();
        // Cancels a pending rating prompt so it cannot open on top of the pro dialog.
        handler.removeCallbacks(ratingRunnable);
        try {
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows. A failure here is ignored and the dialog keeps its default window background.
            proDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception ignored) {
        }

        LinearLayout videoAd = proDialog.findViewById(R.id.watch_video_ad);
        LinearLayout pro = proDialog.findViewById(R.id.buy_premium);

        ImageView close = proDialog.findViewById(R.id.more_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proDialog.dismiss();
            }
        });

        videoAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the first ad manager only when it already holds a loaded ad. Otherwise
                    // it starts loading one for next time and asks AdManager2 to show an ad now.
                    if (AdManager.getInstance().loadedAd != null) {
                        AdManager.getInstance().showAd(AndroidRemoteScreen.this, this::playVideoAd);
                    } else {
                        AdManager.getInstance().loadAd(AndroidRemoteScreen.this);
                        AdManager2.getInstance().showAd(AndroidRemoteScreen.this, this::playVideoAdLoaded);
                    }
                } catch (Exception ignored) {
                }
                // Dismissal does not wait for the ad. adjustKeyCount runs later from the ad
                // callback and updates the counter text on its own.
                proDialog.dismiss();
            }

            private void playVideoAd(boolean b) {
                // A true result adds three keys, taking a count of 0 to 3; false only shows a "no
                // video" toast. playVideoAdLoaded below applies the same rule to the fallback
                // manager's result.
                if (b)
                    adjustKeyCount(3);
                else
                    AppHelper.showToast(AndroidRemoteScreen.this, getResources().getString(R.string.no_video_avalible));
            }

            private void playVideoAdLoaded(boolean b) {
                if (b)
                    adjustKeyCount(3);
                else
                    AppHelper.showToast(AndroidRemoteScreen.this, getResources().getString(R.string.no_video_avalible));
            }
        });

        pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // promoHelper is created in onCreate, so the check matters only if this runs
                // before that point; the dialog is dismissed either way.
                if (promoHelper != null)
                    promoHelper.openPremium(AndroidRemoteScreen.this, false, 1);
                proDialog.dismiss();
            }
        });
        proDialog.show();
    }

    /**
     * Paid or subscribed users send at once with no counting. Free users with a count of 0 get the
     * pro dialog and no key is sent. Otherwise the count drops by one on the UI thread before the
     * send starts, so 5 becomes 4 on screen even if the send later fails.
     */
    private void sendKey(KeyCode keyCode, PressType pressType) {
        if (prefs.isPurchased() || prefs.isSubscribed()) {
            new Thread(() -> sendKeyDirectAlt(keyCode, pressType)).start();
            return;
        }
        int count = prefs.getKeyCount();
        if (count == 0) {
            showProDialog();
        } else {
            decrementKeyCount();
            new Thread(() -> sendKeyDirect(keyCode, pressType)).start();
        }
    }

    /**
     * The two branches must each undo what the other sets, because onResume can switch themes
     * while the screen is alive. The default branch uses bundled images as image sources, while
     * the custom branch uses decoded files as backgrounds.
     */
    private void applyTheme() {
        if (prefs.isDefaultTheme()) {
            containerLayout.setBackgroundResource(R.mipmap.root_bg_1);

            channelLayout.setBackgroundResource(R.mipmap.ch_vol_1_);
            volumeLayout.setBackgroundResource(R.mipmap.ch_vol_1_);
            padBg.setBackgroundResource(R.mipmap.dial_1_);
            // Clears any background a custom theme put behind the OK and number buttons, so only
            // the image set next is drawn.
            for (ImageView v : new ImageView[]{buttonOk, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero})
                v.setBackground(null);
            buttonOk.setImageResource(R.mipmap.ok_1_);
            btnOne.setImageResource(R.mipmap.numbers_bg_1_);

            btnTwo.setImageResource(R.mipmap.numbers_bg_1_);
            btnThree.setImageResource(R.mipmap.numbers_bg_1_);
            btnFour.setImageResource(R.mipmap.numbers_bg_1_);
            btnFive.setImageResource(R.mipmap.numbers_bg_1_);
            btnSix.setImageResource(R.mipmap.numbers_bg_1_);
            btnSeven.setImageResource(R.mipmap.numbers_bg_1_);
            btnEight.setImageResource(R.mipmap.numbers_bg_1_);
            btnNine.setImageResource(R.mipmap.numbers_bg_1_);
            btnZero.setImageResource(R.mipmap.numbers_bg_1_);
            micBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);

            backBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            homeBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            powerBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            // The power icon is tinted red in both branches; handleKeyPress restores the same tint
            // when power toggles back on.
            powerBtn.setColorFilter(getResources().getColor(R.color.red_clr));
            inputBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            settingBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            infoBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            menuBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            avtvBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            muteBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            youtubeBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            usbBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            netflixBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            rewindBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            stopBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            playPauseBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            recordBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
            fastFwdBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);

            // Icons and labels take the default theme's icon colour here, while the custom branch
            // below forces white.
            channelUp.setColorFilter(getResources().getColor(R.color.icon_colors));
            channelDown.setColorFilter(getResources().getColor(R.color.icon_colors));
            volUp.setColorFilter(getResources().getColor(R.color.icon_colors));
            volDown.setColorFilter(getResources().getColor(R.color.icon_colors));
            volTv.setTextColor(getResources().getColor(R.color.icon_colors));
            channelTv.setTextColor(getResources().getColor(R.color.icon_colors));
            okTv.setTextColor(getResources().getColor(R.color.icon_colors));
            okTv.setTextColor(getResources().getColor(R.color.icon_colors));
            oneTxt.setTextColor(getResources().getColor(R.color.icon_colors));
            twoTxt.setTextColor(getResources().getColor(R.color.icon_colors));
            threeTxt.setTextColor(getResources().getColor(R.color.icon_colors));
            fourTxt.setTextColor(getResources().getColor(R.color.icon_colors));
            fiveTxt.setTextColor(getResources().getColor(R.color.icon_colors));
            sixTxt.setTextColor(getResources().getColor(R.color.icon_colors));
            sevenTxt.setTextColor(getResources().getColor(R.color.icon_colors));
            eightTxt.setTextColor(getResources().getColor(R.color.icon_colors));
            nineTxt.setTextColor(getResources().getColor(R.color.icon_colors));
            zeroTxt.setTextColor(getResources().getColor(R.color.icon_colors));

            backBtn.setColorFilter(getResources().getColor(R.color.icon_colors));
            homeBtn.setColorFilter(getResources().getColor(R.color.icon_colors));
            infoBtn.setColorFilter(getResources().getColor(R.color.icon_colors));
            menuBtn.setColorFilter(getResources().getColor(R.color.icon_colors));

            inputBtn.setColorFilter(getResources().getColor(R.color.icon_colors));
            settingBtn.setColorFilter(getResources().getColor(R.color.icon_colors));
            avtvBtn.setColorFilter(getResources().getColor(R.color.icon_colors));
            muteBtn.setColorFilter(getResources().getColor(R.color.icon_colors));
            usbBtn.setColorFilter(getResources().getColor(R.color.icon_colors));
            rewindBtn.setColorFilter(getResources().getColor(R.color.icon_colors));
            stopBtn.setColorFilter(getResources().getColor(R.color.icon_colors));
            playPauseBtn.setColorFilter(getResources().getColor(R.color.icon_colors));

            fastFwdBtn.setColorFilter(getResources().getColor(R.color.icon_colors));
        } else {
            // Each custom image is decoded from a file path saved in prefs. decodeFile returns
            // null when a path cannot be decoded, which leaves that drawable without a bitmap.
            final Drawable remoteBg = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(prefs.getChannelBgPath()));
            final Drawable rootBg = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(prefs.getRootBgPath()));
            // This one drawable is set as the background of every secondary button and is also
            // used by the power toggle.
            defaultBackground = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(prefs.getButtonBgPath()));
            new BitmapDrawable(getResources(), BitmapFactory.decodeFile(prefs.getSettingsBgPath()));
            new BitmapDrawable(getResources(), BitmapFactory.decodeFile(prefs.getOthersBgPath()));
            final Drawable dPadBg = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(prefs.getDpadBgPath()));
            final Drawable okBg = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(prefs.getOkBgPath()));

            // The channel and volume panels share the same drawable, remoteBg.
            containerLayout.setBackground(rootBg);
            channelLayout.setBackground(remoteBg);
            volumeLayout.setBackground(remoteBg);

            // Removes the image sources the default branch set on the OK and number buttons, so
            // the custom backgrounds below are not covered.
            for (ImageView v : new ImageView[]{buttonOk, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero})
                v.setImageDrawable(null);
            btnOne.setBackground(defaultBackground);
            btnTwo.setBackground(defaultBackground);
            btnThree.setBackground(defaultBackground);
            btnFour.setBackground(defaultBackground);
            btnFive.setBackground(defaultBackground);
            btnSix.setBackground(defaultBackground);
            btnSeven.setBackground(defaultBackground);
            btnEight.setBackground(defaultBackground);
            btnNine.setBackground(defaultBackground);
            btnZero.setBackground(defaultBackground);

            channelUp.setColorFilter(getResources().getColor(R.color.white));
            channelDown.setColorFilter(getResources().getColor(R.color.white));
            volUp.setColorFilter(getResources().getColor(R.color.white));
            volDown.setColorFilter(getResources().getColor(R.color.white));
            volTv.setTextColor(getResources().getColor(R.color.white));
            channelTv.setTextColor(getResources().getColor(R.color.white));
            okTv.setTextColor(getResources().getColor(R.color.white));
            okTv.setTextColor(getResources().getColor(R.color.white));
            oneTxt.setTextColor(getResources().getColor(R.color.white));
            twoTxt.setTextColor(getResources().getColor(R.color.white));
            threeTxt.setTextColor(getResources().getColor(R.color.white));
            fourTxt.setTextColor(getResources().getColor(R.color.white));
            fiveTxt.setTextColor(getResources().getColor(R.color.white));
            sixTxt.setTextColor(getResources().getColor(R.color.white));
            sevenTxt.setTextColor(getResources().getColor(R.color.white));
            eightTxt.setTextColor(getResources().getColor(R.color.white));
            nineTxt.setTextColor(getResources().getColor(R.color.white));
            zeroTxt.setTextColor(getResources().getColor(R.color.white));

            // Applies the shared custom button background to the control buttons; power keeps its
            // red tint.
            backBtn.setBackground(defaultBackground);
            homeBtn.setBackground(defaultBackground);
            powerBtn.setBackground(defaultBackground);
            powerBtn.setColorFilter(getResources().getColor(R.color.red_clr));
            infoBtn.setBackground(defaultBackground);
            menuBtn.setBackground(defaultBackground);
            inputBtn.setBackground(defaultBackground);
            settingBtn.setBackground(defaultBackground);
            avtvBtn.setBackground(defaultBackground);
            micBtn.setBackground(defaultBackground);
            muteBtn.setBackground(defaultBackground);
            youtubeBtn.setBackground(defaultBackground);
            usbBtn.setBackground(defaultBackground);
            netflixBtn.setBackground(defaultBackground);
            rewindBtn.setBackground(defaultBackground);
            stopBtn.setBackground(defaultBackground);
            playPauseBtn.setBackground(defaultBackground);
            recordBtn.setBackground(defaultBackground);
            fastFwdBtn.setBackground(defaultBackground);
            channelUp.setColorFilter(getResources().getColor(R.color.white));
            channelDown.setColorFilter(getResources().getColor(R.color.white));
            volUp.setColorFilter(getResources().getColor(R.color.white));
            volDown.setColorFilter(getResources().getColor(R.color.white));
            volTv.setTextColor(getResources().getColor(R.color.white));
            channelTv.setTextColor(getResources().getColor(R.color.white));
            okTv.setTextColor(getResources().getColor(R.color.white));
            okTv.setTextColor(getResources().getColor(R.color.white));
            oneTxt.setTextColor(getResources().getColor(R.color.white));
            twoTxt.setTextColor(getResources().getColor(R.color.white));
            threeTxt.setTextColor(getResources().getColor(R.color.white));
            fourTxt.setTextColor(getResources().getColor(R.color.white));
            fiveTxt.setTextColor(getResources().getColor(R.color.white));
            sixTxt.setTextColor(getResources().getColor(R.color.white));
            sevenTxt.setTextColor(getResources().getColor(R.color.white));
            eightTxt.setTextColor(getResources().getColor(R.color.white));
            nineTxt.setTextColor(getResources().getColor(R.color.white));
            zeroTxt.setTextColor(getResources().getColor(R.color.white));

            backBtn.setColorFilter(getResources().getColor(R.color.white));
            homeBtn.setColorFilter(getResources().getColor(R.color.white));

            infoBtn.setColorFilter(getResources().getColor(R.color.white));
            menuBtn.setColorFilter(getResources().getColor(R.color.white));

            inputBtn.setColorFilter(getResources().getColor(R.color.white));
            settingBtn.setColorFilter(getResources().getColor(R.color.white));
            avtvBtn.setColorFilter(getResources().getColor(R.color.white));
            muteBtn.setColorFilter(getResources().getColor(R.color.white));
            usbBtn.setColorFilter(getResources().getColor(R.color.white));
            rewindBtn.setColorFilter(getResources().getColor(R.color.white));
            stopBtn.setColorFilter(getResources().getColor(R.color.white));
            playPauseBtn.setColorFilter(getResources().getColor(R.color.white));
            fastFwdBtn.setColorFilter(getResources().getColor(R.color.white));
            // Only the custom branch replaces the pad and OK drawables with decoded files; the
            // default branch sets them from bundled resources above.
            padBg.setBackground(dPadBg);
            buttonOk.setBackground(okBg);
        }
    }

    /**
     * Builds a plain-text send intent with a fixed subject, the body passed in, and a recipient
     * from a string resource. The intent is pinned to a single mail app package. If that app is
     * missing, startActivity throws, the catch swallows it, and nothing happens.
     */
    private void openFeedbackEmail(Context c, String shareText) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Type of content to be shared
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.account_email)});
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Universal Remote Feedback");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.setPackage("com.google.android.gm");
            // Launching an application to share content
            startActivity(shareIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout. It ends with
     * applyTheme, which needs every view field assigned. onCreate attaches the pad switch
     * listeners only after this call, because numpadBtn, dpadBtn and trackpadBtn are assigned
     * here.
     */
    private void bindViews() {

        containerLayout = findViewById(R.id.container);

        channelLayout = findViewById(R.id.channel_layout_id);
        volumeLayout = findViewById(R.id.volume_layout_id);

        okTv = findViewById(R.id.ok_tv);

        oneTxt = findViewById(R.id.one_txt);
        twoTxt = findViewById(R.id.two_txt);
        threeTxt = findViewById(R.id.three_txt);
        fourTxt = findViewById(R.id.four_txt);
        fiveTxt = findViewById(R.id.five_txt);
        sixTxt = findViewById(R.id.six_txt);
        sevenTxt = findViewById(R.id.seven_txt);
        eightTxt = findViewById(R.id.eight_txt);
        nineTxt = findViewById(R.id.nine_txt);
        zeroTxt = findViewById(R.id.zero_txt);

        numbersLayout = findViewById(R.id.numbers_layout);
        dpadLayout = findViewById(R.id.dpadlo);

        numpadBtn = findViewById(R.id.numpad_buttton);
        dpadBtn = findViewById(R.id.dpad_btn);
        trackpadBtn = findViewById(R.id.trackpad_btn);

        youtubeBtn = findViewById(R.id.utube_btn);
        netflixBtn = findViewById(R.id.netflix_btn);
        muteBtn = findViewById(R.id.mute_btn);

        backBtn = findViewById(R.id.remote_back_btn);

        powerBtn = findViewById(R.id.power_btn);
        channelDown = findViewById(R.id.chanel_down);
        channelUp = findViewById(R.id.chanel_up);
        buttonUp = findViewById(R.id.button_up);
        channelTv = findViewById(R.id.chanel_tv);
        buttonDown = findViewById(R.id.button_down);
        buttonLeft = findViewById(R.id.button_left);
        buttonRight = findViewById(R.id.button_right);
        volUp = findViewById(R.id.volup);
        volDown = findViewById(R.id.voldown);
        volTv = findViewById(R.id.vol_tv);

        playPauseBtn = findViewById(R.id.play_pause_btn);
        homeBtn = findViewById(R.id.home_btn);
        buttonOk = findViewById(R.id.button_ok);
        avtvBtn = findViewById(R.id.avtv_btn);
        micBtn = findViewById(R.id.icon_demo_mic);
        padBg = findViewById(R.id.pad_bg);
        settingBtn = findViewById(R.id.setting_btn);
        rewindBtn = findViewById(R.id.rewind_btn);
        stopBtn = findViewById(R.id.stop_btn);
        recordBtn = findViewById(R.id.record_btn);
        fastFwdBtn = findViewById(R.id.fast_fwd_btn);
        inputBtn = findViewById(R.id.input_btn);
        usbBtn = findViewById(R.id.usb_btn);
        infoBtn = findViewById(R.id.info_btn);
        menuBtn = findViewById(R.id.menu_btn);
        redBtn = findViewById(R.id.red_btn);
        greenBtn = findViewById(R.id.green_btn);
        blueBtn = findViewById(R.id.blue_btn);
        yellowBtn = findViewById(R.id.yellow_btn);
        btnOne = findViewById(R.id.btn_one);
        btnTwo = findViewById(R.id.btn_two);
        btnThree = findViewById(R.id.btn_three);
        btnFour = findViewById(R.id.btn_four);
        btnFive = findViewById(R.id.btn_five);
        btnSix = findViewById(R.id.btn_six);
        btnSeven = findViewById(R.id.btn_seven);
        btnEight = findViewById(R.id.btn_eight);
        btnNine = findViewById(R.id.btn_nine);
        btnZero = findViewById(R.id.btn_zero);

        // Every remote button shares the activity's onClick, which checks the network and then
        // maps the view id to a key in handleKeyPress.
        backBtn.setOnClickListener(this);
        powerBtn.setOnClickListener(this);
        muteBtn.setOnClickListener(this);
        channelDown.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        buttonUp.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        volUp.setOnClickListener(this);
        volDown.setOnClickListener(this);
        playPauseBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        avtvBtn.setOnClickListener(this);
        micBtn.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        rewindBtn.setOnClickListener(this);
        stopBtn.setOnClickListener(this);
        recordBtn.setOnClickListener(this);
        fastFwdBtn.setOnClickListener(this);
        inputBtn.setOnClickListener(this);
        usbBtn.setOnClickListener(this);
        infoBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
        redBtn.setOnClickListener(this);
        greenBtn.setOnClickListener(this);
        blueBtn.setOnClickListener(this);
        yellowBtn.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnZero.setOnClickListener(this);
        youtubeBtn.setOnClickListener(this);
        netflixBtn.setOnClickListener(this);

        // Swaps the mic button's icon for the assistant icon; its click still sends
        // KEYCODE_SEARCH.
        micBtn.setImageResource(R.drawable.ic_assistant);
        findViewById(R.id.theme_btn).setOnClickListener(this::openThemes);
        // These later calls replace the shared listener set just above, so the two app buttons
        // open URLs instead of going through handleKeyPress.
        youtubeBtn.setOnClickListener(this::onYoutubeClicked);
        netflixBtn.setOnClickListener(this::onNetflixClicked);
        findViewById(R.id.setting_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(AndroidRemoteScreen.this, "android_remote_settingsBtn_clicked");
                startActivity(new Intent(AndroidRemoteScreen.this, SettingsScreen.class));
            }
        });

        findViewById(R.id.mirroring_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within one second of the last accepted tap are ignored.
                if (mirroringClickLocked) return;
                mirroringClickLocked = true;
                Analytics.logEvent(AndroidRemoteScreen.this, "android_remote_mirrorBtn_clicked");

                // The interstitial is shown first; the mirroring screen opens only from the ad
                // callback.
                AdManager2.getInstance().showAd(AndroidRemoteScreen.this, this::openMirroring);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mirroringClickLocked = false;
                    }
                }, 1000);
            }

            private void openMirroring(boolean mSate) {
                // A true ad result resets the stored ad counter to 0; navigation happens either
                // way.
                if (mSate)
                    prefs.setAdCounter(0);
                // The first screen cast goes through onboarding with the "isFromScreenCast" extra;
                // later casts open the mirroring home screen directly.
                if (prefs.isFirstScreenCast()) {
                    // The pending request is what makes onboarding go on to mirroring.
                    prefs.setMirroringPending(true);
                    startActivity(new Intent(AndroidRemoteScreen.this, OnBoardingScreen.class).putExtra("isFromScreenCast", true));
                } else {
                    startActivity(new Intent(AndroidRemoteScreen.this, MirroringHomeScreen.class));
                }
            }
        });
        applyTheme();
    }

    private void openThemes(View v) {
        // The "come_back" extra is passed to the themes screen. A changed theme is picked up here
        // in onResume through the theme-changed flag.
        startActivity(new Intent(this, ThemesScreen.class).putExtra("come_back", true));
    }

    private void onYoutubeClicked(View view) {
        // Without a network the screen closes through onBackPressed, which also closes the socket,
        // instead of trying to send.
        if (!AppHelper.isNetworkAvailable(this)) {
            onBackPressed();
            return;
        }

        Analytics.logEvent(this, "android_remote_youtubeBtn_clicked");
        // openUrl runs on a new thread to keep it off the UI thread. Like the trackpad, this path
        // does not touch the key count.
        new Thread(this::runYoutube).start();
    }

    private void runYoutube() {
        // Asks the connected TV to open this fixed address.
        pairingClient.openUrl("https://www.youtube.com");
    }

    private void onNetflixClicked(View view) {
        if (!AppHelper.isNetworkAvailable(this)) {
            onBackPressed();
            return;
        }

        Analytics.logEvent(this, "android_remote_netflixBtn_clicked");
        new Thread(this::runNetflix).start();
    }

    private void runNetflix() {
        pairingClient.openUrl("https://www.netflix.com/title.*");
    }

    /**
     * Runs after a successful connection. It looks up the device name from the "dName" extra in
     * the local database off the UI thread. If there is no record, it opens the add-to-recent
     * screen with that name and a "WIFI" type, so each device is offered only until it has been
     * saved.
     */
    class AddRecentTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            if (DatabaseClient.getInstance(AndroidRemoteScreen.this).getAppDatabase().taskDao()
                    .getSingleRecord(getIntent().getStringExtra("dName")) == null) {
                startActivity(new Intent(AndroidRemoteScreen.this, AddToRecentActivity.class).putExtra("brand_name", getIntent().getStringExtra("dName")).putExtra("tv_type", "WIFI"));
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Static so it can run as a method reference on a plain thread. Setting the field to null
     * after closing makes repeat calls do nothing. A close failure is only printed.
     */
    private static void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The shown flag is written before the dialog is built. The prompt therefore never repeats,
     * even when building it throws and the exception is only printed.
     */
    private void runRatingPrompt() {
        try {
            prefs.setRatingShown(true);
            setAppLanguage(prefs.getLanguageCode());
            showRatingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Star ratings choose the submit action. Below 1 star it shows a toast and keeps the dialog
     * open. Up to 3 stars it opens a feedback email. Above 3 it opens the store listing. The
     * button label is updated on each change with the same cutoff, so 3 stars reads as feedback
     * and 4 as rate. A rating of 3.5, if the bar allows half steps, takes the store path.
     */
    public void showRatingDialog() {
        final Dialog c = new Dialog(this, R.style.Theme_Dialog);
        try {
            c.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception ignored) {
        }
        c.requestWindowFeature(Window.FEATURE_NO_TITLE);
        c.setContentView(R.layout.rating_dialoug);
        final Button a = (Button) c.findViewById(R.id.submit);
        TextView cl = (TextView) c.findViewById(R.id.icon_cancel_id);
        RatingBar rating = (RatingBar) c.findViewById(R.id.rating_bar);
        rating.setNumStars(5);
        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                if (ratingBar.getRating() <= 3) {
                    a.setText(getResources().getString(R.string.feedback_section));
                } else {
                    a.setText(getResources().getString(R.string.rate_us));
                }

            }
        });
        cl.setOnClickListener(view -> c.dismiss());
        a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rating.getRating() < 1) {
                    AppHelper.showToast(AndroidRemoteScreen.this, getString(R.string.please_rate));
                } else if (rating.getRating() <= 3) {
                    // The feedback body starts with the current date, the device maker and the
                    // model, followed by a header for the user's text.
                    String dateString = (new Date(System.currentTimeMillis())).toString();
                    String sharetext = dateString + "\n" + Build.MANUFACTURER + "\n" + Build.MODEL + "\n";
                    sharetext = sharetext + "\nUSER FEEDBACK \n";
                    Log.d("sharetext", sharetext);
                    openFeedbackEmail(AndroidRemoteScreen.this, sharetext);
                    c.dismiss();
                } else {
                    String appPackageName = getPackageName();
                    try {
                        // Tries the store app's URI scheme first and falls back to the web listing
                        // when no app handles it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    c.dismiss();
                }
            }
        });

        c.show();
    }

    private void onTopBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The numbers below pick the panel in showKeyPad: 0 for the number pad, 1 for the direction
     * pad, 2 for the trackpad.
     */
    private void onNumpadClicked(View view) {
        showKeyPad(0);
    }

    private void onDpadClicked(View view) {
        showKeyPad(1);
    }

    private void onTrackpadClicked(View view) {
        showKeyPad(2);
    }

    /**
     * Changes the locale on the activity's resources and then calls onConfigurationChanged
     * directly. Only strings loaded after this call use the new language, which is why the dialog
     * builders call it just before inflating.
     */
    public void setAppLanguage(String countryCode) {
        Locale locale = new Locale(countryCode);
        Resources resources = this.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, metrics);
        onConfigurationChanged(config);
    }

    public void showConnectingDialog() {
        // Returns when the activity is finishing or destroyed, so no dialog is shown on a dead
        // window.
        if (isDestroyed() || isFinishing())
            return;
        // Each call makes a new non-cancelable dialog and a new connectHandler, replacing the
        // previous references. Both the pin flow and the connect callback call this method.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.action_bar_title_connecting));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        connectHandler = new Handler();
    }

    /**
     * Adds v to the stored count and shows the result; with 0 stored and v of 3, the label reads
     * 3.
     */
    public void adjustKeyCount(int v) {
        prefs.setKeyCount(prefs.getKeyCount() + v);
        keyCountTv.setText("" + prefs.getKeyCount());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Shows exactly one of the three input panels and highlights its selector. Any key other than
     * 0, 1 or 2 falls back to the direction pad. Each branch ends with applyTheme, because the
     * selector backgrounds set here sit beside themed views that must be refreshed.
     */
    public void showKeyPad(int key) {
        if (key == 0) {
            numbersLayout.setVisibility(View.VISIBLE);
            dpadLayout.setVisibility(View.GONE);
            trackpad.setVisibility(View.GONE);

            numpadBtn.setBackgroundResource(R.mipmap.ic_num_dpad_bg);
            dpadBtn.setBackground(null);
            trackpadBtn.setBackground(null);

            numpadBtn.setColorFilter(ContextCompat.getColor(this, R.color.white));
            dpadBtn.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
            trackpadBtn.setColorFilter(ContextCompat.getColor(this, R.color.text_color));

            applyTheme();
        } else if (key == 1) {
            dpadLayout.setVisibility(View.VISIBLE);
            numbersLayout.setVisibility(View.GONE);
            trackpad.setVisibility(View.GONE);

            dpadBtn.setBackgroundResource(R.mipmap.ic_num_dpad_bg);
            numpadBtn.setBackground(null);
            trackpadBtn.setBackground(null);

            numpadBtn.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
            dpadBtn.setColorFilter(ContextCompat.getColor(this, R.color.white));
            trackpadBtn.setColorFilter(ContextCompat.getColor(this, R.color.text_color));

            applyTheme();
        } else if (key == 2) {
            numbersLayout.setVisibility(View.GONE);
            dpadLayout.setVisibility(View.GONE);
            trackpad.setVisibility(View.VISIBLE);

            trackpadBtn.setBackgroundResource(R.mipmap.ic_num_dpad_bg);
            dpadBtn.setBackground(null);
            numpadBtn.setBackground(null);

            numpadBtn.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
            dpadBtn.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
            trackpadBtn.setColorFilter(ContextCompat.getColor(this, R.color.white));

            applyTheme();
        } else {
            dpadLayout.setVisibility(View.VISIBLE);
            numbersLayout.setVisibility(View.GONE);
            trackpad.setVisibility(View.GONE);

            dpadBtn.setBackgroundResource(R.mipmap.ic_num_dpad_bg);
            numpadBtn.setBackground(null);
            trackpadBtn.setBackground(null);

            numpadBtn.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
            dpadBtn.setColorFilter(ContextCompat.getColor(this, R.color.white));
            trackpadBtn.setColorFilter(ContextCompat.getColor(this, R.color.text_color));

            applyTheme();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the static socket on a separate thread so the UI thread is not blocked. The
        // screen then finishes without calling the superclass, so this is the only exit path for
        // the back key and for every offline check in this class.
        new Thread(AndroidRemoteScreen::closeSocket).start();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Every remote button press checks connectivity first; offline, the screen closes instead
        // of queuing a key.
        if (!AppHelper.isNetworkAvailable(this)) {
            onBackPressed();
            return;
        }
        handleKeyPress(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below. The action bar is required and
        // hidden, and prefs is loaded before anything reads it.
        setContentView(R.layout.remote_input_fragment);
        ActionBar b = getSupportActionBar();
        Objects.requireNonNull(b);
        b.hide();
        prefs = PrefHelper.getInstance(this);
        scrollLayout = findViewById(R.id.scroll_layout);
        bannerAdLoader = new BannerAdLoader();
        handler = new Handler();
        ratingRunnable = this::runRatingPrompt;
        promoHelper = new PromoHelper(this);
        // The open count drives the rating prompt. After the first open it becomes 1 and no prompt
        // is scheduled; from the second open, 2 or more, the prompt is posted once the banner
        // loads.
        prefs.setOpenCount(prefs.getOpenCount() + 1);

        // Only the collapsible banner path schedules the rating prompt; the BannerAdShower path
        // never calls it.
        if (prefs.isCollapsibleBannerEnabled()) {
            bannerAdLoader.loadBanner(this, findViewById(R.id.banner_container_id),
                    findViewById(R.id.banner_container_id_inner),
                    getResources().getString(R.string.admob_banner_collapse_id),
                    1,
                    prefs.isPurchased(),
                    AppHelper.isNetworkAvailable(this),
                    AdPosition.BOTTOM,
                    new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // The rating prompt shows only if it has not been shown before and
                            // this is at least the second open, 2.5 seconds after the banner
                            // loads.
                            if (!prefs.isRatingShown() && prefs.getOpenCount() > 1)
                                handler.postDelayed(ratingRunnable, 2500);
                        }

                        @Override
                        public void onAdError(String message) {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void onAdImpression() {

                        }

                        @Override
                        public void onAdFailed() {

                        }
                    });
        } else {
            new BannerAdShower(this).showBanner(findViewById(R.id.banner_container_id));
        }
        keyCountTv = findViewById(R.id.key_count_id);
        keyCountTv.setText("" + prefs.getKeyCount());
        keyCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter opens the pro dialog only when online; offline it shows a toast.
                if (AppHelper.isNetworkAvailable(AndroidRemoteScreen.this)) {
                    showProDialog();
                } else {
                    AppHelper.showToast(AndroidRemoteScreen.this, getResources().getString(R.string.no_internet_avialable));
                }
            }
        });

        // Must exist before bindViews and the trackpad listener, since both send through it.
        pairingClient = new PairingClient(this);
        trackpad = findViewById(R.id.trackpad);
        trackpad.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down, the enclosing ScrollView is told not to steal the
                // gesture, and on lift it is allowed again. Returning false lets the trackpad's
                // own touch handling still receive the event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("touchpadeven1", "" + event.getAction());
                    scrollLayout.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.d("touchpadevent12", "" + event.getAction());
                    scrollLayout.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // The counter is made visible only for users without a purchase or subscription.
        if (!prefs.isPurchased() && !prefs.isSubscribed()) {
            keyCountTv.setVisibility(View.VISIBLE);
        }

        // Tied to this activity's lifecycle. A successful purchase hides the key counter and the
        // banner container at once, without a restart.
        PurchaseStateHolder.purchaseState.observe(this, new Observer<PurchaseState>() {
            @Override
            public void onChanged(final PurchaseState state) {
                if (state.getStatus().matches(PurchaseState.PURCHASED_SUCCESSFULLY.getStatus())) {
                    keyCountTv.setVisibility(View.GONE);
                    findViewById(R.id.banner_container_id).setVisibility(View.GONE);
                    findViewById(R.id.banner_container_id).setVisibility(View.GONE);
                }
            }
        });

        trackpad.setListener(trackpadListener);
        findViewById(R.id.top_back_btn).setOnClickListener(this::onTopBackClicked);
        ((TextView) findViewById(com.daimajia.androidanimations.library.R.id.title)).setText(getIntent().getStringExtra("dName"));
        bindViews();

        numpadBtn.setOnClickListener(this::onNumpadClicked);
        dpadBtn.setOnClickListener(this::onDpadClicked);
        trackpadBtn.setOnClickListener(this::onTrackpadClicked);

        // Connects to the address in the "ipAd" extra. Each callback starts a short thread that
        // hands its UI work to runOnUiThread, and isDestroyed checks guard any dialog or toast
        // that might land after the screen has closed.
        pairingClient.connect(getIntent().getStringExtra("ipAd"), new ConnectionCallback() {
            @Override
            public void onPinRequest() {
                Log.d("rcb", "RemotActPinReq.");
                new Thread(this::runPinRequired).start();
            }

            @Override
            public void onConnected() {
                Log.d("rcb", "RemotActConnected");
                // The handler exists only after a pin was submitted. Removing the runnable stops
                // the 10-second timeout from closing a screen that has just connected.
                if (pinTimeoutHandler != null) {
                    pinTimeoutHandler.removeCallbacks(pinTimeoutRunnable);
                    progressDialog.dismiss();
                }
                new Thread(this::runConnectedUi).start();
            }

            private void runPinRequired() {
                runOnUiThread(this::onDeviceChanged);
            }

            private void onDeviceChanged() {
                // The pin dialog is skipped when the target address equals the last address that
                // connected. Reconnecting to the same TV therefore asks for no pin, while a
                // different address shows the dialog.
                if (!prefs.getLastIp().equalsIgnoreCase(getIntent().getStringExtra("ipAd"))) {
                    if (isDestroyed()) return;
                    showPinDialog();
                }
            }

            @Override
            public void onError(String error) {
                new Thread(this::runConnectFailed).start();
                Log.d("rcb", "RemotActError");
            }

            private void runConnectedUi() {
                runOnUiThread(this::onConnectedUi);
            }

            private void onConnectedUi() {

                // The address is stored before the destroyed check, so a connection that completes
                // after the screen has closed still counts for skipping the pin next time.
                prefs.setLastIp(getIntent().getStringExtra("ipAd"));
                if (isDestroyed()) return;
                AppHelper.showToast(AndroidRemoteScreen.this, getResources().getString(R.string.status_connected));
                if (isDestroyed()) return;
                AppHelper.logEvent(AndroidRemoteScreen.this, "Connected_successfully_android");
                // A connecting dialog is shown and dismissed 500 milliseconds later by
                // dismissProgressAndRecent, which then starts the recent-list check.
                showConnectingDialog();
                connectRunnable = this::dismissProgressAndRecent;
                if (connectHandler != null)
                    connectHandler.postDelayed(connectRunnable, 500);
                // Closes a pin dialog still on screen and clears the reference, so onPinCancel
                // cannot act on it later.
                if (!isFinishing() && pinDialog != null && pinDialog.isShowing()) {
                    pinDialog.dismiss();
                    pinDialog = null;
                }
            }

            private void runConnectFailed() {
                runOnUiThread(this::onConnectFailed);
            }

            private void onConnectFailed() {
                // Overwriting the stored address makes the next pin request for any other address
                // show the pin dialog again.
                prefs.setLastIp("1.1.1.1");
                // Pending connect and pin-timeout work is cancelled before finishing, so neither
                // fires on a closed screen.
                if (connectRunnable != null) connectHandler.removeCallbacks(connectRunnable);
                if (pinTimeoutRunnable != null)
                    pinTimeoutHandler.removeCallbacks(pinTimeoutRunnable);
                Toast.makeText(AndroidRemoteScreen.this, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
                finish();
            }

            private void dismissProgressAndRecent() {
                // Checks the activity state and the dialog first, since this runs 500 milliseconds
                // after it was posted.
                if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                new AddRecentTask().execute();
            }
        });
        setAppLanguage(prefs.getLanguageCode());
    }

    /**
     * Maps the clicked view id to a key code and logs an analytics event for most buttons;
     * play/pause logs none. Channel up and down send DPAD_UP and DPAD_DOWN, the same codes as the
     * arrow buttons, and the USB button sends KEYCODE_AVR_INPUT. Every press is sent as a SHORT
     * press through sendKey, so it is counted.
     */
    private void handleKeyPress(int id) {
        KeyCode code = null;
        PressType type = PressType.SHORT;

        if (id == R.id.remote_back_btn) {
            code = KeyCode.KEYCODE_BACK;
            Analytics.logEvent(this, "android_remote_RbackBtn_clicked");
        } else if (id == R.id.power_btn) {
            code = KeyCode.KEYCODE_POWER;
            // Only swaps the power icon between the red look and the themed look. Under a custom
            // theme the themed look reuses defaultBackground.
            if (powerOn) {
                powerOn = false;
                powerBtn.setBackgroundResource(R.mipmap.power_red);
                powerBtn.setColorFilter(getResources().getColor(R.color.white));
            } else {
                powerOn = true;
                if (prefs.isDefaultTheme()) {
                    powerBtn.setBackgroundResource(R.mipmap.numbers_bg_1_);
                    powerBtn.setColorFilter(getResources().getColor(R.color.red_clr));
                } else {
                    powerBtn.setBackground(defaultBackground);
                    powerBtn.setColorFilter(getResources().getColor(R.color.red_clr));
                }
            }
            Analytics.logEvent(this, "android_remote_RpowerBtn_clicked");
        } else if (id == R.id.mute_btn) {
            code = KeyCode.KEYCODE_MUTE;
            // Swaps the mute icon based on the local flag; the same KEYCODE_MUTE goes out either
            // way.
            if (muted) {
                muted = false;
                muteBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_unmute));
            } else {
                muted = true;
                muteBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_mute));
            }
            Analytics.logEvent(this, "android_remote_RmuteBtn_clicked");
        } else if (id == R.id.home_btn) {
            code = KeyCode.KEYCODE_HOME;
            Analytics.logEvent(this, "android_remote_RhomeBtn_clicked");
        } else if (id == R.id.chanel_up) {
            code = KeyCode.KEYCODE_DPAD_UP;
            Analytics.logEvent(this, "android_remote_RchannelupBtn_clicked");
        } else if (id == R.id.chanel_down) {
            code = KeyCode.KEYCODE_DPAD_DOWN;
            Analytics.logEvent(this, "android_remote_RchannelDBtn_clicked");
        } else if (id == R.id.button_up) {
            code = KeyCode.KEYCODE_DPAD_UP;
            Analytics.logEvent(this, "android_remote_RupBtn_clicked");
        } else if (id == R.id.button_down) {
            code = KeyCode.KEYCODE_DPAD_DOWN;
            Analytics.logEvent(this, "android_remote_RdownBtn_clicked");
        } else if (id == R.id.button_left) {
            code = KeyCode.KEYCODE_DPAD_LEFT;
            Analytics.logEvent(this, "android_remote_RleftBtn_clicked");
        } else if (id == R.id.button_right) {
            code = KeyCode.KEYCODE_DPAD_RIGHT;
            Analytics.logEvent(this, "android_remote_RrightBtn_clicked");
        } else if (id == R.id.volup) {
            code = KeyCode.KEYCODE_VOLUME_UP;
            Analytics.logEvent(this, "android_remote_RvolupBtn_clicked");
        } else if (id == R.id.voldown) {
            code = KeyCode.KEYCODE_VOLUME_DOWN;
            Analytics.logEvent(this, "android_remote_RvolDBtn_clicked");
        } else if (id == R.id.play_pause_btn) {
            code = KeyCode.KEYCODE_MEDIA_PLAY_PAUSE;
        } else if (id == R.id.avtv_btn) {
            code = KeyCode.KEYCODE_TV;
            Analytics.logEvent(this, "android_remote_RavtvBtn_clicked");
        } else if (id == R.id.icon_demo_mic) {
            code = KeyCode.KEYCODE_SEARCH;
            Analytics.logEvent(this, "android_remote_RmicBtn_clicked");
        } else if (id == R.id.setting_btn) {
            code = KeyCode.KEYCODE_SETTINGS;
            Analytics.logEvent(this, "android_remote_RsettingBtn_clicked");
        } else if (id == R.id.button_ok) {
            code = KeyCode.KEYCODE_ENTER;
            Analytics.logEvent(this, "android_remote_RokBtn_clicked");
        } else if (id == R.id.btn_zero) {
            code = KeyCode.KEYCODE_0;
            Analytics.logEvent(this, "android_remote_R0Btn_clicked");
        } else if (id == R.id.btn_one) {
            code = KeyCode.KEYCODE_1;
            Analytics.logEvent(this, "android_remote_R1Btn_clicked");
        } else if (id == R.id.btn_two) {
            code = KeyCode.KEYCODE_2;
            Analytics.logEvent(this, "android_remote_R2Btn_clicked");
        } else if (id == R.id.btn_three) {
            code = KeyCode.KEYCODE_3;
            Analytics.logEvent(this, "android_remote_R3Btn_clicked");
        } else if (id == R.id.btn_four) {
            code = KeyCode.KEYCODE_4;
            Analytics.logEvent(this, "android_remote_R4Btn_clicked");
        } else if (id == R.id.btn_five) {
            code = KeyCode.KEYCODE_5;
            Analytics.logEvent(this, "android_remote_R5Btn_clicked");
        } else if (id == R.id.btn_six) {
            code = KeyCode.KEYCODE_6;
            Analytics.logEvent(this, "android_remote_R6Btn_clicked");
        } else if (id == R.id.btn_seven) {
            code = KeyCode.KEYCODE_7;
            Analytics.logEvent(this, "android_remote_R7Btn_clicked");
        } else if (id == R.id.btn_eight) {
            code = KeyCode.KEYCODE_8;
            Analytics.logEvent(this, "android_remote_R8Btn_clicked");
        } else if (id == R.id.btn_nine) {
            code = KeyCode.KEYCODE_9;
            Analytics.logEvent(this, "android_remote_R9Btn_clicked");
        } else if (id == R.id.rewind_btn) {
            code = KeyCode.KEYCODE_MEDIA_REWIND;
            Analytics.logEvent(this, "android_remote_RrewindBtn_clicked");
        } else if (id == R.id.stop_btn) {
            code = KeyCode.KEYCODE_MEDIA_STOP;
            Analytics.logEvent(this, "android_remote_RstopBtn_clicked");
        } else if (id == R.id.record_btn) {
            code = KeyCode.KEYCODE_MEDIA_RECORD;
            Analytics.logEvent(this, "android_remote_RrecordBtn_clicked");
        } else if (id == R.id.fast_fwd_btn) {
            code = KeyCode.KEYCODE_MEDIA_FAST_FORWARD;
            Analytics.logEvent(this, "android_remote_RforwardBtn_clicked");
        } else if (id == R.id.input_btn) {
            code = KeyCode.KEYCODE_TV_INPUT;
            Analytics.logEvent(this, "android_remote_RinputBtn_clicked");
        } else if (id == R.id.usb_btn) {
            code = KeyCode.KEYCODE_AVR_INPUT;
            Analytics.logEvent(this, "android_remote_RusbBtn_clicked");
        } else if (id == R.id.info_btn) {
            code = KeyCode.KEYCODE_INFO;
            Analytics.logEvent(this, "android_remote_RinfoBtn_clicked");
        } else if (id == R.id.menu_btn) {
            code = KeyCode.KEYCODE_MENU;
            Analytics.logEvent(this, "android_remote_RmenuBtn_clicked");
        } else if (id == R.id.red_btn) {
            code = KeyCode.KEYCODE_PROG_RED;
            Analytics.logEvent(this, "android_remote_RredBtn_clicked");
        } else if (id == R.id.green_btn) {
            code = KeyCode.KEYCODE_PROG_GREEN;
            Analytics.logEvent(this, "android_remote_RgreenBtn_clicked");
        } else if (id == R.id.yellow_btn) {
            code = KeyCode.KEYCODE_PROG_YELLOW;
            Analytics.logEvent(this, "android_remote_RyellowBtn_clicked");
        } else if (id == R.id.blue_btn) {
            code = KeyCode.KEYCODE_PROG_BLUE;
            Analytics.logEvent(this, "android_remote_RblueBtn_clicked");
        }

        sendKey(code, type);
    }
    /**
     * Holds the current pro dialog so showProDialog can detect one already on screen.
     */
    Dialog proDialog;

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (connectHandler != null)
            connectHandler.removeCallbacks(connectRunnable);
        if (handler != null)
            handler.removeCallbacks(ratingRunnable);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the theme only when the stored flag is set, then clears the flag so later
        // resumes skip the work.
        if (prefs.isThemeChanged()) {
            applyTheme();
            prefs.setThemeChanged(false);
        }
    }

    /**
     * Has no lower bound of its own; sendKey calls it only when the stored count is not 0.
     */
    public void decrementKeyCount() {
        prefs.setKeyCount(prefs.getKeyCount() - 1);
        keyCountTv.setText("" + prefs.getKeyCount());
    }

    /**
     * This and sendKeyDirectAlt both pass straight to pairingClient and run on the threads sendKey
     * starts; the only difference is which sendKey branch calls them.
     */
    private void sendKeyDirect(KeyCode keyCode, PressType pressType) {
        pairingClient.sendKey(keyCode, pressType);
    }

    private void sendKeyDirectAlt(KeyCode keyCode, PressType pressType) {
        pairingClient.sendKey(keyCode, pressType);
    }

    /**
     * Full-screen and non-cancelable, so it can only be left through its two buttons: cancel
     * closes the remote, and OK starts pin submission.
     */
    public void showPinDialog() {
        pinDialog = new Dialog(this);
        try {
            pinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary)));
        } catch (Exception ignored) {
        }
        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinDialog.setContentView(R.layout.pin_dialoug);
        pinDialog.setCancelable(false);
        pinDialog.setCanceledOnTouchOutside(false);
        try {
            pinDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } catch (Exception ignored) {
        }

        Button connect = pinDialog.findViewById(R.id.pairing_ok);
        Button cancel = pinDialog.findViewById(R.id.pairing_cancel);
        EditText pin = pinDialog.findViewById(R.id.pairing_pin);
        cancel.setOnClickListener(this::onPinCancel);

        connect.setOnClickListener(view -> onPinOk(pin, view));
        pinDialog.show();
        Analytics.logEvent(this, "android_remote_pinDialog_showed");
    }

    /**
     * Cancelling the pin leaves the remote entirely through onBackPressed, which closes the
     * socket.
     */
    private void onPinCancel(View view) {
        pinDialog.dismiss();
        pinDialog = null;
        onBackPressed();
    }

    /**
     * Reads the entered text at send time and runs on the thread onPinVerified starts.
     */
    private void sendPin(EditText pin) {
        pairingClient.sendPin(pin.getText().toString());
    }

    private void onPinTimeout() {
        // Returns if the screen is already gone. Otherwise, 10 seconds with no onConnected shows a
        // retry toast, closes the connecting dialog and finishes the screen.
        if (isDestroyed())
            return;
        AppHelper.showToast(this, getResources().getString(R.string.please_try_again_toast));
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
    }

    /**
     * Runs from the ad callback. A true result resets the ad counter, but the pin is sent either
     * way. The connecting dialog and a 10-second timeout start together, and onConnected cancels
     * that timeout.
     */
    private void onPinVerified(EditText pin, boolean s) {
        if (s) {
            PrefHelper.getInstance(this).setAdCounter(0);
        }
        new Thread(() -> sendPin(pin)).start();
        showConnectingDialog();
        pinTimeoutHandler = new Handler();
        pinTimeoutRunnable = this::onPinTimeout;
        pinTimeoutHandler.postDelayed(pinTimeoutRunnable, 10000);
    }

    private void onPinOk(EditText pin, View view) {
        // Only length is checked, so exactly six characters of any kind pass; "12345" gets the
        // toast and stays in the dialog.
        if (pin.getText().length() != 6) {
            Toast.makeText(this, getResources().getString(R.string.enter_correct_pin), Toast.LENGTH_SHORT).show();
        } else {
            // An interstitial is shown first; the pin is submitted from its callback, whether or
            // not the ad played.
            AdManager2.getInstance().showAd(this, s -> onPinVerified(pin, s));
        }
    }
}
