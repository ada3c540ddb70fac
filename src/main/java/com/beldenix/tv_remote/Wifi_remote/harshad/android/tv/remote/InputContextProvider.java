package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

/**
 * The TV field's editor info and text as last reported, for the remote's keyboard.
 */
public interface InputContextProvider {
    EditorInfo getEditorInfo();

    ExtractedText getExtractedText();
}
