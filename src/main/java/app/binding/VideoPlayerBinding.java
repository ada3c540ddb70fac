/*
 * Inflates the video_player layout and pairs its ConstraintLayout root with the playerView and
 * progressBar children. Both are looked up with findViewById and stored as returned, so a missing
 * id leaves that field null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldenix.tv_remote.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Holds the root, player view and progress bar of layout video_player. There is no null check
 * here.
 */
public final class VideoPlayerBinding {
    public final ConstraintLayout root;
    public final StyledPlayerView playerView;
    public final ProgressBar progressBar;

    public VideoPlayerBinding(ConstraintLayout root, StyledPlayerView playerView, ProgressBar progressBar) {
        this.root = root;
        this.playerView = playerView;
        this.progressBar = progressBar;
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.video_player, null, false);
        // No parent is given, so the root is detached. Each lookup is cast by generic inference,
        // so a view of another class under playerView or progressBar throws ClassCastException
        // here.
        return new VideoPlayerBinding((ConstraintLayout) view, view.findViewById(R.id.playerView), view.findViewById(R.id.progressBar));
    }
}
