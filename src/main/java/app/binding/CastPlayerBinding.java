package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Views of the cast player layout, looked up by CastPlayerScreen. The photo grid is read under
 * three names and the play/pause button under two.
 */
public final class CastPlayerBinding {
    public final ConstraintLayout root;
    public final TextView mediaTitle;
    public final ImageView backButton;
    public final ImageView connectButton;
    public final RecyclerView imageRv;
    public final RecyclerView recyclerView;
    public final RecyclerView playlistRecycler;
    public final ImageView closeButton;
    public final PlayerControlView exoPlayerView;
    public final ConstraintLayout controlsPanel;
    public final ConstraintLayout imagePanel;
    public final ImageView muteButton;
    public final ImageView nextPhotoButton;
    public final ImageView nextSlideButton;
    public final ImageView photoImageView;
    public final ImageView playPauseButton;
    public final ImageView playButton;
    public final ImageView playlistButton;
    public final ImageView previousPhotoButton;
    public final ImageView previousTrackButton;
    public final ImageView forwardButton;
    public final ImageView rewindButton;
    public final ImageView disconnectButton;
    public final ImageView slideshowButton;
    public final ImageView startCastButton;
    public final ConstraintLayout playlistPanel;
    public final ConstraintLayout videoPanel;
    public final ImageView stopButton;
    public final ImageView serverThumbnail;

    public CastPlayerBinding(ConstraintLayout root, TextView mediaTitle, ImageView backButton, ImageView connectButton,
                             RecyclerView imageRv, ImageView closeButton, PlayerControlView exoPlayerView,
                             ConstraintLayout controlsPanel, ConstraintLayout imagePanel, ImageView muteButton,
                             ImageView nextPhotoButton, ImageView nextSlideButton, ImageView photoImageView,
                             ImageView playPauseButton, ImageView playlistButton, ImageView previousPhotoButton,
                             ImageView previousTrackButton, ImageView forwardButton, ImageView rewindButton,
                             ImageView disconnectButton, ImageView slideshowButton, ImageView startCastButton,
                             ConstraintLayout playlistPanel, ConstraintLayout videoPanel, ImageView stopButton,
                             ImageView serverThumbnail) {
        this.root = root;
        this.mediaTitle = mediaTitle;
        this.backButton = backButton;
        this.connectButton = connectButton;
        this.imageRv = imageRv;
        this.recyclerView = imageRv;
        this.playlistRecycler = imageRv;
        this.closeButton = closeButton;
        this.exoPlayerView = exoPlayerView;
        this.controlsPanel = controlsPanel;
        this.imagePanel = imagePanel;
        this.muteButton = muteButton;
        this.nextPhotoButton = nextPhotoButton;
        this.nextSlideButton = nextSlideButton;
        this.photoImageView = photoImageView;
        this.playPauseButton = playPauseButton;
        this.playButton = playPauseButton;
        this.playlistButton = playlistButton;
        this.previousPhotoButton = previousPhotoButton;
        this.previousTrackButton = previousTrackButton;
        this.forwardButton = forwardButton;
        this.rewindButton = rewindButton;
        this.disconnectButton = disconnectButton;
        this.slideshowButton = slideshowButton;
        this.startCastButton = startCastButton;
        this.playlistPanel = playlistPanel;
        this.videoPanel = videoPanel;
        this.stopButton = stopButton;
        this.serverThumbnail = serverThumbnail;
    }
}
