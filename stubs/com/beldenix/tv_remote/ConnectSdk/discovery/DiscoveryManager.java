// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.discovery;

import android.content.Context;

import com.beldenix.tv_remote.ConnectSdk.core.Util;
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice;
import com.beldenix.tv_remote.ConnectSdk.service.DIALService;
import com.beldenix.tv_remote.ConnectSdk.service.DLNAService;
import com.beldenix.tv_remote.ConnectSdk.service.DeviceService;
import com.beldenix.tv_remote.ConnectSdk.service.WebOSTVService;
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError;

import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Finds TVs by SSDP: start() sends M-SEARCH for DIAL, webOS and media renderers to the target
 * (system property tv.ssdp.target, default the SSDP multicast group 239.255.255.250:1900), fetches
 * the description each answer's LOCATION names, and reports one ConnectableDevice per IP address.
 * Each start() reports again every device that answers.
 */
public class DiscoveryManager {
    public static final String TARGET_PROPERTY = "tv.ssdp.target";
    public static final String DEFAULT_TARGET = "239.255.255.250:1900";
    private static final String[] SEARCH_TARGETS = {DIALService.SEARCH_TARGET, WebOSTVService.SEARCH_TARGET, DLNAService.SEARCH_TARGET};

    private static DiscoveryManager instance;
    private final Context context;
    private final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<>();
    private final Set<ConnectableDevice> reported = ConcurrentHashMap.newKeySet();
    private final Set<String> claimed = ConcurrentHashMap.newKeySet();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private MulticastSocket socket;
    private ScheduledExecutorService timer;

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DiscoveryManager(context.getApplicationContext());
    }

    public static synchronized DiscoveryManager getInstance() {
        // This stub throws IllegalStateException here, while the SDK's DiscoveryManager throws an
        // Error when init was not called first.
        if (instance == null) throw new IllegalStateException("DiscoveryManager.init(context) was not called");
        return instance;
    }

    public static synchronized Context getContext() {
        return instance == null ? null : instance.context;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        reported.clear();
        try {
            if (socket == null) {
                socket = new MulticastSocket();
                socket.setTimeToLive(4);
                MulticastSocket s = socket;
                Thread receiver = new Thread(() -> receive(s), "ssdp-receiver");
                receiver.setDaemon(true);
                receiver.start();
                timer = Executors.newSingleThreadScheduledExecutor();
            }
            for (long delay : new long[]{0, 1000, 3000}) timer.schedule(this::search, delay, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            ServiceCommandError error = new ServiceCommandError(0, "SSDP: " + e);
            for (DiscoveryManagerListener l : listeners) Util.runOnUI(() -> l.onDiscoveryFailed(this, error));
        }
    }

    public synchronized void stop() {
        if (socket != null) socket.close();
        if (timer != null) timer.shutdownNow();
        socket = null;
        timer = null;
    }

    private static InetSocketAddress target() {
        String t = System.getProperty(TARGET_PROPERTY, DEFAULT_TARGET);
        int colon = t.lastIndexOf(':');
        return colon < 0 ? new InetSocketAddress(t, 1900) : new InetSocketAddress(t.substring(0, colon), Integer.parseInt(t.substring(colon + 1)));
    }

    private void search() {
        MulticastSocket s;
        synchronized (this) {
            s = socket;
        }
        if (s == null) return;
        InetSocketAddress to = target();
        for (String st : SEARCH_TARGETS) {
            String msg = "M-SEARCH * HTTP/1.1\r\nHOST: " + to.getHostString() + ":" + to.getPort() + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: "
                    + st + "\r\nUSER-AGENT: Android UPnP/1.1 ConnectSdk\r\n\r\n";
            byte[] b = msg.getBytes(StandardCharsets.UTF_8);
            try {
                s.send(new DatagramPacket(b, b.length, to));
            } catch (Exception e) {
                return;
            }
        }
    }

    private void receive(MulticastSocket s) {
        byte[] buf = new byte[4096];
        while (!s.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                s.receive(p);
                String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                String sender = p.getAddress().getHostAddress();
                Util.runInBackground(() -> answered(text, sender));
            } catch (Exception e) {
                // closed by stop()
            }
        }
    }

    /** One SSDP answer: the first answer for an address and search target turns into a service. */
    private void answered(String text, String sender) {
        String[] lines = text.split("\r?\n");
        if (!lines[0].startsWith("HTTP/1.1 200")) return;
        Map<String, String> headers = new HashMap<>();
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        String st = headers.get("st");
        String location = headers.get("location");
        if (st == null || location == null) return;
        String ip;
        try {
            ip = new URL(location).getHost();
        } catch (Exception e) {
            ip = sender;
        }
        String key = ip + "|" + st;
        if (claimed.add(key)) {
            try {
                Map<String, String> fetched = new HashMap<>();
                String xml = Util.http("GET", location, null, null, fetched);
                fetched.forEach(headers::putIfAbsent);
                DeviceService service = create(st, ip, location, xml, headers);
                if (service == null) return;
                ConnectableDevice device = devices.computeIfAbsent(ip, ConnectableDevice::new);
                device.describe(Util.tag(xml, "UDN"), Util.tag(xml, "friendlyName"), headers.get("server"));
                device.addService(service);
                report(device, true);
            } catch (ServiceCommandError e) {
                claimed.remove(key);
            }
        } else {
            ConnectableDevice device = devices.get(ip);
            if (device != null && device.getServiceByName(name(st)) != null) report(device, false);
        }
    }

    private static String name(String st) {
        if (st.equals(DIALService.SEARCH_TARGET)) return DIALService.ID;
        if (st.equals(WebOSTVService.SEARCH_TARGET)) return WebOSTVService.ID;
        return DLNAService.ID;
    }

    private static DeviceService create(String st, String ip, String location, String xml, Map<String, String> headers) {
        if (st.equals(DIALService.SEARCH_TARGET)) return new DIALService(ip, location, xml, headers);
        if (st.equals(WebOSTVService.SEARCH_TARGET)) return new WebOSTVService(ip, location, xml, headers);
        if (st.equals(DLNAService.SEARCH_TARGET)) return new DLNAService(ip, location, xml, headers);
        return null;
    }

    /**
     * This stub never calls onDeviceRemoved, so a TV that stops answering stays in devices,
     * whereas the SDK's DiscoveryManager reports onDeviceRemoved when a device's services are
     * lost.
     */
    private void report(ConnectableDevice device, boolean changed) {
        if (reported.add(device)) {
            for (DiscoveryManagerListener l : listeners) Util.runOnUI(() -> l.onDeviceAdded(this, device));
        } else if (changed) {
            for (DiscoveryManagerListener l : listeners) Util.runOnUI(() -> l.onDeviceUpdated(this, device));
        }
    }
}
