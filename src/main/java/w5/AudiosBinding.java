/*
 * Holds the tabbed audio layout's views as fields. inflate creates the tree with no parent and
 * fetches the pager, tab strip, cast and back buttons by id, and the constructor only stores what
 * it is handed.
 */
package w5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.beldenix.tv_remote.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Tabbed audio screen of screencast (layout activity_audios_tabs).
 */
public final class AudiosBinding {
    public final View root;
    public final ViewPager viewPager;
    public final TabLayout tabs;
    public final ImageView btnCast;
    public final ImageView btnBack;

    public AudiosBinding(View root, ViewPager viewPager, TabLayout tabs, ImageView btnCast, ImageView btnBack) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.btnCast = btnCast;
        this.btnBack = btnBack;
    }

    public static AudiosBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_audios_tabs, null, false);
        // Uses the same pager_media, tabs_media, iv_cast and iv_back ids as the photo binding, but
        // from activity_audios_tabs.
        return new AudiosBinding(view, view.findViewById(R.id.pager_media), view.findViewById(R.id.tabs_media),
                view.findViewById(R.id.iv_cast), view.findViewById(R.id.iv_back));
    }
}
