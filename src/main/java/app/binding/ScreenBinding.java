/*
 * Inflates the new flow's screen layout once and stores its drawer, drawer menu, drawer rows and
 * tab views in final fields, so screen code needs no repeated lookups. The only way in is inflate,
 * which passes the inflated root to the private constructor. The root is not attached to a parent,
 * so the caller must set it as content. Several pairs of fields are aliases: each pair holds the
 * one view that a single lookup returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.beldenix.tv_remote.R;

/**
 * The Android TV new flow's screen (activity_android_new_flow): drawer, nav host and the five tabs
 * remote, cast, mirror, IPTV and channel. The screen names the last four tabs' views home/title,
 * menu/tipFirst, subtitle/noWifi and device/status; the tab listeners name the same views
 * cast, mirror, iptv and channel.
 */
public final class ScreenBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final DrawerMenuBinding drawerMenuStub;
    public final LinearLayout wifiButton, castButton, castSettingsButton, disclaimerButton, faqButton;
    public final ImageView remoteIcon, homeIcon, menuIcon, subtitleIcon, deviceIcon;
    public final TextView remoteText, titleText, tipFirstText, noWifiText, statusText;
    public final ImageView castIcon, mirrorIcon, iptvIcon, channelIcon;
    public final TextView castText, mirrorText, iptvText, channelText;

    private ScreenBinding(View view) {
        // The inflated root must be a DrawerLayout or this cast throws; root and drawerLayout are
        // the same object.
        root = drawerLayout = (DrawerLayout) view;
        drawerMenuStub = DrawerMenuBinding.bind(view.findViewById(R.id.drawerMenuStub));
        // findViewById gives null for an id that is absent from the layout, so a missing row
        // leaves its field null rather than failing here.
        wifiButton = view.findViewById(R.id.wifiButton);
        castButton = view.findViewById(R.id.castButton);
        castSettingsButton = view.findViewById(R.id.castSettingsButton);
        disclaimerButton = view.findViewById(R.id.disclaimerButton);
        faqButton = view.findViewById(R.id.faqButton);
        remoteIcon = view.findViewById(R.id.remoteIcon);
        remoteText = view.findViewById(R.id.remoteText);
        // Each chained assignment stores one looked-up view under two names, so a change made
        // through castIcon is also seen through homeIcon, and the same holds for the pairs below.
        castIcon = homeIcon = view.findViewById(R.id.homeIcon);
        castText = titleText = view.findViewById(R.id.titleText);
        mirrorIcon = menuIcon = view.findViewById(R.id.menuIcon);
        mirrorText = tipFirstText = view.findViewById(R.id.tipFirstText);
        iptvIcon = subtitleIcon = view.findViewById(R.id.subtitleIcon);
        iptvText = noWifiText = view.findViewById(R.id.noWifiText);
        channelIcon = deviceIcon = view.findViewById(R.id.deviceIcon);
        channelText = statusText = view.findViewById(R.id.statusText);
    }

    public static ScreenBinding inflate(LayoutInflater inflater) {
        return new ScreenBinding(inflater.inflate(R.layout.activity_android_new_flow, null, false));
    }
}
