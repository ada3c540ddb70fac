/*
 * A RemoteClient is built by connect, which starts the PairingClient connection and turns each of
 * its callbacks into Listener events. Before the connection is established the client can ask for
 * a pairing PIN, which setPairingSecret sends. Keys, voice and text go out through one
 * single-thread executor in the order they were asked for. The text of the TV's focused field is
 * kept locally in a StringBuilder with a selection range and a composing range. The synchronized
 * editing methods change that copy and, outside a batch edit, queue the whole text for sending.
 * disconnect clears the configured flag, closes the connection and shuts the executor down.
 */
package com.beldenix.tv_remote.remotelib.core.tv.protocol.support.impl.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote.BuildInfo;
import com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote.RemoteCapabilities;
import com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote.SessionInfo;
import com.beldenix.tv_remote.remotelib.core.tv.protocol.support.impl.device.DeviceInfo;
import com.beldenix.tv_remote.updatedremote.PairingClient;
import com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.device.RemoteDevice;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import protocol.RemoteProtocol.PressType;

/**
 * The old flow's remote client, on the Android TV remote v2 client (PairingClient): connects to
 * the device, asks for pairing when the TV does not know this phone, sends keys (down and up as
 * the key's two halves) and keeps the text typed for the TV's focused field, which goes to the TV
 * whole after each edit. Events reach the listener on the handler's thread; sends leave in order
 * on one background thread.
 */
public class RemoteClient implements RemoteDevice {
    private final PairingClient client;
    private final DeviceInfo device;
    private final Listener listener;
    private final Handler handler;
    /**
     * Once disconnect shuts it down, later execute calls from sendKeyEvent, the voice methods or
     * sendText throw RejectedExecutionException.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * Written on connection callbacks and in disconnect, read from any thread, hence volatile.
     */
    private volatile boolean configured;
    /**
     * Never reset; once true, a later error is reported as onDisconnected instead of
     * onConnectFailed.
     */
    private volatile boolean everConnected;
    /**
     * Changes only through the editing methods below; sendText sends the whole of it each time.
     */
    private final StringBuilder text = new StringBuilder();
    /**
     * The selection is [selectionStart, selectionEnd) with start no greater than end. A
     * composingStart of -1 means there is no composing region. batchDepth counts nested
     * beginBatchEdit calls.
     */
    private int selectionStart, selectionEnd, composingStart = -1, composingEnd = -1, batchDepth;

    private RemoteClient(Context context, DeviceInfo device, Listener listener, Handler handler) {
        this.client = new PairingClient(context);
        this.device = device;
        this.listener = listener;
        this.handler = handler;
    }

    public static RemoteClient connect(Context context, DeviceInfo device, Listener listener, Handler handler) {
        RemoteClient remote = new RemoteClient(context, device, listener, handler);
        // Posted before the connection starts, so on the same handler onConnecting is heard ahead
        // of any connection event.
        handler.post(() -> listener.onConnecting(remote));
        remote.client.connect(device.getAddress(), new remote.ConnectionCallback() {
            public void onPinRequest() {
                handler.post(() -> listener.onPairingRequired(remote));
            }

            public void onConnected() {
                // Both flags are set before posting, so isConfigured already returns true when the
                // listener runs.
                remote.configured = remote.everConnected = true;
                // One posted block delivers connected, then configured, then the capabilities
                // built from the TV's features, in that order.
                handler.post(() -> {
                    listener.onConnected(remote);
                    listener.onConfigureSuccess(remote);
                    listener.onCapabilities(remote, new RemoteCapabilities(remote.client.tvFeatures));
                });
            }

            public void onError(String error) {
                remote.configured = false;
                // For example, a failure before the first onConnected gives onConnectFailed, while
                // one after it gives onDisconnected.
                if (remote.everConnected) handler.post(() -> listener.onDisconnected(remote));
                else handler.post(() -> listener.onConnectFailed(remote));
            }
        });
        return remote;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public boolean isConfigured() {
        return configured;
    }

    public void disconnect() {
        configured = false;
        client.disconnect();
        sender.shutdown();
    }

    public void setPairingSecret(String secret) {
        // Runs on a new thread rather than the sender, so the PIN is not queued behind pending key
        // or text sends.
        new Thread(() -> client.sendPin(secret)).start();
    }

    public void cancelPairing() {
        // Unlike disconnect, this leaves configured and the sender executor as they are.
        client.disconnect();
    }

    /** action is KeyEvent.ACTION_DOWN or ACTION_UP: the key's start or end on the TV. */
    public void sendKeyEvent(int keyCode, int action) {
        // ACTION_DOWN maps to START_LONG and any other action to END_LONG, so a full press takes
        // two calls, as performEditorAction shows.
        int direction = action == KeyEvent.ACTION_DOWN ? PressType.START_LONG.number : PressType.END_LONG.number;
        sender.execute(() -> client.sendKey(keyCode, direction));
    }

    /** v2 keeps the session alive with the TV's own pings; nothing is sent for this. */
    public void setInteractive(boolean interactive) {
    }

    /** v2 has no bug reports: the request fails at once. */
    public void takeBugReport() {
        handler.post(() -> listener.onBugReportStatus(this, 1));
    }

    public void cancelBugReport() {
    }

    public boolean getRemoteFlag() {
        return false;
    }

    public void startVoice() {
        sender.execute(() -> client.sendVoice(true));
        // onVoiceStarted is posted right away, not on any reply from the TV.
        handler.post(() -> listener.onVoiceStarted(this));
    }

    public void stopVoice() {
        sender.execute(() -> client.sendVoice(false));
        handler.post(() -> listener.onVoiceStopped(this));
    }

    @Override
    public com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.model.DeviceInfo getDeviceInfo() {
        return new com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.model.DeviceInfo(device.getName(), device.getAddress());
    }

    @Override
    public BuildInfo getBuildInfo() {
        // Null until the TV's model is known.
        return client.tvModel == null ? null : new BuildInfo(device.getAddress(), client.tvVendor, client.tvModel, 0);
    }

    @Override
    public String toString() {
        return "RemoteClient " + device;
    }

    // The TV's focused text field, edited like an InputConnection's Editable.

    public synchronized void beginBatchEdit() {
        batchDepth++;
    }

    public synchronized void endBatchEdit() {
        // Only the outermost end sends. For example, begin, begin, commitText, end sends nothing,
        // and the second end sends the text once. An extra end at depth 0 does nothing.
        if (batchDepth > 0 && --batchDepth == 0) sendText();
    }

    public void commitCompletion(CompletionInfo completionInfo) {
        commitText(completionInfo.getText(), 1);
    }

    public synchronized void commitText(CharSequence value, int newCursorPosition) {
        // replace writes over the composing region or the selection. The region is then dropped,
        // so the next edit targets the selection.
        replace(value, newCursorPosition);
        composingStart = composingEnd = -1;
        sendText();
    }

    public synchronized void setComposingText(CharSequence value, int newCursorPosition) {
        // For example, with text "hi wo" and a composing region of [3,5], setComposingText("wor",
        // 1) gives "hi wor", a cursor at 6 and a composing region of [3,6].
        int start = replace(value, newCursorPosition);
        composingStart = start;
        composingEnd = start + value.length();
        sendText();
    }

    public synchronized void setComposingRegion(int start, int end) {
        // Reversed bounds are swapped and both are clamped to the text; nothing is sent because
        // the text is unchanged.
        composingStart = clamp(Math.min(start, end));
        composingEnd = clamp(Math.max(start, end));
    }

    public synchronized void finishComposingText() {
        composingStart = composingEnd = -1;
    }

    public synchronized void deleteSurroundingText(int beforeLength, int afterLength) {
        // Text after the cursor goes first, so the positions before it stay valid. For example,
        // with "abcdef", a cursor at 3, before 2 and after 1: "abcef" after this step, then "aef"
        // with the cursor at 1.
        text.delete(selectionEnd, clamp(selectionEnd + afterLength));
        // clamp stops at position 0, so a cursor at 1 with beforeLength 5 removes one character.
        int removed = selectionStart - clamp(selectionStart - beforeLength);
        text.delete(selectionStart - removed, selectionStart);
        selectionStart -= removed;
        selectionEnd -= removed;
        composingStart = composingEnd = -1;
        sendText();
    }

    public synchronized void setSelection(int start, int end) {
        selectionStart = clamp(Math.min(start, end));
        selectionEnd = clamp(Math.max(start, end));
    }

    public synchronized int getCursorCapsMode(int reqModes) {
        // TextUtils.getCapsMode decides from the text before selectionStart.
        return TextUtils.getCapsMode(text, selectionStart, reqModes);
    }

    public synchronized ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        // The request and flags are not used; the whole text is returned each time with the
        // current selection.
        ExtractedText extracted = new ExtractedText();
        extracted.text = text.toString();
        extracted.selectionStart = selectionStart;
        extracted.selectionEnd = selectionEnd;
        return extracted;
    }

    public synchronized CharSequence getSelectedText(int flags) {
        // An empty selection gives null, not an empty string.
        return selectionStart == selectionEnd ? null : text.substring(selectionStart, selectionEnd);
    }

    public synchronized CharSequence getTextAfterCursor(int length, int flags) {
        // The end is clamped, so asking for more than remains returns only what is there.
        return text.substring(selectionEnd, clamp(selectionEnd + length));
    }

    public synchronized CharSequence getTextBeforeCursor(int length, int flags) {
        return text.substring(clamp(selectionStart - length), selectionStart);
    }

    /** An editor action (done, go, search...) is the TV's enter key. */
    public void performEditorAction(int editorAction) {
        // Down then up, queued in this order on the sender.
        sendKeyEvent(KeyEvent.KEYCODE_ENTER, KeyEvent.ACTION_DOWN);
        sendKeyEvent(KeyEvent.KEYCODE_ENTER, KeyEvent.ACTION_UP);
    }

    public void requestCursorUpdates(int cursorUpdateMode) {
    }

    /** Puts value over the composing region, else over the selection; returns where it starts. */
    private int replace(CharSequence value, int newCursorPosition) {
        // A composing region, when present, takes precedence over the selection.
        int start = composingStart >= 0 ? composingStart : selectionStart;
        int end = composingStart >= 0 ? composingEnd : selectionEnd;
        text.replace(start, end, value.toString());
        // A positive newCursorPosition counts from the end of the inserted text; zero or less
        // counts from its start. For example, inserting "abc" at 2 puts the cursor at 5 for 1, at
        // 2 for 0 and at 1 for -1, and clamp then keeps it within the text.
        int cursor = newCursorPosition > 0 ? start + value.length() + newCursorPosition - 1 : start + newCursorPosition;
        selectionStart = selectionEnd = clamp(cursor);
        return start;
    }

    private int clamp(int position) {
        // Keeps a position within [0, text.length()].
        return Math.max(0, Math.min(position, text.length()));
    }

    private void sendText() {
        // Inside a batch nothing is queued; endBatchEdit sends the final text once.
        if (batchDepth > 0) return;
        // Copied while the calling method holds the lock, so the sender thread never reads the
        // StringBuilder itself.
        String value = text.toString();
        sender.execute(() -> client.sendText(value));
    }

    /**
     * What a remote client reports. The service listens under the client's names (onConnected,
     * onException...), the screen under the device's (onDeviceConnected, onError...): each
     * client-named call hands on to its device-named one, so a listener written either way hears
     * the same events.
     */
    public abstract static class Listener {
        /**
         * Each client-named default only forwards to its device-named twin. A subclass that
         * overrides the client-named method without calling super stops the device-named one for
         * that event.
         */
        public void onConnected(RemoteClient client) {
            onDeviceConnected(client);
        }

        public void onConnecting(RemoteClient client) {
            onDeviceConnecting(client);
        }

        public void onDisconnected(RemoteClient client) {
            onDeviceDisconnected(client);
        }

        public void onConnectFailed(RemoteClient client) {
            onConnectFailed((RemoteDevice) client);
        }

        public void onConfigureSuccess(RemoteClient client) {
            onConfigureSuccess((RemoteDevice) client);
        }

        public void onConfigureFailure(RemoteClient client, int status) {
            onConfigureFailure((RemoteDevice) client, status);
        }

        public void onPairingRequired(RemoteClient client) {
            onPairingRequired((RemoteDevice) client);
        }

        public void onHideIme(RemoteClient client) {
            onHideIme((RemoteDevice) client);
        }

        public void onShowIme(RemoteClient client, EditorInfo editorInfo, boolean restarting, ExtractedText extractedText) {
            onShowIme((RemoteDevice) client, editorInfo, restarting, extractedText);
        }

        public void onCompletionInfo(RemoteClient client, CompletionInfo[] completions) {
            onCompletionInfo((RemoteDevice) client, completions);
        }

        public void onException(RemoteClient client, Exception e) {
            onError(client, e);
        }

        public void onReceivedBundle(RemoteClient client, int what, Bundle data) {
            // The message code what arrives in onServiceError as its size argument.
            onServiceError(client, what, data);
        }

        public void onCapabilities(RemoteClient client, RemoteCapabilities capabilities) {
            // Only voice support is passed on from the capabilities.
            onVoiceCapability(client, capabilities.supportsVoice());
        }

        public void onVoiceLevel(RemoteClient client, int level) {
            onVoiceSoundLevel(client, level);
        }

        public void onVoiceStarted(RemoteClient client) {
            onStartVoice(client);
        }

        public void onVoiceStopped(RemoteClient client) {
            onStopVoice(client);
        }

        public void onBugReportStatus(RemoteClient client, int status) {
            onBugReportStatus((RemoteDevice) client, status);
        }

        public void onAsset(RemoteClient client, String assetName, Map<String, String> meta, byte[] assetData) {
            onDataReceived(client, assetName, meta, assetData);
        }

        /**
         * Has no device-named twin; the default ignores the event.
         */
        public void onDeveloperStatus(RemoteClient client, boolean developerModeEnabled) {
        }

        public void onDeviceConnected(RemoteDevice device) {
        }

        public void onDeviceConnecting(RemoteDevice device) {
        }

        public void onDeviceDisconnected(RemoteDevice device) {
        }

        public void onConnectFailed(RemoteDevice device) {
        }

        public void onConfigureSuccess(RemoteDevice device) {
        }

        public void onConfigureFailure(RemoteDevice device, int errorCode) {
        }

        public void onPairingRequired(RemoteDevice device) {
        }

        public void onHideIme(RemoteDevice device) {
        }

        public void onShowIme(RemoteDevice device, EditorInfo editorInfo, boolean subView, ExtractedText extractedText) {
        }

        public void onCompletionInfo(RemoteDevice device, CompletionInfo[] completions) {
        }

        public void onError(RemoteDevice device, Exception exception) {
        }

        public void onServiceError(RemoteDevice device, int size, Bundle data) {
        }

        public void onVoiceCapability(RemoteDevice device, boolean hasVoice) {
        }

        public void onVoiceSoundLevel(RemoteDevice device, int percent) {
        }

        public void onStartVoice(RemoteDevice device) {
        }

        public void onStopVoice(RemoteDevice device) {
        }

        public void onBugReportStatus(RemoteDevice device, int status) {
        }

        public void onDataReceived(RemoteDevice device, String name, Map<String, String> data, byte[] bytes) {
        }

        public void onSession(RemoteDevice device, SessionInfo session) {
        }
    }

    /** A send to a device that has not finished configuring. */
    public static class UnconfiguredDeviceException extends Exception {
    }

    /** The TV's input waited too long. */
    public static class InputTimeoutException extends Exception {
    }
}
