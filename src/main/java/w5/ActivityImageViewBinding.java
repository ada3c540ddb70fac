/*
 * Holds the views of the full-screen image layout as fields. inflate builds the view tree and
 * looks up the image, title, back and cast views once; the constructor only stores whatever views
 * it is given.
 */
package w5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldenix.tv_remote.R;

/**
 * Full-screen photo of screencast (layout activity_image_view).
 */
public final class ActivityImageViewBinding {
    public final View root;
    public final ImageView imageView;
    public final TextView photoNameText;
    public final ImageView backButton;
    public final ImageView castButton;

    public ActivityImageViewBinding(View root, ImageView imageView, TextView photoNameText, ImageView backButton, ImageView castButton) {
        this.root = root;
        this.imageView = imageView;
        this.photoNameText = photoNameText;
        this.backButton = backButton;
        this.castButton = castButton;
    }

    public static ActivityImageViewBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root unattached, so the caller must
        // still attach it.
        View view = inflater.inflate(R.layout.activity_image_view, null, false);
        return new ActivityImageViewBinding(view, view.findViewById(R.id.iv_photo), view.findViewById(R.id.tv_title),
                view.findViewById(R.id.iv_back), view.findViewById(R.id.iv_cast));
    }
}
