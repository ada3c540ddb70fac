/*
 * Plain holder for the Samsung screen's views, set once through the constructor. The cast and IPTV
 * fields take no arguments of their own: castIcon and castText hold the very objects passed as
 * channelIcon and channelText, and iptvIcon and iptvText hold those passed as sourceIcon and
 * sourceText, so both names reach the same view.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * The Samsung screen (activity_samsung_remote): drawer, its menu and the five tabs. The tab
 * listeners name the channel tab cast and the source tab IPTV.
 */
public final class ActivityScreenBinding {
    public final DrawerLayout root, drawerLayout;
    public final ImageView channelIcon, powerIcon, sourceIcon, menuIcon, remoteIcon, castIcon, iptvIcon;
    /**
     * Only the original tab names have button fields; there is no cast or IPTV button.
     */
    public final LinearLayout channelButton, powerButton, sourceButton, menuButton, remoteButton;
    public final TextView channelText, powerText, sourceText, menuText, remoteText, castText, iptvText;
    public final NavigationView navigationView;
    public final DrawerMenuBinding drawerMenu;

    /**
     * Nineteen positional arguments, several of the same type, so a swapped pair of views still
     * compiles.
     */
    public ActivityScreenBinding(DrawerLayout root, ImageView channelIcon, LinearLayout channelButton, TextView channelText,
            ImageView powerIcon, LinearLayout powerButton, TextView powerText, DrawerLayout drawerLayout, ImageView sourceIcon,
            LinearLayout sourceButton, TextView sourceText, ImageView menuIcon, LinearLayout menuButton, TextView menuText,
            NavigationView navigationView, DrawerMenuBinding drawerMenu, ImageView remoteIcon, LinearLayout remoteButton,
            TextView remoteText) {
        this.root = root;
        this.drawerLayout = drawerLayout;
        // Chained assignment stores the same channelIcon reference in castIcon and then in
        // channelIcon.
        this.channelIcon = castIcon = channelIcon;
        this.channelButton = channelButton;
        this.channelText = castText = channelText;
        this.powerIcon = powerIcon;
        this.powerButton = powerButton;
        this.powerText = powerText;
        // Same pattern: sourceIcon is stored in both iptvIcon and sourceIcon.
        this.sourceIcon = iptvIcon = sourceIcon;
        this.sourceButton = sourceButton;
        this.sourceText = iptvText = sourceText;
        this.menuIcon = menuIcon;
        this.menuButton = menuButton;
        this.menuText = menuText;
        this.navigationView = navigationView;
        this.drawerMenu = drawerMenu;
        this.remoteIcon = remoteIcon;
        this.remoteButton = remoteButton;
        this.remoteText = remoteText;
    }
}
