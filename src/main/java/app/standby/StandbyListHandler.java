/*
 * Keeps a list of remembered devices, each tied to the Wi-Fi BSSID it was seen on, persisted as a
 * JSON array string in shared preferences. The constructor loads that list and builds a
 * NetworkMonitor, which records the current BSSID and registers NetworkRegistrar's callbacks.
 * Those callbacks and StandbyTimerTask call collectItems to turn non-enabled entries matching the
 * current BSSID into StandbyItems for the listener. ResolveTask uses containsItem, saveDevice and
 * findItem to refresh an entry from the device's HTTP reply and rewrite the stored list.
 */
package app.standby;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import network.HttpClient;

public final class StandbyListHandler {
    /**
     * StandbyEntry objects in load order; a refreshed entry is removed and re-added at the end.
     */
    public ArrayList entries;
    public SharedPreferences prefs;
    public StandbyManager.ItemListener listener;
    public NetworkMonitor network;
    /**
     * Starts FALSE; once StandbyTimerTask sets it TRUE, each newly available connected network
     * re-announces matching entries.
     */
    public Boolean scanRequested;
    /**
     * Set to the handler most recently constructed, at the very end of its constructor.
     */
    public static StandbyListHandler instance;

    /**
     * Loads the stored entries (all listable until their TV answers again), then starts watching
     * the network for the given listener.
     */
    public StandbyListHandler(Context context, StandbyManager.ItemEventSink listener) {
        prefs = context.getSharedPreferences("standby_list", Context.MODE_PRIVATE);
        entries = new ArrayList();
        scanRequested = Boolean.FALSE;
        try {
            // A missing key falls back to "[]", so a first run loads nothing; id, ssid and uri are
            // required, while mac and name come back empty when absent.
            JSONArray array = new JSONArray(prefs.getString("STANDBYLIST_KEY", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                entries.add(new StandbyEntry(Boolean.FALSE, o.getString("id"), o.getString("ssid"), o.optString("mac"),
                        o.getString("uri"), o.optString("name")));
            }
        } catch (Exception e) {
            // A bad record ends the loop, keeping the entries read before it.
            Log.e("StndbyDLHndlr", "open(): Error: " + e.getMessage());
        }
        // Building the monitor also stores the listener on this handler and registers the network
        // callback before it returns.
        network = new NetworkMonitor(context, listener);
        instance = this;
    }

    /**
     * Builds a fresh item from each entry's id, uri and name when its enabled flag is false and
     * its trimmed ssid equals the current BSSID. For example, BSSID "aa:bb" matches a stored ssid
     * of " aa:bb ", and an empty BSSID matches only entries stored with a blank ssid. An exception
     * stops the scan and returns the items built so far.
     */
    public static ArrayList collectItems(StandbyListHandler manager) {
        ArrayList items = new ArrayList();
        int i = 0;

        try {
            while (i < manager.entries.size()) {
                StandbyEntry entry = (StandbyEntry) manager.entries.get(i);

                if (!entry.enabled && manager.network.bssid.equals(entry.ssid.trim())) {
                    JSONObject item = new JSONObject();
                    item.put("id", entry.entryId);
                    item.put("uri", entry.uri);
                    item.put("name", entry.deviceName);
                    items.add(StandbyItem.fromJson(item));
                }
                i++;
            }
        } catch (Exception e) {
            Log.e("StndbyDLHndlr", "get(): Error: " + e.getMessage());
        }
        return items;
    }

    /**
     * Matches trimmed ids only, ignoring the network, and returns the first match as a new item,
     * or null when none matches or building it fails.
     */
    public final StandbyItem findItem(String uid) {
        int i = 0;

        try {
            while (i < this.entries.size()) {
                StandbyEntry entry = (StandbyEntry) this.entries.get(i);

                if (entry.entryId.trim().equals(uid.trim())) {
                    JSONObject item = new JSONObject();
                    item.put("id", entry.entryId);
                    item.put("uri", entry.uri);
                    item.put("name", entry.deviceName);
                    return StandbyItem.fromJson(item);
                }
                i++;
            }
        } catch (Exception e) {
            Log.e("StndbyDLHndlr", "get(Duid): Error: " + e.getMessage());
        }
        return null;
    }

    /**
     * Unlike findItem, this also requires the entry's trimmed ssid to equal the current BSSID, so
     * an id remembered on another access point gives FALSE.
     */
    public final Boolean containsItem(String uid) {
        Boolean exists = Boolean.FALSE;

        int i = 0;
        while (i < this.entries.size()) {
            StandbyEntry entry = (StandbyEntry) this.entries.get(i);

            if (entry.entryId.trim().equals(uid.trim()) &&
                this.network.bssid.equals(((StandbyEntry) this.entries.get(i)).ssid.trim())) {
                exists = Boolean.TRUE;
                break;
            }
            i++;
        }
        return exists;
    }

    /**
     * Fetches device info from the item's uri and, on success, replaces the stored entry for this
     * id. Items of any other device type return at once.
     */
    public final void saveDevice(final StandbyItem item, final Boolean enabled) {
        if (!item.type.trim().equals("Samsung SmartTV")) {
            return;
        }

        ResultCallback callback = new ResultCallback() {
            @Override
            public final void onError() {
                // On failure the entry stays in the list with enabled false, which keeps it
                // visible to collectItems.
                int i = 0;
                while (i < StandbyListHandler.this.entries.size()) {
                    StandbyEntry entry = (StandbyEntry) StandbyListHandler.this.entries.get(i);

                    if (entry.entryId.trim().equals(item.id.trim())) {
                        entry.enabled = false;
                        return;
                    }
                    i++;
                }
            }

            @Override
            public final void onSuccess(Object value) {
                // The DeviceMapper below turns the reply's device map into this DeviceInfo.
                DeviceInfo info = (DeviceInfo) value;

                int i = 0;
                while (i < StandbyListHandler.this.entries.size()) {
                    StandbyEntry entry = (StandbyEntry) StandbyListHandler.this.entries.get(i);

                    // The old entry is dropped before the version check, so a rejected device
                    // leaves the in-memory list but stays in preferences, which are rewritten only
                    // on the accepted path.
                    if (entry.entryId.trim().equals(item.id.trim())) {
                        StandbyListHandler.this.entries.remove(i);
                        break;
                    }
                    i++;
                }

                int version = 0;
                // Only the first two characters count: "16.2" gives 16 and is kept, "15.9" gives
                // 15 and is dropped, and a non-numeric prefix such as "ab" falls back to 0 and is
                // dropped.
                String prefix = info.version.substring(0, 2);
                try {
                    int parsed = Integer.parseInt(prefix);
                    version = parsed;
                } catch (NumberFormatException e) {
                    // ignore parse error, keep default 0
                }
                if (version >= 16) {
                    // The new entry takes the current BSSID as its ssid, plus the mac and name the
                    // device reported, and goes to the end of the list.
                    StandbyEntry newEntry = new StandbyEntry(enabled, item.id, StandbyListHandler.this.network.bssid,
                            info.mac, item.uri.toString(), info.name);
                    StandbyListHandler.this.entries.add(newEntry);

                    StandbyListHandler manager = StandbyListHandler.this;
                    // Preferences are rewritten after each entry joins the array, so the last pass
                    // stores the whole list; if any put throws, the method logs and returns,
                    // leaving the last array already applied.
                    synchronized (manager) {
                        synchronized (manager) {
                            JSONArray array = new JSONArray();

                            int j = 0;
                            while (j < manager.entries.size()) {
                                JSONObject obj = new JSONObject();
                                try {
                                    obj.put("id", ((StandbyEntry) manager.entries.get(j)).entryId);
                                } catch (Exception e) {
                                    Log.e("StndbyDLHndlr", "close(): Error: " + e.getMessage());
                                    return;
                                }
                                try {
                                    obj.put("ssid", ((StandbyEntry) manager.entries.get(j)).ssid);
                                } catch (Exception e) {
                                    Log.e("StndbyDLHndlr", "close(): Error: " + e.getMessage());
                                    return;
                                }
                                try {
                                    obj.put("mac", ((StandbyEntry) manager.entries.get(j)).mac);
                                } catch (Exception e) {
                                    Log.e("StndbyDLHndlr", "close(): Error: " + e.getMessage());
                                    return;
                                }
                                try {
                                    obj.put("uri", ((StandbyEntry) manager.entries.get(j)).uri);
                                } catch (Exception e) {
                                    Log.e("StndbyDLHndlr", "close(): Error: " + e.getMessage());
                                    return;
                                }
                                try {
                                    obj.put("name", ((StandbyEntry) manager.entries.get(j)).deviceName);
                                } catch (Exception e) {
                                    Log.e("StndbyDLHndlr", "close(): Error: " + e.getMessage());
                                    return;
                                }
                                array.put(obj);
                                SharedPreferences.Editor editor = manager.prefs.edit();
                                editor.putString("STANDBYLIST_KEY", array.toString());
                                editor.apply();
                                j++;
                            }
                        }
                    }
                }
            }
        };

        // The mapper extracts the device map, RequestCallback pairs it with the callback above,
        // and the request to the item's uri passes 30000 as its timeout argument.
        DeviceMapper mapper = new DeviceMapper();
        RequestCallback request = new RequestCallback(callback, mapper);
        HttpClient.request(item.uri, 30000, request);
    }

    /**
     * One remembered device; only its enabled flag can change in place, and a refresh replaces the
     * whole entry.
     */
    public final class StandbyEntry {
        public final String entryId;
        public final String ssid;
        public final String mac;
        public final String uri;
        public final String deviceName;
        /**
         * collectItems skips entries with this set; loading and a failed refresh set it to FALSE.
         */
        public Boolean enabled;

        public StandbyEntry(Boolean enabled, String entryId, String ssid, String mac, String uri, String deviceName) {
            this.entryId = entryId;
            this.ssid = ssid;
            this.mac = mac;
            this.uri = uri;
            this.deviceName = deviceName;
            this.enabled = enabled;
        }
    }

    /**
     * Holds the network state that NetworkRegistrar's callbacks share with the handler; bssid is
     * the value stored ssids are compared against.
     */
    public final class NetworkMonitor {
        public ConnectivityManager.NetworkCallback callback;
        public final ConnectivityManager connectivityManager;
        // Enclosing handler, reachable from the network callback
        public final StandbyListHandler manager;
        public NetworkInfo networkInfo;
        /**
         * The empty string when there is no connected active network, otherwise the BSSID reported
         * by WifiManager.
         */
        public String bssid;

        public NetworkMonitor(Context context, StandbyManager.ItemEventSink listener) {
            StandbyListHandler manager = StandbyListHandler.this;
            this.manager = manager;
            // The handler's listener is set here, before the callback that reads it is registered.
            manager.listener = listener;

            NetworkMonitor nm = this;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            connectivityManager = cm;
            nm.networkInfo = nm.connectivityManager.getActiveNetworkInfo();
            NetworkInfo info = nm.networkInfo;
            if (info != null && info.isConnected()) {
                Context appContext = context.getApplicationContext();
                WifiManager wifiManager = (WifiManager) appContext.getSystemService("wifi");
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                nm.bssid = wifiInfo.getBSSID();
            } else {
                nm.bssid = "";
            }
            // The callback is therefore registered before this constructor returns.
            Thread thread = new Thread(new NetworkRegistrar(nm, context));
            // Executes on the calling thread
            thread.run();
        }
    }
}
