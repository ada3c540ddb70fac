// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service;

import com.beldenix.tv_remote.ConnectSdk.core.Util;
import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener;
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError;
import com.beldenix.tv_remote.ConnectSdk.service.sessions.LaunchSession;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * One protocol a TV speaks, found by SSDP: the search target that answered, the device description
 * (xml) and the headers of the SSDP answer and of the description fetch (lower-case names).
 */
public abstract class DeviceService {
    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE
    }

    /** How a service tells its device about its connection. */
    public interface ServiceListener {
        void onConnected(DeviceService service);

        void onDisconnected(DeviceService service);

        void onPairingRequired(DeviceService service, PairingType pairingType);

        void onConnectionFailure(DeviceService service, ServiceCommandError error);
    }

    protected final String ipAddress;
    protected final String location;
    protected final String xml;
    protected final Map<String, String> headers;
    protected ServiceListener listener;
    protected PairingType pairingType = PairingType.NONE;
    protected volatile boolean connected;

    protected DeviceService(String ipAddress, String location, String xml, Map<String, String> headers) {
        this.ipAddress = ipAddress;
        this.location = location;
        this.xml = xml;
        this.headers = headers;
    }

    public abstract String getServiceName();

    protected abstract String[] capabilities();

    public List<String> getCapabilities() {
        return Arrays.asList(capabilities());
    }

    /** "X.Any" stands for any capability of X. */
    public boolean hasCapability(String capability) {
        if (capability.endsWith(".Any")) {
            String prefix = capability.substring(0, capability.length() - 3);
            for (String c : capabilities()) if (c.startsWith(prefix)) return true;
            return false;
        }
        return getCapabilities().contains(capability);
    }

    public void setServiceListener(ServiceListener listener) {
        this.listener = listener;
    }

    public void setPairingType(PairingType pairingType) {
        this.pairingType = pairingType;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Services without a session (HTTP requests only) are ready at once. */
    public void connect() {
        connected = true;
        if (listener != null) listener.onConnected(this);
    }

    public void disconnect() {
        boolean was = connected;
        connected = false;
        if (was && listener != null) listener.onDisconnected(this);
    }

    public void sendPairingKey(String pairingKey) {
    }

    public abstract void closeLaunchSession(LaunchSession session, ResponseListener<Object> listener);

    protected static <T> void unsupported(ResponseListener<T> l, String what) {
        Util.postError(l, new ServiceCommandError(501, what + " is not supported"));
    }
}
