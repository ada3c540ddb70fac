package app.binding;

import android.view.View;
import android.widget.TextView;

import com.beldenix.tv_remote.R;

/**
 * A remote flow's side drawer (android_drawer_menu for the Android TV flow); rows a layout lacks
 * are null.
 */
public final class DrawerMenuBinding {
    public final View root;
    public final TextView versionText, contactItem, themeItem, premiumItem, statusItem, faqItem, rateItem, shareItem,
            settingsItem, aboutItem, preferencesItem, moreItem, supportItem, versionItem, disclaimerItem, ratingItem,
            privacyItem, langItem;

    private DrawerMenuBinding(View view) {
        root = view;
        versionText = view.findViewById(R.id.versionText);
        contactItem = view.findViewById(R.id.contactItem);
        themeItem = view.findViewById(R.id.themeItem);
        premiumItem = view.findViewById(R.id.premiumItem);
        statusItem = view.findViewById(R.id.statusItem);
        faqItem = view.findViewById(R.id.faqItem);
        rateItem = view.findViewById(R.id.rateItem);
        shareItem = view.findViewById(R.id.shareItem);
        settingsItem = view.findViewById(R.id.settingsItem);
        aboutItem = view.findViewById(R.id.aboutItem);
        preferencesItem = view.findViewById(R.id.preferencesItem);
        moreItem = view.findViewById(R.id.moreItem);
        supportItem = view.findViewById(R.id.supportItem);
        versionItem = view.findViewById(R.id.versionItem);
        disclaimerItem = view.findViewById(R.id.disclaimerItem);
        ratingItem = view.findViewById(R.id.ratingItem);
        privacyItem = view.findViewById(R.id.privacyItem);
        langItem = view.findViewById(R.id.langItem);
    }

    public static DrawerMenuBinding bind(View view) {
        return new DrawerMenuBinding(view);
    }
}
