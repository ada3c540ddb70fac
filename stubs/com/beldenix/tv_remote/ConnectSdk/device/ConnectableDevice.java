// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.device;

import com.beldenix.tv_remote.ConnectSdk.core.Util;
import com.beldenix.tv_remote.ConnectSdk.service.DeviceService;
import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaPlayer;
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A TV found on the network (one per IP address) with the services it answered SSDP for. It is
 * ready once every service is connected (webOS after pairing; DIAL and DLNA at once).
 */
public class ConnectableDevice implements DeviceService.ServiceListener {
    private final String ipAddress;
    private String id;
    private String friendlyName;
    private String server;
    private final List<DeviceService> services = new CopyOnWriteArrayList<>();
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceService.PairingType pairingType;

    public ConnectableDevice(String ipAddress) {
        this.ipAddress = ipAddress;
        this.id = ipAddress;
    }

    /** Fills the names from a device description and the SSDP SERVER header (first values win). */
    public void describe(String id, String friendlyName, String server) {
        if (id != null && this.id.equals(ipAddress)) this.id = id;
        if (this.friendlyName == null) this.friendlyName = friendlyName;
        if (this.server == null) this.server = server;
    }

    public String getId() {
        return id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * In this stub this always returns the address given to the constructor, the same as
     * getIpAddress(); the SDK's ConnectableDevice keeps a separate last-known address that
     * discovery can update.
     */
    public String getLastKnownIPAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName != null ? friendlyName : ipAddress;
    }

    /** The SERVER header of the TV's SSDP answer. */
    public String getServer() {
        return server;
    }

    public DeviceService getServiceByName(String name) {
        for (DeviceService s : services) if (s.getServiceName().equals(name)) return s;
        return null;
    }

    public void addService(DeviceService service) {
        if (getServiceByName(service.getServiceName()) != null) return;
        service.setServiceListener(this);
        if (pairingType != null) service.setPairingType(pairingType);
        services.add(service);
        List<String> added = service.getCapabilities();
        for (ConnectableDeviceListener l : listeners) Util.runOnUI(() -> l.onCapabilityUpdated(this, added, new ArrayList<>()));
    }

    /** Names of the services, e.g. "webOS TV" or "DIAL, DLNA". */
    public String getConnectedServiceNames() {
        if (services.isEmpty()) return null;
        StringBuilder b = new StringBuilder();
        for (DeviceService s : services) b.append(b.length() > 0 ? ", " : "").append(s.getServiceName());
        return b.toString();
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
        for (DeviceService s : services) s.setPairingType(pairingType);
    }

    public void connect() {
        if (isConnected()) {
            onConnected(null);
            return;
        }
        for (DeviceService s : services) if (!s.isConnected()) s.connect();
    }

    public void disconnect() {
        for (DeviceService s : services) s.disconnect();
    }

    public boolean isConnected() {
        if (services.isEmpty()) return false;
        for (DeviceService s : services) if (!s.isConnected()) return false;
        return true;
    }

    public void sendPairingKey(String pairingKey) {
        for (DeviceService s : services) s.sendPairingKey(pairingKey);
    }

    public boolean hasCapability(String capability) {
        for (DeviceService s : services) if (s.hasCapability(capability)) return true;
        return false;
    }

    public boolean hasAnyCapability(String... capabilities) {
        for (String c : capabilities) if (hasCapability(c)) return true;
        return false;
    }

    /** The first service that implements the capability interface, or null. */
    public <T> T getCapability(Class<T> capability) {
        for (DeviceService s : services) if (capability.isInstance(s)) return capability.cast(s);
        return null;
    }

    public MediaPlayer getMediaPlayer() {
        return getCapability(MediaPlayer.class);
    }

    @Override
    public void onConnected(DeviceService service) {
        if (!isConnected()) return;
        for (ConnectableDeviceListener l : listeners) Util.runOnUI(() -> l.onDeviceReady(this));
    }

    @Override
    public void onDisconnected(DeviceService service) {
        for (ConnectableDeviceListener l : listeners) Util.runOnUI(() -> l.onDeviceDisconnected(this));
    }

    @Override
    public void onPairingRequired(DeviceService service, DeviceService.PairingType type) {
        for (ConnectableDeviceListener l : listeners) Util.runOnUI(() -> l.onPairingRequired(this, service, type));
    }

    @Override
    public void onConnectionFailure(DeviceService service, ServiceCommandError error) {
        for (ConnectableDeviceListener l : listeners) Util.runOnUI(() -> l.onConnectionFailed(this, error));
    }
}
