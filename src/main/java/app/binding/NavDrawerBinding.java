/*
 * Inflates the activity_roku_new_flow layout, whose root is a DrawerLayout, and collects an icon,
 * a tab layout and a text view for each of five tabs (cast, mirror, channel, IPTV and remote). It
 * also collects a banner layout and a DrawerMenuBinding built from the drawer menu view. inflate
 * fetches every child with findViewById and passes the results by position into a twenty-argument
 * constructor. No lookup is checked, so a missing id leaves its field null. Some fields are second
 * names for the same views: the root appears three times, and three tabs are also reachable
 * through the remote, cast and IPTV aliases.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.beldenix.tv_remote.R;
import com.google.android.material.navigation.NavigationView;

public final class NavDrawerBinding {
    /**
     * Set to the root. nestedDrawerLayout and root also refer to this same object, because inflate
     * passes the root for both drawer parameters.
     */
    public final DrawerLayout drawerLayout;
    public final ImageView menuIcon;
    public final LinearLayout headerLayout;
    public final TextView titleView;
    public final ImageView avatarView;
    public final LinearLayout profileLayout;
    public final TextView nameView;
    public final DrawerLayout nestedDrawerLayout;
    public final ImageView searchIcon;
    public final LinearLayout searchLayout;
    public final TextView searchView;
    public final ImageView settingsIcon;
    public final LinearLayout settingsLayout;
    public final TextView settingsView;
    public final RelativeLayout bannerLayout;
    public final DrawerMenuBinding navHeader;
    public final ImageView logoView;
    public final LinearLayout logoLayout;
    public final TextView versionView;
    /** The root, and the tabs under the names the tab listeners use: remote = logo, cast = header, IPTV = settings. */
    public final DrawerLayout root;
    public final ImageView remoteIcon, castIcon, iptvIcon;
    public final TextView remoteText, castText, iptvText;

    /**
     * Twenty positional parameters, with runs of the same types: ImageView, LinearLayout and
     * TextView repeat once per tab. inflate passes each tab's icon, tab and text in that order,
     * and a shift by one position would bind every later field to the wrong view.
     */
    public NavDrawerBinding(DrawerLayout drawerLayout, ImageView menuIcon, LinearLayout headerLayout, TextView titleView, ImageView avatarView, LinearLayout profileLayout, TextView nameView, DrawerLayout nestedDrawerLayout, ImageView searchIcon, LinearLayout searchLayout, TextView searchView, ImageView settingsIcon, LinearLayout settingsLayout, TextView settingsView, NavigationView navView, RelativeLayout bannerLayout, DrawerMenuBinding navHeader, ImageView logoView, LinearLayout logoLayout, TextView versionView) {
        this.drawerLayout = drawerLayout;
        this.menuIcon = menuIcon;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.profileLayout = profileLayout;
        this.nameView = nameView;
        this.nestedDrawerLayout = nestedDrawerLayout;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
        this.searchView = searchView;
        this.settingsIcon = settingsIcon;
        this.settingsLayout = settingsLayout;
        this.settingsView = settingsView;
        this.bannerLayout = bannerLayout;
        this.navHeader = navHeader;
        this.logoView = logoView;
        this.logoLayout = logoLayout;
        this.versionView = versionView;
        // The alias assignments must stay in step with the fields above. remoteIcon and remoteText
        // hold the remote tab's icon and text, castIcon and castText the cast tab's, and iptvIcon
        // and iptvText the IPTV tab's.
        this.root = drawerLayout;
        this.remoteIcon = logoView;
        this.remoteText = versionView;
        this.castIcon = menuIcon;
        this.castText = titleView;
        this.iptvIcon = settingsIcon;
        this.iptvText = settingsView;
    }

    /** The Roku screen (activity_roku_new_flow); the root is the drawer. */
    public static NavDrawerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the returned drawer is detached and must be attached by the
        // caller.
        View v = inflater.inflate(R.layout.activity_roku_new_flow, null, false);
        // A ClassCastException is thrown here if the layout's root element is not a DrawerLayout.
        DrawerLayout root = (DrawerLayout) v;
        // Mapping by position: the cast views fill menuIcon, headerLayout and titleView; the
        // mirror views fill avatarView, profileLayout and nameView; the channel views fill
        // searchIcon, searchLayout and searchView. The IPTV views fill the settings fields and the
        // remote views fill logoView, logoLayout and versionView.
        return new NavDrawerBinding(root, v.findViewById(R.id.roku_cast_icon), v.findViewById(R.id.roku_cast_tab),
                v.findViewById(R.id.roku_cast_text), v.findViewById(R.id.roku_mirror_icon), v.findViewById(R.id.roku_mirror_tab),
                v.findViewById(R.id.roku_mirror_text), root, v.findViewById(R.id.roku_channel_icon), v.findViewById(R.id.roku_channel_tab),
                v.findViewById(R.id.roku_channel_text), v.findViewById(R.id.roku_iptv_icon), v.findViewById(R.id.roku_iptv_tab),
                v.findViewById(R.id.roku_iptv_text), v.findViewById(R.id.roku_nav_view), v.findViewById(R.id.roku_banner),
                DrawerMenuBinding.bind(v.findViewById(R.id.roku_drawer_menu)), v.findViewById(R.id.roku_remote_icon),
                v.findViewById(R.id.roku_remote_tab), v.findViewById(R.id.roku_remote_text));
    }
}
