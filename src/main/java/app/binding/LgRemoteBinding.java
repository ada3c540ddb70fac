/*
 * Gathers the LG remote's keys and panels into final public fields, set once by the constructor
 * from arguments in the caller's order. None of the arguments is checked. The digit keys are
 * declared in alphabetical order of their names (eight, five, four, nine and so on), not in
 * numeric order, so a field's position says nothing about its digit.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The LG remote (layout lg_remote). The constructor takes the views in LGRemoteFragment's order.
 */
public final class LgRemoteBinding {
    public final ConstraintLayout root;
    public final ImageView topButton;
    public final ImageView btnEight;
    public final ImageView btnFive;
    public final ImageView btnFour;
    public final ImageView btnNine;
    public final ImageView btnOne;
    public final ImageView btnSeven;
    public final ImageView btnSix;
    public final ImageView btnThree;
    public final ImageView btnTwo;
    public final ImageView btnZero;
    public final ImageView channelDown;
    public final ImageView channelUp;
    public final ImageView btnDash;
    public final RemoteDpadBinding dpad;
    public final ImageView btnEnter;
    public final ImageView btnExit;
    public final ImageView fastForward;
    public final ImageView shortcutButton;
    public final ImageView guideButton;
    public final ImageView homeButton;
    /**
     * Unlike the other keys, muteButton is a ToggleButton, so it keeps its own checked state.
     * Setting that state from code fires any OnCheckedChangeListener attached to it, just as a tap
     * does.
     */
    public final ToggleButton muteButton;
    /**
     * Each input mode pairs a tab icon with a panel: numpadTab with numpadLayout, dpadTab with
     * dpadPanel, and touchpadTab with touchpadLayout. The pairing exists only in the names;
     * nothing here links a tab to its panel.
     */
    public final ImageView numpadTab;
    public final ConstraintLayout numpadLayout;
    public final ImageView dpadTab;
    public final ConstraintLayout dpadPanel;
    public final ImageView pauseButton;
    public final ImageView playButton;
    public final ImageView powerButton;
    public final ImageView extraButton;
    public final ImageView recordingsButton;
    public final ImageView backButton;
    public final ImageView rewindButton;
    public final ImageView voiceButton;
    public final ImageView settingsButton;
    public final ImageView inputButton;
    public final ImageView stopButton;
    public final ImageView touchpadTab;
    /**
     * touchpadLayout is a RelativeLayout while numpadLayout and dpadPanel are ConstraintLayout, so
     * code handling the three panels together can rely only on their shared ViewGroup type.
     */
    public final RelativeLayout touchpadLayout;
    public final ImageView volumeDown;
    public final ImageView volumeUp;
    public final ImageView cornerButton;

    /**
     * Forty-three parameters, most of them ImageView, with the digits in alphabetical rather than
     * numeric order (btnEight, btnFive, btnFour and so on). Two ImageView arguments swapped still
     * compile and wire the wrong key. Null arguments are stored as given.
     */
    public LgRemoteBinding(ConstraintLayout root, ImageView topButton, ImageView btnEight, ImageView btnFive,
                           ImageView btnFour, ImageView btnNine, ImageView btnOne, ImageView btnSeven,
                           ImageView btnSix, ImageView btnThree, ImageView btnTwo, ImageView btnZero,
                           ImageView channelDown, ImageView channelUp, ImageView btnDash, RemoteDpadBinding dpad,
                           ImageView btnEnter, ImageView btnExit, ImageView fastForward, ImageView shortcutButton,
                           ImageView guideButton, ImageView homeButton, ToggleButton muteButton, ImageView numpadTab,
                           ConstraintLayout numpadLayout, ImageView dpadTab, ConstraintLayout dpadPanel,
                           ImageView pauseButton, ImageView playButton, ImageView powerButton, ImageView extraButton,
                           ImageView recordingsButton, ImageView backButton, ImageView rewindButton,
                           ImageView voiceButton, ImageView settingsButton, ImageView inputButton,
                           ImageView stopButton, ImageView touchpadTab, RelativeLayout touchpadLayout,
                           ImageView volumeDown, ImageView volumeUp, ImageView cornerButton) {
        this.root = root;
        this.topButton = topButton;
        this.btnEight = btnEight;
        this.btnFive = btnFive;
        this.btnFour = btnFour;
        this.btnNine = btnNine;
        this.btnOne = btnOne;
        this.btnSeven = btnSeven;
        this.btnSix = btnSix;
        this.btnThree = btnThree;
        this.btnTwo = btnTwo;
        this.btnZero = btnZero;
        this.channelDown = channelDown;
        this.channelUp = channelUp;
        this.btnDash = btnDash;
        this.dpad = dpad;
        this.btnEnter = btnEnter;
        this.btnExit = btnExit;
        this.fastForward = fastForward;
        this.shortcutButton = shortcutButton;
        this.guideButton = guideButton;
        this.homeButton = homeButton;
        this.muteButton = muteButton;
        this.numpadTab = numpadTab;
        this.numpadLayout = numpadLayout;
        this.dpadTab = dpadTab;
        this.dpadPanel = dpadPanel;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.powerButton = powerButton;
        this.extraButton = extraButton;
        this.recordingsButton = recordingsButton;
        this.backButton = backButton;
        this.rewindButton = rewindButton;
        this.voiceButton = voiceButton;
        this.settingsButton = settingsButton;
        this.inputButton = inputButton;
        this.stopButton = stopButton;
        this.touchpadTab = touchpadTab;
        this.touchpadLayout = touchpadLayout;
        this.volumeDown = volumeDown;
        this.volumeUp = volumeUp;
        this.cornerButton = cornerButton;
    }
}
