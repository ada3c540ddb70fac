/*
 * Static accessors for theme, background and language settings kept in one SharedPreferences file
 * named by the SHARED_PREF_NAME resource. getInstance, or getPrefIns which forwards to it, opens
 * that file into the static prefs field. Every getter and setter goes through prefs, so
 * getInstance must have run first or the calls fail with NullPointerException. Setters use
 * apply(), so new values are visible in memory at once and written to disk in the background.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldenix.tv_remote.R;

public final class ThemePrefs {
    public static ThemePrefs instance;
    /**
     * preferences and sharedPreferences are set to the same object as prefs in getInstance.
     */
    public static SharedPreferences prefs, preferences, sharedPreferences;

    public static String getChBackground() {
        return prefs.getString("setChBG", "");
    }

    public static String getCircleBackground() {
        return prefs.getString("setCircleBG", "");
    }

    public static int getDarkTheme() {
        // With no stored value the dark theme setting reads as 3.
        return prefs.getInt("setDarkTheme", 3);
    }

    public static String getDialBackground() {
        return prefs.getString("setDialBG", "");
    }

    public static boolean isFirstTheme() {
        return prefs.getBoolean("setIsFirstTheme", true);
    }

    public static String getMenuBackground() {
        // Defaults to a single space, not the empty string the other background getters return.
        return prefs.getString("setMenuBG", " ");
    }

    public static String getNumPadBackground() {
        return prefs.getString("setNumPadBG", "");
    }

    public static String getNumberBackground() {
        return prefs.getString("setNumberBG", "");
    }

    public static String getOkBackground() {
        return prefs.getString("setOkBG", "");
    }

    public static String getPlainButtonBackground() {
        return prefs.getString("setRecBG", "");
    }

    public static String getPowerBackground() {
        return prefs.getString("setPowerBG", "");
    }

    public static ThemePrefs getPrefIns(Context context) {
        return getInstance(context);
    }

    public static ThemePrefs getInstance(Context context) {
        // Rebuilds when either the instance or prefs is missing. An existing prefs object is kept,
        // so the context passed in matters only while prefs is null.
        if (instance == null || prefs == null) {
            ThemePrefs helper = new ThemePrefs();
            if (prefs == null)
                prefs = context.getSharedPreferences(context.getString(R.string.SHARED_PREF_NAME), Context.MODE_PRIVATE);
            preferences = sharedPreferences = prefs;
            instance = helper;
        }
        return instance;
    }

    public static String getRootBackground() {
        return prefs.getString("rootBG", "");
    }

    public static String getSelectedLangCode() {
        return prefs.getString("selectedLangCode", "en");
    }

    public static boolean isThemeApplied() {
        return prefs.getBoolean("themeApplied", false);
    }

    public static void setDarkTheme(int theme) {
        prefs.edit().putInt("setDarkTheme", theme).apply();
    }

    public static void hideDisclaimer() {
        prefs.edit().putBoolean("setIsDisclaimerShow", false).apply();
    }

    public static void setSelectedLangCode(String langCode) {
        prefs.edit().putString("selectedLangCode", langCode).apply();
    }

    public static void setSelectedLangPos(int position) {
        prefs.edit().putInt("setSelectedLangPos", position).apply();
    }

    public static void setThemeApplied(boolean applied) {
        prefs.edit().putBoolean("themeApplied", applied).apply();
    }

    public static void resetUserActionCounter() {
        prefs.edit().putInt("setUserActionCounter", 0).apply();
    }
}
