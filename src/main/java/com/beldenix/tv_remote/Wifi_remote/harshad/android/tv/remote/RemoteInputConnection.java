/*
 * Declares the editing calls the remote's keyboard makes on the TV's field, named like
 * InputConnection's, plus raw key events and the start and stop of voice input.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

/**
 * Text and keys typed on the phone for the TV's focused field (InputConnection's calls, forwarded
 * to the TV).
 */
public interface RemoteInputConnection {
    boolean beginBatchEdit();

    boolean endBatchEdit();

    boolean queryRemoteFlag();

    boolean commitCompletion(CompletionInfo completionInfo);

    /**
     * RemoteInputFragment calls setComposingRegion first, so the committed text replaces that
     * region.
     */
    boolean commitText(CharSequence text, int newCursorPosition);

    boolean deleteSurroundingText(int beforeLength, int afterLength);

    boolean finishComposingText();

    int getCursorCapsMode(int reqModes);

    ExtractedText getExtractedText(ExtractedTextRequest request, int flags);

    CharSequence getSelectedText(int flags);

    CharSequence getTextAfterCursor(int length, int flags);

    CharSequence getTextBeforeCursor(int length, int flags);

    boolean performEditorAction(int editorAction);

    boolean requestCursorUpdates(int cursorUpdateMode);

    boolean setComposingRegion(int start, int end);

    boolean setComposingText(CharSequence text, int newCursorPosition);

    boolean setSelection(int start, int end);

    /**
     * action is a KeyEvent action; a full press is ACTION_DOWN and then ACTION_UP for the same
     * keyCode.
     */
    void sendKeyEvent(int keyCode, int action);

    void startVoice();

    void stopVoice();
}
