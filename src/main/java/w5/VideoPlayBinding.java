/*
 * Holds the video player layout's views as fields. inflate creates the tree without a parent and
 * looks up the video view, the title, the control icon, the back and cast buttons and the frame
 * around the video; the constructor stores them unchanged.
 */
package w5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.beldenix.tv_remote.R;

/**
 * Video player of screencast (layout activity_video_play).
 */
public final class VideoPlayBinding {
    public final View root;
    public final VideoView videoView;
    public final TextView titleText;
    public final ImageView playButton;
    public final ImageView backButton;
    public final ImageView castButton;
    public final FrameLayout parentLayout;

    public VideoPlayBinding(View root, VideoView videoView, TextView titleText, ImageView playButton, ImageView backButton,
                            ImageView castButton, FrameLayout parentLayout) {
        this.root = root;
        this.videoView = videoView;
        this.titleText = titleText;
        this.playButton = playButton;
        this.backButton = backButton;
        this.castButton = castButton;
        this.parentLayout = parentLayout;
    }

    public static VideoPlayBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_video_play, null, false);
        // playButton comes from iv_video_controls and parentLayout from fl_video. An id absent
        // from the layout leaves that field null rather than failing here.
        return new VideoPlayBinding(view, view.findViewById(R.id.video_view), view.findViewById(R.id.tv_title),
                view.findViewById(R.id.iv_video_controls), view.findViewById(R.id.iv_back), view.findViewById(R.id.iv_cast),
                view.findViewById(R.id.fl_video));
    }
}
