/*
 * Shows a pairing-code field with OK and Cancel buttons and forwards the result to the hosting
 * activity. That activity must implement SettingsFragmentListener, since both buttons cast
 * requireActivity() to it. OK passes the typed text on only when it is exactly six characters
 * long; otherwise a toast asks for a correct code and nothing is sent.
 */
package com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.beldenix.universal.tv.remote.control.R;

/**
 * The old flow's pairing screen: the 6-character code the TV shows is typed here.
 */
public class SettingsFragment extends Fragment {

    public interface SettingsFragmentListener {
        void onPairingSecretEntered(String secret);

        void onPairingCancelled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pairing_code, container, false);
        EditText code = view.findViewById(R.id.pairing_code);
        view.findViewById(R.id.pairing_code_ok).setOnClickListener(v -> {
            // The length counts any characters, not only digits: "12345" shows the toast, and
            // "ABC123" is passed on.
            if (code.getText().length() != 6) {
                Toast.makeText(requireContext(), R.string.enter_correct_pin, Toast.LENGTH_SHORT).show();
            } else {
                ((SettingsFragmentListener) requireActivity()).onPairingSecretEntered(code.getText().toString());
            }
        });
        view.findViewById(R.id.pairing_code_cancel).setOnClickListener(v ->
                ((SettingsFragmentListener) requireActivity()).onPairingCancelled());
        return view;
    }
}
