/*
 * Inflates the playlist layout and holds typed references to its header buttons, title, the
 * add-from-URL and upload-file actions, the two empty-state layouts and the list. The inflated
 * root must be a ConstraintLayout, because inflate casts it. Callers use root as the screen's
 * content and the other fields to reach each view without another lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.tv_remote.R;

/**
 * Holds the views of layout playlist.
 */
public final class PlaylistBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ImageView addPlaylistButton;
    public final TextView titleText;
    public final TextView addFromUrlText;
    public final TextView uploadFileText;
    public final LinearLayout emptyLayout;
    public final LinearLayout emptyHintLayout;
    public final RecyclerView playlistRecycler;

    /**
     * Every argument is stored as given, with no null checks, so a binding built by hand can hold
     * null views.
     */
    public PlaylistBinding(ConstraintLayout root, ImageView backButton, ImageView addPlaylistButton, TextView titleText, TextView addFromUrlText, TextView uploadFileText, LinearLayout emptyLayout, LinearLayout emptyHintLayout, RecyclerView playlistRecycler) {
        this.root = root;
        this.backButton = backButton;
        this.addPlaylistButton = addPlaylistButton;
        this.titleText = titleText;
        this.addFromUrlText = addFromUrlText;
        this.uploadFileText = uploadFileText;
        this.emptyLayout = emptyLayout;
        this.emptyHintLayout = emptyHintLayout;
        this.playlistRecycler = playlistRecycler;
    }

    public static PlaylistBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.playlist, null, false);
        // The cast throws ClassCastException if the layout's top element becomes another view
        // type; each child is looked up once by id.
        return new PlaylistBinding((ConstraintLayout) view, view.findViewById(R.id.backButton), view.findViewById(R.id.addPlaylistButton),
                view.findViewById(R.id.titleText), view.findViewById(R.id.addFromUrlText), view.findViewById(R.id.uploadFileText),
                view.findViewById(R.id.emptyLayout), view.findViewById(R.id.emptyHintLayout), view.findViewById(R.id.playlistRecycler));
    }
}
