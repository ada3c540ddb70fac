/*
 * Keeps a singleton wrapper over one private SharedPreferences file, with a typed getter or setter
 * for each flag, counter, price string and stored address. Each key has a fixed default, which is
 * returned until a value has been written. Writes use apply(), so later reads see the new value at
 * once while the disk write happens in the background. Theme mode, language and theme image paths
 * are not kept in this file; those methods forward to static ThemePrefs calls, and the constructor
 * calls ThemePrefs.getInstance(context) when the singleton is first built.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldenix.tv_remote.R;

import app.helpers.ThemePrefs;

/**
 * The older screens' settings (ads, purchases, onboarding, prices); kept in the app's preference
 * file, so the language and theme mode are the ones ThemePrefs holds.
 */
public class PrefHelper {
    /**
     * Created on the first getInstance call and then reused; the context passed to any later call
     * is ignored.
     */
    private static PrefHelper instance;
    private final SharedPreferences prefs;

    private PrefHelper(Context context) {
        // Uses the application context, so the long-lived singleton holds no Activity. The file is
        // named by the SHARED_PREF_NAME string resource, so any code that opens a file by that
        // name reads these same keys.
        prefs = context.getApplicationContext().getSharedPreferences(context.getString(R.string.SHARED_PREF_NAME), Context.MODE_PRIVATE);
        ThemePrefs.getInstance(context);
    }

    /**
     * Synchronized, so two threads making the first call at the same moment cannot each build an
     * instance.
     */
    public static synchronized PrefHelper getInstance(Context context) {
        if (instance == null) instance = new PrefHelper(context);
        return instance;
    }

    /**
     * Alias of getInstance that returns the same shared object.
     */
    public static PrefHelper getPrefIns(Context context) {
        return getInstance(context);
    }

    public boolean isPurchased() {
        return prefs.getBoolean("isPurchased", false);
    }

    public void setPurchased(boolean purchased) {
        prefs.edit().putBoolean("isPurchased", purchased).apply();
    }

    public boolean isSubscribed() {
        // Reads the "isRestored" key, the same one setRestored writes, so a restored purchase
        // reports as subscribed.
        return prefs.getBoolean("isRestored", false);
    }

    public void setRestored(boolean restored) {
        prefs.edit().putBoolean("isRestored", restored).apply();
    }

    public boolean isAppOpenEnabled() {
        return prefs.getBoolean("isAppOpenEnabled", true);
    }

    public int getAppOpenRequestLimit() {
        // Defaults to 3 when the key is absent, and this class has no setter for it.
        return prefs.getInt("appOpenRequestLimit", 3);
    }

    public void setAdCounter(int count) {
        prefs.edit().putInt("adCounter", count).apply();
    }

    public void setSessionCount(int count) {
        prefs.edit().putInt("sessionCount", count).apply();
    }

    public void setAddRemoteShown(boolean shown) {
        prefs.edit().putBoolean("addRemoteShown", shown).apply();
    }

    public boolean isMirroringPending() {
        return prefs.getBoolean("mirroringPending", false);
    }

    public void setMirroringPending(boolean pending) {
        prefs.edit().putBoolean("mirroringPending", pending).apply();
    }

    public void setInstallTime(long time) {
        prefs.edit().putLong("installTime", time).apply();
    }

    public String getWeeklyPrice() {
        return prefs.getString("weeklyPrice", "");
    }

    public String getMonthlyPrice() {
        return prefs.getString("monthlyPrice", "");
    }

    public String getAnnualPrice() {
        return prefs.getString("annualPrice", "");
    }

    public String getLifetimePrice() {
        return prefs.getString("lifetimePrice", "");
    }

    public boolean isFirstProShown() {
        return prefs.getBoolean("firstProShown", false);
    }

    public boolean isSecondProShown() {
        return prefs.getBoolean("secondProShown", false);
    }

    public boolean shouldShowFreeTrial() {
        // Only true once a non-empty trial message has been stored under "freeTrialMessage";
        // before that the default makes it false.
        return !getFreeTrialMessage().isEmpty();
    }

    public String getFreeTrialMessage() {
        return prefs.getString("freeTrialMessage", "");
    }

    /** ThemePrefs' dark theme: 1 light, 2 dark, 3 system. */
    public int getThemeMode() {
        return ThemePrefs.getDarkTheme();
    }

    public void setThemeMode(int mode) {
        ThemePrefs.setDarkTheme(mode);
    }

    public String getLanguage() {
        return ThemePrefs.getSelectedLangCode();
    }

    public String getLanguageCode() {
        // Alias of getLanguage, with the same ThemePrefs value.
        return getLanguage();
    }

    /** Key presses a free user has left on the legacy Android TV remote (10 to start with). */
    public int getKeyCount() {
        return prefs.getInt("keyCount", 10);
    }

    public void setKeyCount(int count) {
        prefs.edit().putInt("keyCount", count).apply();
    }

    /** The last Android TV address that connected; a different one is paired first. */
    public String getLastIp() {
        // Until setLastIp has run, the fixed default is returned rather than null, so callers can
        // compare it without a null check.
        return prefs.getString("lastIp", "1.1.1.1");
    }

    public void setLastIp(String ip) {
        prefs.edit().putString("lastIp", ip).apply();
    }

    public void setConnectionState(int state) {
        // Only written in this class; no getter reads "connectionState" here.
        prefs.edit().putInt("connectionState", state).apply();
    }

    public int getOpenCount() {
        return prefs.getInt("openCount", 0);
    }

    public void setOpenCount(int count) {
        prefs.edit().putInt("openCount", count).apply();
    }

    public boolean isRatingShown() {
        return prefs.getBoolean("ratingShown", false);
    }

    public void setRatingShown(boolean shown) {
        prefs.edit().putBoolean("ratingShown", shown).apply();
    }

    public boolean isCollapsibleBannerEnabled() {
        return prefs.getBoolean("collapsibleBanner", false);
    }

    public boolean isFirstScreenCast() {
        // Defaults to true when the key is absent, and this class has no setter for it.
        return prefs.getBoolean("firstScreenCast", true);
    }

    public boolean isThemeChanged() {
        return prefs.getBoolean("themeChanged", false);
    }

    public void setThemeChanged(boolean changed) {
        prefs.edit().putBoolean("themeChanged", changed).apply();
    }

    /** The applied theme's images, as ThemePrefs reads them. */
    public boolean isDefaultTheme() {
        return ThemePrefs.isFirstTheme();
    }

    public String getChannelBgPath() {
        // Each path getter returns the matching ThemePrefs background value, so the older screens
        // and ThemePrefs always show the same theme images.
        return ThemePrefs.getChBackground();
    }

    public String getRootBgPath() {
        return ThemePrefs.getRootBackground();
    }

    public String getButtonBgPath() {
        return ThemePrefs.getCircleBackground();
    }

    public String getSettingsBgPath() {
        return ThemePrefs.getMenuBackground();
    }

    public String getOthersBgPath() {
        return ThemePrefs.getPlainButtonBackground();
    }

    public String getDpadBgPath() {
        return ThemePrefs.getDialBackground();
    }

    public String getOkBgPath() {
        return ThemePrefs.getOkBackground();
    }
}
