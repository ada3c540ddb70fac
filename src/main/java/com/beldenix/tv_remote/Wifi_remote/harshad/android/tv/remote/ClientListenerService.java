/*
 * Keeps one remote-control connection alive in an Android service and relays it between the
 * RemoteClient, a bound UiListener and wearable nodes reached through GoogleApiClient. Start
 * commands and refresh() queue message 2 on a background HandlerThread, where startClient2 keeps,
 * replaces or creates the client. RemoteClient events land in remoteListener, which updates
 * connectionState, the foreground notification and the wearable reachability flag where the event
 * calls for it, then posts the events, apart from assets, to the UI on the main looper through
 * postToUi. Input calls and key events reach remoteClient only while it is connected, and
 * bug-report statuses and assets collect in a BugReportState that a later start command shares.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.beldenix.tv_remote.remotelib.core.tv.protocol.support.impl.client.RemoteClient;
import com.beldenix.tv_remote.remotelib.core.tv.protocol.support.impl.device.DeviceInfo;
import com.beldenix.universal.tv.remote.control.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.ConnectionResult;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One instance acts as the wearable message listener, the RemoteInputConnection that callers write
 * through, and the GoogleApiClient callback target, so all of them share the same connection
 * fields below.
 */
public class ClientListenerService extends Service implements com.google.android.gms.wearable.i_2.a,
        RemoteInputConnection,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Gates the verbose and info logs only; many warning and error logs print regardless. Being
     * public and static, every instance and other classes read and may change the same flag.
     */
    public static boolean DEBUG = true;
    /**
     * Handed out by onBind; its getService returns this service instance.
     */
    private final Binder binder = new ServiceBinder();
    /**
     * Null whenever no client exists: set by startClient2 through RemoteClient.connect, cleared by
     * disconnect and by onDisconnected. Every forwarding method checks it before use.
     */
    public RemoteClient remoteClient;
    /**
     * Filled by onCapabilities and cleared whenever the client goes away; while it is null,
     * sendAppSwitchAvailability reports no app-switch support.
     */
    public RemoteCapabilities capabilities;
    /**
     * True from a status 0 or 2 until a status 1 or 3; cancelBugReport only asks the client to
     * cancel while it is true.
     */
    public boolean bugReportActive;
    /**
     * Starts as NO_CONNECTION and is written by the listener callbacks, onStartCommand and
     * startClient2. startClient2 reads CONNECTING to wait for a client still being set up instead
     * of replacing it.
     */
    public ConnectionState connectionState = ConnectionState.NO_CONNECTION;
    /**
     * Created in onCreate on backgroundThread's looper; message 1 runs connectGoogleApi and
     * message 2 runs startClient2.
     */
    private Handler backgroundHandler;
    /**
     * Registered in onCreate for the KILL_SERVICE action, and only when RemotePrefs.foregroundMode
     * is on.
     */
    private final BroadcastReceiver killReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ClientListenerService.DEBUG) {
                Log.d("AtvRemote.ClntLstnrSrvc", "Service killed from intent.");
            }
            // clearForeground only drops the flag, so listener callbacks that arrive while the
            // service is stopping no longer re-post the foreground notification through
            // refreshForeground.
            ClientListenerService.this.stopSelf();
            ClientListenerService.this.clearForeground();
        }
    };
    /**
     * Passed with uiHandler to RemoteClient.connect in startClient2. Handlers that change service
     * state do so before posting to the UI, so a UI reading the service from inside its callback
     * already sees the new state.
     */
    private final RemoteClient.Listener remoteListener = new RemoteClient.Listener() {
        @Override
        public void onConnected(final RemoteClient client) {
            if (ClientListenerService.DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "Connected to " + client);
            }
            // CONNECTED is set on transport connection; configuration success later leaves the
            // state as it is.
            ClientListenerService.this.connectionState = ConnectionState.CONNECTED;
            // Rebuilds the notification so getStatusText shows the connected text, but only if
            // enterForeground ran before.
            ClientListenerService.this.refreshForeground();
            // Sets the wearable flag; skipped inside setWearFlag until connectGoogleApi has
            // created googleApiClient.
            ClientListenerService.this.sendTvReachable(true);
            // The Runnable reads uiListener again when it runs on the main looper, so the call
            // goes to whatever listener is set at that moment, as in every handler below.
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onConnected(client);
                    }
                });
            }
        }

        @Override
        public void onConfigureSuccess(final RemoteClient client) {
            if (ClientListenerService.DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "Configuration accepted for " + client);
            }
            // Only forwarded; connectionState is not changed, so startClient2 asks
            // client.isConfigured() itself rather than trusting the state.
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onConfigureSuccess(client);
                    }
                });
            }
        }

        @Override
        public void onConfigureFailure(final RemoteClient client, final int status) {
            if (ClientListenerService.DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "Configuration rejected for " + client);
            }
            // A rejected configuration goes back to NO_CONNECTION, not DISCONNECTED, so
            // the next start attempt replaces the client instead of waiting on it.
            ClientListenerService.this.connectionState = ConnectionState.NO_CONNECTION;
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onConfigureFailure(client, status);
                    }
                });
            }
        }

        @Override
        public void onDisconnected(final RemoteClient client) {
            if (ClientListenerService.DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "Disconnected from " + client);
            }
            // DISCONNECTED together with the null client lets the next onStartCommand set
            // CONNECTING and startClient2 build a fresh client without touching an old one.
            ClientListenerService.this.connectionState = ConnectionState.DISCONNECTED;
            // Clears the same three fields disconnect() clears, so both paths leave the service
            // with no client, device or capabilities.
            ClientListenerService.this.remoteClient = null;
            ClientListenerService.this.connectedDevice = null;
            ClientListenerService.this.capabilities = null;
            // Notification first, then the wearable flag goes false; both mirror the cleared
            // state.
            ClientListenerService.this.refreshForeground();
            ClientListenerService.this.sendTvReachable(false);
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onDisconnected(client);
                    }
                });
            }
        }

        @Override
        public void onConnecting(final RemoteClient client) {
            if (ClientListenerService.DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "onConnecting to " + client);
            }
            // Set again here so getStatusText shows the connecting text; onStartCommand or
            // startClient2 may already have set it.
            ClientListenerService.this.connectionState = ConnectionState.CONNECTING;
            ClientListenerService.this.refreshForeground();
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onConnecting(client);
                    }
                });
            }
        }

        @Override
        public void onConnectFailed(final RemoteClient client) {
            if (ClientListenerService.DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "Failed to connect to " + client);
            }
            // onException also routes unconfigured-device errors here, so they clear the wearable
            // flag the same way.
            ClientListenerService.this.sendTvReachable(false);
            // remoteClient is left set here, so the next startClient2 finds a client; if it
            // reports not connected while the state is NO_CONNECTION, it is disconnected and a new
            // one is connected.
            ClientListenerService.this.connectionState = ConnectionState.NO_CONNECTION;
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onConnectFailed(client);
                    }
                });
            }
            // stopSelf only requests the stop; onDestroy follows once no caller is still bound,
            // and the UI post queued above still runs on the main looper.
            ClientListenerService.this.stopSelf();
        }

        @Override
        public void onHideIme(final RemoteClient client) {
            if (ClientListenerService.DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "Hide IME");
            }
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onHideIme(client);
                    }
                });
            }
        }

        @Override
        public void onShowIme(final RemoteClient client, final EditorInfo fieldEditorInfo, final boolean restarting, final ExtractedText initialExtractedText) {
            if (ClientListenerService.DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "Show IME " + fieldEditorInfo);
            }
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onShowIme(client, fieldEditorInfo, restarting, initialExtractedText);
                    }
                });
            }
        }

        @Override
        public void onCompletionInfo(final RemoteClient client, final CompletionInfo[] completions) {
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onCompletionInfo(client, completions);
                    }
                });
            }
        }

        @Override
        public void onException(final RemoteClient client, final Exception e) {
            // Logged at warning level regardless of DEBUG.
            Log.w("AtvRemote.ClntLstnrSrvc", "Exception for " + client, e);
            // The forward and both checks below run only when a UI listener is set; with no
            // listener the exception is only logged.
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onException(client, e);
                    }
                });
                // An unconfigured device takes the onConnectFailed path, which clears the wearable
                // flag, sets NO_CONNECTION, posts onConnectFailed and calls stopSelf.
                if (e instanceof RemoteClient.UnconfiguredDeviceException) {
                    Log.e("AtvRemote.ClntLstnrSrvc", "We tried to use an unconfigured device, fall back to NO_CONNECTION state");
                    onConnectFailed(client);
                }
                // Only logged; connection state is left as it is.
                if (e instanceof RemoteClient.InputTimeoutException) {
                    Log.e("AtvRemote.ClntLstnrSrvc", "Waiting on input timed out");
                }
            }
        }

        @Override
        public void onPairingRequired(final RemoteClient client) {
            // With a listener set, pairing goes to the UI, which can answer through
            // setPairingSecret or cancelPairing; the return skips the headless path.
            if (ClientListenerService.this.uiListener != null) {
                if (ClientListenerService.DEBUG) {
                    Log.v("AtvRemote.ClntLstnrSrvc", "Pairing required for " + client);
                }
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onPairingRequired(client);
                    }
                });
                return;
            }
            if (ClientListenerService.DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "Ignoring pairing request while headless for " + client);
            }
            // With no UI to enter a secret, the saved device is cleared through RemotePrefs and
            // pairing is cancelled; startClient2 takes its NO_CONNECTION branch whenever
            // getSavedDevice returns null.
            RemotePrefs.setSavedDevice(ClientListenerService.this.getApplicationContext(), null);
            ClientListenerService.this.cancelPairing();
        }

        @Override
        public void onReceivedBundle(final RemoteClient client, final int what, final Bundle data) {
            if (ClientListenerService.DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "mLocalRemoteListener:: onReceivedBundle " + what + ", " + "bundle " + data);
            }
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onReceivedBundle(client, what, data);
                    }
                });
            }
        }

        @Override
        public void onCapabilities(final RemoteClient client, final RemoteCapabilities caps) {
            if (ClientListenerService.DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "mLocalRemoteListener:: onCapabilities");
            }
            // Stored before forwarding, so sendAppSwitchAvailability answers a later wearable
            // query from the latest set.
            ClientListenerService.this.capabilities = caps;
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onCapabilities(client, caps);
                    }
                });
            }
        }

        @Override
        public void onVoiceLevel(final RemoteClient client, final int what) {
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onVoiceLevel(client, what);
                    }
                });
            }
        }

        @Override
        public void onVoiceStarted(final RemoteClient client) {
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onVoiceStarted(client);
                    }
                });
            }
        }

        @Override
        public void onVoiceStopped(final RemoteClient client) {
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onVoiceStopped(client);
                    }
                });
            }
        }

        @Override
        public void onBugReportStatus(final RemoteClient client, final int status) {
            // Below API level 19 the status is ignored entirely, including the UI forward.
            if (Build.VERSION.SDK_INT >= 19) {
                if (ClientListenerService.DEBUG) {
                    Log.v("AtvRemote.ClntLstnrSrvc", "onBugReportStatus " + status);
                }
                // Status 0 marks a capture in progress and shows the capturing notification; the
                // switch acts on 1, 2 and 3, and any other value only reaches the UI forward.
                if (status != 0) {
                    switch (status) {
                        // Status 1 ends the report; the failure notice replaces the capturing one
                        // because both use BUG_REPORT_NOTIFICATION_ID.
                        case 1:
                            ClientListenerService.this.bugReportActive = false;
                            ClientListenerService.this.notifyBugReportFailed();
                            break;
                        // Status 2 starts a fresh BugReportState, discarding assets of any earlier
                        // report; onAsset fills this new object.
                        case 2:
                            ClientListenerService.this.bugReportActive = true;
                            ClientListenerService.this.bugReport = new BugReportState();
                            // The base name is bugreport- followed by the local time in the
                            // pattern yyyy-MM-dd-HH-mm-ss; fireBugReportIntent appends .zip and
                            // .png to it.
                            ClientListenerService.this.bugReport.baseName = String.format("bugreport-%s", new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()));
                            break;
                        // Status 3 only marks the report inactive; bugReport stays, so a later
                        // send start command can still share it.
                        case 3:
                            ClientListenerService.this.bugReportActive = false;
                            if (ClientListenerService.DEBUG) {
                                Log.v("AtvRemote.ClntLstnrSrvc", "Bug report completed, saving files");
                                break;
                            }
                            break;
                    }
                } else {
                    ClientListenerService.this.bugReportActive = true;
                    ClientListenerService.this.notifyCapturingBugReport();
                }
                if (ClientListenerService.this.uiListener != null) {
                    ClientListenerService.this.postToUi(new Runnable() {
                        @Override
                        public void run() {
                            ClientListenerService.this.uiListener.onBugReportStatus(client, status);
                        }
                    });
                }
            }
        }

        @Override
        public void onAsset(RemoteClient client, String assetName, Map<String, String> meta, byte[] assetData) {
            if (ClientListenerService.DEBUG) {
                Log.w("AtvRemote.ClntLstnrSrvc", "onAsset " + assetName + " " + assetData.length);
            }
            // Assets are kept only after a status 2 created bugReport; a name other than the two
            // matched below is dropped.
            if (ClientListenerService.this.bugReport == null) {
                Log.e("AtvRemote.ClntLstnrSrvc", "Received asset without bug report status start");
            } else if (TextUtils.equals(assetName, "bugreport/screenshot")) {
                ClientListenerService.this.bugReport.screenshot = assetData;
                ClientListenerService.this.bugReport.hasScreenshot = true;
            } else if (TextUtils.equals(assetName, "bugreport/data")) {
                ClientListenerService.this.bugReport.data = assetData;
            }
        }

        @Override
        public void onDeveloperStatus(final RemoteClient client, final boolean developerModeEnabled) {
            if (ClientListenerService.DEBUG) {
                Log.w("AtvRemote.ClntLstnrSrvc", "onDeveloperStatus " + developerModeEnabled);
            }
            if (ClientListenerService.this.uiListener != null) {
                ClientListenerService.this.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        ClientListenerService.this.uiListener.onDeveloperStatus(client, developerModeEnabled);
                    }
                });
            }
        }
    };
    /**
     * Set only by enterForeground and cleared by clearForeground, so refreshForeground rebuilds
     * the notification only after enterForeground ran; showForegroundNotification does not set it.
     */
    private boolean foregroundActive = false;
    /**
     * The device the current client was built for; startClient2 compares it with the saved device
     * to decide whether the client can be kept.
     */
    public DeviceInfo connectedDevice;
    /**
     * Null until message 1 runs connectGoogleApi on the background thread; setWearFlag,
     * sendToWearNodes and ShutdownTask check it first.
     */
    public GoogleApiClient googleApiClient = null;
    /**
     * Set by setUiListener; while null the service runs headless, which changes how
     * onPairingRequired and onException act.
     */
    public UiListener uiListener = null;
    /**
     * Obtained in onCreate; both bug-report notification methods use it.
     */
    private NotificationManager notificationManager;
    /**
     * Created on bug-report status 2 and kept after completion; read by onAsset and by the send
     * start command.
     */
    public BugReportState bugReport;
    /**
     * Main-looper handler: postToUi posts here and RemoteClient.connect receives it.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private HandlerThread backgroundThread;
    /**
     * Runnables posted by postToUi but not yet run; each wrapper decrements it when it runs.
     */
    int uiPostCount = 0;
    /**
     * Set after an overflow teardown in postToUi, so a later onDestroy skips unregistering
     * killReceiver a second time.
     */
    boolean uiPostOverflowed = false;

    /**
     * With no connected client the event is dropped and the TV reported unreachable to wearables;
     * otherwise messageEvent.c() is compared with the two path strings to pick the key-event or
     * app-switch-query branch.
     */
    @Override
    public void a(com.google.android.gms.wearable.k_2 messageEvent) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            sendTvReachable(false);
            return;
        }
        if (messageEvent != null && messageEvent.c() != null) {
            if (messageEvent.c().equals("/send_key_event")) {
                byte[] payload = messageEvent.k();
                // Anything but exactly 5 bytes is rejected, so getInt and get below always have
                // the bytes they read.
                if (payload == null || payload.length != 5) {
                    Log.w("AtvRemote.ClntLstnrSrvc", "Received invalid data for key event.");
                    return;
                }
                // Payload: 4-byte key code, then 1 byte: 1 = down, 2 = up, 3 = down and up
                ByteBuffer buffer = ByteBuffer.wrap(payload);
                // ByteBuffer reads big-endian by default: payload 00 00 00 18 03 gives keyCode 24
                // and action 3, which takes case 3 below and sends two events.
                int keyCode = buffer.getInt();
                byte action = buffer.get();
                if (DEBUG) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "Received key event from wear: " + keyCode + " " + action);
                }
                // Action values outside 1 to 3 are ignored without a log.
                switch (action) {
                    case 1:
                        this.remoteClient.sendKeyEvent(keyCode, 0);
                        return;
                    case 2:
                        this.remoteClient.sendKeyEvent(keyCode, 1);
                        return;
                    case 3:
                        this.remoteClient.sendKeyEvent(keyCode, 0);
                        this.remoteClient.sendKeyEvent(keyCode, 1);
                        return;
                    default:
                        return;
                }
            }
            // Only reached when the path was not /send_key_event, since every way through that
            // branch returns.
            if (messageEvent.c().equals("/query_app_switch_availability")) {
                sendAppSwitchAvailability();
            }
        }
    }

    /**
     * Callers pass true on connect and false on disconnect, failed connects, shutdown and wearable
     * messages that arrive with no client.
     */
    public void sendTvReachable(boolean tvReachable) {
        setWearFlag("/android_tv_remote/tv_reachable", tvReachable);
    }

    /**
     * Does nothing unless a report is active and a client exists; reached from the cancel start
     * command.
     */
    private void cancelBugReport() {
        if (this.bugReportActive && this.remoteClient != null) {
            this.remoteClient.cancelBugReport();
        }
    }

    /**
     * Calls one of two n.a_4 methods with the capability string depending on enabled; skipped
     * while googleApiClient is null.
     */
    private void setWearFlag(String capability, boolean enabled) {
        if (this.googleApiClient != null) {
            if (enabled) {
                com.google.android.gms.wearable.n.a_4.b(this.googleApiClient, capability);
            } else {
                com.google.android.gms.wearable.n.a_4.a(this.googleApiClient, capability);
            }
        }
    }

    /**
     * Requires a connected client; otherwise only a warning is logged.
     */
    public void takeBugReport() {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send takeBugReport");
            return;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "takeBugReport");
        }
        this.remoteClient.takeBugReport();
    }

    /**
     * Checks only that a client exists, not isConnected, unlike the input methods.
     */
    public void cancelPairing() {
        if (this.remoteClient != null) {
            this.remoteClient.cancelPairing();
        } else {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot cancel pairing");
        }
    }

    /**
     * No-op without a client. connectionState is not changed here, so callers that need a new
     * state set it themselves.
     */
    public void disconnect() {
        if (this.remoteClient != null) {
            if (DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "disconnect");
            }
            this.remoteClient.disconnect();
            this.connectedDevice = null;
            this.remoteClient = null;
            this.capabilities = null;
        }
    }

    /**
     * Re-posts the notification only when the service entered the foreground through
     * enterForeground; otherwise state changes leave notifications alone.
     */
    public void refreshForeground() {
        if (this.foregroundActive) {
            enterForeground();
        }
    }

    /**
     * Only resets the flag; it does not call stopForeground.
     */
    public void clearForeground() {
        this.foregroundActive = false;
    }

    /**
     * Does nothing unless RemotePrefs.foregroundMode. A repeated startForeground with the same
     * NOTIFICATION_ID replaces the shown notification, which is how refreshForeground updates the
     * text.
     */
    public void enterForeground() {
        if (RemotePrefs.foregroundMode) {
            startForeground(NotificationsHelper.NOTIFICATION_ID, NotificationsHelper.createNotification(getApplicationContext(), getStatusText()));
            this.foregroundActive = true;
        }
    }

    /**
     * DISCONNECTED, NO_CONNECTION and any other value share the disconnected text; only CONNECTED
     * can name a device.
     */
    private String getStatusText() {
        switch (this.connectionState) {
            case CONNECTED:
                // Reads the saved device from RemotePrefs, not connectedDevice; with none saved
                // the generic connected text is used.
                DeviceInfo device = RemotePrefs.getSavedDevice(this);
                if (device == null) {
                    return getApplicationContext().getString(R.string.status_connected);
                }
                return getApplicationContext().getString(R.string.status_connected_to, new Object[]{device.getName()});
            case CONNECTING:
                return getApplicationContext().getString(R.string.status_connecting);
            case DISCONNECTED:
            case NO_CONNECTION:
                return getApplicationContext().getString(R.string.status_disconnected);
            default:
                return getApplicationContext().getString(R.string.status_disconnected);
        }
    }

    /**
     * Answers with one byte: 1 when capabilities exist and support app switching, 0 otherwise,
     * including before onCapabilities has arrived.
     */
    private void sendAppSwitchAvailability() {
        byte[] availability;
        if (this.capabilities == null || !this.capabilities.supportsAppSwitch()) {
            availability = new byte[]{0};
        } else {
            availability = new byte[]{1};
        }
        sendToWearNodes("/send_app_switch_availability", availability);
    }

    /**
     * Returns at once; the callbacks run later and only log. Requires a connected googleApiClient,
     * where setWearFlag only checks for null.
     */
    private void sendToWearNodes(final String path, final byte[] data) {
        if (this.googleApiClient == null || !this.googleApiClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "GoogleApiClient not available");
            return;
        }
        // The callback walks nodesResult.p(); each element's b() goes with path and data to n.b.a,
        // whose result is only logged.
        com.google.android.gms.wearable.n.c.a(this.googleApiClient).setResultCallback(new com.google.android.gms.common.api.j_2<com.google.android.gms.wearable.m.a>() {
            @Override
            public void a(com.google.android.gms.wearable.m.a nodesResult) {
                if (nodesResult == null) {
                    Log.w("AtvRemote.ClntLstnrSrvc", "Nodes result is null.");
                    return;
                }
                List<com.google.android.gms.wearable.l_2> nodes = nodesResult.p();
                // An empty list ends the send with a warning; nothing is kept for later.
                if (nodes.size() == 0) {
                    Log.w("AtvRemote.ClntLstnrSrvc", "No connected nodes.");
                    return;
                }
                for (com.google.android.gms.wearable.l_2 node : nodes) {
                    com.google.android.gms.wearable.n.b.a(ClientListenerService.this.googleApiClient, node.b(), path, data).setResultCallback(new com.google.android.gms.common.api.j_2<com.google.android.gms.wearable.i_2.b>() {
                        @Override
                        public void a(com.google.android.gms.wearable.i_2.b sendResult) {
                            if (ClientListenerService.DEBUG) {
                                Log.d("AtvRemote.ClntLstnrSrvc", sendResult.s().toString());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Like the other forwarding methods here, it refuses when the client is missing or not
     * connected; true only means the call was handed to the client, not that the TV applied it.
     */
    @Override
    public boolean beginBatchEdit() {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send beginBatchEdit");
            return false;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "beginBatchEdit");
        }
        this.remoteClient.beginBatchEdit();
        return true;
    }

    /**
     * Returns false both when disconnected and when the client reports the flag off, with no log
     * in either case.
     */
    @Override
    public boolean queryRemoteFlag() {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            return false;
        }
        return this.remoteClient.getRemoteFlag();
    }

    /**
     * The CompletionInfo goes to the client as given; false only when disconnected.
     */
    @Override
    public boolean commitCompletion(CompletionInfo completionInfo) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send commitCompletion");
            return false;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", String.format("commitCompletion %s", new Object[]{completionInfo}));
        }
        this.remoteClient.commitCompletion(completionInfo);
        return true;
    }

    /**
     * Text and cursor position go to the client unchanged; no length or range check is made here.
     */
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send commit text");
            return false;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "commitText " + text + " " + newCursorPosition);
        }
        this.remoteClient.commitText(text, newCursorPosition);
        return true;
    }

    /**
     * Both lengths are passed as given, with no check for negative values.
     */
    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send delete surrounding text");
            return false;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "deleteSurroundingText " + beforeLength + " " + afterLength);
        }
        this.remoteClient.deleteSurroundingText(beforeLength, afterLength);
        return true;
    }

    /**
     * Pairs with beginBatchEdit; each side checks the connection on its own, so a batch begun
     * while connected can end while disconnected with false.
     */
    @Override
    public boolean endBatchEdit() {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send endBatchEdit");
            return false;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "endBatchEdit");
        }
        this.remoteClient.endBatchEdit();
        return true;
    }

    /**
     * Returns false only when disconnected; otherwise true after forwarding.
     */
    @Override
    public boolean finishComposingText() {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send finishComposingText");
            return false;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "finishComposingText");
        }
        this.remoteClient.finishComposingText();
        return true;
    }

    /**
     * Returns 0, no mode bits, when disconnected; otherwise the client's value unchanged.
     */
    @Override
    public int getCursorCapsMode(int reqModes) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot getCursorCapsMode");
            return 0;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "getCursorCapsMode " + reqModes);
        }
        return this.remoteClient.getCursorCapsMode(reqModes);
    }

    /**
     * Returns null when disconnected, so callers must handle null; otherwise the client's result.
     */
    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest extractedTextRequest, int flags) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot getExtractedText");
            return null;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "getExtractedText " + extractedTextRequest + " " + flags);
        }
        return this.remoteClient.getExtractedText(extractedTextRequest, flags);
    }

    /**
     * Returns null when disconnected; otherwise the client's answer for these flags.
     */
    @Override
    public CharSequence getSelectedText(int flags) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot getSelectedText");
            return null;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "getSelectedText " + flags);
        }
        return this.remoteClient.getSelectedText(flags);
    }

    /**
     * Returns null when disconnected; length and flags go to the client unchanged.
     */
    @Override
    public CharSequence getTextAfterCursor(int length, int flags) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot getTextAfterCursor");
            return null;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "getTextAfterCursor " + length + " " + flags);
        }
        return this.remoteClient.getTextAfterCursor(length, flags);
    }

    /**
     * Same contract as getTextAfterCursor, for text before the cursor.
     */
    @Override
    public CharSequence getTextBeforeCursor(int length, int flags) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot getTextBeforeCursor");
            return null;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "getTextBeforeCursor " + length + " " + flags);
        }
        return this.remoteClient.getTextBeforeCursor(length, flags);
    }

    /**
     * The action code is forwarded as given; false only when disconnected.
     */
    @Override
    public boolean performEditorAction(int editorAction) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send perform editor action");
            return false;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "performEditorAction " + editorAction);
        }
        this.remoteClient.performEditorAction(editorAction);
        return true;
    }

    /**
     * Void, so a refused start shows only in the log.
     */
    @Override
    public void startVoice() {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send start voice");
            return;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "startVoice");
        }
        this.remoteClient.startVoice();
    }

    /**
     * Void like startVoice; a refused stop shows only in the log.
     */
    @Override
    public void stopVoice() {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send stop voice");
            return;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "stopVoice");
        }
        this.remoteClient.stopVoice();
    }

    /**
     * The notification buttons in onStartCommand call this twice, with KeyEvent.ACTION_DOWN then
     * KeyEvent.ACTION_UP; while disconnected each press is only logged.
     */
    @Override
    public void sendKeyEvent(int keyCode, int action) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send key event " + keyCode + " " + action);
            return;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "sendKeyEvent " + keyCode + " " + action);
        }
        this.remoteClient.sendKeyEvent(keyCode, action);
    }

    /**
     * Same connection guard as the input methods, without a return value.
     */
    public void setInteractive(boolean interactive) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send interactive " + interactive);
            return;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "interactive " + interactive);
        }
        this.remoteClient.setInteractive(interactive);
    }

    /**
     * Uses notificationManager from onCreate; shares BUG_REPORT_NOTIFICATION_ID with the capturing
     * notice, so it replaces it.
     */
    public void notifyBugReportFailed() {
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "Notify Bug Report Failed");
        }
        this.notificationManager.notify(NotificationsHelper.BUG_REPORT_NOTIFICATION_ID, NotificationsHelper.createBugReportFailedNotification(this));
    }

    /**
     * Posted for bug-report status 0; a later failure notice replaces it.
     */
    public void notifyCapturingBugReport() {
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "Notify Capturing Bug Report");
        }
        this.notificationManager.notify(NotificationsHelper.BUG_REPORT_NOTIFICATION_ID, NotificationsHelper.createBugReportCapturingNotification(this));
    }

    /**
     * The mode is forwarded as given; false only when disconnected.
     */
    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send requestCursorUpdates");
            return false;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", String.format("requestCursorUpdates %d", new Object[]{Integer.valueOf(cursorUpdateMode)}));
        }
        this.remoteClient.requestCursorUpdates(cursorUpdateMode);
        return true;
    }

    /**
     * Start and end are passed as given, with no ordering or range check.
     */
    @Override
    public boolean setComposingRegion(int start, int end) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send setComposingRegion");
            return false;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", String.format("setComposingRegion %d %d", new Object[]{Integer.valueOf(start), Integer.valueOf(end)}));
        }
        this.remoteClient.setComposingRegion(start, end);
        return true;
    }

    /**
     * Like commitText, but for the composing region; false only when disconnected.
     */
    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send set composing text");
            return false;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "setComposingText " + text + " " + newCursorPosition);
        }
        this.remoteClient.setComposingText(text, newCursorPosition);
        return true;
    }

    /**
     * Start and end go to the client unchanged; false only when disconnected.
     */
    @Override
    public boolean setSelection(int start, int end) {
        if (this.remoteClient == null || !this.remoteClient.isConnected()) {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot send setSelection");
            return false;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", String.format("setSelection %d %d", new Object[]{Integer.valueOf(start), Integer.valueOf(end)}));
        }
        this.remoteClient.setSelection(start, end);
        return true;
    }

    /**
     * Wraps runnable so that running it on the main looper decrements uiPostCount first; the count
     * therefore tracks posts still waiting behind the main thread.
     */
    public void postToUi(final Runnable runnable) {
        final Runnable tracked = new Runnable() {
            @Override
            public void run() {
                ClientListenerService.this.uiPostCount--;
                runnable.run();
            }
        };
        this.uiHandler.post(tracked);
        Log.d("threadIssue", "UIThread");
        // Counted after posting: for example, 249 wrappers still queued behind a busy main thread
        // plus this one make 250, which trips the check below.
        this.uiPostCount++;
        Log.d("threadIssue", "counter" + this.uiPostCount);
        // After too many pending posts the service tears itself down and asks the UI to close
        if (this.uiPostCount >= 250) {
            // Only this wrapper is removed; wrappers posted earlier stay queued and still run.
            this.uiHandler.removeCallbacks(tracked);
            this.uiPostCount = 0;
            // onDestroy is called directly: it disconnects, quits the background thread and, with
            // a listener set, posts onServiceDestroyed through this method, counting from the
            // reset zero.
            onDestroy();
            // Set after onDestroy, so that call still unregisters killReceiver and only later
            // onDestroy calls skip it.
            this.uiPostOverflowed = true;
            // An implicit broadcast carrying only the killAct action.
            sendBroadcast(new Intent("killAct"));
        }
    }

    /** Checks the client again on the background thread, so a newly bound screen hears its state. */
    public void refresh() {
        // startClient2 re-posts onConfigureSuccess when the client is already configured for the
        // saved device, and otherwise starts or waits for a connection.
        this.backgroundHandler.sendEmptyMessage(2);
    }

    /**
     * Needs only a client object, not a connected one, unlike the input methods.
     */
    public void setPairingSecret(String secret) {
        if (this.remoteClient != null) {
            this.remoteClient.setPairingSecret(secret);
        } else {
            Log.w("AtvRemote.ClntLstnrSrvc", "Not connected, cannot set pairing secret");
        }
    }

    /**
     * Replaces any previous listener; null makes the service headless. Runnables already posted
     * read the field when they run.
     */
    public void setUiListener(UiListener uiListener2) {
        this.uiListener = uiListener2;
    }

    /**
     * Builds the six-button notification and enters the foreground; below API level 26 it does
     * nothing, since NotificationChannel needs that level. Any exception while building falls back
     * to a title-and-icon notification under the same channel id.
     */
    public void showForegroundNotification() {
        try {
            if (Build.VERSION.SDK_INT >= 26) {

                String cha = getString(R.string.app_name);

                RemoteViews customview = new RemoteViews(getPackageName(), R.layout.custom_small_notification);

                // Recreating an existing channel does not duplicate it, so calling this method
                // again is allowed; IMPORTANCE_MIN keeps the notification low in the shade.
                NotificationChannel chan = new NotificationChannel("universal_tv_remote",
                        cha, NotificationManager.IMPORTANCE_MIN);
                Intent iv_up = new Intent(this, ClientListenerService.class);
                iv_up.setAction("Volume_up");
                // Every button uses request code 0 with a different action, and intent matching
                // compares actions, so the six PendingIntents stay distinct; each click starts
                // this service and lands in onStartCommand.
                PendingIntent onTouch = PendingIntent.getService(this, 0, iv_up, PendingIntent.FLAG_IMMUTABLE);
                customview.setOnClickPendingIntent(R.id.volume_up_not_id, onTouch);

                Intent iv_down = new Intent(this, ClientListenerService.class);
                iv_down.setAction("Volume_down");
                PendingIntent onTouch2 = PendingIntent.getService(this, 0, iv_down, PendingIntent.FLAG_IMMUTABLE);
                customview.setOnClickPendingIntent(R.id.volume_down_not_id, onTouch2);

                Intent iv_chanUp = new Intent(this, ClientListenerService.class);
                iv_chanUp.setAction("Channel_up");
                PendingIntent onTouch3 = PendingIntent.getService(this, 0, iv_chanUp, PendingIntent.FLAG_IMMUTABLE);
                customview.setOnClickPendingIntent(R.id.channel_up_not_id, onTouch3);

                Intent iv_chanDown = new Intent(this, ClientListenerService.class);
                iv_chanDown.setAction("Channel_down");
                PendingIntent onTouch4 = PendingIntent.getService(this, 0, iv_chanDown, PendingIntent.FLAG_IMMUTABLE);
                customview.setOnClickPendingIntent(R.id.channel_down_not_id, onTouch4);

                Intent iv_ok = new Intent(this, ClientListenerService.class);
                iv_ok.setAction("Button_ok");
                PendingIntent onTouch5 = PendingIntent.getService(this, 0, iv_ok, PendingIntent.FLAG_IMMUTABLE);
                customview.setOnClickPendingIntent(R.id.btn_ok_not_id, onTouch5);

                Intent iv_home = new Intent(this, ClientListenerService.class);
                iv_home.setAction("Button_home");
                PendingIntent onTouch6 = PendingIntent.getService(this, 0, iv_home, PendingIntent.FLAG_IMMUTABLE);
                customview.setOnClickPendingIntent(R.id.btn_home_not_id, onTouch6);

                // Tapping the body opens UniversalDiscovery with its parent stack;
                // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for it.
                Intent myIntent = new Intent(this, UniversalDiscovery.class);

                androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(myIntent);
                PendingIntent deleteConPer = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(chan);

                androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(this, "universal_tv_remote");
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
                notificationBuilder.setStyle(new androidx.core.app.NotificationCompat.DecoratedCustomViewStyle());
                notificationBuilder.setCustomContentView(customview);
                notificationBuilder.setContentIntent(deleteConPer);
                Notification notification = notificationBuilder.build();
                // On API 26 and above onCreate calls this first, before the background thread
                // exists.
                startForeground(346, notification);
            }

        }
        catch (NullPointerException ee){

            // Fallback for a NullPointerException: title and icon only, no custom view or buttons,
            // under another notification id.
            androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(getApplicationContext(), "universal_tv_remote");

            notificationBuilder.setContentTitle("Universal TV Remote");
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);

            Notification notification = notificationBuilder.build();

            startForeground(649, notification);
        }
        catch (Exception ee){

            // Same fallback for any other exception, under yet another id.
            androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(getApplicationContext(), "universal_tv_remote");

            notificationBuilder.setContentTitle("Universal TV Remote");
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);

            Notification notification = notificationBuilder.build();

            startForeground(872, notification);
        }
    }

    /**
     * Every bind gets the same ServiceBinder, which callers cast to reach getService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Republishes reachability from the live client once the API client connects, so the wearable
     * flag matches even if the TV connected first.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (DEBUG) {
            Log.d("AtvRemote.ClntLstnrSrvc", "Google API Client connected!");
        }
        sendTvReachable(this.remoteClient != null && this.remoteClient.isConnected());
    }

    /**
     * Only logged; connectGoogleApi runs only from message 1, which onCreate sends once.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (DEBUG) {
            Log.d("AtvRemote.ClntLstnrSrvc", "Google API Client failed to connect with error: " + result.w());
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        if (DEBUG) {
            Log.d("AtvRemote.ClntLstnrSrvc", "Google API Client connection suspended: " + cause);
        }
    }

    /**
     * The background thread starts before any message is sent, message 1 builds the Google API
     * client, and the kill receiver is registered under the same foregroundMode check that
     * onDestroy uses to unregister it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "Creating Virtual Remote Client Service");
        }
        if (Build.VERSION.SDK_INT >= 26){
        showForegroundNotification();
        }
        this.backgroundThread = new HandlerThread("AtvRemote.ClntLstnrSrvc.Background");
        this.backgroundThread.start();
        // Messages run one at a time on this thread, so startClient2 calls never overlap each
        // other or connectGoogleApi.
        this.backgroundHandler = new Handler(this.backgroundThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 1:
                        if (ClientListenerService.DEBUG) {
                            Log.v("AtvRemote.ClntLstnrSrvc", "Initializing");
                        }
                        ClientListenerService.this.connectGoogleApi();
                        return;
                    case 2:
                        if (ClientListenerService.DEBUG) {
                            Log.v("AtvRemote.ClntLstnrSrvc", "Start client");
                        }
                        ClientListenerService.this.startClient2();
                        return;
                    default:
                        return;
                }
            }
        };
        // Queued before onStartCommand can queue message 2, so the Google API client is built
        // before the first startClient2.
        this.backgroundHandler.sendEmptyMessage(1);
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (RemotePrefs.foregroundMode) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.tv.remote.KILL_SERVICE");
            registerReceiver(this.killReceiver, intentFilter);
        }
    }

    /**
     * Runs on the background thread; connect() returns at once and the outcome arrives through
     * onConnected or onConnectionFailed.
     */
    public void connectGoogleApi() {
        this.googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(com.google.android.gms.wearable.n.d).build();
        // This service is passed to n.b.c before connecting; ShutdownTask passes it to n.b.b
        // before disconnecting.
        com.google.android.gms.wearable.n.b.c(this.googleApiClient, this);
        this.googleApiClient.connect();
    }

    /**
     * Order: unregister and clear the foreground flag, post onServiceDestroyed, drop the client,
     * clear the wearable flag and API client in ShutdownTask, then quit the thread, which discards
     * any queued startClient2 message.
     */
    @Override
    public void onDestroy() {
        if (DEBUG) {
            Log.d("AtvRemote.ClntLstnrSrvc", "onDestroy");
        }
        if (RemotePrefs.foregroundMode) {
            // Skipped after a postToUi overflow, whose own onDestroy call already unregistered it;
            // unregistering a receiver twice throws IllegalArgumentException.
            if (!this.uiPostOverflowed) {
                unregisterReceiver(this.killReceiver);
            }
            clearForeground();
        }
        if (this.uiListener != null) {
            postToUi(new Runnable() {
                @Override
                public void run() {
                    ClientListenerService.this.uiListener.onServiceDestroyed();
                }
            });
        }
        disconnect();
        // Started before the thread quits; it runs on its own worker and the main thread, not on
        // backgroundThread.
        new ShutdownTask().execute(new Void[0]);
        this.backgroundThread.quit();
        super.onDestroy();
    }

    /**
     * Handles bug-report commands from the bug_report extra, notification button actions and plain
     * starts; every kind queues message 2. START_STICKY lets the system recreate the service after
     * it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean bugReportCommand;
        boolean handled;
        if (DEBUG) {
            Log.v("AtvRemote.ClntLstnrSrvc", "onStartCommand " + intent + " " + flags);
        }
        if (intent != null) {
            String stringExtra = intent.getStringExtra("com.google.android.tv.remote.bug_report");
            // Both cancel and send count as bug-report commands, so neither moves the state to
            // CONNECTING.
            if (TextUtils.equals("cancel", stringExtra)) {
                if (DEBUG) {
                    Log.v("AtvRemote.ClntLstnrSrvc", "Cancelling bug report");
                }
                cancelBugReport();
                handled = true;
            } else if (TextUtils.equals("send", stringExtra)) {
                // send needs a bugReport from an earlier status 2; without one only a debug log
                // follows.
                if (this.bugReport != null) {
                    if (DEBUG) {
                        Log.i("AtvRemote.ClntLstnrSrvc", "Firing intent to send Bug Report");
                    }
                    fireBugReportIntent(this.bugReport.baseName, this.bugReport.hasScreenshot);
                } else if (DEBUG) {
                    Log.v("AtvRemote.ClntLstnrSrvc", "Can't send bug report as there is no data");
                }
                handled = true;
            } else {
                handled = false;
            }
            bugReportCommand = handled;
        } else {
            bugReportCommand = false;
        }
        // Bug-report commands leave the connection state untouched. Every other start with no
        // client left, including the null intent a START_STICKY restart delivers, marks the
        // service CONNECTING before startClient2 runs on the background thread.
        if (!bugReportCommand && this.remoteClient == null && (this.connectionState == ConnectionState.NO_CONNECTION || this.connectionState == ConnectionState.DISCONNECTED)) {
            this.connectionState = ConnectionState.CONNECTING;
        }
        // Queued on every start, so a button press or bug-report command also makes startClient2
        // re-check the connection.
        this.backgroundHandler.sendEmptyMessage(2);
        if (intent != null && intent.getAction() != null) {
            // Each button sends a down then an up. This runs on the main thread while message 2
            // waits on the background thread, so a press that arrives before any client connects
            // is only logged.
            if (intent.getAction().equals("Volume_up")) {
                try {
                    sendKeyEvent(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_DOWN);
                    sendKeyEvent(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_UP);
                } catch (NullPointerException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: "+e.getMessage());
                }catch (IllegalStateException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: "+e.getMessage());
                }catch (Exception e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: "+e.getMessage());
                }

            } else if (intent.getAction().equals("Volume_down")) {
                try {
                    sendKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.ACTION_DOWN);
                    sendKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.ACTION_UP);
                } catch (NullPointerException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }catch (IllegalStateException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }catch (Exception e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }
            } else if (intent.getAction().equals("Channel_up")) {
                try {
                    sendKeyEvent(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.ACTION_DOWN);
                    sendKeyEvent(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.ACTION_UP);
                } catch (NullPointerException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }catch (IllegalStateException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }catch (Exception e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }
            } else if (intent.getAction().equals("Channel_down")) {
                try {
                    sendKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.ACTION_DOWN);
                    sendKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.ACTION_UP);
                } catch (NullPointerException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }catch (IllegalStateException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }catch (Exception e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }
            } else if (intent.getAction().equals("Button_ok")) {
                try {
                    sendKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_DOWN);
                    sendKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_UP);
                } catch (NullPointerException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }catch (IllegalStateException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }catch (Exception e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }
            } else if (intent.getAction().equals("Button_home")) {
                try {
                    sendKeyEvent(KeyEvent.KEYCODE_HOME, KeyEvent.ACTION_DOWN);
                    sendKeyEvent(KeyEvent.KEYCODE_HOME, KeyEvent.ACTION_UP);
                } catch (NullPointerException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }catch (IllegalStateException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }catch (Exception e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }
            } else if (intent.getAction().equals("Button_App")) {
                try {
                    // Opens UniversalDiscovery from the service context; any exception is caught
                    // and logged.
                    Intent myIntent = new Intent(this, UniversalDiscovery.class);
                    startActivity(myIntent);
                } catch (NullPointerException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }catch (IllegalStateException e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }catch (Exception e) {
                    Log.d("AtvRemote.ClntLstnrSrvc", "onTouch: ");
                }
            }
        }
        return START_STICKY;
    }

    /**
     * Shares the report with a direct SEND_MULTIPLE intent, no chooser, carrying one or two
     * FileProvider URIs, a subject and placeholder text. basename must be non-empty; status 2
     * always sets it.
     */
    private void fireBugReportIntent(String basename, boolean withScreenshot) {
        if (TextUtils.isEmpty(basename)) {
            // Log.wtf records a case that should not occur; the method returns without sending
            // anything.
            Log.wtf("AtvRemote.ClntLstnrSrvc", "Cannot trigger bug report with no basename");
            return;
        }
        if (DEBUG) {
            Log.i("AtvRemote.ClntLstnrSrvc", "Firing Bug Report intent " + basename + " " + withScreenshot);
        }
        File bugReportPath = BugReportFiles.getBugReportDir(this);
        // The URIs only name <basename>.zip and, when a screenshot asset arrived, <basename>.png
        // inside the bug-report directory. This method neither writes nor checks those files. They
        // go out as this app's FileProvider content URIs: a file URI given to another app throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(bugReportPath, basename + ".zip"));
        if (DEBUG) {
            Log.v("AtvRemote.ClntLstnrSrvc", "URI = " + uri);
        }
        Uri screenshotUri = null;
        if (withScreenshot) {
            screenshotUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(bugReportPath, basename + ".png"));
        }
        // SEND_MULTIPLE takes the URIs as a STREAM list, and the text goes in as a list too.
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        intent.addFlags(1);
        intent.addFlags(268435456);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("application/vnd.android.bugreport");
        intent.putExtra("android.intent.extra.SUBJECT", "Bug Report");
        ArrayList<CharSequence> texts = new ArrayList<>();
        texts.add("[enter a description of your issue]");
        intent.putExtra("android.intent.extra.TEXT", texts);
        ArrayList<Uri> streams = new ArrayList<>();
        streams.add(uri);
        // With a screenshot the list holds the zip URI first, then the png; otherwise only the
        // zip.
        if (screenshotUri != null) {
            streams.add(screenshotUri);
        }
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", streams);
        startActivity(intent);
    }

    /**
     * Outside foreground mode the TV connection is dropped on unbind; in foreground mode it stays
     * for the notification buttons. Returning true asks the system to call onRebind for later
     * binds.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        if (!RemotePrefs.foregroundMode) {
            disconnect();
        }
        if (!DEBUG) {
            return true;
        }
        Log.d("AtvRemote.ClntLstnrSrvc", "onUnbind Service reports status: " + getConnectionState());
        return true;
    }

    public ConnectionState getConnectionState() {
        return this.connectionState;
    }

    /**
     * Runs on the background thread through message 2. Keeps a client that is connected,
     * configured and built for the saved device; waits while a client is still CONNECTING;
     * otherwise disconnects any client and connects to the saved device, or settles on
     * NO_CONNECTION when none is saved.
     */
    public void startClient2() {
        // Read on every call, so saving a different device makes the next call drop the old
        // client.
        DeviceInfo savedDevice = RemotePrefs.getSavedDevice(getApplicationContext());
        final RemoteClient client = this.remoteClient;
        if (client != null) {
            if (client.isConnected()) {
                if (client.isConfigured()) {
                    // A null connectedDevice or a different saved device fails this check and
                    // falls through to disconnect() below.
                    if (this.connectedDevice != null && this.connectedDevice.equals(savedDevice)) {
                        if (DEBUG) {
                            Log.v("AtvRemote.ClntLstnrSrvc", "startClient(): already connected to " + savedDevice);
                        }
                        if (this.uiListener != null) {
                            // This call is posted to the main thread through postToUi.
                            postToUi(new Runnable() {
                                @Override
                                public void run() {
                                    ClientListenerService.this.uiListener.onConfigureSuccess(client);
                                }
                            });
                        }
                        // No new client is made; the state is confirmed as CONNECTED.
                        this.connectionState = ConnectionState.CONNECTED;
                        return;
                    } else if (DEBUG) {
                        Log.v("AtvRemote.ClntLstnrSrvc", "startClient(): disconnecting from another device " + this.connectedDevice);
                    }
                } else if (this.connectionState == ConnectionState.CONNECTING) {
                    // Connected but not yet configured while CONNECTING: the client is left alone
                    // until a later call.
                    if (DEBUG) {
                        Log.v("AtvRemote.ClntLstnrSrvc", "startClient(): device if not configured but connecting.");
                        return;
                    }
                    return;
                } else if (DEBUG) {
                    Log.v("AtvRemote.ClntLstnrSrvc", "startClient(): device if not configured and not connecting.");
                }
            } else if (this.connectionState == ConnectionState.CONNECTING) {
                // Not connected while CONNECTING: the running attempt is left alone.
                if (DEBUG) {
                    Log.v("AtvRemote.ClntLstnrSrvc", "startClient(): device is still connecting");
                    return;
                }
                return;
            } else if (DEBUG) {
                Log.v("AtvRemote.ClntLstnrSrvc", "startClient(): device is not connected.");
            }
            // Reached for a client built for another device, or one that is unconfigured or not
            // connected while the state is not CONNECTING.
            disconnect();
        }
        // Set before connect; onConnecting, onConnected or onConnectFailed then move the state on.
        this.connectionState = ConnectionState.CONNECTING;
        this.connectedDevice = savedDevice;
        if (this.connectedDevice != null) {
            if (DEBUG) {
                Log.d("AtvRemote.ClntLstnrSrvc", "Connecting to " + this.connectedDevice);
            }
            // The returned client replaces the field whether or not it is connected yet, as the
            // debug log below shows.
            this.remoteClient = RemoteClient.connect(getApplicationContext(), this.connectedDevice, this.remoteListener, this.uiHandler);
            if (DEBUG) {
                Log.d("AtvRemote.ClntLstnrSrvc", "Client is connected (" + this.remoteClient.isConnected() + ") to " + this.connectedDevice);
            }
        } else {
            // No saved device: connectedDevice stays null and the service keeps running without a
            // client.
            this.connectionState = ConnectionState.NO_CONNECTION;
            refreshForeground();
            if (DEBUG) {
                Log.d("AtvRemote.ClntLstnrSrvc", "No connection info " + this.connectedDevice);
            }
        }
    }

    /**
     * Holds one report from status 2 until the send command: the bytes from onAsset, the
     * timestamped base name, and whether a screenshot arrived.
     */
    class BugReportState {

        byte[] data;

        String baseName;

        boolean hasScreenshot;

        byte[] screenshot;
    }

    /**
     * CONNECTING comes from onStartCommand, startClient2 and onConnecting; CONNECTED from
     * onConnected or an already configured client; DISCONNECTED only from onDisconnected;
     * NO_CONNECTION at start, after a failed connect or rejected configuration, or with no saved
     * device.
     */
    public enum ConnectionState {
        CONNECTED,
        CONNECTING,
        DISCONNECTED,
        NO_CONNECTION
    }

    /**
     * Supplied through setUiListener; every call to it runs on the main looper through postToUi,
     * and onServiceDestroyed is its one extra event, posted from onDestroy.
     */
    public abstract static class UiListener extends RemoteClient.Listener {
        public abstract void onServiceDestroyed();
    }

    /**
     * One-shot task started by onDestroy.
     */
    private class ShutdownTask extends AsyncTask<Void, Void, Void> {
        private ShutdownTask() {
        }

        /**
         * Runs on an AsyncTask worker thread, while googleApiClient is still connected.
         */
        @Override
        public Void doInBackground(Void... params) {
            sendTvReachable(false);
            return null;
        }

        /**
         * Runs on the main thread after the flag is sent; skipped when the API client is null or
         * not connected.
         */
        @Override
        public void onPostExecute(Void result) {
            if (googleApiClient != null && googleApiClient.isConnected()) {
                com.google.android.gms.wearable.n.b.b(googleApiClient, ClientListenerService.this);
                googleApiClient.disconnect();
            }
        }
    }

    /**
     * Callers in this process cast the IBinder from onBind to this type and call getService to use
     * the service object directly.
     */
    public class ServiceBinder extends Binder {
        public ClientListenerService getService() {
            return ClientListenerService.this;
        }
    }
}
