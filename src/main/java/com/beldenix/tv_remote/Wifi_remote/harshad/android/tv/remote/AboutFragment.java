/*
 * Builds the about screen from its layout and fills the version label from AppUtils. A tap on the
 * licenses row is handed to the host activity.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.helpers.AppUtils;
import com.beldenix.universal.tv.remote.control.R;

/**
 * The old flow's about screen: the app's version and the way to the open source licenses.
 */
public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ((TextView) view.findViewById(R.id.about_version)).setText(AppUtils.getVersionLabel(requireContext()));
        // The host must be UniversalDiscovery; in any other activity this cast throws when the row
        // is tapped.
        view.findViewById(R.id.about_licenses).setOnClickListener(v -> ((UniversalDiscovery) requireActivity()).openLicenses());
        return view;
    }
}
