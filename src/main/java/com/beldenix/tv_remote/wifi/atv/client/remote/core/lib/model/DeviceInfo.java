package com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.model;

/**
 * A TV picked in the old flow's device list; the same record the remote client connects to.
 */
public class DeviceInfo extends com.beldenix.tv_remote.remotelib.core.tv.protocol.support.impl.device.DeviceInfo {
    public DeviceInfo(String name, String address) {
        super(name, address);
    }
}
