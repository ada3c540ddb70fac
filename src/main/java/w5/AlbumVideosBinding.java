/*
 * Holds the album list layout's views in twelve public fields filled from seven views. inflate
 * looks up the list, title, progress, empty-state, back and cast views by id. The constructor
 * stores the root once and every other view under both of its names, so either field of a pair
 * reaches the same object.
 */
package w5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.tv_remote.R;

/**
 * List of one album of screencast (layout activity_album_media); the screens read some views
 * under two names.
 */
public final class AlbumVideosBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView tvTitle;
    public final View progressBar;
    public final View loadingView;
    public final View emptyView;
    public final View contentLayout;
    public final ImageView backButton;
    public final ImageView btnBack;
    public final ImageView castButton;
    public final ImageView btnCast;

    public AlbumVideosBinding(View root, RecyclerView recyclerView, TextView titleText, View progressBar, View emptyView,
                              ImageView backButton, ImageView castButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.tvTitle = titleText;
        this.progressBar = progressBar;
        this.loadingView = progressBar;
        this.emptyView = emptyView;
        // contentLayout is the same object as emptyView, the cl_empty_state view, not a separate
        // container, so hiding one hides the other.
        this.contentLayout = emptyView;
        this.backButton = backButton;
        this.btnBack = backButton;
        this.castButton = castButton;
        this.btnCast = castButton;
    }

    public static AlbumVideosBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_album_media, null, false);
        // The progress field is the lottie_progress view, typed only as View.
        return new AlbumVideosBinding(view, view.findViewById(R.id.rv_album_media), view.findViewById(R.id.tv_title),
                view.findViewById(R.id.lottie_progress), view.findViewById(R.id.cl_empty_state),
                view.findViewById(R.id.iv_back), view.findViewById(R.id.iv_cast));
    }
}
