// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service;

import android.content.Context;

import com.beldenix.tv_remote.ConnectSdk.core.ExternalInputInfo;
import com.beldenix.tv_remote.ConnectSdk.core.MediaInfo;
import com.beldenix.tv_remote.ConnectSdk.core.Util;
import com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManager;
import com.beldenix.tv_remote.ConnectSdk.service.capability.ExternalInputControl;
import com.beldenix.tv_remote.ConnectSdk.service.capability.KeyControl;
import com.beldenix.tv_remote.ConnectSdk.service.capability.Launcher;
import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaControl;
import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaPlayer;
import com.beldenix.tv_remote.ConnectSdk.service.capability.MouseControl;
import com.beldenix.tv_remote.ConnectSdk.service.capability.PowerControl;
import com.beldenix.tv_remote.ConnectSdk.service.capability.TVControl;
import com.beldenix.tv_remote.ConnectSdk.service.capability.VolumeControl;
import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener;
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError;
import com.beldenix.tv_remote.ConnectSdk.service.sessions.LaunchSession;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLParameters;

/**
 * LG webOS second screen (SSAP): JSON requests over wss on the port the description's serviceId
 * ends with (3001), registration with a PIN or an on-screen prompt, and a second socket for the
 * pointer (keys, moves, clicks, scrolls).
 */
public class WebOSTVService extends DeviceService implements KeyControl, VolumeControl, MediaControl, MediaPlayer,
        Launcher, TVControl, PowerControl, MouseControl, ExternalInputControl {
    public static final String ID = "webOS TV";
    public static final String SEARCH_TARGET = "urn:lge-com:service:webos-second-screen:1";
    private static final String REGISTER = "register_0";
    private static final String[] PERMISSIONS = {"LAUNCH", "CONTROL_AUDIO", "CONTROL_INPUT_MEDIA_PLAYBACK", "CONTROL_POWER",
            "READ_INSTALLED_APPS", "CONTROL_INPUT_TV", "READ_INPUT_DEVICE_LIST", "CONTROL_MOUSE_AND_KEYBOARD", "READ_TV_CHANNEL_LIST"};

    private WebSocketClient socket;
    private WebSocketClient pointer;
    private boolean pointerOpening;
    private final List<String> pointerQueue = new ArrayList<>();
    private final Map<String, ResponseListener<JSONObject>> pending = new HashMap<>();
    private int nextId = 1;
    private volatile boolean failed;

    public WebOSTVService(String ipAddress, String location, String xml, Map<String, String> headers) {
        super(ipAddress, location, xml, headers);
        pairingType = PairingType.FIRST_SCREEN;
    }

    @Override
    public String getServiceName() {
        return ID;
    }

    @Override
    protected String[] capabilities() {
        return new String[]{"KeyControl.Up", "KeyControl.Down", "KeyControl.Left", "KeyControl.Right", "KeyControl.OK",
                "KeyControl.Back", "KeyControl.Home", "KeyControl.KeyCode",
                "VolumeControl.UpDown", "VolumeControl.Set", "VolumeControl.Get", "VolumeControl.Mute.Set", "VolumeControl.Mute.Get",
                "MediaControl.Play", "MediaControl.Pause", "MediaControl.Stop", "MediaControl.Rewind", "MediaControl.FastForward",
                "MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaPlayer.Display.Image", "MediaPlayer.Close",
                "Launcher.App", "Launcher.App.List", "Launcher.App.Close", "TVControl.Channel.Up", "TVControl.Channel.Down",
                "PowerControl.Off", "MouseControl.Connect", "MouseControl.Move", "MouseControl.Click", "MouseControl.Scroll",
                "ExternalInputControl.List", "ExternalInputControl.Set"};
    }

    private int port() {
        Matcher m = Pattern.compile("webos-second-screen-(\\d+)-(\\d+)").matcher(xml == null ? "" : xml);
        return m.find() ? Integer.parseInt(m.group(2)) : 3001;
    }

    private String keyName() {
        return "webos.client-key." + ipAddress;
    }

    private String clientKey() {
        Context c = DiscoveryManager.getContext();
        return c == null ? null : c.getSharedPreferences("ConnectSdk", Context.MODE_PRIVATE).getString(keyName(), null);
    }

    private void saveClientKey(String key) {
        Context c = DiscoveryManager.getContext();
        if (c != null) c.getSharedPreferences("ConnectSdk", Context.MODE_PRIVATE).edit().putString(keyName(), key).apply();
    }

    private WebSocketClient open(String url, boolean main) throws Exception {
        WebSocketClient client = new WebSocketClient(new URI(url)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                if (main) register(this);
                else pointerOpened(this);
            }

            @Override
            public void onMessage(String message) {
                if (main) received(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (main) closed(this, new ServiceCommandError(code, "closed: " + reason));
                else pointerClosed(this);
            }

            @Override
            public void onError(Exception ex) {
            }

            @Override
            protected void onSetSSLParameters(SSLParameters parameters) {
                // the TV's self-signed certificate names no host
            }
        };
        if (url.startsWith("wss")) client.setSocketFactory(Util.trustAllContext().getSocketFactory());
        client.setConnectionLostTimeout(0);
        return client;
    }

    @Override
    public synchronized void connect() {
        if (socket != null) return;
        failed = false;
        try {
            socket = open("wss://" + ipAddress + ":" + port() + "/", true);
            socket.connect();
        } catch (Exception e) {
            socket = null;
            fail(new ServiceCommandError(0, String.valueOf(e)));
        }
    }

    private void register(WebSocketClient client) {
        try {
            // The manifest carries only an app id and the permission list in this stub, unlike
            // Connect SDK's register message, which sends a signed manifest together with its
            // signatures.
            JSONObject manifest = new JSONObject().put("appId", "com.beldenix.tv_remote").put("permissions", new JSONArray(PERMISSIONS));
            JSONObject payload = new JSONObject().put("forcePairing", false).put("manifest", manifest)
                    .put("pairingType", pairingType == PairingType.PIN_CODE ? "PIN" : "PROMPT");
            String key = clientKey();
            if (key != null) payload.put("client-key", key);
            client.send(new JSONObject().put("type", "register").put("id", REGISTER).put("payload", payload).toString());
        } catch (Exception e) {
            fail(new ServiceCommandError(0, String.valueOf(e)));
        }
    }

    @Override
    public void sendPairingKey(String pairingKey) {
        try {
            JSONObject payload = new JSONObject().put("pin", pairingKey);
            send("ssap://pairing/setPin", payload, new ResponseListener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                }

                @Override
                public void onError(ServiceCommandError error) {
                    fail(error);
                }
            });
        } catch (Exception e) {
            fail(new ServiceCommandError(0, String.valueOf(e)));
        }
    }

    private void received(String message) {
        try {
            JSONObject m = new JSONObject(message);
            String type = m.optString("type");
            String id = m.optString("id");
            JSONObject payload = m.optJSONObject("payload");
            if (payload == null) payload = new JSONObject();
            if ("registered".equals(type)) {
                saveClientKey(payload.optString("client-key"));
                connected = true;
                if (listener != null) listener.onConnected(this);
            } else if (REGISTER.equals(id) && "response".equals(type)) {
                if (payload.has("pairingType") && listener != null) {
                    listener.onPairingRequired(this, "PIN".equals(payload.optString("pairingType")) ? PairingType.PIN_CODE : PairingType.FIRST_SCREEN);
                }
            } else if (REGISTER.equals(id)) {
                fail(error(m.optString("error", "registration refused")));
            } else {
                ResponseListener<JSONObject> l;
                synchronized (pending) {
                    l = pending.remove(id);
                }
                if (l == null) return;
                if ("error".equals(type)) l.onError(error(m.optString("error")));
                else if (!payload.optBoolean("returnValue", true)) l.onError(new ServiceCommandError(500, payload.optString("errorText", "failed")));
                else l.onSuccess(payload);
            }
        } catch (Exception e) {
            // a frame that is no JSON is not ours
        }
    }

    /** SSAP errors read "401 insufficient permissions". */
    private static ServiceCommandError error(String text) {
        Matcher m = Pattern.compile("^(\\d+)\\s*(.*)").matcher(text == null ? "" : text);
        return m.find() ? new ServiceCommandError(Integer.parseInt(m.group(1)), m.group(2)) : new ServiceCommandError(500, text);
    }

    private void fail(ServiceCommandError error) {
        if (failed) return;
        failed = true;
        WebSocketClient s;
        synchronized (this) {
            s = socket;
            socket = null;
        }
        if (s != null) s.close();
        if (listener != null) listener.onConnectionFailure(this, error);
    }

    private void closed(WebSocketClient which, ServiceCommandError error) {
        synchronized (this) {
            if (socket == which) socket = null;
        }
        List<ResponseListener<JSONObject>> left;
        synchronized (pending) {
            left = new ArrayList<>(pending.values());
            pending.clear();
        }
        for (ResponseListener<JSONObject> l : left) l.onError(error);
        closePointer();
        if (connected) {
            connected = false;
            if (listener != null) listener.onDisconnected(this);
        } else {
            fail(error);
        }
    }

    @Override
    public void disconnect() {
        WebSocketClient s;
        synchronized (this) {
            s = socket;
        }
        failed = true;
        if (s != null) s.close();
        else super.disconnect();
    }

    /** One SSAP request; the listener gets the answer's payload on a socket thread. */
    private void send(String uri, JSONObject payload, ResponseListener<JSONObject> l) {
        WebSocketClient s = socket;
        if (s == null || !s.isOpen() || (!connected && !uri.startsWith("ssap://pairing/"))) {
            l.onError(new ServiceCommandError(401, "not connected"));
            return;
        }
        String id;
        synchronized (pending) {
            id = String.valueOf(nextId++);
            pending.put(id, l);
        }
        try {
            s.send(new JSONObject().put("type", "request").put("id", id).put("uri", uri)
                    .put("payload", payload == null ? new JSONObject() : payload).toString());
        } catch (Exception e) {
            synchronized (pending) {
                pending.remove(id);
            }
            l.onError(new ServiceCommandError(0, String.valueOf(e)));
        }
    }

    private interface Reply<T> {
        T make(JSONObject payload) throws Exception;
    }

    /** Sends the request and hands the converted answer to the app's listener on the main thread. */
    private <T> void request(String uri, JSONObject payload, ResponseListener<T> listener, Reply<T> reply) {
        send(uri, payload, new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    Util.postSuccess(listener, reply.make(object));
                } catch (Exception e) {
                    Util.postError(listener, new ServiceCommandError(500, String.valueOf(e)));
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                Util.postError(listener, error);
            }
        });
    }

    private void command(String uri, JSONObject payload, ResponseListener<Object> listener) {
        request(uri, payload, listener, p -> p);
    }

    private static JSONObject json(String key, Object value) {
        try {
            return new JSONObject().put(key, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    // pointer socket

    private void pointer(String frame, ResponseListener<Object> listener) {
        synchronized (pointerQueue) {
            WebSocketClient p = pointer;
            if (p != null && p.isOpen()) {
                if (frame != null) p.send(frame);
                Util.postSuccess(listener, null);
                return;
            }
            if (frame != null) pointerQueue.add(frame);
            if (pointerOpening) {
                Util.postSuccess(listener, null);
                return;
            }
            pointerOpening = true;
        }
        send("ssap://com.webos.service.networkinput/getPointerInputSocket", null, new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    WebSocketClient p = open(object.getString("socketPath"), false);
                    synchronized (pointerQueue) {
                        pointer = p;
                    }
                    p.connect();
                    Util.postSuccess(listener, null);
                } catch (Exception e) {
                    onError(new ServiceCommandError(0, String.valueOf(e)));
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                synchronized (pointerQueue) {
                    pointerOpening = false;
                    pointerQueue.clear();
                }
                Util.postError(listener, error);
            }
        });
    }

    private void pointerOpened(WebSocketClient p) {
        synchronized (pointerQueue) {
            pointerOpening = false;
            for (String frame : pointerQueue) p.send(frame);
            pointerQueue.clear();
        }
    }

    private void pointerClosed(WebSocketClient p) {
        synchronized (pointerQueue) {
            if (pointer == p) pointer = null;
            pointerOpening = false;
        }
    }

    private void closePointer() {
        WebSocketClient p;
        synchronized (pointerQueue) {
            p = pointer;
            pointer = null;
        }
        if (p != null) p.close();
    }

    private void button(String name, ResponseListener<Object> listener) {
        pointer("type:button\nname:" + name + "\n\n", listener);
    }

    private static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        button("UP", listener);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        button("DOWN", listener);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        button("LEFT", listener);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        button("RIGHT", listener);
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        pointer("type:click\n\n", listener);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        button("BACK", listener);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        button("HOME", listener);
    }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        button(keyCode.getButton(), listener);
    }

    @Override
    public void connectMouse() {
        pointer(null, null);
    }

    @Override
    public void move(double dx, double dy) {
        pointer("type:move\ndx:" + num(dx) + "\ndy:" + num(dy) + "\ndown:0\n\n", null);
    }

    @Override
    public void click() {
        pointer("type:click\n\n", null);
    }

    @Override
    public void scroll(double dx, double dy) {
        pointer("type:scroll\ndx:" + num(dx) + "\ndy:" + num(dy) + "\n\n", null);
    }

    // requests

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        command("ssap://audio/volumeUp", null, listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        command("ssap://audio/volumeDown", null, listener);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        command("ssap://audio/setMute", json("mute", isMute), listener);
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        command("ssap://media.controls/play", null, listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        command("ssap://media.controls/pause", null, listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        command("ssap://media.controls/stop", null, listener);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        command("ssap://media.controls/rewind", null, listener);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        command("ssap://media.controls/fastForward", null, listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        unsupported(listener, "webOS seek");
    }

    @Override
    public void getPosition(PositionListener listener) {
        unsupported(listener, "webOS position");
    }

    @Override
    public void subscribePlayState(PlayStateListener listener) {
        unsupported(listener, "webOS play state");
    }

    private void viewer(MediaInfo info, LaunchListener listener) {
        try {
            JSONObject payload = new JSONObject().put("target", info.getUrl()).put("mimeType", info.getMimeType())
                    .put("title", info.getTitle()).put("description", info.getDescription()).put("iconSrc", info.getIcon());
            request("ssap://media.viewer/open", payload, listener, p -> new MediaLaunchObject(
                    new LaunchSession(p.optString("id"), p.optString("sessionId"), this), this));
        } catch (Exception e) {
            Util.postError(listener, new ServiceCommandError(0, String.valueOf(e)));
        }
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        // shouldLoop is dropped in this stub, unlike Connect SDK's webOS service, which passes a
        // loop flag with the media it opens.
        viewer(mediaInfo, listener);
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        viewer(mediaInfo, listener);
    }

    @Override
    public void launchApp(String appId, AppLaunchListener listener) {
        request("ssap://system.launcher/launch", json("id", appId), listener,
                p -> new LaunchSession(p.optString("id", appId), p.optString("sessionId"), this));
    }

    @Override
    public void closeLaunchSession(LaunchSession session, ResponseListener<Object> listener) {
        try {
            // Every session, including one opened by media.viewer/open, is closed through
            // system.launcher/close in this stub, unlike Connect SDK, which picks the close
            // request by session type and closes media through media.viewer/close.
            command("ssap://system.launcher/close", new JSONObject().put("id", session.getAppId())
                    .put("sessionId", session.getSessionId()), listener);
        } catch (Exception e) {
            Util.postError(listener, new ServiceCommandError(0, String.valueOf(e)));
        }
    }

    @Override
    public void channelUp(ResponseListener<Object> listener) {
        command("ssap://tv/channelUp", null, listener);
    }

    @Override
    public void channelDown(ResponseListener<Object> listener) {
        command("ssap://tv/channelDown", null, listener);
    }

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        command("ssap://system/turnOff", null, listener);
    }

    @Override
    public void getExternalInputList(ExternalInputListListener listener) {
        request("ssap://tv/getExternalInputList", null, listener, p -> {
            List<ExternalInputInfo> inputs = new ArrayList<>();
            JSONArray a = p.getJSONArray("devices");
            for (int i = 0; i < a.length(); i++) {
                JSONObject d = a.getJSONObject(i);
                ExternalInputInfo info = new ExternalInputInfo();
                // Only the id of each entry is kept in this stub, unlike Connect SDK, which also
                // fills each input's name, connection state and icon.
                info.setId(d.getString("id"));
                inputs.add(info);
            }
            return inputs;
        });
    }

    @Override
    public void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener) {
        command("ssap://tv/switchInput", json("inputId", input.getId()), listener);
    }
}
