/*
 * Holds the tabbed photo layout's views as fields. inflate creates the tree and fetches the pager,
 * tab strip, cast and back buttons by id, while the constructor just stores the views passed in.
 */
package w5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Tabbed photo screen of screencast (layout activity_photos_tabs).
 */
public final class ActivityPhotosBinding {
    public final View root;
    public final ViewPager viewPager;
    public final TabLayout tabs;
    public final ImageView castButton;
    public final ImageView backButton;

    public ActivityPhotosBinding(View root, ViewPager viewPager, TabLayout tabs, ImageView castButton, ImageView backButton) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.castButton = castButton;
        this.backButton = backButton;
    }

    public static ActivityPhotosBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_photos_tabs, null, false);
        // Argument order matters: cast comes before back here, matching the constructor. An id
        // missing from the layout leaves its field null.
        return new ActivityPhotosBinding(view, view.findViewById(R.id.pager_media), view.findViewById(R.id.tabs_media),
                view.findViewById(R.id.iv_cast), view.findViewById(R.id.iv_back));
    }
}
