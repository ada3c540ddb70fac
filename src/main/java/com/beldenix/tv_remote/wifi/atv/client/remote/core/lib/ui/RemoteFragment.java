/*
 * Lists the devices found by the shared DiscoveryManager whose server string mentions android, and
 * passes a tapped one to the hosting activity. The fragment listens to discovery from onStart to
 * onStop and starts a search on each start. Discovery callbacks add or remove DeviceInfo rows in
 * an ArrayAdapter, and the status line shows searching until a row arrives. The host activity must
 * implement RemoteFragmentListener, because refreshDevices and item taps cast requireActivity() to
 * it.
 */
package com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice;
import com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManager;
import com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManagerListener;
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError;
import com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.model.DeviceInfo;
import com.beldenix.universal.tv.remote.control.R;

import java.util.Locale;

/**
 * The old flow's device list: the Android TVs that answer discovery on this network. A tap picks
 * one for the host to connect to.
 */
public class RemoteFragment extends Fragment implements DiscoveryManagerListener, AdapterView.OnItemClickListener {

    /**
     * The host activity must implement this contract; a plain cast is used, so a host without it
     * fails with ClassCastException.
     */
    public interface RemoteFragmentListener {
        void onDeviceSelected(DeviceInfo device);

        /** Counts each new search. */
        void countRefresh();
    }

    private ArrayAdapter<DeviceInfo> adapter;
    private TextView status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);
        status = view.findViewById(R.id.device_list_status);
        ListView list = view.findViewById(R.id.device_list);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering before refreshDevices starts the search means the devices it finds reach
        // onDeviceAdded; onStop removes the listener again.
        DiscoveryManager.getInstance().addListener(this);
        refreshDevices();
    }

    @Override
    public void onStop() {
        DiscoveryManager.getInstance().removeListener(this);
        super.onStop();
    }

    /** Searches the network again; TVs already listed stay. */
    public void refreshDevices() {
        status.setText(R.string.searching_for_devices);
        status.setVisibility(View.VISIBLE);
        ((RemoteFragmentListener) requireActivity()).countRefresh();
        DiscoveryManager.getInstance().start();
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
        String server = device.getServer();
        // Skips devices that arrive before the view exists or whose server string lacks android in
        // any case; a server of "Linux/3.0 Android" passes, and a null server is dropped.
        if (adapter == null || server == null || !server.toLowerCase(Locale.ROOT).contains("android")) return;
        DeviceInfo info = new DeviceInfo(device.getFriendlyName(), device.getIpAddress());
        // getPosition compares with DeviceInfo's equals, so a row is skipped only when an equal
        // record is already listed.
        if (adapter.getPosition(info) < 0) adapter.add(info);
        status.setVisibility(View.GONE);
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
        // Updates go through the same filter and duplicate check as new devices.
        onDeviceAdded(manager, device);
    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
        // Builds a fresh DeviceInfo and removes the listed row that equals it.
        if (adapter != null) adapter.remove(new DeviceInfo(device.getFriendlyName(), device.getIpAddress()));
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
        if (status != null) status.setText(R.string.status_disconnected);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((RemoteFragmentListener) requireActivity()).onDeviceSelected(adapter.getItem(position));
    }
}
