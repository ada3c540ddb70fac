/*
 * Inflates the activity_videos_tabs layout and keeps direct references to its pager, tab strip,
 * cast button and back button, so callers skip repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Tabbed video screen of screencast (layout activity_videos_tabs).
 */
public final class ActivityVideosBinding {
    public final View root;
    public final ViewPager viewPager;
    public final TabLayout tabs;
    public final ImageView castButton;
    public final ImageView backButton;

    public ActivityVideosBinding(View root, ViewPager viewPager, TabLayout tabs, ImageView castButton, ImageView backButton) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.castButton = castButton;
        this.backButton = backButton;
    }

    public static ActivityVideosBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are not applied until the caller
        // attaches the view.
        View view = inflater.inflate(R.layout.activity_videos_tabs, null, false);
        // findViewById returns null for an id the layout lacks, so a missing view shows up later
        // as a null field.
        return new ActivityVideosBinding(view, view.findViewById(R.id.pager_media), view.findViewById(R.id.tabs_media),
                view.findViewById(R.id.iv_cast), view.findViewById(R.id.iv_back));
    }
}
