/*
 * Bundles the casting hub's views into final public fields, filled once by the constructor in the
 * order the caller passes them. No lookup, check or listener code lives here; the caller finds
 * each view and decides which argument it becomes.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the casting hub layout, looked up by CastingHomeScreen.
 */
public final class CastingHomeBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final ConstraintLayout audiosButton;
    public final ImageView backButton;
    public final FrameLayout frameLayout;
    public final TextView castSettingsLabel;
    public final TextView photosLabel;
    public final TextView videosLabel;
    public final ConstraintLayout photosButton;
    /**
     * castSettingsButton is a RelativeLayout, while the audio, photo and video buttons are
     * ConstraintLayout, so code that handles all four buttons alike can rely only on their shared
     * ViewGroup type.
     */
    public final RelativeLayout castSettingsButton;
    public final TextView subtitleText;
    public final TextView footerText;
    public final TextView audiosLabel;
    public final TextView hintText;
    public final TextView noteText;
    public final TextView errorText;
    public final TextView statusText;
    public final ConstraintLayout videosButton;

    /**
     * Eighteen parameters with many TextView neighbours among the labels and texts, so a
     * misordered call compiles and quietly shows a string in the wrong place. Arguments are stored
     * unchecked, so a null one stays null.
     */
    public CastingHomeBinding(ConstraintLayout root, TextView titleText, ConstraintLayout audiosButton, ImageView backButton,
                              FrameLayout frameLayout, TextView castSettingsLabel, TextView photosLabel, TextView videosLabel,
                              ConstraintLayout photosButton, RelativeLayout castSettingsButton, TextView subtitleText,
                              TextView footerText, TextView audiosLabel, TextView hintText, TextView noteText,
                              TextView errorText, TextView statusText, ConstraintLayout videosButton) {
        this.root = root;
        this.titleText = titleText;
        this.audiosButton = audiosButton;
        this.backButton = backButton;
        this.frameLayout = frameLayout;
        this.castSettingsLabel = castSettingsLabel;
        this.photosLabel = photosLabel;
        this.videosLabel = videosLabel;
        this.photosButton = photosButton;
        this.castSettingsButton = castSettingsButton;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.audiosLabel = audiosLabel;
        this.hintText = hintText;
        this.noteText = noteText;
        this.errorText = errorText;
        this.statusText = statusText;
        this.videosButton = videosButton;
    }
}
