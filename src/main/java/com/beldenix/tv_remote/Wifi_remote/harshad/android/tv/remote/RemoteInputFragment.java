/*
 * Wires the remote screen's views to two outputs: local broadcasts for the keys the host handles,
 * and calls on ClientListenerService for key events, typed text and voice. The host must implement
 * RemoteInputListener and must hand in the service through setClientService. It drives the voice
 * flag, keyboard visibility, sound level and suggestions through the public methods. Until the
 * service is set, every service-bound input is dropped without error.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beldenix.tv_remote.trackpadview.TrackpadView;
import com.beldenix.universal.tv.remote.control.R;

import protocol.RemoteProtocol.KeyCode;

/**
 * The old flow's remote: the d-pad (mode 0) or touchpad (mode 1), the keys, and a keyboard for
 * the TV's text field. Power, volume and the numbered keys go to the host as local broadcasts
 * (the host's receivers send them); the d-pad, touchpad, home key and typed text go to the
 * client service directly.
 */
public class RemoteInputFragment extends Fragment implements DpadView.DpadListener, View.OnClickListener {

    /**
     * Callbacks into the host; onResume and onPause cast the activity to this type, so a host that
     * lacks it fails there.
     */
    public interface RemoteInputListener {
        void onScreenShown();

        void onScreenHidden();

        void showMicPermissionHint();

        void onExtractedTextChanged(android.view.inputmethod.ExtractedText extractedText);
    }

    /** Keys sent as the host's numbered broadcast: view id, then the number it stands for. */
    private static final int[][] NUMBERED = {
            {R.id.input_key_0, 0}, {R.id.input_key_1, 1}, {R.id.input_key_2, 2}, {R.id.input_key_3, 3}, {R.id.input_key_4, 4},
            {R.id.input_key_5, 5}, {R.id.input_key_6, 6}, {R.id.input_key_7, 7}, {R.id.input_key_8, 8}, {R.id.input_key_9, 9},
            {R.id.input_mute, 10}, {R.id.input_channel_up, 11}, {R.id.input_channel_down, 12}, {R.id.input_tv_input, 18},
            {R.id.input_settings, 19}, {R.id.input_info, 20}, {R.id.input_menu, 21}, {R.id.input_back, 31}};

    private ClientListenerService clientService;
    private DpadView dpad;
    private TrackpadView touchpad;
    private EditText keyboard;
    private View voice;
    /**
     * Changed only by the host, through startVoice, stopVoice and cancelVoice; the voice key reads
     * it but never sets it.
     */
    private boolean voiceActive;

    public void setClientService(ClientListenerService clientService) {
        this.clientService = clientService;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_input, container, false);
        dpad = view.findViewById(R.id.input_dpad);
        dpad.setListener(this);
        touchpad = view.findViewById(R.id.input_touchpad);
        touchpad.setListener(new TrackpadView.TrackpadListener() {
            @Override
            public void onKey(KeyCode keyCode) {
                press(keyCode.number);
            }

            @Override
            public void onTap() {
                press(KeyEvent.KEYCODE_DPAD_CENTER);
            }
        });
        keyboard = view.findViewById(R.id.input_keyboard);
        keyboard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the same edit on the TV's field: the replaced range gets the new characters
                if (clientService == null) return;
                // For example, "cat" edited to "cart" gives start 2, before 0 and count 1, so the
                // empty region 2..2 is selected and "r" is committed. "cat" edited to "cot"
                // replaces region 1..2 with "o".
                clientService.setComposingRegion(start, start + before);
                // A newCursorPosition of 1 puts the TV's cursor after the inserted characters.
                clientService.commitText(s.subSequence(start, start + count), 1);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Returns false when there is no service or the TV refuses, so the EditText's own default
        // handling then runs.
        keyboard.setOnEditorActionListener((v, actionId, event) -> clientService != null && clientService.performEditorAction(actionId));
        for (int[] key : NUMBERED) view.findViewById(key[0]).setOnClickListener(this);
        view.findViewById(R.id.input_power).setOnClickListener(this);
        view.findViewById(R.id.input_volume_up).setOnClickListener(this);
        view.findViewById(R.id.input_volume_down).setOnClickListener(this);
        view.findViewById(R.id.input_home).setOnClickListener(this);
        voice = view.findViewById(R.id.input_voice);
        voice.setOnClickListener(this);
        // Must come after the views are found, since setRemoteMode does nothing while dpad is
        // null.
        setRemoteMode(RemoteSettings.getRemoteType(requireContext()));
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The eighteen NUMBERED entries are checked before the other keys; a match sends its
        // number and returns.
        for (int[] key : NUMBERED) {
            if (key[0] == id) {
                // For example, the mute key sends 10 in the number extra.
                broadcast(new Intent(getString(R.string.numbers_intent_broadcast_intent)).putExtra(getString(R.string.number_value_intent), key[1]));
                return;
            }
        }
        if (id == R.id.input_power) {
            // Sends two broadcasts of the same power action, with the stop extra false first and
            // then true.
            broadcast(new Intent(getString(R.string.power_off_intent_broadcast_intent)).putExtra(getString(R.string.stop_power_off_intent), false));
            broadcast(new Intent(getString(R.string.power_off_intent_broadcast_intent)).putExtra(getString(R.string.stop_power_off_intent), true));
        } else if (id == R.id.input_volume_up || id == R.id.input_volume_down) {
            // Both volume keys share the volume_down actions, and is_volume_down tells the
            // receiver which key it was. It is sent first with the start action and then with the
            // stop action.
            boolean down = id == R.id.input_volume_down;
            broadcast(new Intent(getString(R.string.volume_down_broadcast_intent)).putExtra(getString(R.string.is_volume_down), down));
            broadcast(new Intent(getString(R.string.stop_volume_down_broadcast_intent)).putExtra(getString(R.string.is_volume_down), down));
        } else if (id == R.id.input_home) {
            press(KeyEvent.KEYCODE_HOME);
        } else if (id == R.id.input_voice && clientService != null) {
            // Toggles according to the flag's current value; without a service the voice key does
            // nothing.
            if (voiceActive) clientService.stopVoice();
            else clientService.startVoice();
        }
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    /**
     * A single tap is key down and then key up for the same code, both sent only when the service
     * is set.
     */
    private void press(int keyCode) {
        if (clientService == null) return;
        clientService.sendKeyEvent(keyCode, KeyEvent.ACTION_DOWN);
        clientService.sendKeyEvent(keyCode, KeyEvent.ACTION_UP);
    }

    @Override
    public void onPress(int keyCode) {
        // The d-pad reports press and release separately, so a held direction stays down on the TV
        // until it is released.
        if (clientService != null) clientService.sendKeyEvent(keyCode, KeyEvent.ACTION_DOWN);
    }

    @Override
    public void onRelease(int keyCode) {
        if (clientService != null) clientService.sendKeyEvent(keyCode, KeyEvent.ACTION_UP);
    }

    /** 0 shows the d-pad, 1 the touchpad; the gamepad (2) has no view of its own and shows the d-pad. */
    public void setRemoteMode(int mode) {
        // Called before the view exists, this returns early, and onCreateView applies the saved
        // type instead.
        if (dpad == null) return;
        dpad.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        touchpad.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }

    public void showIme() {
        if (keyboard != null) keyboard.setVisibility(View.VISIBLE);
    }

    public void hideIme() {
        if (keyboard != null) keyboard.setVisibility(View.GONE);
    }

    public void toggleKeyboard() {
        if (keyboard != null && keyboard.getVisibility() == View.VISIBLE) hideIme();
        else showIme();
    }

    /** Back first closes the keyboard; true when it did. */
    public boolean handleBackPressed() {
        // Returns false, leaving back to the host, when there is no keyboard view or it is hidden.
        if (keyboard == null || keyboard.getVisibility() != View.VISIBLE) return false;
        hideIme();
        return true;
    }

    public void startVoice() {
        voiceActive = true;
    }

    public void stopVoice() {
        voiceActive = false;
    }

    public boolean isVoiceActive() {
        return voiceActive;
    }

    public void cancelVoice() {
        // Unlike stopVoice, this also tells the service to stop before clearing the flag.
        if (clientService != null) clientService.stopVoice();
        voiceActive = false;
    }

    /** The voice key brightens with the level heard (0-100). */
    public void setSoundLevel(int level) {
        // Alpha runs from 0.4 to 1.0: level 50 gives 0.4 + 50 * 0.006 = 0.7. Out-of-range levels
        // are clamped, so 150 gives 1.0 and -5 gives 0.4.
        if (voice != null) voice.setAlpha(0.4f + Math.min(Math.max(level, 0), 100) * 0.006f);
    }

    /** The TV's first suggestion shows as the keyboard's hint. */
    public void setCompletions(CompletionInfo[] completions) {
        if (keyboard != null && completions != null && completions.length > 0) keyboard.setHint(completions[0].getText());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RemoteInputListener) requireActivity()).onScreenShown();
    }

    @Override
    public void onPause() {
        ((RemoteInputListener) requireActivity()).onScreenHidden();
        // The host hears onScreenHidden before the fragment's own pause runs, while onResume
        // notifies it after super.
        super.onPause();
    }
}
