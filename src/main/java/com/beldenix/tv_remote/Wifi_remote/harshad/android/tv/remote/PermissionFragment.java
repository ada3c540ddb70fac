package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beldenix.universal.tv.remote.control.R;

/**
 * The old flow's first-run screen: why the remote needs location and Bluetooth. Continue accepts
 * it (setup is then complete); cancel leaves.
 */
public class PermissionFragment extends Fragment {

    public interface Listener {
        void onContinue();

        void onCancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission, container, false);
        view.findViewById(R.id.permission_continue).setOnClickListener(v -> {
            SetupStatus.setComplete(requireContext(), true);
            ((Listener) requireActivity()).onContinue();
        });
        view.findViewById(R.id.permission_cancel).setOnClickListener(v -> ((Listener) requireActivity()).onCancel());
        return view;
    }
}
