// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service;

import com.beldenix.tv_remote.ConnectSdk.core.MediaInfo;
import com.beldenix.tv_remote.ConnectSdk.core.Util;
import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaControl;
import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaPlayer;
import com.beldenix.tv_remote.ConnectSdk.service.capability.VolumeControl;
import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener;
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError;
import com.beldenix.tv_remote.ConnectSdk.service.sessions.LaunchSession;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** UPnP media renderer: AVTransport and RenderingControl over SOAP. */
public class DLNAService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    public static final String ID = "DLNA";
    public static final String SEARCH_TARGET = "urn:schemas-upnp-org:device:MediaRenderer:1";
    private static final String AV = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RC = "urn:schemas-upnp-org:service:RenderingControl:1";

    private final List<PlayStateListener> subscribers = new ArrayList<>();
    private boolean polling;

    public DLNAService(String ipAddress, String location, String xml, Map<String, String> headers) {
        super(ipAddress, location, xml, headers);
    }

    @Override
    public String getServiceName() {
        return ID;
    }

    @Override
    protected String[] capabilities() {
        return new String[]{"MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaPlayer.Display.Image", "MediaPlayer.Close",
                "MediaControl.Play", "MediaControl.Pause", "MediaControl.Stop", "MediaControl.Seek", "MediaControl.Position",
                "MediaControl.Duration", "MediaControl.PlayState", "MediaControl.PlayState.Subscribe",
                "VolumeControl.Set", "VolumeControl.Get", "VolumeControl.UpDown", "VolumeControl.Mute.Set", "VolumeControl.Mute.Get"};
    }

    /** controlURL of the description's service whose type contains kind, made absolute. */
    private String controlUrl(String kind) throws ServiceCommandError {
        Matcher m = Pattern.compile("<service>(.*?)</service>", Pattern.DOTALL).matcher(xml);
        while (m.find()) {
            String type = Util.tag(m.group(1), "serviceType");
            String control = Util.tag(m.group(1), "controlURL");
            if (type != null && type.contains(kind) && control != null) {
                try {
                    String base = Util.tag(xml, "URLBase");
                    return new URL(new URL(base != null ? base : location), control).toString();
                } catch (Exception e) {
                    throw new ServiceCommandError(0, "bad controlURL " + control);
                }
            }
        }
        throw new ServiceCommandError(501, "no " + kind + " service");
    }

    /** One SOAP action; returns the response body. A UPnP fault becomes its errorCode and errorDescription. */
    private String soap(String serviceType, String action, String args) throws ServiceCommandError {
        String url = controlUrl(serviceType.contains("AVTransport") ? "AVTransport" : "RenderingControl");
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:" + action + " xmlns:u=\"" + serviceType + "\"><InstanceID>0</InstanceID>" + args
                + "</u:" + action + "></s:Body></s:Envelope>";
        Map<String, String> h = new HashMap<>();
        h.put("Content-Type", "text/xml; charset=\"utf-8\"");
        h.put("SOAPACTION", "\"" + serviceType + "#" + action + "\"");
        try {
            return Util.http("POST", url, h, body, null);
        } catch (ServiceCommandError e) {
            String code = Util.tag(e.getMessage(), "errorCode");
            String text = Util.tag(e.getMessage(), "errorDescription");
            if (code == null) throw e;
            throw new ServiceCommandError(Integer.parseInt(code.trim()), action + ": " + text);
        }
    }

    private interface Call<T> {
        T run() throws ServiceCommandError;
    }

    private <T> void async(ResponseListener<T> listener, Call<T> call) {
        Util.runInBackground(() -> {
            try {
                Util.postSuccess(listener, call.run());
            } catch (ServiceCommandError e) {
                Util.postError(listener, e);
            }
        });
    }

    private void load(MediaInfo info, String upnpClass, LaunchListener listener) {
        async(listener, () -> {
            String mime = info.getMimeType() == null ? "video/mp4" : info.getMimeType();
            String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                    + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"1\" parentID=\"0\" restricted=\"0\">"
                    + "<dc:title>" + Util.escape(info.getTitle() == null ? "media" : info.getTitle()) + "</dc:title>"
                    + "<upnp:class>" + upnpClass + "</upnp:class>"
                    + "<res protocolInfo=\"http-get:*:" + mime + ":*\">" + Util.escape(info.getUrl()) + "</res></item></DIDL-Lite>";
            soap(AV, "SetAVTransportURI", "<CurrentURI>" + Util.escape(info.getUrl()) + "</CurrentURI><CurrentURIMetaData>"
                    + Util.escape(didl) + "</CurrentURIMetaData>");
            soap(AV, "Play", "<Speed>1</Speed>");
            return new MediaLaunchObject(new LaunchSession(upnpClass, info.getUrl(), this), this);
        });
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        String mime = mediaInfo.getMimeType() == null ? "" : mediaInfo.getMimeType();
        load(mediaInfo, mime.startsWith("audio") ? "object.item.audioItem" : "object.item.videoItem", listener);
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        load(mediaInfo, "object.item.imageItem", listener);
    }

    @Override
    public void closeLaunchSession(LaunchSession session, ResponseListener<Object> listener) {
        stop(listener);
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        async(listener, () -> soap(AV, "Play", "<Speed>1</Speed>"));
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        async(listener, () -> soap(AV, "Pause", ""));
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        async(listener, () -> soap(AV, "Stop", ""));
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        unsupported(listener, "DLNA rewind");
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        unsupported(listener, "DLNA fast forward");
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        async(listener, () -> soap(AV, "Seek", "<Unit>REL_TIME</Unit><Target>" + time(Math.max(0, position)) + "</Target>"));
    }

    @Override
    public void getPosition(PositionListener listener) {
        async(listener, () -> millis(Util.tag(soap(AV, "GetPositionInfo", ""), "RelTime")));
    }

    private PlayStateStatus playState() throws ServiceCommandError {
        String state = Util.tag(soap(AV, "GetTransportInfo", ""), "CurrentTransportState");
        if (state == null) return PlayStateStatus.Unknown;
        switch (state) {
            case "PLAYING":
                return PlayStateStatus.Playing;
            case "PAUSED_PLAYBACK":
                return PlayStateStatus.Paused;
            case "STOPPED":
                return PlayStateStatus.Idle;
            case "TRANSITIONING":
                return PlayStateStatus.Buffering;
            case "NO_MEDIA_PRESENT":
                return PlayStateStatus.Finished;
            default:
                return PlayStateStatus.Unknown;
        }
    }

    /** Polls GetTransportInfo each second and reports each change, until disconnect. */
    @Override
    public void subscribePlayState(PlayStateListener listener) {
        synchronized (subscribers) {
            subscribers.add(listener);
            if (polling) return;
            polling = true;
        }
        // The SDK's DLNAService learns play-state changes from UPnP AVTransport event
        // subscriptions, not from a one-second poll like this one.
        Util.runInBackground(() -> {
            PlayStateStatus last = null;
            while (true) {
                List<PlayStateListener> now;
                synchronized (subscribers) {
                    if (!polling) return;
                    now = new ArrayList<>(subscribers);
                }
                try {
                    PlayStateStatus state = playState();
                    if (state != last) for (PlayStateListener l : now) Util.postSuccess(l, state);
                    last = state;
                } catch (ServiceCommandError e) {
                    last = null;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
    }

    @Override
    public void disconnect() {
        synchronized (subscribers) {
            polling = false;
            subscribers.clear();
        }
        super.disconnect();
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        async(listener, () -> soap(RC, "SetVolume", "<Channel>Master</Channel><DesiredVolume>" + Math.min(100, volume() + 1) + "</DesiredVolume>"));
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        async(listener, () -> soap(RC, "SetVolume", "<Channel>Master</Channel><DesiredVolume>" + Math.max(0, volume() - 1) + "</DesiredVolume>"));
    }

    private int volume() throws ServiceCommandError {
        String v = Util.tag(soap(RC, "GetVolume", "<Channel>Master</Channel>"), "CurrentVolume");
        return v == null ? 0 : Integer.parseInt(v.trim());
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        async(listener, () -> soap(RC, "SetMute", "<Channel>Master</Channel><DesiredMute>" + (isMute ? 1 : 0) + "</DesiredMute>"));
    }

    static String time(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }

    /** "H:MM:SS[.fff]" to milliseconds; unknown ("NOT_IMPLEMENTED", empty) is 0. */
    static long millis(String t) {
        if (t == null || !t.matches("\\d+:\\d{1,2}:\\d{1,2}(\\.\\d+)?")) return 0;
        String[] p = t.split(":");
        return (Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60) * 1000 + Math.round(Double.parseDouble(p[2]) * 1000);
    }
}
