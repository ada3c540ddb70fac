package com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.device;

import com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote.BuildInfo;
import com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.model.DeviceInfo;

/**
 * The connected TV as the old flow's screen sees it.
 */
public interface RemoteDevice {
    DeviceInfo getDeviceInfo();

    /** The TV's build as it reported it, or null before it did. */
    BuildInfo getBuildInfo();
}
