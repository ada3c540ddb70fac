/*
 * Stores the LG channel screen's views in final public fields set once by the constructor; finding
 * the views is left to the caller.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The LG channel screen (layout 2131624180): close icon, title and the three entries.
 */
public final class FragmentLgChannelBinding {
    public final ConstraintLayout root;
    public final ImageView closeIcon;
    public final TextView titleText;
    public final ConstraintLayout channelLayout;
    public final ConstraintLayout castLayout;
    public final ConstraintLayout switchLayout;

    /**
     * The three entry layouts share one type, so passing them in another order compiles and swaps
     * which entry each field names.
     */
    public FragmentLgChannelBinding(ConstraintLayout root, ImageView closeIcon, TextView titleText,
                                    ConstraintLayout channelLayout, ConstraintLayout castLayout,
                                    ConstraintLayout switchLayout) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.channelLayout = channelLayout;
        this.castLayout = castLayout;
        this.switchLayout = switchLayout;
    }
}
