package app.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Holds the root, player view and progress bar as passed. There is no inflate and no null check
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
}
