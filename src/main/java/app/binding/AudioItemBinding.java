/*
 * Inflates audio_item unattached and binds the row's icon, title and duration labels.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldenix.tv_remote.R;

/**
 * Row of the audio lists (layout audio_item).
 */
public final class AudioItemBinding {
    public final RelativeLayout root;
    public final ImageView audioItemIv;
    public final TextView audioItemTitle;
    public final TextView audioItemDuration;

    public AudioItemBinding(RelativeLayout root, ImageView audioItemIv, TextView audioItemTitle, TextView audioItemDuration) {
        this.root = root;
        this.audioItemIv = audioItemIv;
        this.audioItemTitle = audioItemTitle;
        this.audioItemDuration = audioItemDuration;
    }

    public static AudioItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false returns the row itself and leaves the caller to add it; parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.audio_item, parent, false);
        // The cast throws ClassCastException unless audio_item's root is a RelativeLayout;
        // children not found by id are left null.
        return new AudioItemBinding((RelativeLayout) view, view.findViewById(R.id.audio_item_iv),
                view.findViewById(R.id.audio_item_title), view.findViewById(R.id.audio_item_duration));
    }
}
