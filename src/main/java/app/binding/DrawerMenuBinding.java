/*
 * Binds one drawer layout into a single object whose fields cover the rows of several drawers, so
 * the same type serves each remote flow. bind wraps an existing view, and the constructor runs one
 * findViewById per field against it, storing whatever comes back. Code that uses a field must
 * check it for null unless it knows which drawer was bound.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.beldenix.tv_remote.R;

/**
 * A remote flow's side drawer (android_drawer_menu, roku_drawer_menu, Samsung's); rows a layout lacks
 * are null.
 */
public final class DrawerMenuBinding {
    public final View root;
    /**
     * Every field is typed TextView. If a bound layout uses one of these ids for a view of another
     * type, the implicit cast after findViewById throws ClassCastException while the binding is
     * being built, not when the field is later used.
     */
    public final TextView versionText, contactItem, themeItem, premiumItem, statusItem, faqItem, rateItem, shareItem,
            settingsItem, aboutItem, preferencesItem, moreItem, supportItem, versionItem, disclaimerItem, ratingItem,
            privacyItem, langItem;
    /** Roku's drawer (roku_drawer_menu). */
    public final TextView appNameView, titleText, noWifiView, deviceList, recyclerView, statusText, hintText, tipTitle, tipFirst, wifiManager, actionButton, prefs, tipSecond, subtitleText, adapter, searchingView, tipThird, footerButton;
    /** Samsung's drawer (in activity_samsung_remote). */
    public final TextView premiumText, helpText, changeTvText, shareAppText, followUsText, visitWebsiteText, privacyPolicyText, termsText, exitText, moreText, rateUsText, premiumDownloadsText, premiumStatusText, purchasedView, dispatchItem, proItem, dismissView;

    /**
     * Looks up every id whichever drawer is bound. findViewById searches the whole subtree under
     * view, so a view with a matching id anywhere in that subtree, not only in the drawer rows, is
     * the one stored.
     */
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
        appNameView = view.findViewById(R.id.appNameView);
        titleText = view.findViewById(R.id.titleText);
        noWifiView = view.findViewById(R.id.noWifiView);
        deviceList = view.findViewById(R.id.deviceList);
        recyclerView = view.findViewById(R.id.recyclerView);
        statusText = view.findViewById(R.id.statusText);
        hintText = view.findViewById(R.id.hintText);
        tipTitle = view.findViewById(R.id.tipTitle);
        tipFirst = view.findViewById(R.id.tipFirst);
        wifiManager = view.findViewById(R.id.wifiManager);
        actionButton = view.findViewById(R.id.actionButton);
        prefs = view.findViewById(R.id.prefs);
        tipSecond = view.findViewById(R.id.tipSecond);
        subtitleText = view.findViewById(R.id.subtitleText);
        adapter = view.findViewById(R.id.adapter);
        searchingView = view.findViewById(R.id.searchingView);
        tipThird = view.findViewById(R.id.tipThird);
        footerButton = view.findViewById(R.id.footerButton);
        premiumText = view.findViewById(R.id.premiumText);
        helpText = view.findViewById(R.id.helpText);
        changeTvText = view.findViewById(R.id.changeTvText);
        shareAppText = view.findViewById(R.id.shareAppText);
        followUsText = view.findViewById(R.id.followUsText);
        visitWebsiteText = view.findViewById(R.id.visitWebsiteText);
        privacyPolicyText = view.findViewById(R.id.privacyPolicyText);
        termsText = view.findViewById(R.id.termsText);
        exitText = view.findViewById(R.id.exitText);
        moreText = view.findViewById(R.id.moreText);
        rateUsText = view.findViewById(R.id.rateUsText);
        premiumDownloadsText = view.findViewById(R.id.premiumDownloadsText);
        premiumStatusText = view.findViewById(R.id.premiumStatusText);
        purchasedView = view.findViewById(R.id.purchasedView);
        dispatchItem = view.findViewById(R.id.dispatchItem);
        proItem = view.findViewById(R.id.proItem);
        dismissView = view.findViewById(R.id.dismissView);
    }

    /**
     * Does not inflate anything. The view must already exist; it is stored as root, and nothing
     * here attaches or detaches it. A null view throws NullPointerException at the first lookup.
     */
    public static DrawerMenuBinding bind(View view) {
        return new DrawerMenuBinding(view);
    }
}
