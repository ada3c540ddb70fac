// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.discovery;

import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice;
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError;

/** Discovery events, delivered on the main thread. */
public interface DiscoveryManagerListener {
    void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device);

    void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device);

    void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device);

    void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error);
}
