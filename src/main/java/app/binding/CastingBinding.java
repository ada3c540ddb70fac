/*
 * Inflates the casting layout and finds its buttons and text views once, keeping them in final
 * public fields for the screen code. The only way to create an instance is inflate, which hands
 * the new view to the private constructor. findViewById returns null for any id the layout lacks,
 * and that null is stored without a check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldenix.tv_remote.R;

/**
 * The casting tab of the remote flow (layout fragment_casting).
 */
public final class CastingBinding {
    public final View root;
    public final View settingsButton;
    public final View infoButton;
    public final View screenButton;
    public final View photosButton;
    public final View videosButton;
    public final View backButton;
    public final TextView headerText;
    public final TextView descriptionText;
    public final TextView mirrorText;
    public final TextView castText;
    public final TextView nextText;
    public final TextView doneText;
    public final TextView channelText;
    public final TextView cancelText;
    public final TextView deviceText;
    public final TextView wifiText;

    /**
     * Private so that instances come only from inflate. Each lookup searches the whole tree under
     * root, so an id used twice in that tree binds whichever view the search reaches first.
     */
    private CastingBinding(View root) {
        this.root = root;
        this.settingsButton = root.findViewById(R.id.casting_settings_button);
        this.infoButton = root.findViewById(R.id.casting_info_button);
        this.screenButton = root.findViewById(R.id.casting_screen_button);
        this.photosButton = root.findViewById(R.id.casting_photos_button);
        this.videosButton = root.findViewById(R.id.casting_videos_button);
        this.backButton = root.findViewById(R.id.casting_back_button);
        this.headerText = root.findViewById(R.id.casting_header_text);
        this.descriptionText = root.findViewById(R.id.casting_description_text);
        this.mirrorText = root.findViewById(R.id.casting_mirror_text);
        this.castText = root.findViewById(R.id.casting_cast_text);
        this.nextText = root.findViewById(R.id.casting_next_text);
        this.doneText = root.findViewById(R.id.casting_done_text);
        this.channelText = root.findViewById(R.id.casting_channel_text);
        this.cancelText = root.findViewById(R.id.casting_cancel_text);
        this.deviceText = root.findViewById(R.id.casting_device_text);
        this.wifiText = root.findViewById(R.id.casting_wifi_text);
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns parent rather than the inflated
     * layout, so root becomes parent and every lookup searches the parent's whole tree instead.
     */
    public static CastingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CastingBinding(inflater.inflate(R.layout.fragment_casting, parent, attachToParent));
    }
}
