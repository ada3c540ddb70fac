/*
 * Carries the cast player screen's views in final public fields, so screen code reaches each one
 * by name instead of searching the view tree again. The constructor fills every field once.
 * Nothing here looks a view up, checks it or changes it later, so which view lands in which field
 * depends wholly on the argument order the caller uses. Four extra fields are filled from
 * arguments already stored, so they refer to those same objects rather than to further views.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Views of the cast player layout (activity_cast_player), looked up by CastPlayerScreen in id order.
 * The photo grid is read under three names, the play/pause button and the thumbnail under two.
 */
public final class CastPlayerBinding {
    public final ConstraintLayout root;
    public final TextView mediaTitle;
    public final ImageView backButton;
    public final ImageView closeButton;
    public final RecyclerView imageRv;
    public final ImageView connectButton;
    /**
     * Held only; nothing in this class attaches a player to this control view.
     */
    public final PlayerControlView exoPlayerView;
    public final ConstraintLayout controlsPanel;
    public final ConstraintLayout imagePanel;
    public final ImageView disconnectButton;
    public final ImageView forwardButton;
    public final ImageView muteButton;
    public final ImageView nextPhotoButton;
    public final ImageView nextSlideButton;
    public final ImageView nextTrackButton;
    public final ImageView playPauseButton;
    public final ImageView playlistButton;
    public final ImageView previousPhotoButton;
    public final ImageView previousTrackButton;
    public final ImageView rewindButton;
    public final ImageView serverThumbnail;
    public final ImageView slideshowButton;
    public final ConstraintLayout playlistPanel;
    public final ConstraintLayout videoPanel;
    public final ImageView startCastButton;
    public final ImageView stopButton;
    public final RecyclerView recyclerView;
    public final RecyclerView playlistRecycler;
    public final ImageView playButton;
    public final ImageView photoImageView;

    /**
     * Twenty-six parameters, most of them ImageView, so two adjacent ImageView arguments passed in
     * the wrong order still compile and wire a click to the wrong button. No argument is checked
     * for null, so a missing view surfaces only when its field is used.
     */
    public CastPlayerBinding(ConstraintLayout root, TextView mediaTitle, ImageView backButton, ImageView closeButton,
                             RecyclerView imageRv, ImageView connectButton, PlayerControlView exoPlayerView,
                             ConstraintLayout controlsPanel, ConstraintLayout imagePanel, ImageView disconnectButton,
                             ImageView forwardButton, ImageView muteButton, ImageView nextPhotoButton,
                             ImageView nextSlideButton, ImageView nextTrackButton, ImageView playPauseButton,
                             ImageView playlistButton, ImageView previousPhotoButton, ImageView previousTrackButton,
                             ImageView rewindButton, ImageView serverThumbnail, ImageView slideshowButton,
                             ConstraintLayout playlistPanel, ConstraintLayout videoPanel, ImageView startCastButton,
                             ImageView stopButton) {
        this.root = root;
        this.mediaTitle = mediaTitle;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.imageRv = imageRv;
        this.connectButton = connectButton;
        this.exoPlayerView = exoPlayerView;
        this.controlsPanel = controlsPanel;
        this.imagePanel = imagePanel;
        this.disconnectButton = disconnectButton;
        this.forwardButton = forwardButton;
        this.muteButton = muteButton;
        this.nextPhotoButton = nextPhotoButton;
        this.nextSlideButton = nextSlideButton;
        this.nextTrackButton = nextTrackButton;
        this.playPauseButton = playPauseButton;
        this.playlistButton = playlistButton;
        this.previousPhotoButton = previousPhotoButton;
        this.previousTrackButton = previousTrackButton;
        this.rewindButton = rewindButton;
        this.serverThumbnail = serverThumbnail;
        this.slideshowButton = slideshowButton;
        this.playlistPanel = playlistPanel;
        this.videoPanel = videoPanel;
        this.startCastButton = startCastButton;
        this.stopButton = stopButton;
        // No parameter feeds these fields; each takes an argument already stored above. Setting an
        // adapter through playlistRecycler therefore sets it on imageRv and recyclerView too, and
        // a null imageRv makes all three null.
        this.recyclerView = imageRv;
        this.playlistRecycler = imageRv;
        // playButton and playPauseButton are one view, so a click listener set through either
        // replaces one set through the other.
        this.playButton = playPauseButton;
        this.photoImageView = serverThumbnail;
    }
}
