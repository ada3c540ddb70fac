/*
 * Holds one language choice: its display name, its locale code and the drawable id of its flag,
 * all fixed at construction with no checks.
 */
package com.beldenix.tv_remote.Themes;

public class LangModel {

    private final String langName;
    private final String langCode;
    private final int flagResId;

    public LangModel(String langName, String langCode, int flagResId) {
        this.langName = langName;
        this.langCode = langCode;
        this.flagResId = flagResId;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getLangName() {
        return langName;
    }
}
