/*
 * Shows the picked TV's connection state as one line of text. The host pushes status codes in
 * through updateStatus, and the fragment keeps the last one so that a view created later shows it
 * too.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.model.DeviceInfo;
import com.beldenix.universal.tv.remote.control.R;

/**
 * The old flow's connection screen: the picked TV and how the connection to it stands.
 */
public class DiscoveryFragment extends Fragment {
    private TextView status;
    /**
     * Starts as connecting (2) until the host reports otherwise.
     */
    private int connectionStatus = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        status = view.findViewById(R.id.discovery_status);
        updateStatus(connectionStatus);
        return view;
    }

    /** 1 connected, 2 connecting, 3 disconnected, 4 no connection, 5 starting, 6 bound, 7 no service. */
    public void updateStatus(int connectionStatus) {
        this.connectionStatus = connectionStatus;
        // Before onCreateView there is no text view, so the code is only stored here and shown
        // when the view is built.
        if (status == null) return;
        DeviceInfo device = RemoteSettings.getSelectedDevice(requireContext());
        // Code 1 with no saved device falls through to the disconnected text, as do 3, 4, 7 and
        // any unknown code.
        if (connectionStatus == 1 && device != null) status.setText(getString(R.string.status_connected_to, device.getName()));
        else if (connectionStatus == 2 || connectionStatus == 5 || connectionStatus == 6) status.setText(R.string.status_connecting);
        else status.setText(R.string.status_disconnected);
    }
}
