/*
 * Inflates the LG host layout and collects its bottom tab views and drawer items into final public
 * fields. inflate is the only way in: it inflates with no parent, casts the result to DrawerLayout
 * and passes it to the private constructor, which finds the rest by id. Each of the four tabs is
 * held as three fields: a clickable view, an icon and a label.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.beldenix.tv_remote.R;

/**
 * The LG host screen (layout activity_lg_new_flow): the bottom tabs and the drawer items.
 */
public final class LgNewFlowBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final View remoteButton;
    public final ImageView remoteIcon;
    public final TextView remoteText;
    public final View castButton;
    public final ImageView castIcon;
    public final TextView castText;
    public final View mirrorButton;
    public final ImageView mirrorIcon;
    public final TextView mirrorText;
    public final View iptvButton;
    public final ImageView iptvIcon;
    public final TextView iptvText;
    public final TextView versionText;
    public final TextView premiumStatusText;
    public final TextView premiumItem;
    public final TextView paywallItem;
    public final TextView onboardingItem;
    public final TextView howToItem;
    public final TextView faqItem;
    public final TextView rateItem;
    public final TextView storeItem;
    public final TextView supportItem;
    public final TextView addDeviceItem;

    private LgNewFlowBinding(DrawerLayout root) {
        this.root = root;
        // root and drawerLayout are the same object under two names, so opening or closing the
        // drawer through either acts on the one view.
        this.drawerLayout = root;
        this.remoteButton = root.findViewById(R.id.lg_remote_tab);
        this.remoteIcon = root.findViewById(R.id.lg_remote_icon);
        this.remoteText = root.findViewById(R.id.lg_remote_text);
        this.castButton = root.findViewById(R.id.lg_cast_tab);
        this.castIcon = root.findViewById(R.id.lg_cast_icon);
        this.castText = root.findViewById(R.id.lg_cast_text);
        this.mirrorButton = root.findViewById(R.id.lg_mirror_tab);
        this.mirrorIcon = root.findViewById(R.id.lg_mirror_icon);
        this.mirrorText = root.findViewById(R.id.lg_mirror_text);
        this.iptvButton = root.findViewById(R.id.lg_iptv_tab);
        this.iptvIcon = root.findViewById(R.id.lg_iptv_icon);
        this.iptvText = root.findViewById(R.id.lg_iptv_text);
        // The drawer items are also looked up from root, so they are found only if the drawer
        // content is inflated as part of this layout when the constructor runs.
        this.versionText = root.findViewById(R.id.lg_drawer_version);
        this.premiumStatusText = root.findViewById(R.id.lg_drawer_premium_status);
        this.premiumItem = root.findViewById(R.id.lg_drawer_premium);
        this.paywallItem = root.findViewById(R.id.lg_drawer_paywall);
        this.onboardingItem = root.findViewById(R.id.lg_drawer_onboarding);
        this.howToItem = root.findViewById(R.id.lg_drawer_how_to);
        this.faqItem = root.findViewById(R.id.lg_drawer_faq);
        this.rateItem = root.findViewById(R.id.lg_drawer_rate);
        this.storeItem = root.findViewById(R.id.lg_drawer_store);
        this.supportItem = root.findViewById(R.id.lg_drawer_support);
        this.addDeviceItem = root.findViewById(R.id.lg_drawer_add_device);
    }

    /**
     * With a null parent, the root's layout_ attributes produce no LayoutParams and nothing is
     * attached; the caller must add root itself, for example with setContentView. A root that is
     * not a DrawerLayout throws ClassCastException here.
     */
    public static LgNewFlowBinding inflate(LayoutInflater inflater) {
        return new LgNewFlowBinding((DrawerLayout) inflater.inflate(R.layout.activity_lg_new_flow, null, false));
    }
}
