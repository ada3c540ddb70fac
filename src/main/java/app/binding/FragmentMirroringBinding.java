/*
 * Binds an already inflated mirroring view, looking up each button and text once through bind,
 * which calls the private constructor. The fields are never reassigned, and any id absent from the
 * layout leaves its field null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.beldenix.tv_remote.R;

/**
 * The mirroring tab of the remote flow (layout fragment_mirroring).
 */
public final class FragmentMirroringBinding {
    public final View root;
    public final View castButton;
    public final View photosButton;
    public final View videosButton;
    public final View audiosButton;
    public final View multiActionButton;
    public final View backButton;
    public final TextView streamAppsText;
    public final TextView moreAppsText;
    public final TextView castText;
    public final TextView photosText;
    public final TextView videosText;
    public final TextView audiosText;

    /**
     * Buttons are kept as plain View, so the layout may use any view type for them. The texts must
     * be TextView, or the assignment throws ClassCastException.
     */
    private FragmentMirroringBinding(View root) {
        this.root = root;
        this.castButton = root.findViewById(R.id.mirroring_cast_button);
        this.photosButton = root.findViewById(R.id.mirroring_photos_button);
        this.videosButton = root.findViewById(R.id.mirroring_videos_button);
        this.audiosButton = root.findViewById(R.id.mirroring_audios_button);
        this.multiActionButton = root.findViewById(R.id.mirroring_multi_action_button);
        this.backButton = root.findViewById(R.id.mirroring_back_button);
        this.streamAppsText = root.findViewById(R.id.mirroring_stream_apps_text);
        this.moreAppsText = root.findViewById(R.id.mirroring_more_apps_text);
        this.castText = root.findViewById(R.id.mirroring_cast_text);
        this.photosText = root.findViewById(R.id.mirroring_photos_text);
        this.videosText = root.findViewById(R.id.mirroring_videos_text);
        this.audiosText = root.findViewById(R.id.mirroring_audios_text);
    }

    /**
     * Does not inflate; root is stored as given and searched for every id.
     */
    public static FragmentMirroringBinding bind(View root) {
        return new FragmentMirroringBinding(root);
    }
}
