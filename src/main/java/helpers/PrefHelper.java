package helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldenix.tv_remote.R;

/**
 * The older screens' settings (ads, purchases, onboarding, prices); kept in the app's preference
 * file, so the language and theme mode are the ones ThemePrefs holds.
 */
public class PrefHelper {
    private static PrefHelper instance;
    private final SharedPreferences prefs;

    private PrefHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(context.getString(R.string.SHARED_PREF_NAME), Context.MODE_PRIVATE);
    }

    public static synchronized PrefHelper getInstance(Context context) {
        if (instance == null) instance = new PrefHelper(context);
        return instance;
    }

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
        return prefs.getBoolean("isRestored", false);
    }

    public void setRestored(boolean restored) {
        prefs.edit().putBoolean("isRestored", restored).apply();
    }

    public boolean isAppOpenEnabled() {
        return prefs.getBoolean("isAppOpenEnabled", true);
    }

    public int getAppOpenRequestLimit() {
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
        return !getFreeTrialMessage().isEmpty();
    }

    public String getFreeTrialMessage() {
        return prefs.getString("freeTrialMessage", "");
    }

    /** Same key and values as ThemePrefs' dark theme: 1 light, 2 dark, 3 system. */
    public int getThemeMode() {
        return prefs.getInt("setDarkTheme", 3);
    }

    public void setThemeMode(int mode) {
        prefs.edit().putInt("setDarkTheme", mode).apply();
    }

    public String getLanguage() {
        return prefs.getString("selectedLangCode", "en");
    }

    public String getLanguageCode() {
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
        return prefs.getString("lastIp", "1.1.1.1");
    }

    public void setLastIp(String ip) {
        prefs.edit().putString("lastIp", ip).apply();
    }

    public void setConnectionState(int state) {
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
        return prefs.getBoolean("firstScreenCast", true);
    }

    public boolean isThemeChanged() {
        return prefs.getBoolean("themeChanged", false);
    }

    public void setThemeChanged(boolean changed) {
        prefs.edit().putBoolean("themeChanged", changed).apply();
    }

    /** The applied theme's images, under the keys ThemePrefs reads; the built-in theme is "setIsFirstTheme". */
    public boolean isDefaultTheme() {
        return prefs.getBoolean("setIsFirstTheme", true);
    }

    public String getChannelBgPath() {
        return prefs.getString("setChBG", "");
    }

    public String getRootBgPath() {
        return prefs.getString("rootBG", "");
    }

    public String getButtonBgPath() {
        return prefs.getString("setCircleBG", "");
    }

    public String getSettingsBgPath() {
        return prefs.getString("setMenuBG", " ");
    }

    public String getOthersBgPath() {
        return prefs.getString("setRecBG", "");
    }

    public String getDpadBgPath() {
        return prefs.getString("setDialBG", "");
    }

    public String getOkBgPath() {
        return prefs.getString("setOkBG", "");
    }
}
