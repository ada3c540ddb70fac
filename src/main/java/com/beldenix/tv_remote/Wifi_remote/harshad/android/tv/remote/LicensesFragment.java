/*
 * Shows the licenses screen from its layout alone; it keeps no state and sets no listeners. The
 * view is not attached to the container, which the fragment manager does.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beldenix.universal.tv.remote.control.R;

/**
 * The open source licenses of the libraries the remote uses.
 */
public class LicensesFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_licenses, container, false);
    }
}
