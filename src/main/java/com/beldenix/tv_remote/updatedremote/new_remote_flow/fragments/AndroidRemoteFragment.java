/*
 * Drives an on-screen TV remote: it inflates the remote layout, binds its buttons, and turns taps
 * into key codes that background threads send on. Most button taps go through onClick, which
 * checks network connectivity, gates the power key behind a premium check, maps the tapped view id
 * to a RemoteKey.KeyCode and starts a KeyEventRunnable. Trackpad gestures go through
 * trackpadListener instead. refreshTheme paints panels and buttons from built-in drawables or from
 * bitmap files named by ThemePrefs. It runs at the end of view creation, on each resume and on
 * each selectPanel call. The power toggle in onClick reuses the drawable that refreshTheme last
 * stored in backgroundDrawable, so the two methods share that field.
 */
package com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments;

import A6.KeyEventRunnable;

import app.callbacks.RouteClickListener;
import app.callbacks.ScreenClickListener;
import app.callbacks.ScreenNavClickListener;

import app.media.JsonContentsReader;
import app.frame.ViewTinter;

import app.frame.FrameSetTypeAdapter;

import app.frame.TextTinter;

import com.beldenix.tv_remote.ads.AdManager;

import app.helpers.AppUtils;
import app.helpers.PremiumHelperKt;
import app.helpers.PurchaseStateHolder;
import app.helpers.ThemePrefs;

import androidx.core.content.ContextCompat;

import P3.OptionsClickListener;

import app.runnable.DispatchClickListener;
import app.runnable.MultiClickListener;
import app.runnable.SavedDeviceSaveRunnable;

import app.billing.PremiumDialog;

import W4.BackClickListener;
import W4.ExitClickListener;
import W4.PurchaseStateObserver;
import W4.RefreshClickListener;
import W4.TapRunnable;
import W4.ToolbarClickListener;
import W4.TrackpadTouchListener;

import Y4.RemoteKey;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.beldenix.tv_remote.R;
import com.beldenix.tv_remote.trackpadview.TrackpadView;
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen;

import java.util.Locale;

/**
 * The fragment is its own click listener, so one id-switch in onClick serves every button
 * registered with setOnClickListener(this). The few buttons that need other behaviour get
 * dedicated listener objects in onCreateView.
 */
public class AndroidRemoteFragment extends Fragment implements View.OnClickListener {



    public ImageView searchButton;
    public boolean sessionOpen = false;
    /**
     * These text views are only recoloured by refreshTheme: the remote-icon colour in the first
     * theme and white otherwise. labelJ through labelV are all bound in onCreateView.
     */
    public TextView labelJ, labelK, labelL, labelM, labelN, labelO, labelP, labelQ, labelR, labelS, labelT, labelU, labelV;

    /**
     * The three remote sections whose backgrounds refreshTheme swaps between drawable resources
     * and decoded theme bitmaps.
     */
    public ConstraintLayout topPanel , middlePanel , bottomPanel;
    public PremiumDialog helper;

    /**
     * The three sub-tab icons that selectPanel highlights: the selected one gets the tab
     * background and a white tint, the other two lose their background and get the unselected
     * colour.
     */
    public ImageView firstTabIcon , secondTabIcon , thirdTabIcon , guideButton , muteButton , optionsButton;

    /**
     * dpadLayout, remotePanel and the trackpad are the three areas selectPanel switches between;
     * exactly one of them is left visible after each call.
     */
    public RelativeLayout dpadLayout;
    public ConstraintLayout remotePanel;

    public View rootView;
    public ImageView backButton;
    /**
     * Flipped on every mute press in onClick and used only to choose the mute icon. It starts
     * false, so the first press shows mute_off.
     */
    public boolean muted = false;
    public ImageView powerButton;
    public ImageView downButton;
    public ImageView upButton;
    public ImageView dpadUpButton;
    public ImageView dpadDownButton;
    public ImageView dpadLeftButton;
    public ImageView dpadRightButton;
    public ImageView volumeUpButton;
    public ImageView volumeDownButton;

    /**
     * dialView is bound from R.id.labelD and only gets a themed background; it is not registered
     * for clicks.
     */
    public ImageView playPauseButton, homeButton, enterButton, tvButton, dialView, settingsButton;
    public ImageView rewindButton, stopButton, recordButton, fastForwardButton , tvInputButton , avrInputButton , infoButton , menuButton;

    public TrackpadView trackpad;

    public ImageView digit1Button;
    public ImageView digit2Button;
    public ImageView digit3Button;
    public ImageView digit4Button;
    public ImageView digit5Button;
    public ImageView digit6Button;
    public ImageView digit7Button;
    public ImageView digit8Button;
    public ImageView digit9Button;
    public ImageView digit0Button ;
    public ImageView redButton , greenButton , blueButton , yellowButton;


    /**
     * Shared theme preferences, passed to the two bitmap loaders in refreshTheme's custom-theme
     * branch.
     */
    public ThemePrefs preferences;
    /**
     * Power state as drawn on the button; it starts true and is flipped only by a premium power
     * press in onClick.
     */
    public boolean powerOn =  true;
    /**
     * Holds the circle background that refreshTheme decodes for a custom theme, so the power
     * toggle can restore that look. It stays null until a custom-theme refresh has run, and the
     * first-theme branch never sets it.
     */
    public BitmapDrawable backgroundDrawable = null;

    /**
     * Callback the trackpad view calls for directional keys and taps. Both paths hand the work to
     * a new thread so the main thread is not blocked by sending.
     */
    public final TrackpadView.TrackpadListener trackpadListener = new TrackpadView.TrackpadListener() {
        @Override
        public final void onKey(RemoteKey.KeyCode keyCode) {
            // The AdManager result is discarded. requireActivity throws IllegalStateException when
            // the fragment is detached, so a key from a detached fragment never reaches the thread
            // below.
            AdManager.getInstance();
            requireActivity();
            // Each trackpad key event starts its own thread running SavedDeviceSaveRunnable with
            // the key code and the fixed argument 1.
            new Thread(new SavedDeviceSaveRunnable(keyCode, 1)).start();
        }

        @Override
        public final void onTap() {
            AdManager.getInstance();
            requireActivity();
            // A tap has no key code, so it goes to TapRunnable rather than the runnable used for
            // keys.
            new Thread(new TapRunnable()).start();
        }
    };


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.android_remote_layout, container, false);
        preferences =  ThemePrefs.getInstance(requireActivity());
        helper = new PremiumDialog();
        // This layout shows the connected remote; the not-connected view is always hidden here,
        // and connectivity is checked again on each click in onClick.
        rootView.findViewById(R.id.main).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.notconnectedview).setVisibility(View.GONE);
        scrollView = rootView.findViewById(R.id.scroll_view);
        // Counts how many times this view has been created. A missing key reads as 0, so the first
        // creation stores 1 and the third stores 3.
        int connectionCount = ThemePrefs.sharedPreferences.getInt("setCountConnection", 0) + 1;
        ThemePrefs.sharedPreferences.edit().putInt("setCountConnection", connectionCount).apply();

        trackpad = rootView.findViewById(R.id.trackpad);
        // The trackpad gets both a raw touch listener and, further down, the higher-level
        // trackpadListener callback.
        trackpad.setOnTouchListener(new TrackpadTouchListener(this));
        rootView.findViewById(R.id.swirchsetting).setOnClickListener(new ToolbarClickListener(this));

        // Purchase-state updates go to PurchaseStateObserver. Observation is scoped to the host
        // activity's lifecycle rather than to this fragment's view.
        PurchaseStateHolder.purchaseState.observe(requireActivity(), new PurchaseStateObserver(this));


        rootView.findViewById(R.id.ivClose).setOnClickListener(new ExitClickListener());
        trackpad.setListener(trackpadListener);
        // BackClickListener receives this fragment and the mode 0.
        rootView.findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this, 0));
        topPanel = rootView.findViewById(R.id.top);
        middlePanel = rootView.findViewById(R.id.middle);
        bottomPanel = rootView.findViewById(R.id.bottom);

        // Binds the text labels that refreshTheme tints; labelJ and labelK are bound further down,
        // between the button lookups.
        labelL = rootView.findViewById(R.id.labelL);
        labelM  = rootView.findViewById(R.id.labelM);

        labelN = rootView.findViewById(R.id.labelN);
        labelO = rootView.findViewById(R.id.labelO);
        labelP = rootView.findViewById(R.id.labelP);
        labelQ = rootView.findViewById(R.id.labelQ);
        labelR = rootView.findViewById(R.id.labelR);
        labelS = rootView.findViewById(R.id.labelS);
        labelT = rootView.findViewById(R.id.labelT);
        labelU = rootView.findViewById(R.id.labelU);
        labelV = rootView.findViewById(R.id.labelV);

        dpadLayout = rootView.findViewById(R.id.rlDPad);
        remotePanel = rootView.findViewById(R.id.constraintRemotePannel);
        firstTabIcon = rootView.findViewById(R.id.ivFirstIcon);
        secondTabIcon = rootView.findViewById(R.id.ivSecondIcon);
        thirdTabIcon = rootView.findViewById(R.id.ivThirdIcon);
        optionsButton = rootView.findViewById(R.id.options);
        guideButton = rootView.findViewById(R.id.guide);
        muteButton = rootView.findViewById(R.id.mute);
        backButton = rootView.findViewById(R.id.back);
        powerButton = rootView.findViewById(R.id.power);
        downButton = rootView.findViewById(R.id.down);
        upButton = rootView.findViewById(R.id.up);
        dpadUpButton = rootView.findViewById(R.id.dPadUp);
        labelJ = rootView.findViewById(R.id.labelJ);
        dpadDownButton = rootView.findViewById(R.id.dPadDown);
        dpadLeftButton = rootView.findViewById(R.id.dPadLeft);
        dpadRightButton = rootView.findViewById(R.id.dPadRight);
        volumeUpButton = rootView.findViewById(R.id.volumeUp);
        volumeDownButton = rootView.findViewById(R.id.volumeDown);
        labelK = rootView.findViewById(R.id.labelK);
        playPauseButton = rootView.findViewById(R.id.playPause);
        homeButton = rootView.findViewById(R.id.home);
        enterButton = rootView.findViewById(R.id.enter);
        tvButton = rootView.findViewById(R.id.tv);
        searchButton = rootView.findViewById(R.id.search);
        dialView = rootView.findViewById(R.id.labelD);
        settingsButton = rootView.findViewById(R.id.settings);
        rewindButton = rootView.findViewById(R.id.rewind);
        stopButton = rootView.findViewById(R.id.stop);
        recordButton = rootView.findViewById(R.id.record);
        fastForwardButton = rootView.findViewById(R.id.fastForward);
        tvInputButton = rootView.findViewById(R.id.tvInput);
        avrInputButton = rootView.findViewById(R.id.avrInput);
        infoButton = rootView.findViewById(R.id.info);
        menuButton = rootView.findViewById(R.id.menu);

        redButton = rootView.findViewById(R.id.red);
        greenButton = rootView.findViewById(R.id.green);
        blueButton = rootView.findViewById(R.id.blue);
        yellowButton = rootView.findViewById(R.id.yellow);


        digit1Button = rootView.findViewById(R.id.digit1);
        digit2Button = rootView.findViewById(R.id.digit2);
        digit3Button = rootView.findViewById(R.id.digit3);
        digit4Button = rootView.findViewById(R.id.digit4);
        digit5Button = rootView.findViewById(R.id.digit5);
        digit6Button = rootView.findViewById(R.id.digit6);
        digit7Button = rootView.findViewById(R.id.digit7);
        digit8Button = rootView.findViewById(R.id.digit8);
        digit9Button = rootView.findViewById(R.id.digit9);
        digit0Button = rootView.findViewById(R.id.digit0);



        // Every button registered here must have a matching branch in onClick, otherwise keyCode
        // stays null and is passed to the runnable unchanged.
        backButton.setOnClickListener(this);
        powerButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        dpadUpButton.setOnClickListener(this);
        dpadDownButton.setOnClickListener(this);
        dpadLeftButton.setOnClickListener(this);
        dpadRightButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        tvButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        fastForwardButton.setOnClickListener(this);
        tvInputButton.setOnClickListener(this);
        avrInputButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);

        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);

        digit1Button.setOnClickListener(this);
        digit2Button.setOnClickListener(this);
        digit3Button.setOnClickListener(this);
        digit4Button.setOnClickListener(this);
        digit5Button.setOnClickListener(this);
        digit6Button.setOnClickListener(this);
        digit7Button.setOnClickListener(this);
        digit8Button.setOnClickListener(this);
        digit9Button.setOnClickListener(this);
        digit0Button.setOnClickListener(this);

        // A view keeps only one click listener, so the options and guide listeners set here are
        // replaced by the dedicated listeners set a few lines below, and taps on those two never
        // reach onClick.
        optionsButton.setOnClickListener(this);
        guideButton.setOnClickListener(this);
        // The search button shows a keyboard icon, yet its taps still go to onClick and send
        // KEYCODE_SEARCH; the separate keyboard view is routed by RouteClickListener.
        searchButton.setImageResource(R.drawable.keyboard);


        rootView.findViewById(R.id.keyboard).setOnClickListener(new RouteClickListener(this, 2));
        optionsButton.setOnClickListener(new OptionsClickListener(this, 2));

        guideButton.setOnClickListener(new MultiClickListener(this, 1));
        rootView.findViewById(R.id.ivRefresh).setOnClickListener(new RefreshClickListener(this));
        rootView.findViewById(R.id.linearKeypad).setOnClickListener(new ScrollClickListener(this));
        // Each sub-tab icon gets its own listener class with its own mode argument; the panel
        // switching they trigger is done through selectPanel.
        firstTabIcon.setOnClickListener(new DispatchClickListener(this, 1));
        secondTabIcon.setOnClickListener(new ScreenClickListener(this, 2));
        thirdTabIcon.setOnClickListener(new ScreenNavClickListener(this, 1));

        // Applies the user's chosen language to this fragment's Resources by building a Locale
        // from the stored code and writing it into the shared Configuration.
        String language = ThemePrefs.getSelectedLangCode();
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

        // Calls the fragment's own configuration hook directly with the updated configuration,
        // since updateConfiguration does not call back into the fragment itself.
        onConfigurationChanged(configuration);

        // Painted last, because refreshTheme touches nearly every view bound above and would fail
        // on one not yet looked up.
        refreshTheme();

        return rootView;
    }

    /**
     * Bound in onCreateView from R.id.scroll_view. It is a public field so the click listeners
     * that receive this fragment can reach it.
     */
    public ScrollView scrollView;

    /**
     * Shows one of the three input areas and marks the matching tab: 0 shows the d-pad, 1 the
     * remote panel, 2 the trackpad. Any other value, such as -1 or 3, falls into the last branch
     * and behaves exactly like 1. Every branch ends with refreshTheme, so the theme is reapplied
     * after each switch.
     */
    public final void selectPanel(int selectedIndex) {
        if (selectedIndex == 0) {
            dpadLayout.setVisibility(View.VISIBLE);
            remotePanel.setVisibility(View.GONE);
            trackpad.setVisibility(View.GONE);

            firstTabIcon.setBackgroundResource(R.drawable.background_sub_tabs_selected);
            secondTabIcon.setBackground(null);
            thirdTabIcon.setBackground(null);

            firstTabIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white));
            secondTabIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.tab_icon_unselected));
            thirdTabIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.tab_icon_unselected));

            refreshTheme();
        } else if (selectedIndex == 1) {
            remotePanel.setVisibility(View.VISIBLE);
            dpadLayout.setVisibility(View.GONE);
            trackpad.setVisibility(View.GONE);

            secondTabIcon.setBackgroundResource(R.drawable.background_sub_tabs_selected);

            firstTabIcon.setBackground(null);
            thirdTabIcon.setBackground(null);

            firstTabIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.tab_icon_unselected));
            secondTabIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white));
            thirdTabIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.tab_icon_unselected));

            refreshTheme();
        } else if (selectedIndex == 2) {
            dpadLayout.setVisibility(View.GONE);
            remotePanel.setVisibility(View.GONE);
            trackpad.setVisibility(View.VISIBLE);

            thirdTabIcon.setBackgroundResource(R.drawable.background_sub_tabs_selected);
            secondTabIcon.setBackground(null);
            firstTabIcon.setBackground(null);

            firstTabIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.tab_icon_unselected));
            secondTabIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.tab_icon_unselected));
            thirdTabIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white));

            refreshTheme();
        } else {
            remotePanel.setVisibility(View.VISIBLE);
            dpadLayout.setVisibility(View.GONE);
            trackpad.setVisibility(View.GONE);

            secondTabIcon.setBackgroundResource(R.drawable.background_sub_tabs_selected);

            firstTabIcon.setBackground(null);
            thirdTabIcon.setBackground(null);

            firstTabIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.tab_icon_unselected));
            secondTabIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white));
            thirdTabIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.tab_icon_unselected));

            refreshTheme();
        }
    }


    /**
     * Paints the remote in one of two looks chosen by ThemePrefs.isFirstTheme: built-in drawable
     * resources, or bitmaps decoded from files whose paths come from ThemePrefs. In both looks the
     * power button is drawn in its on colour, and powerOn is not consulted. This runs from
     * onCreateView, onResume and every selectPanel call, so any change to it affects all three.
     */
    public final void refreshTheme() {

        // Built-in theme: everything comes from drawable and colour resources, and the early
        // return skips all file decoding below. backgroundDrawable is left as it was.
        if (ThemePrefs.isFirstTheme()){

            topPanel.setBackgroundResource(R.drawable.background_round);
            middlePanel.setBackgroundResource(R.drawable.background_square);
            bottomPanel.setBackgroundResource(R.drawable.background_square);

            dialView.setBackgroundResource(R.drawable.background_dial_pad);
            enterButton.setImageResource(R.drawable.background_enter_button);

            // In this branch the digit buttons get the circle as their image content, while the
            // custom branch sets it as their background.
            digit1Button.setImageResource(R.drawable.background_circle);
            digit2Button.setImageResource(R.drawable.background_circle);
            digit3Button.setImageResource(R.drawable.background_circle);
            digit4Button.setImageResource(R.drawable.background_circle);
            digit5Button.setImageResource(R.drawable.background_circle);
            digit6Button.setImageResource(R.drawable.background_circle);
            digit7Button.setImageResource(R.drawable.background_circle);
            digit8Button.setImageResource(R.drawable.background_circle);
            digit9Button.setImageResource(R.drawable.background_circle);
            digit0Button.setImageResource(R.drawable.background_circle);

            searchButton.setBackgroundResource(R.drawable.background_circle);
            backButton.setBackgroundResource(R.drawable.background_circle);
            homeButton.setBackgroundResource(R.drawable.background_circle);
            powerButton.setBackgroundResource(R.drawable.background_circle);
            // The power icon uses its on colour on top of the plain circle.
            ViewTinter.tint(this,R.color.power_icon_on, powerButton);
            tvInputButton.setBackgroundResource(R.drawable.background_circle);
            settingsButton.setBackgroundResource(R.drawable.background_circle);
            infoButton.setBackgroundResource(R.drawable.background_circle);
            menuButton.setBackgroundResource(R.drawable.background_circle);
            tvButton.setBackgroundResource(R.drawable.background_circle);
            muteButton.setBackgroundResource(R.drawable.background_circle);
            optionsButton.setBackgroundResource(R.drawable.background_circle);
            avrInputButton.setBackgroundResource(R.drawable.background_circle);
            guideButton.setBackgroundResource(R.drawable.background_circle);
            rewindButton.setBackgroundResource(R.drawable.background_circle);
            stopButton.setBackgroundResource(R.drawable.background_circle);
            playPauseButton.setBackgroundResource(R.drawable.background_circle);
            recordButton.setBackgroundResource(R.drawable.background_circle);
            fastForwardButton.setBackgroundResource(R.drawable.background_circle);


            // Arrow and volume icons, text labels and most round buttons share the default remote
            // icon colour in the built-in theme.
            ViewTinter.tint(this,R.color.remote_icon_default,upButton);
            ViewTinter.tint(this,R.color.remote_icon_default, downButton);
            ViewTinter.tint(this,R.color.remote_icon_default, volumeUpButton);
            ViewTinter.tint(this,R.color.remote_icon_default, volumeDownButton);
            TextTinter.tint(this,R.color.remote_icon_default, labelJ);
            TextTinter.tint(this,R.color.remote_icon_default,labelK);
            TextTinter.tint(this,R.color.remote_icon_default, labelL);
            TextTinter.tint(this,R.color.remote_icon_default, labelL);
            TextTinter.tint(this,R.color.remote_icon_default, labelM);
            TextTinter.tint(this,R.color.remote_icon_default, labelN);
            TextTinter.tint(this,R.color.remote_icon_default, labelO);
            TextTinter.tint(this,R.color.remote_icon_default, labelP);
            TextTinter.tint(this,R.color.remote_icon_default, labelQ);
            TextTinter.tint(this,R.color.remote_icon_default, labelR);
            TextTinter.tint(this,R.color.remote_icon_default, labelS);
            TextTinter.tint(this,R.color.remote_icon_default, labelT);
            TextTinter.tint(this,R.color.remote_icon_default, labelU);
            TextTinter.tint(this,R.color.remote_icon_default, labelV);

            ViewTinter.tint(this,R.color.remote_icon_default, backButton);
            ViewTinter.tint(this,R.color.remote_icon_default, homeButton);
            ViewTinter.tint(this,R.color.remote_icon_default, tvInputButton);
            ViewTinter.tint(this,R.color.remote_icon_default, avrInputButton);
            ViewTinter.tint(this,R.color.remote_icon_default, tvButton);
            ViewTinter.tint(this,R.color.remote_icon_default, menuButton);
            ViewTinter.tint(this,R.color.remote_icon_default, settingsButton);
            ViewTinter.tint(this,R.color.remote_icon_default, muteButton);
            ViewTinter.tint(this,R.color.remote_icon_default, infoButton);
            ViewTinter.tint(this,R.color.remote_icon_default, rewindButton);
            ViewTinter.tint(this,R.color.remote_icon_default, stopButton);
            ViewTinter.tint(this,R.color.remote_icon_default, playPauseButton);
            ViewTinter.tint(this,R.color.remote_icon_default, fastForwardButton);

            return;
        }

        // Custom theme: every bitmap is decoded from file again on each call.
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, and a
        // BitmapDrawable built from null draws nothing, so a missing file leaves that view without
        // a background.
        BitmapDrawable backgroundRound;
        BitmapDrawable backgroundSquare;
        BitmapDrawable backgroundNumber;
        BitmapDrawable backgroundPower;
        BitmapDrawable backgroundDial;
        BitmapDrawable backgroundOK;

        // The top panel gets the loadBitmapFile result and the middle and bottom panels get the
        // decodeImage result; both loaders read from the shared preferences.
        backgroundRound = new BitmapDrawable(getResources(), JsonContentsReader.decodeImage(preferences));
        backgroundSquare = new BitmapDrawable(getResources(), FrameSetTypeAdapter.loadBitmapFile(preferences));
        // Stored in the field rather than a local so onClick can put this same circle back on the
        // power button when it is switched back on.
        backgroundDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(ThemePrefs.getCircleBackground()));
        backgroundNumber = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(ThemePrefs.getNumberBackground()));
        backgroundPower = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(ThemePrefs.getPowerBackground()));
        backgroundDial = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(ThemePrefs.getDialBackground()));
        backgroundOK = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(ThemePrefs.getOkBackground()));

        topPanel.setBackground(backgroundSquare);
        middlePanel.setBackground(backgroundRound);
        bottomPanel.setBackground(backgroundRound);


        // All digit buttons and the round buttons below share this single decoded drawable
        // instance.
        digit1Button.setBackground(backgroundDrawable);
        digit2Button.setBackground(backgroundDrawable);
        digit3Button.setBackground(backgroundDrawable);
        digit4Button.setBackground(backgroundDrawable);
        digit5Button.setBackground(backgroundDrawable);
        digit6Button.setBackground(backgroundDrawable);
        digit7Button.setBackground(backgroundDrawable);
        digit8Button.setBackground(backgroundDrawable);
        digit9Button.setBackground(backgroundDrawable);
        digit0Button.setBackground(backgroundDrawable);

        // Light icons and labels are drawn over the decoded backgrounds; the same tint block is
        // applied again after the button backgrounds are set.
        ViewTinter.tint(this,R.color.white,upButton);
        ViewTinter.tint(this,R.color.white, downButton);
        ViewTinter.tint(this,R.color.white, volumeUpButton);
        ViewTinter.tint(this,R.color.white, volumeDownButton);
        TextTinter.tint(this,R.color.white, labelJ);
        TextTinter.tint(this,R.color.white,labelK);
        TextTinter.tint(this,R.color.white, labelL);
        TextTinter.tint(this,R.color.white, labelL);
        TextTinter.tint(this,R.color.white, labelM);
        TextTinter.tint(this,R.color.white, labelN);
        TextTinter.tint(this,R.color.white, labelO);
        TextTinter.tint(this,R.color.white, labelP);
        TextTinter.tint(this,R.color.white, labelQ);
        TextTinter.tint(this,R.color.white, labelR);
        TextTinter.tint(this,R.color.white, labelS);
        TextTinter.tint(this,R.color.white, labelT);
        TextTinter.tint(this,R.color.white, labelU);
        TextTinter.tint(this,R.color.white, labelV);

        backButton.setBackground(backgroundDrawable);
        homeButton.setBackground(backgroundDrawable);
        powerButton.setBackground(backgroundDrawable);
        // The power button keeps its on colour even in the custom theme, matching what onClick
        // restores when power is turned back on.
        ViewTinter.tint(this,R.color.power_icon_on, powerButton);
        tvInputButton.setBackground(backgroundDrawable);
        settingsButton.setBackground(backgroundDrawable);
        tvButton.setBackground(backgroundDrawable);
        searchButton.setBackground(backgroundDrawable);
        infoButton.setBackground(backgroundDrawable);
        menuButton.setBackground(backgroundDrawable);
        optionsButton.setBackground(backgroundDrawable);
        muteButton.setBackground(backgroundDrawable);
        avrInputButton.setBackground(backgroundDrawable);
        guideButton.setBackground(backgroundDrawable);
        rewindButton.setBackground(backgroundDrawable);
        stopButton.setBackground(backgroundDrawable);
        playPauseButton.setBackground(backgroundDrawable);
        recordButton.setBackground(backgroundDrawable);
        fastForwardButton.setBackground(backgroundDrawable);


        ViewTinter.tint(this,R.color.white,upButton);
        ViewTinter.tint(this,R.color.white, downButton);
        ViewTinter.tint(this,R.color.white, volumeUpButton);
        ViewTinter.tint(this,R.color.white, volumeDownButton);
        TextTinter.tint(this,R.color.white, labelJ);
        TextTinter.tint(this,R.color.white,labelK);
        TextTinter.tint(this,R.color.white, labelL);
        TextTinter.tint(this,R.color.white, labelL);
        TextTinter.tint(this,R.color.white, labelM);
        TextTinter.tint(this,R.color.white, labelN);
        TextTinter.tint(this,R.color.white, labelO);
        TextTinter.tint(this,R.color.white, labelP);
        TextTinter.tint(this,R.color.white, labelQ);
        TextTinter.tint(this,R.color.white, labelR);
        TextTinter.tint(this,R.color.white, labelS);
        TextTinter.tint(this,R.color.white, labelT);
        TextTinter.tint(this,R.color.white, labelU);
        TextTinter.tint(this,R.color.white, labelV);


        ViewTinter.tint(this,R.color.white, backButton);
        ViewTinter.tint(this,R.color.white, homeButton);
        ViewTinter.tint(this,R.color.white, tvInputButton);
        ViewTinter.tint(this,R.color.white, avrInputButton);
        ViewTinter.tint(this,R.color.white, tvButton);
        ViewTinter.tint(this,R.color.white, menuButton);
        ViewTinter.tint(this,R.color.white, settingsButton);
        ViewTinter.tint(this,R.color.white, muteButton);
        ViewTinter.tint(this,R.color.white, infoButton);
        ViewTinter.tint(this,R.color.white, rewindButton);
        ViewTinter.tint(this,R.color.white, stopButton);
        ViewTinter.tint(this,R.color.white, playPauseButton);
        ViewTinter.tint(this,R.color.white, fastForwardButton);

        // The dial and OK button get their own decoded images, set as backgrounds here, whereas
        // the built-in theme sets the enter button's image instead.
        dialView.setBackground(backgroundDial);
        enterButton.setBackground(backgroundOK);



    }

    @Override
    public final void onClick(View v) {

        // Checked on every tap, so losing the connection mid-session closes the remote screen on
        // the next press instead of queuing keys.
        if (!AppUtils.isNetworkConnected((AppCompatActivity) requireActivity())) {
            AndroidNewFlowScreen.instance.onBackPressed();
            return;
        }
        RemoteKey.KeyCode keyCode = null;
        // Every press sent from this method is a short press; no branch changes pressType.
        RemoteKey.PressType pressType = RemoteKey.PressType.SHORT;
        int id = v.getId();
        if (id == R.id.back) {
            keyCode = RemoteKey.KeyCode.KEYCODE_BACK;
        } else if (id == R.id.power) {

            // Non-premium users get the purchase dialog instead of a power key. Premium users
            // toggle the drawn power state and send KEYCODE_POWER in both directions.
            if (PremiumHelperKt.isPremiumEnabled() || PremiumHelperKt.isPremiumEnabled()) {
                // The button only mirrors this local flag: switching off shows a red circle with a
                // white icon, switching on restores the current theme's look.
                if (powerOn) {
                    powerOn = false;
                    powerButton.setBackgroundResource(R.drawable.background_circle_red);
                    ViewTinter.tint(this, R.color.white, powerButton);
                } else {
                    powerOn = true;
                    if (ThemePrefs.isFirstTheme()) {
                        powerButton.setBackgroundResource(R.drawable.background_circle);
                        ViewTinter.tint(this, R.color.power_icon_on, powerButton);
                    } else {
                        // Reuses the circle decoded by the last custom-theme refreshTheme; if none
                        // has run, backgroundDrawable is still null and the button is left without
                        // a background.
                        powerButton.setBackground(backgroundDrawable);
                        ViewTinter.tint(this, R.color.power_icon_on, powerButton);
                    }


                }
                keyCode = RemoteKey.KeyCode.KEYCODE_POWER;
            } else {
                // Returning here skips the key send at the end, so the TV receives nothing for a
                // non-premium power tap.
                PremiumDialog.show((AppCompatActivity) requireActivity());
                return;
            }

        } else if (id == R.id.mute) {
            // Only the icon and the local flag change; the same KEYCODE_MUTE is sent whichever way
            // the flag flips.
            if (muted) {
                muted = false;
                muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mute_on));
            } else {
                muted = true;
                muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mute_off));
            }
            keyCode = RemoteKey.KeyCode.KEYCODE_MUTE;
        } else if (id == R.id.home) {
            keyCode = RemoteKey.KeyCode.KEYCODE_HOME;
        } else if (id == R.id.up) {
            keyCode = RemoteKey.KeyCode.KEYCODE_DPAD_UP;
        } else if (id == R.id.down) {
            keyCode = RemoteKey.KeyCode.KEYCODE_DPAD_DOWN;
        } else if (id == R.id.dPadUp) {
            keyCode = RemoteKey.KeyCode.KEYCODE_DPAD_UP;
        } else if (id == R.id.dPadDown) {
            keyCode = RemoteKey.KeyCode.KEYCODE_DPAD_DOWN;
        } else if (id == R.id.dPadLeft) {
            keyCode = RemoteKey.KeyCode.KEYCODE_DPAD_LEFT;
        } else if (id == R.id.dPadRight) {
            keyCode = RemoteKey.KeyCode.KEYCODE_DPAD_RIGHT;
        } else if (id == R.id.volumeUp) {
            keyCode = RemoteKey.KeyCode.KEYCODE_VOLUME_UP;
        } else if (id == R.id.volumeDown) {
            keyCode = RemoteKey.KeyCode.KEYCODE_VOLUME_DOWN;
        } else if (id == R.id.playPause) {
            keyCode = RemoteKey.KeyCode.KEYCODE_MEDIA_PLAY_PAUSE;
        } else if (id == R.id.tv) {
            keyCode = RemoteKey.KeyCode.KEYCODE_TV;
        } else if (id == R.id.search) {
            keyCode = RemoteKey.KeyCode.KEYCODE_SEARCH;
        } else if (id == R.id.settings) {
            keyCode = RemoteKey.KeyCode.KEYCODE_SETTINGS;
        } else if (id == R.id.enter) {
            keyCode = RemoteKey.KeyCode.KEYCODE_ENTER;
        } else if (id == R.id.digit0) {
            keyCode = RemoteKey.KeyCode.KEYCODE_0;
        } else if (id == R.id.digit1) {
            keyCode = RemoteKey.KeyCode.KEYCODE_1;
        } else if (id == R.id.digit2) {
            keyCode = RemoteKey.KeyCode.KEYCODE_2;
        } else if (id == R.id.digit3) {
            keyCode = RemoteKey.KeyCode.KEYCODE_3;
        } else if (id == R.id.digit4) {
            keyCode = RemoteKey.KeyCode.KEYCODE_4;
        } else if (id == R.id.digit5) {
            keyCode = RemoteKey.KeyCode.KEYCODE_5;
        } else if (id == R.id.digit6) {
            keyCode = RemoteKey.KeyCode.KEYCODE_6;
        } else if (id == R.id.digit7) {
            keyCode = RemoteKey.KeyCode.KEYCODE_7;
        } else if (id == R.id.digit8) {
            keyCode = RemoteKey.KeyCode.KEYCODE_8;
        } else if (id == R.id.digit9) {
            keyCode = RemoteKey.KeyCode.KEYCODE_9;
        } else if (id == R.id.rewind) {
            keyCode = RemoteKey.KeyCode.KEYCODE_MEDIA_REWIND;
        } else if (id == R.id.stop) {
            keyCode = RemoteKey.KeyCode.KEYCODE_MEDIA_STOP;
        } else if (id == R.id.record) {
            keyCode = RemoteKey.KeyCode.KEYCODE_MEDIA_RECORD;
        } else if (id == R.id.fastForward) {
            keyCode = RemoteKey.KeyCode.KEYCODE_MEDIA_FAST_FORWARD;
        } else if (id == R.id.tvInput) {
            keyCode = RemoteKey.KeyCode.KEYCODE_TV_INPUT;
        } else if (id == R.id.avrInput) {
            keyCode = RemoteKey.KeyCode.KEYCODE_AVR_INPUT;
        } else if (id == R.id.info) {
            keyCode = RemoteKey.KeyCode.KEYCODE_INFO;
        } else if (id == R.id.menu) {
            keyCode = RemoteKey.KeyCode.KEYCODE_MENU;
        } else if (id == R.id.red) {
            keyCode = RemoteKey.KeyCode.KEYCODE_PROG_RED;
        } else if (id == R.id.green) {
            keyCode = RemoteKey.KeyCode.KEYCODE_PROG_GREEN;
        } else if (id == R.id.yellow) {
            keyCode = RemoteKey.KeyCode.KEYCODE_PROG_YELLOW;
        } else if (id == R.id.blue) {
            keyCode = RemoteKey.KeyCode.KEYCODE_PROG_BLUE;
        }


        // The AdManager result is discarded, and requireActivity throws if the fragment is
        // detached, which stops the send. Each press gets a fresh thread running KeyEventRunnable
        // with mode 2; separate threads give no ordering guarantee between quick successive
        // presses.
        AdManager.getInstance();
        requireActivity();
        new Thread(new KeyEventRunnable(2, keyCode, pressType)).start();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshTheme();
    }
}
