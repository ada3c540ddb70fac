/*
 * Hosts the Wi‑Fi TV remote screens, swapping the discovery, device list, remote input, settings,
 * about and licenses fragments in one content container, and drives ClientListenerService, which
 * talks to the chosen device. The service's callbacks arrive through clientListener and
 * serviceConnection. Both write connectionState or connected and then call updateConnectionState,
 * which reacts through handleConnectionState only when the derived status differs from lastState.
 * Local broadcasts sent by the remote screens (volume, power, number pad, mute) become key events
 * sent through clientService. onResume registers receivers and starts the service when a device is
 * saved, and onPause usually unbinds and stops it. uiHandler switches the service's interactive
 * mode on after pings and off a second after stopHandlerDelay.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ForegroundServiceStartNotAllowedException;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity;
import com.beldenix.tv_remote.Themes.ThemesScreen;
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen;
import com.beldenix.tv_remote.activities.addremote.AddToRecentActivity;
import adutils.BannerAdShower;
import com.beldenix.tv_remote.ads.AdManager;
import helpers.Analytics;
import com.beldenix.tv_remote.utils.AppPreferences;
import com.beldenix.tv_remote.utils.RemoteConfig;
import com.beldenix.tv_remote.utils.ToastHelper;
import com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.device.RemoteDevice;
import com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.model.DeviceInfo;
import com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.ui.RemoteFragment;
import com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.ui.SettingsFragment;
import com.beldenix.universal.tv.remote.control.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;

import java.util.Map;

/**
 * Implements the listener interfaces of the fragments it hosts and of the Google API client, so
 * those parts call straight back into this activity.
 */
public class UniversalDiscovery extends AppCompatActivity
        implements RemoteFragment.RemoteFragmentListener,
        SettingsFragment.SettingsFragmentListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,RemoteInputFragment.RemoteInputListener,InputContextProvider{
    /////////////////////////////////////////////////////////////////////////////////////////////
    // UTILITY FUNCTIONS
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static UniversalDiscovery activeInstance;

    public static UniversalDiscovery getInstance() {
        return activeInstance;
    }

    /**
     * Drops any pending ping and queues message 2 one second later, which switches the service out
     * of interactive mode if it is still connected. A sendPing within that second removes the
     * queued message again, so a quick return to a remote screen keeps the service interactive.
     */
    private void stopHandlerDelay(){
        this.uiHandler.removeCallbacksAndMessages(null);
        this.uiHandler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * Lists the three screens that recreateFragment can rebuild on a configuration change;
     * switchFragment2 also uses it to choose the navigation indicator.
     */
    private boolean isPlainScreen() {
        return (this.currentFragment instanceof AboutFragment) || (this.currentFragment instanceof DiscoveryFragment)
                || (this.currentFragment instanceof RemoteFragment);
    }

    /**
     * Runs from the interstitial callback on the final back press. pressedTwice carries the ad
     * manager's needPremium flag, and when it is true the stored exit state is reset to 0. The
     * client service is stopped before the default back handling closes the activity.
     */
    private void exitApp(boolean pressedTwice) {
        if (pressedTwice) {
            this.preferences.setExitState(0);
        }
        stopService(new Intent(this, ClientListenerService.class));
        Analytics.logEvent(this, "universal_discovery_screen_BackPressed");
        super.onBackPressed();
    }

    /**
     * Target of the method reference on the toolbar back button, so it follows the same cascade as
     * the hardware back key.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Runs from the ad callback after the user enters a pairing secret. When needPremium is true
     * the exit state is reset first. The secret is passed on and the paired flag stored only while
     * a service is bound, but the discovery screen is shown either way, and if it is already
     * current only its status is refreshed.
     */
    private void completePairing(String pairingKey, boolean needPremium) {
        if (needPremium) {
            AppPreferences.getInstance(this).setExitState(0);
        }
        if (this.clientService != null) {
            this.clientService.setPairingSecret(pairingKey);
            this.preferences.setPaired(true);
        }
        showDiscoveryFragment(false);
        trackEvent(this, R.string.category_pairing, R.string.action_pairing_completed,
                RemoteSettings.getSelectedDevice(this));
    }

    /** A permission step's outcome, told to the user. */
    public static void showPermissionMessage(Activity activity, int category, int message) {
        ToastHelper.show(activity, activity.getString(message));
    }

    /**
     * Attaches the currently selected device, which may be null, to the event.
     */
    public static void logAction(Activity activity, int category, int action) {
        trackEvent(activity, category, action, RemoteSettings.getSelectedDevice(activity));
    }

    /**
     * A null device is passed on as a null DeviceInfo rather than dereferenced, so the service
     * callbacks can call this with whatever device they receive.
     */
    public static void logServiceEvent(Activity activity, int category, int action, RemoteDevice device) {
        trackEvent(activity, category, action, device != null ?
                device.getDeviceInfo() : null);
    }

    /**
     * Drops the cached fragment for the current plain screen and shows it with forceNew, so a new
     * instance is built for the new configuration. For example, rotating on the About screen sets
     * aboutFragment to null, and showAboutFragment(true) creates and commits a fresh
     * AboutFragment. Any other screen only logs an error.
     */
    private void recreateFragment() {
        if (this.currentFragment instanceof AboutFragment) {
            this.aboutFragment = null;
            showAboutFragment(true);
        } else if (this.currentFragment instanceof DiscoveryFragment) {
            this.discoveryFragment = null;
            showDiscoveryFragment(true);
        } else if (this.currentFragment instanceof RemoteFragment) {
            this.remoteFragment = null;
            showRemoteFragment(true);
        } else {
            Log.e("AtvRemote.CrRmtActivity","Should not recreate current fragment for landscape.");
        }
    }

    private void setNavigationIndicator(int remoteId) {
    }

    /**
     * Changes the drawer selection only while resumed and while the drawer has a live view, and
     * skips silently otherwise. This lets handleConnectionState be called from service callbacks
     * at any point in the lifecycle.
     */
    private void updateDrawerState(int mode) {
        if (this.resumed && isFragmentActive(navigationDrawer)) {
            this.navigationDrawer.selectItem(mode);
        }
    }

    /**
     * Spaces become underscores so the brand fits in an event name; for example "LG Smart" is
     * logged as required_brand_LG_Smart. The dialog caller has already trimmed the text and
     * rejected empty input.
     */
    private void reportMissingBrand(String brand) {
        String brandTrim = brand.replace(" ", "_");
        Log.d("TAG", "setLostTVRemoteEvent: " + brandTrim);
        Analytics.logEvent(this, "required_brand_" + brandTrim);
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap. It closes only through its cancel
     * button or a non-empty submit.
     */
    private void showRemoteNotFoundDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        try {
            // Any exception while setting the window background is ignored, so the dialog still
            // opens with the theme's background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception e) {
        }
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.remote_not_found_dialog);
        final EditText brand = dialog.findViewById(R.id.et_remote_brand_id);
        Button ok = dialog.findViewById(R.id.ok);
        Button cancel = dialog.findViewById(R.id.icon_cancel_id);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Whitespace-only input counts as empty. The dialog stays open and a toast asks
                // for the brand.
                if (TextUtils.isEmpty(brand.getText().toString().trim())) {
                    ToastHelper.show(UniversalDiscovery.this, getString(R.string.enter_tv_brand_name));
                    return;
                }
                UniversalDiscovery.this.reportMissingBrand(brand.getText().toString().trim());
                ToastHelper.show(UniversalDiscovery.this, getString(R.string.submitted));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers two ways out, the FAQ screen or the brand request dialog. Each choice dismisses this
     * dialog first, so the two dialogs never stack.
     */
    private void showMoreOptionsDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception e) {
        }
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.more_options_dialog);
        LinearLayout faq = dialog.findViewById(R.id.faq_btn_id);
        LinearLayout cant_find_tv_btn = dialog.findViewById(R.id.cant_find_tv_btn);
        ((ImageView) dialog.findViewById(R.id.more_close)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        faq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                UniversalDiscovery.this.startActivity(new Intent(UniversalDiscovery.this, FnFaqActivity.class));
            }
        });
        cant_find_tv_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                UniversalDiscovery.this.showRemoteNotFoundDialog();
            }
        });
        dialog.show();
        Analytics.logEvent(this, "universal_discovery_needHelp_showed");
    }

    /**
     * Passes the raw connection status to the drawer as its mode, under the same resumed and
     * live-view guard as updateDrawerState.
     */
    private void updateDrawerIndex(int state) {
        if(this.resumed && this.isFragmentActive(this.navigationDrawer)) {
            this.navigationDrawer.setMode(state);
        }
    }

    /**
     * Forwards 0, 1 or 2 to the input fragment only while it is the current, live screen, and
     * ignores other values. When showRemoteInput calls this before switching screens, a fragment
     * that is not yet current gets no mode here.
     */
    private void applyRemoteMode(int mode) {
        if(this.resumed && this.isFragmentActive(this.remoteInputFragment) && this.currentFragment instanceof RemoteInputFragment) {
            switch(mode) {
                case 0:
                    this.remoteInputFragment.setRemoteMode(0);
                    break;
                case 1:
                    this.remoteInputFragment.setRemoteMode(1);
                    break;
                case 2:
                    this.remoteInputFragment.setRemoteMode(2);
                    break;
                default:
                    return;
            }
        }

    }

    /**
     * Null-safe test that a fragment is attached and has a view. Cached fragment fields outlive
     * their views, so every call into a cached fragment goes through this check first.
     */
    public boolean isFragmentActive(Fragment f) {
        return f != null && !f.isRemoving() && !f.isDetached() && f.getView() != null;
    }

    /**
     * Starts the service in the foreground, binds unless serviceBound is already true, and records
     * status 5 (starting) while no binder has arrived yet. serviceBound turns true only in
     * onServiceConnected. The foreground start can throw
     * ForegroundServiceStartNotAllowedException, which onDeviceSelected and tryStartService catch.
     */
    private void startClientService() {
        serviceIntent = new Intent(this, ClientListenerService.class);
        ContextCompat.startForegroundService(this, serviceIntent);
        if (!serviceBound)
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (this.clientService == null) this.connectionState = 5;
        this.updateConnectionState();
    }

    /**
     * Pushes the derived status to the discovery screen only while that screen is current and has
     * a view.
     */
    private void refreshDiscovery() {
        if(this.resumed && this.isFragmentActive(this.discoveryFragment) && this.currentFragment instanceof DiscoveryFragment) {
            this.discoveryFragment.updateStatus(this.getConnectionStatus());
        }
    }

    private void applyRemoteStyle() {
        if (!(this.currentFragment instanceof RemoteInputFragment)) {
            Log.e("AtvRemote.CrRmtActivity","Current fragment is not the RemoteInputFragment");
        } else {
            switch (this.remoteType) {
                case 0:
                    this.setNavigationIndicator(-1);
                    break;
                case 1:
                    this.setNavigationIndicator(-1);
                    break;
                case 2:
                    this.setNavigationIndicator(6);
                    break;
                default:
                    this.setNavigationIndicator(7);
            }
        }


    }

    /**
     * Central screen swap. Showing either remote screen first cancels delayedRunnable on handler,
     * when a handler exists. While paused nothing is committed and currentFragment is cleared, so
     * onResume finds no screen and re-applies the connection status.
     */
    private void switchFragment2(Fragment f) {
        if (f instanceof RemoteInputFragment || f instanceof RemoteFragment) {
            if (handler != null) {
                handler.removeCallbacks(this.delayedRunnable);
            }
        }
        if (!resumed) {
            Log.w("AtvRemote.CrRmtActivity","Called switchFragment() when activity is not visible.");
            this.currentFragment = null;
        } else {
            this.currentFragment = f;
            if (this.currentFragment instanceof RemoteInputFragment) {
                applyRemoteStyle();
            } else if (isPlainScreen()) {
                setNavigationIndicator(-1);
            } else {
                setNavigationIndicator(7);
            }

            // replace removes whatever fragment sits in the content container, so each call leaves
            // exactly one main screen there.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content, f);
            // Allowing state loss lets a swap go through even after the instance state was saved,
            // as can happen when a service callback arrives late.
            ft.commitAllowingStateLoss();
            // Runs after the commit so that the rebuilt options menu reads the new
            // currentFragment.
            refreshActionBar();
            updateFragmentState();
        }
    }

    private void updateFragmentState() {
        if (!(currentFragment instanceof RemoteFragment)) {
            if (currentFragment instanceof RemoteInputFragment) {
                return;
            } else if (!(currentFragment instanceof DiscoveryFragment) &&
                    !(currentFragment instanceof SettingsFragment) &&
                    !(currentFragment instanceof AboutFragment)) {
                boolean licenses = currentFragment instanceof LicensesFragment;
            }

        }
    }

    private void refreshActionBar() {
        this.updateTitle();
        this.invalidateOptionsMenu();
    }

    /**
     * Picks a title from the current screen, testing the screen types in turn, so the last
     * matching check decides. It also runs on every connection-state change through
     * handleConnectionState.
     */
    private void updateTitle() {
        String title = this.getString(R.string.action_bar_title_default);
        DeviceInfo device;
        if (this.currentFragment instanceof RemoteInputFragment) {
            device = RemoteSettings.getSelectedDevice(this);
            if (device != null) {
                // The static flag on AddRemoteScreen limits the add-to-recent prompt to a single
                // launch while the flag stays set, even though this method runs many times.
                if (!AddRemoteScreen.recentPromptShown) {
                    AddRemoteScreen.recentPromptShown = true;
                    startActivity(new Intent(this, AddToRecentActivity.class)
                            .putExtra("brand_name", device.getName()).
                            putExtra("tv_type", "WIFI"));
                }
                title = this.getResources().getString(R.string.action_bar_title_connected_to, new Object[]{device.getName()});

                // Shown on each call while the remote input screen has a selected device,
                // including every call made by a state change.
                Toast.makeText(this, R.string.action_bar_title_select, Toast.LENGTH_LONG).show();


            }

        }
        if (this.currentFragment instanceof RemoteFragment) {
            title = this.getString(R.string.action_bar_title_select);
        }

        if (this.currentFragment instanceof DiscoveryFragment) {
            // Status 2 means connecting and 1 connected, by the codes listed above
            // getConnectionStatus.
            if (this.getConnectionStatus() == 2) {
                title = this.getString(R.string.action_bar_title_connecting);
            } else if (this.getConnectionStatus() == 1) {
                device = RemoteSettings.getSelectedDevice(this);
                if (device != null) {
                    title = this.getString(R.string.action_bar_title_connected_to, new Object[]{device.getName()});
                }
            }
        }

        if (this.currentFragment instanceof AboutFragment) {
            title = this.getString(R.string.action_bar_title_about);
        }

        if (this.currentFragment instanceof LicensesFragment) {
            title = this.getString(R.string.open_source_licenses);
        }


    }

    /**
     * Does nothing when the text is unchanged. The field is stored even when no action bar exists
     * yet, so setupActionBar can apply it later from onCreateOptionsMenu.
     */
    private void setTitleText(String title) {
        if (!TextUtils.equals(title, this.title)) {
            this.title = title;
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                this.title = title;
                actionBar.setTitle(this.title);
            }

        }
    }

    /**
     * Forgets the saved device through the application context, so tryStartService returns false
     * until a device is chosen again.
     */
    public void clearDevice() {
        RemoteSettings.setSelectedDevice(this.getApplicationContext(), null);
    }

    /**
     * Reacts to one status from getConnectionStatus after passing it to the drawer as a mode.
     * Connected (1) selects the drawer item for remoteType and pings. Disconnected (3) keeps the
     * input screen but selects item 3, and elsewhere forgets the device and resets. No connection
     * (4) and no service (7) reset. Starting (5) and bound (6) change nothing. In every case the
     * discovery screen and title are refreshed afterwards.
     */
    private void handleConnectionState(int state) {
        this.updateDrawerIndex(state);
        switch(state) {
            case 1:
                switch(this.remoteType) {
                    case 0:
                        this.updateDrawerState(0);
                        break;
                    case 1:
                        this.updateDrawerState(1);
                        break;
                    case 2:
                        this.updateDrawerState(2);
                }

                // connected is set only in onConfigureSuccess, so the ping that makes the service
                // interactive goes out only over a configured link.
                if (this.resumed && connected) this.sendPing();
                break;
            case 5:
                break;
            case 3:
                this.connected = false;
                // On the remote input screen a drop keeps the device, so the user stays on the
                // remote; on any other screen the device is forgotten and the session state
                // cleared.
                if (this.currentFragment instanceof RemoteInputFragment) {
                    this.updateDrawerState(3);
                } else {
                    this.clearDevice();
                    this.resetRemoteState();
                }
                break;
            case 4:
                this.connected = false;
                this.resetRemoteState();
                break;
            case 6:
                break;
            case 7:
                this.connected = false;
                this.resetRemoteState();
                break;
            default:
                // Any status outside 1 to 7, for example the 0 that onResume stores in lastState,
                // only selects drawer item 3.
                this.updateDrawerState(3);
        }
        if (this.currentFragment instanceof DiscoveryFragment) {
            this.refreshDiscovery();
        }
        this.updateTitle();
    }

    /**
     * Reuses the cached fragment unless forceNew. With forceNew and a non-null cache, the same
     * instance is committed again, which is why recreateFragment nulls the cache first.
     */
    private void showAboutFragment(boolean forceNew) {
        if(!(this.currentFragment instanceof AboutFragment) || forceNew) {
            if(this.aboutFragment == null) {
                this.aboutFragment = new AboutFragment();
            }
            this.switchFragment2(this.aboutFragment);
        }
    }

    /**
     * If discovery is already shown and not forced, only its status is refreshed. Otherwise the
     * service is scheduled to leave interactive mode one second later, and then the screen is
     * swapped.
     */
    private void showDiscoveryFragment(boolean forceNew) {
        if(this.currentFragment instanceof DiscoveryFragment && !forceNew) {
            this.refreshDiscovery();
        } else {
            if(this.discoveryFragment == null) {
                this.discoveryFragment = new DiscoveryFragment();
            }
            this.stopHandlerDelay();
            this.switchFragment2(this.discoveryFragment);
        }

    }

    /**
     * Resets the refresh counter that countRefresh increments while this list is shown.
     */
    private void showRemoteFragment(boolean forceNew) {
        if(!(this.currentFragment instanceof RemoteFragment) || forceNew) {
            if(this.remoteFragment == null) {
                this.remoteFragment = new RemoteFragment();
            }
            this.counter = 0;
            this.switchFragment2(this.remoteFragment);
        }

    }

    private void showLicensesFragment() {
        if(!(this.currentFragment instanceof LicensesFragment)) {
            if(this.licensesFragment == null) {
                this.licensesFragment = new LicensesFragment();
            }
            this.switchFragment2(this.licensesFragment);
        }
    }

    /**
     * Stores the remote type both in the field and in RemoteSettings, so onCreate can restore it.
     * A new fragment is made the first time or after onConfigurationChanged nulls it; an existing
     * one gets its mode updated first. The service is handed over before the switch, and a ping
     * makes it interactive.
     */
    private void showRemoteInput(int remoteType) {
        this.remoteType = remoteType;
        RemoteSettings.setRemoteType(this, this.remoteType);
        if(this.remoteInputFragment != null) {
            this.applyRemoteMode(this.remoteType);
        } else {
            this.remoteInputFragment = new RemoteInputFragment();
        }

        this.remoteInputFragment.setClientService(this.clientService);
        this.sendPing();
        this.switchFragment2(this.remoteInputFragment);
    }

    // 1 connected, 2 connecting, 3 disconnected, 4 no connection, 5 starting, 6 bound, 7 no service
    public int getConnectionStatus() {
        int status = this.connectionState;
        if(status != 6) {
            return status;
        } else if(this.clientService == null) {
            this.connectionState = 7;
            return 7;
        } else {
            switch(this.clientService.getConnectionState()) {
                case DISCONNECTED:
                    return 3;
                case CONNECTING:
                    return 2;
                case CONNECTED:
                    return 1;
                case NO_CONNECTION:
                    return 4;
                default:
                    return 7;
            }
        }
    }

    /**
     * Editor text from the last onShowIme, given to the input fragment through
     * InputContextProvider and updated by onExtractedTextChanged; resetRemoteState clears it.
     */
    public ExtractedText extractedText;

    /**
     * Editor settings from the last onShowIme, read by the input fragment and cleared by
     * resetRemoteState.
     */
    public EditorInfo editorInfo;

    /**
     * Set by onConfigurationChanged so that the next onShowIme keeps the saved editor state
     * instead of overwriting it. That callback or resetRemoteState clears it.
     */
    public boolean restoringState;

    @Override
    public EditorInfo getEditorInfo() {
        return editorInfo;
    }

    @Override
    public ExtractedText getExtractedText() {
        return extractedText;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // FIELDS
    /////////////////////////////////////////////////////////////////////////////////////////////
    public boolean resumed = false;

    /**
     * Voice needs both the device's capability and API 19 (KitKat) or later. The drawer shows its
     * remote action list only when this is true.
     */
    public boolean voiceSupported = false;

    /**
     * True only between onServiceConnected and either onPause's unbind or a disconnect, so it
     * stays false while a bind request is still pending.
     */
    public boolean serviceBound = false;
    /**
     * Registered on the service in onServiceConnected. Its methods reach the input fragment only
     * after checking that it is current and has a view, and most of them end with a service
     * analytics event.
     */
    public final ClientListenerService.UiListener clientListener = new ClientListenerService.UiListener() {
        // Limits the sound level event to the first reading of each voice session; start and stop
        // of voice reset it.
        private boolean soundLevelLogged = false;

        public void onDataReceived(final RemoteDevice device, final String pairingCode, final Map<String, String> errors,
                      final byte[] cert) {
        }

        public void onBugReportStatus(final RemoteDevice device, final int status) {
            // Only statuses 1 and 3 clear the drawer's pending bug report mark; any other status
            // leaves it.
            if (status != 1 && status != 3) {
                return;
            }
            navigationDrawer.clearBugReportPending();
        }

        public void onServiceError(final RemoteDevice device, int size, final Bundle data) {
        }

        // Logs four build fields as separate events after a configure succeeds. A null device or
        // null build info only writes a warning.
        private void logDeviceBuildInfo(RemoteDevice device) {
            if (device == null) {
                Log.w("AtvRemote.CrRmtActivity","trying to log but device is null");
            } else {
                BuildInfo buildInfo = device.getBuildInfo();
                if (buildInfo == null) {
                    Log.w("AtvRemote.CrRmtActivity", "trying to log but build info is null");
                } else {
                    logDeviceInfo(UniversalDiscovery.this, R.string.action_atv_build_id, buildInfo.id);
                    logDeviceInfo(UniversalDiscovery.this, R.string.action_atv_build_manufacturer, buildInfo.manufacturer);
                    logDeviceInfo(UniversalDiscovery.this, R.string.action_atv_build_model, buildInfo.model);
                    logDeviceInfo(UniversalDiscovery.this, R.string.action_atv_build_sdk, Integer.toString(buildInfo.sdk));
                }

            }
        }

        public void onSession(final RemoteDevice device, final SessionInfo session) {
            if (session.isValid()) {
                ClientListenerService service = clientService;
            }
        }

        public void onCompletionInfo(final RemoteDevice device, final CompletionInfo[] completions) {
            if(isFragmentActive(remoteInputFragment) && currentFragment == remoteInputFragment) {
                remoteInputFragment.setCompletions(completions);
            }
            logServiceEvent(UniversalDiscovery.this, R.string.category_service,
                    R.string.action_completion_info, device);
        }

        // Forgets the device, then calls handleConnectionState directly instead of
        // updateConnectionState, so the reaction runs even when the status equals lastState.
        public void onConfigureFailure(final RemoteDevice device, final int errorCode) {
            connected = false;
            logServiceEvent(UniversalDiscovery.this, R.string.category_service,
                    R.string.action_configure_failure, device);
            clearDevice();
            handleConnectionState(getConnectionStatus());
        }

        public void onConfigureSuccess(final RemoteDevice device) {
            // Set before the ping because connected gates sendPing's effect and every interactive
            // toggle.
            connected = true;
            if (resumed) {
                sendPing();
            }
            logServiceEvent(UniversalDiscovery.this, R.string.category_service, R.string.action_configure_success, device);
            logDeviceBuildInfo(device);
        }

        // Forgetting the device before the state update stops later connectivity events from
        // restarting the service for it.
        public void onConnectFailed(final RemoteDevice device) {
            Log.e("AtvRemote.CrRmtActivity","Client failed to connect... " + device);
            clearDevice();
            updateConnectionState();
            logServiceEvent(UniversalDiscovery.this, R.string.category_service, R.string.action_connect_failed, device);
        }

        public void onDeviceConnected(final RemoteDevice device) {
            updateConnectionState();
            logServiceEvent(UniversalDiscovery.this, R.string.category_service, R.string.action_connected, device);
        }

        public void onDeviceConnecting(final RemoteDevice device) {
            connected = false;
            updateConnectionState();
            logServiceEvent(UniversalDiscovery.this, R.string.category_service, R.string.action_connecting, device);
        }

        public void onVoiceCapability(final RemoteDevice device, final boolean hasVoice) {
            // Computed before the drawer call, so the drawer always shows the final combined
            // value.
            voiceSupported = hasVoice && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
            navigationDrawer.setRemoteActionListVisible(voiceSupported);
        }

        // While resumed and with a device still saved, the service is started again on the UI
        // thread to reconnect. The state update also runs only while resumed.
        public void onDeviceDisconnected(final RemoteDevice device) {
            connected = false;
            if (RemoteSettings.getSelectedDevice(UniversalDiscovery.this) != null && resumed) {
                runOnUiThread(() -> tryStartService());
            }
            if (resumed) {
                updateConnectionState();
            }
            logServiceEvent(UniversalDiscovery.this, R.string.category_service, R.string.action_disconnected, device);
        }

        public void onError(final RemoteDevice device, final Exception exception) {
        }

        public void onHideIme(final RemoteDevice device) {
            if(isFragmentActive(remoteInputFragment) && currentFragment == remoteInputFragment) {
                remoteInputFragment.hideIme();
            }
            logServiceEvent(UniversalDiscovery.this, R.string.category_service, R.string.action_hide_ime, device);
        }

        // While visible the settings screen is shown so the user can pair. In the background the
        // device is forgotten and, with a bound service, pairing is cancelled and the paired flag
        // cleared.
        public void onPairingRequired(final RemoteDevice device) {
            if (resumed) {
                showSettingsFragment();
            } else {
                clearDevice();
                if (clientService != null) {
                    preferences.setPaired(false);
                    clientService.cancelPairing();
                }
            }
            logServiceEvent(UniversalDiscovery.this, R.string.category_service, R.string.action_pairing_required, device);
        }

        // Stores the service's editor state unless a restore is pending; in that case the state
        // saved before the configuration change is kept this once. restoringState is cleared for
        // all later calls, and the keyboard opens only while resumed on the input screen.
        public void onShowIme(final RemoteDevice device, final EditorInfo editorInfo, final boolean subView, final ExtractedText extractedText) {
            if (!restoringState) {
                UniversalDiscovery.this.extractedText = extractedText;
                UniversalDiscovery.this.editorInfo = editorInfo;
            }
            restoringState = false;
            if(isFragmentActive(remoteInputFragment) && currentFragment == remoteInputFragment && resumed) {
                remoteInputFragment.showIme();
            }
            logServiceEvent(UniversalDiscovery.this, R.string.category_service, R.string.action_show_ime, device);
        }

        public void onStartVoice(final RemoteDevice device) {
            soundLevelLogged = false;
            if(isFragmentActive(remoteInputFragment) && currentFragment == remoteInputFragment) {
                remoteInputFragment.startVoice();
            }
            logServiceEvent(UniversalDiscovery.this, R.string.category_service, R.string.action_start_voice, device);
        }

        public void onStopVoice(final RemoteDevice device) {
            soundLevelLogged = false;
            if(isFragmentActive(remoteInputFragment) && currentFragment == remoteInputFragment) {
                remoteInputFragment.stopVoice();
            }
            logServiceEvent(UniversalDiscovery.this, R.string.category_service, R.string.action_stop_voice, device);
        }

        public void onVoiceSoundLevel(final RemoteDevice device, final int percent) {
            if(isFragmentActive(remoteInputFragment) && currentFragment == remoteInputFragment) {
                remoteInputFragment.setSoundLevel(percent);
            }
            if (!soundLevelLogged) {
                soundLevelLogged = true;
                logServiceEvent(UniversalDiscovery.this, R.string.category_service,
                        R.string.action_voice_sound_level, device);
            }
        }

        // Reuses the disconnect path of serviceConnection, so the state goes to 7 and the input
        // fragment loses its service reference, as if the binding had dropped.
        public void onServiceDestroyed() {
            serviceConnection.onServiceDisconnected(null);
        }

    };

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. Several send methods
     * call it inside try blocks, so keys sent while it is null are dropped.
     */
    public ClientListenerService clientService = null;

    /**
     * True only after a configure success. Failure, connecting and each disconnect path set it
     * back to false.
     */
    public boolean connected = false;

    /**
     * When a network or Bluetooth comes back and the status is not connected (1), it restarts the
     * service if a device is saved, and otherwise re-applies the current status. For example, a
     * Bluetooth state of ON while the status is 3 with a saved device calls startClientService.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        public void onReceive(final Context context, Intent intent) {
            final String action = intent.getAction();
            boolean canConnect = false;
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                // The noConnectivity extra is true when the network was lost, so its negation
                // means a network is present; a missing extra counts as present.
                canConnect = !intent.getBooleanExtra("noConnectivity", false);

            } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                int enabled = -1;
                // A missing extra leaves -1, which is never the ON state, so such an intent cannot
                // start the service.
                enabled = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, enabled);
                canConnect = BluetoothAdapter.STATE_ON == enabled;
            }

            if (canConnect) {
                // We can refresh the client service.
                if (getConnectionStatus() != 1) {
                    if (!tryStartService()) {
                        handleConnectionState(getConnectionStatus());
                    }
                }
            }
        }
    };

    // The fragment we are currently showing (Remote Input, Remote, Device List).
    public Fragment currentFragment;

    // The drawer manager for this activity
    public NavigationDrawerFragment navigationDrawer;


    DrawerLayout drawerLayout;
    Toolbar toolbar;

    private View rootView;

    private CharSequence title;

    // The cached instances of the main fragments.
    private DiscoveryFragment discoveryFragment = null;

    private RemoteFragment remoteFragment = null;

    // The preference objects.
    AppPreferences preferences;


    private Handler handler;

    private Runnable delayedRunnable;

    private int counter = 0;

    /**
     * Starts true. onStop sets it false, and onDestroy runs its teardown block only in that case.
     */
    Boolean stopped = true;

    // Handler for the client commands.
    private final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message inputMessage) {
            // Message 1 turns the service's interactive mode on and 2 turns it off, each only
            // while a service is bound and connected. sendPing posts 1 at once, and
            // stopHandlerDelay posts 2 after one second.
            switch (inputMessage.what) {

                case 1:
                    if (clientService != null && connected) {
                        clientService.setInteractive(true);
                    }
                    break;
                case 2:
                    if (clientService != null && connected) {
                        clientService.setInteractive(false);
                    }

                default:
                    break;
            }
        }
    };

    /**
     * Last status passed on by updateConnectionState. onResume resets it to 0, a value no status
     * uses, so the first update after resuming always runs.
     */
    private int lastState = 0;

    /**
     * Remote type 0, 1 or 2 from the drawer; onCreate restores it from RemoteSettings.
     */
    private int remoteType = 0;

    private LicensesFragment licensesFragment = null;

    private SettingsFragment settingsFragment = null;

    private AboutFragment aboutFragment = null;

    public RemoteInputFragment remoteInputFragment = null;

    /**
     * Binds the activity to the service and tells the input fragment which service to use. A drop
     * stores 7 and detaches everything.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            // Called when the connection is made.
            // We have been bound to the service, extract it from the binder.
            final ClientListenerService.ServiceBinder binder = (ClientListenerService.ServiceBinder) service;
            clientService = binder.getService();
            clientService.setUiListener(clientListener);
            serviceBound = true;
            // State 6 makes getConnectionStatus read the live state from the service instead of
            // the stored value.
            connectionState = 6;
            if(remoteInputFragment != null) {
                remoteInputFragment.setClientService(clientService);
            }

            updateConnectionState();
            // Runs after the UI listener is attached, so the results of the refresh reach
            // clientListener.
            refreshDevice();
        }

        public void onServiceDisconnected(final ComponentName arg0) {
            clientService = null;
            serviceBound = false;
            connectionState = 7;
            if (remoteInputFragment != null) {
                remoteInputFragment.setClientService(null);
            }

            updateConnectionState();
        }
    };

    private Intent serviceIntent = null;

    /**
     * Stored status, using the codes listed above getConnectionStatus. It stays 7 until a bind is
     * attempted.
     */
    public int connectionState = 7;

    public boolean destroyed = false;


    /**
     * Runs when the activity handles a configuration change itself. The input fragment is
     * discarded and rebuilt with restoringState set, so the editor text survives. Plain screens
     * are rebuilt through recreateFragment, while settings and licenses stay as they are.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(currentFragment instanceof RemoteInputFragment) {
            applyRemoteStyle();
            remoteInputFragment = null;
            restoringState = true;
            showRemoteInput(remoteType);
        }
        else if( isPlainScreen() ) {
            recreateFragment();
        }
    }

    /**
     * Registered in onCreate for the "killAct" action, so any sender of that broadcast closes this
     * activity; onDestroy unregisters it.
     */
    final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager cM = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo i = cM.getActiveNetworkInfo();
            if (i != null && i.isConnected()) {

                String title = getString(R.string.action_bar_title_select);
            } else {
                String title = getString(R.string.action_connect_wifi);
            }

        }

    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the app's chosen locale applies before any resource is loaded.
        super.attachBaseContext(locale.LocaleHelper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the terms check, so the early finish path still pairs with the
        // unregister in onDestroy.
        registerReceiver(finishReceiver, new IntentFilter("killAct"));
        // Without accepted terms the activity closes before any layout, service or receiver
        // besides finishReceiver is set up.
        if (!RemoteSettings.isTosAccepted(this)) {
            Log.e("AtvRemote.CrRmtActivity","Creating universalDiscovery but TOS has not been acknowledged");
            finish();
            return;
        }

        getWindow().addFlags(128);
        this.setContentView(R.layout.activity_remote);
        UniversalDiscovery.activeInstance = this;

        findViewById(R.id.back_btn).setOnClickListener(this::onBackClicked);
        preferences = AppPreferences.getInstance(this);
        Analytics.logEvent(this, "universal_discovery_screen_showed");


        // Counts how often the discovery screen has been created.
        preferences.setDiscoveryCount(preferences.getDiscoveryCount() + 1);

        LinearLayout adLayout = findViewById(R.id.ad_layout);
        new BannerAdShower(this).showBanner(adLayout);

        boolean havePremium = RemoteConfig
                .getInstance()
                .getBoolean(getResources().getString(R.string.ads_free_version_pref),false,
                        UniversalDiscovery.this.getApplicationContext());

        remoteType = RemoteSettings.getRemoteType(this);


        navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawerLayout = findViewById(R.id.drawer_layout);
        rootView = drawerLayout;


        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.blue_grey_800));

        setSupportActionBar(toolbar);
        try {
            // A missing drawer fragment raises a NullPointerException here, which is caught so the
            // activity still opens without a working drawer.
            navigationDrawer.setUp(
                    drawerLayout, getSupportActionBar(),
                    this.destroyed);
        } catch (NullPointerException e) {

        }


        // After a recreation the fragment manager already holds the last screen. Reading it back
        // lets the cached fields point to that instance instead of creating a duplicate.
        this.currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);


        try {
            // For any other screen type the cast throws and is caught. The type checks below then
            // fill the right cache field.
            discoveryFragment = (DiscoveryFragment) currentFragment;

        } catch (ClassCastException cce) {
            cce.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTitleText(getResources().getString(R.string.discover_Tv));
        if (this.currentFragment != null) {
            this.refreshActionBar();
            this.updateFragmentState();
            if (this.currentFragment instanceof RemoteFragment) {
                this.remoteFragment = (RemoteFragment) this.currentFragment;
            } else if (this.currentFragment instanceof RemoteInputFragment) {
                this.remoteInputFragment = (RemoteInputFragment) this.currentFragment;
            } else if (this.currentFragment instanceof DiscoveryFragment) {
                this.discoveryFragment = (DiscoveryFragment) this.currentFragment;
            } else if (this.currentFragment instanceof SettingsFragment) {
                this.settingsFragment = (SettingsFragment) this.currentFragment;
            } else if (this.currentFragment instanceof AboutFragment) {
                this.aboutFragment = (AboutFragment) this.currentFragment;
            } else if (this.currentFragment instanceof LicensesFragment) {
                this.licensesFragment = (LicensesFragment) this.currentFragment;
            }

            // A restored input screen gets its remote style again; any other restored screen gets
            // the default indicator.
            if (this.currentFragment instanceof RemoteInputFragment) {
                applyRemoteStyle();
            } else {
                this.setNavigationIndicator(7);
            }
        }

       // Each receiver below turns a local broadcast, keyed by a string resource action, into a
       // key event sent to the service.
       LocalBroadcastManager.getInstance(this).registerReceiver(volumeDownReceiver,
                new IntentFilter(getResources().getString(R.string.volume_down_broadcast_intent)));

       LocalBroadcastManager.getInstance(this).registerReceiver(powerOffReceiver,
                new IntentFilter(getResources().getString(R.string.power_off_intent_broadcast_intent)));

       LocalBroadcastManager.getInstance(this).registerReceiver(numberReceiver,
                new IntentFilter(getResources().getString(R.string.numbers_intent_broadcast_intent)));

       LocalBroadcastManager.getInstance(this).registerReceiver(volumeDownStopReceiver,
                new IntentFilter(getResources().getString(R.string.stop_volume_down_broadcast_intent)));

        LocalBroadcastManager.getInstance(this).registerReceiver(volumeStopReceiver,
                new IntentFilter(getResources().getString(R.string.stop_volume_down_broadcast_intent_new)));
        LocalBroadcastManager.getInstance(this).registerReceiver(muteReceiver,
                new IntentFilter(getResources().getString(R.string.stop_mute_broadcast_intent)));

    }

    private final BroadcastReceiver powerOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A true stop extra sends the power key release and anything else sends the press, so
            // a sender can hold power with two broadcasts.
            Boolean value = intent.getBooleanExtra(getResources().getString(R.string.stop_power_off_intent), false);
            if (value){
                sendPowerOffRelease();
            }else {
                sendPowerOff();
            }

        }
    };

    private final BroadcastReceiver volumeStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            releaseVolumeDown();
        }
    };

    private final BroadcastReceiver muteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendMute();
        }
    };

    private final BroadcastReceiver volumeDownStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Chooses which volume key to release; a missing extra counts as volume up.
            Boolean isVolumeDown = intent.getBooleanExtra(getResources().getString(R.string.is_volume_down), false);
            if (isVolumeDown){
                releaseVolumeDown();
            }else {
                releaseVolumeUp();
            }

        }
    };

    private final BroadcastReceiver numberReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Maps the index in the extra to a key code and sends one full tap through
            // sendKeyCode. A missing extra defaults to 0, and 32 or any value outside 0 to 33
            // sends nothing.
            int anInt = intent.getIntExtra(getResources().getString(R.string.number_value_intent), 0);

            switch (anInt) {
                case 0:
                    sendKeyCode(7);
                    break;
                case 1:
                    sendKeyCode(8);
                    break;
                case 2:
                    sendKeyCode(9);
                    break;
                case 3:
                    sendKeyCode(10);
                    break;
                case 4:
                    sendKeyCode(11);
                    break;
                case 5:
                    sendKeyCode(12);
                    break;
                case 6:
                    sendKeyCode(13);
                    break;
                case 7:
                    sendKeyCode(14);
                    break;
                case 8:
                    sendKeyCode(15);
                    break;
                case 9:
                    sendKeyCode(16);
                    break;
                case 10:
                    sendKeyCode(91);
                    break;
                case 11:
                    sendKeyCode(166);
                    break;
                case 12:
                    sendKeyCode(167);
                    break;
                case 13:
                    sendKeyCode(19);
                    break;
                case 14:
                    sendKeyCode(20);
                    break;
                case 15:
                    sendKeyCode(21);
                    break;
                case 16:
                    sendKeyCode(22);
                    break;
                case 17:
                    sendKeyCode(23);
                    break;
                case 18:
                    sendKeyCode(178);
                    break;
                case 19:
                    sendKeyCode(176);
                    break;
                case 20:
                    sendKeyCode(165);
                    break;
                case 21:
                    sendKeyCode(82);
                    break;
                case 22:
                    sendKeyCode(183);
                    break;
                case 23:
                    sendKeyCode(184);
                    break;
                case 24:
                    sendKeyCode(186);
                    break;
                case 25:
                    sendKeyCode(185);
                    break;
                case 26:
                    sendKeyCode(170);
                    break;
                case 27:
                    sendKeyCode(89);
                    break;
                case 28:
                    sendKeyCode(86);
                    break;
                case 29:
                    sendKeyCode(130);
                    break;
                case 30:
                    sendKeyCode(90);
                    break;
                case 31:
                    sendKeyCode(4);
                    break;

                case 33:
                    sendKeyCode(180);
                    break;
            }

        }
    };

    private final BroadcastReceiver volumeDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

         // A true extra presses volume down and anything else presses volume up; only the press is
         // sent, and the matching release comes from the stop receivers.
         Boolean isVolumeDown = intent.getBooleanExtra(getResources().getString(R.string.is_volume_down), false);
         if (isVolumeDown){
             pressVolumeDown();
         }else {
             pressVolumeUp();
         }

        }
    };

    /**
     * Sends down and then up as one tap. Any exception, including a null clientService before
     * binding, is ignored, so keys pressed while disconnected are dropped.
     */
    public void sendKeyCode(int keyCode) {
        try {
            clientService.sendKeyEvent(keyCode, KeyEvent.ACTION_DOWN);
            clientService.sendKeyEvent(keyCode, KeyEvent.ACTION_UP);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_remote_menu, menu);
        // Applies the title stored by setTitleText each time the menu is built.
        setupActionBar();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first, matching the registration that runs even when onCreate closed early.
        unregisterReceiver(finishReceiver);

        try {
            clearDevice();
        } catch (Exception e) {
        }

        try {
            // Runs only after onStop: it cancels the interactive mode, clears the screen, forces
            // state 7 through handleConnectionState and disconnects.
            if (!stopped) {
                stopHandlerDelay();
                currentFragment = null;
                connectionState = 7;
                this.handleConnectionState(this.getConnectionStatus());
                this.resetRemoteState();
            }
            // The service is stopped in every case, and a NullPointerException during teardown
            // skips straight past it.
            stopService(new Intent(this, ClientListenerService.class));
        } catch (NullPointerException e) {
        }
        try {

            // Tries to turn Bluetooth off on exit; any failure is ignored.
            setBluetoothEnabled(false);
        } catch (Exception e) {
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the input screen the volume keys are consumed, so the phone's own volume does not
        // change there. Only the press is sent here, and onKeyUp sends the release.
        if (this.currentFragment instanceof RemoteInputFragment && (keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            if (clientService != null) {
                if (connected) {
                    clientService.sendKeyEvent(keyCode, KeyEvent.ACTION_DOWN);
                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.currentFragment instanceof RemoteInputFragment && (keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {

            if (clientService != null) {
                if (connected) {
                    clientService.sendKeyEvent(keyCode, KeyEvent.ACTION_UP);
                }
            }

            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The refresh icon is tinted with the hint color and set back to white three seconds
            // later as feedback. The device list refreshes only when its fragment has a view.
            case R.id.menu_action_refresh:
                if (UniversalDiscovery.this.isFragmentActive(remoteFragment)) {
                    remoteFragment.refreshDevices();
                }
                final MenuItem chkbox = item;
                Drawable icon = chkbox.getIcon();
                if (icon != null) {
                    icon.setColorFilter(
                            getResources().getColor(R.color.text_hint_color),
                            PorterDuff.Mode.SRC_IN
                    );
                    chkbox.setIcon(icon);
                }

                Analytics.logEvent(this, "universal_discovery_refreshBtn_clicked");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Drawable icons = chkbox.getIcon();
                        if (icons != null) {
                            icons.setColorFilter(
                                    getResources().getColor(R.color.white),
                                    PorterDuff.Mode.SRC_IN
                            );
                            chkbox.setIcon(icons);
                        }
                    }
                }, 3000);
                logAction(this, R.string.category_button, R.string.action_refresh);


                return true;

            case R.id.menu_theme_keyboard:
                // The themes screen opens only from the remote input screen, but the keyboard
                // action is logged in every case.
                if (UniversalDiscovery.this.isFragmentActive(remoteInputFragment)) {
                    Analytics.logEvent(this, "smart_tv_theme_button");
                    startActivity(new Intent(this, ThemesScreen.class)
                            .putExtra("come_back", true));

                }
                logAction(this, R.string.category_button, R.string.action_keyboard);
                return true;

            case R.id.menu_can_t_find_remote:
                Analytics.logEvent(this, "universal_discovery_helpBtn_clicked");
                UniversalDiscovery.this.showMoreOptionsDialog();
                return true;
            case R.id.menu_action_keyboard:
                // Toggles the on-screen keyboard only while the input fragment has a view.
                if (UniversalDiscovery.this.isFragmentActive(remoteInputFragment)) {
                    remoteInputFragment.toggleKeyboard();
                }
                logAction(this, R.string.category_button, R.string.action_keyboard);
                return true;

        }
        return false;
    }

    public void openLicenses() {
        showLicensesFragment();
    }

    /**
     * Sends only the press of power; sendPowerOffRelease sends the release.
     */
    public void sendPowerOff() {
        try {
            clientService.sendKeyEvent(KeyEvent.KEYCODE_POWER, KeyEvent.ACTION_DOWN);
        } catch (Exception e) {

        }
    }

    public void sendMute() {
        try {
            clientService.sendKeyEvent(KeyEvent.KEYCODE_MUTE, KeyEvent.ACTION_UP);
        } catch (NullPointerException e) {
        }
    }

    public void sendPowerOffRelease() {
        try {
            clientService.sendKeyEvent(KeyEvent.KEYCODE_POWER, KeyEvent.ACTION_UP);
        } catch (Exception e) {

        }
    }

    /**
     * Releases volume down; exceptions, including one from a null service, are ignored.
     */
    public void releaseVolumeDown() {
        try {
            clientService.sendKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.ACTION_UP);
        } catch (Exception e) {

        }
    }

    public void releaseVolumeUp() {
        try {
            clientService.sendKeyEvent(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_UP);
        } catch (Exception e) {

        }
    }

    /**
     * The permission flag is set by showMicPermissionHint just before it opens app settings. When
     * it is set, pause skips all teardown, so the binding and the resumed flag survive the trip to
     * settings, and onResume clears the flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        boolean havePremium = RemoteConfig
                .getInstance()
                .getBoolean(getResources().getString(R.string.permission_dialoug_pref),false, UniversalDiscovery.this.getApplicationContext());
        if (havePremium){
            return;
        }
        resumed = false;

        if (isFragmentActive(remoteInputFragment)) {
            // Ongoing voice input is cancelled before the service is unbound, so it does not keep
            // running while the screen is hidden.
            if (remoteInputFragment.isVoiceActive()) {
                remoteInputFragment.cancelVoice();
            }
        }
        // Disconnect from service
        if (clientService != null) {

            // Schedules the interactive-mode switch-off, but after the unbind below clears
            // clientService it has no effect.
            stopHandlerDelay();

            if (serviceBound) {

                unbindService(serviceConnection);
                serviceBound = false;
            }
        }

        // The service keeps running across a pause only when RemoteSettings.keepServiceRunning is
        // set.
        if (!RemoteSettings.keepServiceRunning) {
            stopService(serviceIntent);
        }

        try {
            unregisterReceiver(connectivityReceiver);

        } catch (Exception ex) {
            // The receiver was not registered
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {


        // Discovery keeps the menu as inflated. The input screen shows the keyboard and theme
        // items, and the device list shows refresh and help. Nothing is hidden here, so the
        // inflated menu's defaults decide the rest.
        if (this.currentFragment instanceof DiscoveryFragment) {
            return super.onPrepareOptionsMenu(menu);
        }

        if (this.currentFragment instanceof RemoteInputFragment) {
            menu.findItem(R.id.menu_action_keyboard).setVisible(true);
            menu.findItem(R.id.menu_theme_keyboard).setVisible(true);
        }
        if (this.currentFragment instanceof RemoteFragment) {
            menu.findItem(R.id.menu_action_refresh).setVisible(true);
            menu.findItem(R.id.menu_can_t_find_remote).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        resumed = true;

        // From API 31, connectivityReceiver is registered only if BLUETOOTH_CONNECT is granted.
        // Without it neither network nor Bluetooth changes reach that receiver, and onPause's
        // unregister ends in its catch.
        if (Build.VERSION.SDK_INT >= 31) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                Log.d("TAG", "BluetoothWork: Permission Okay, intent filter on resume");
                IntentFilter filter1 = new IntentFilter();
                filter1.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                filter1.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                this.registerReceiver(this.connectivityReceiver, filter1);
            }

        } else {
            IntentFilter filter1 = new IntentFilter();
            filter1.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter1.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            this.registerReceiver(this.connectivityReceiver, filter1);
        }

        // The About and licenses screens do not start the service on resume.
        boolean licenses = this.currentFragment instanceof AboutFragment || this.currentFragment instanceof LicensesFragment;
        // Resetting to 0 makes the next updateConnectionState run handleConnectionState even if
        // the status did not change while paused.
        this.lastState = 0;
        if (this.clientService != null) {
            this.sendPing();
        }

        // With no saved device and no committed screen (switchFragment2 clears currentFragment
        // while paused), the current status is applied; for status 7 that resets the session and
        // selects drawer item 3.
        if (!licenses && !this.tryStartService()) {
            if (this.currentFragment == null) {
                this.handleConnectionState(this.getConnectionStatus());
            }
        }

        // Clears the flag that made onPause skip teardown, so the next pause tears down as usual.
        RemoteConfig
                .getInstance().putBoolean(getResources().getString(R.string.permission_dialoug_pref),false, UniversalDiscovery.this.getApplicationContext());
        // The drawer is locked closed and its toolbar toggle shows no indicator, so the user can
        // open it neither by swipe nor by the toolbar.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


        toolbar.setNavigationIcon(null);
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } catch (Exception e) {
        }

    }

    /**
     * Called from onCreateOptionsMenu and applies the title field last stored by setTitleText.
     */
    public void setupActionBar() {

        ActionBar actionBar = this.getSupportActionBar();

        actionBar.setNavigationMode(0);

        actionBar.setDisplayShowTitleEnabled(true);

        actionBar.setTitle(title);
    }

    /**
     * Clears both pending messages, including a delayed switch-off from stopHandlerDelay, then
     * posts message 1 to make the service interactive.
     */
    public void sendPing() {
        this.uiHandler.removeCallbacksAndMessages((Object) null);
        this.uiHandler.sendEmptyMessage(1);
    }

    /**
     * Deduplicates state changes. For example, two callbacks that both yield status 3 trigger a
     * single handleConnectionState.
     */
    public void updateConnectionState() {
        int status = this.getConnectionStatus();
        if (this.lastState != status) {
            this.lastState = status;
            this.handleConnectionState(status);
        }
    }

    /**
     * The device is saved before the service starts, so the service and later restarts find it. A
     * refused foreground start is only printed.
     */
    @Override
    public void onDeviceSelected(DeviceInfo device) {
        RemoteSettings.setSelectedDevice(this, device);
        try {
            startClientService();
        } catch (ForegroundServiceStartNotAllowedException e) {
            e.printStackTrace();
        }
        trackEvent(this, R.string.category_device_list, R.string.action_device_selected,
                RemoteSettings.getSelectedDevice(this));
    }

    /**
     * Clears the editor state and restore flag, disconnects a bound service, and selects drawer
     * item 3. A missing drawer is ignored.
     */
    public void resetRemoteState() {
        this.extractedText = null;
        this.editorInfo = null;
        this.restoringState = false;
        if (this.clientService != null) {
            this.clientService.disconnect();
        }
        try {
            this.navigationDrawer.selectItem(3);
        } catch (NullPointerException ignore) {
        }
    }


    public static void trackEvent(final Activity activity, final int category,
                               final int action, final DeviceInfo device) {
    }

    public static void logDeviceInfo(Activity activity, int action,
                                     String deviceSerial) {

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = false;

    }

    /**
     * Increments a counter that showRemoteFragment resets to 0.
     */
    @Override
    public void countRefresh() {
        ++this.counter;
    }

    /**
     * Reuses the cached settings fragment and does nothing if it is already shown.
     */
    public void showSettingsFragment() {
        if (!(this.currentFragment instanceof SettingsFragment)) {
            if (this.settingsFragment == null) {
                this.settingsFragment = new SettingsFragment();
            }

            this.switchFragment2(this.settingsFragment);
        }
    }

    @Override
    public void onScreenShown() {

    }

    @Override
    public void onScreenHidden() {

    }

    /**
     * Pairing completes only after the interstitial flow calls back, and the ad manager's
     * needPremium flag goes to completePairing.
     */
    @Override
    public void onPairingSecretEntered(String pairKey) {
        AdManager.getInstance().showInterstitial(this, (needPremium) -> {
            completePairing(pairKey, needPremium);
        });
    }

    @Override
    public void showMicPermissionHint() {
        // Anchored on the drawer layout stored in onCreate. The action opens this app's system
        // settings page.
        Snackbar snackbar = Snackbar.make(rootView, R.string.permission_mic_hint_text, 0);
        snackbar.setAction(R.string.permission_mic_snackbar_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logAction(UniversalDiscovery.this, R.string.category_app_permissions,
                        R.string.snackbar_settings);
                // Stored before leaving for settings, so that onPause keeps the service bound
                // while the user is away.
                RemoteConfig.getInstance()
                        .putBoolean(getResources().getString(R.string.permission_dialoug_pref),
                                Boolean.TRUE, UniversalDiscovery.this);
                startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + getPackageName())));
            }
        });
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text))
                .setMaxLines(getResources().getInteger(R.integer.mic_snackbar_max_lines));
        snackbar.show();
    }

    @Override
    public void onPairingCancelled() {
        // With a bound service, pairing is cancelled and the paired flag cleared. The device is
        // forgotten and the session reset in every case.
        if (this.clientService != null) {
            this.clientService.cancelPairing();
            this.preferences.setPaired(false);
        }
        clearDevice();
        resetRemoteState();
        trackEvent(this, R.string.category_pairing, R.string.action_pairing_cancelled,
                RemoteSettings.getSelectedDevice(this));
    }

    /**
     * Sends only the press, so the key can be held; releaseVolumeDown sends the release when the
     * stop broadcast arrives.
     */
    public void pressVolumeDown() {
        if (this.clientService != null) {
            this.clientService.sendKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.ACTION_DOWN);
        }
    }

    public void pressVolumeUp() {
        try {
            clientService.sendKeyEvent(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_DOWN);
        } catch (Exception e) {

        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Positions 0 to 2 open the remote input with that remote type. 3 shows discovery when a
        // device is saved and the device list otherwise. 4 runs DrawerItemHandler after 250 ms
        // unless destroyed is set, and 5 shows About.
        switch (position) {
            case 0:
                showRemoteInput(0);
                break;
            case 1:
                showRemoteInput(1);
                break;
            case 2:
                showRemoteInput(2);
                break;
            case 3:
                if (RemoteSettings.getSelectedDevice(this) != null) {
                    showDiscoveryFragment(false);
                } else {
                    showRemoteFragment(false);
                }
                break;
            case 4:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) return;
                        DrawerItemHandler.handle(UniversalDiscovery.this);
                    }
                }, 250);
                break;
            case 5:
                showAboutFragment(false);
                break;
            default:
                break;

        }

    }

    public void refreshDevice() {
        if (this.clientService != null) {
            this.clientService.refresh();
        }
    }

    /**
     * The result tells whether a device was saved, not whether the service started: a refused
     * foreground start still returns true.
     */
    public boolean tryStartService() {

        if (RemoteSettings.getSelectedDevice(this) == null) {
            return false;
        } else {
            try {
                this.startClientService();
            } catch (ForegroundServiceStartNotAllowedException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    public void resetClient() {
        if (this.clientService != null) {
            // Asks the bound service for a bug report; onBugReportStatus later clears the drawer's
            // pending mark.
            this.clientService.takeBugReport();
        }

    }

    @Override
    public void onExtractedTextChanged(ExtractedText extractedText) {
        // Keeps the editor text current, so a configuration change restores the latest text.
        this.extractedText = extractedText;
    }

    /**
     * Returns the result of enable or disable when a change is tried, and true when nothing needs
     * changing. On API 31 and later, turning on without both permissions requests them and returns
     * true, and turning off without BLUETOOTH_CONNECT also returns true without acting. Any
     * exception or error, such as a missing adapter, returns false.
     */
    public boolean setBluetoothEnabled(boolean turnOn) {
        boolean initialState;

        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            initialState = adapter.isEnabled();

            if (Build.VERSION.SDK_INT >= 31) {
                if (turnOn && !initialState) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                        return adapter.enable();
                    }
                    ActivityCompat.requestPermissions(UniversalDiscovery.this, new String[]{
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN,
                    }, 1011);
                } else if (!turnOn && initialState && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    return adapter.disable();
                }

            } else {
                if (turnOn && !initialState) {
                    return adapter.enable();
                } else if (!turnOn && initialState) {
                    return adapter.disable();
                }
            }

            return true;
        } catch (Exception | Error e) {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onConnected(Bundle connectionHint) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

        Log.d("AtvRemote.CrRmtActivity","onConnectionSuspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.w("AtvRemote.CrRmtActivity","Gms version is not current, notification shown");
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // Cancelling the dialog shown here closes the activity.
        availability.q(this, connectionResult.w(), 0, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }

        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Lets the remote appear over the lock screen and dismiss the keyguard, so the user can
        // work the TV without unlocking first.
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );
    }

    @Override
    public void onBackPressed() {
        // The do-not-show-open-ad broadcast goes out on every back press, before any branch below.
        Intent i = new Intent(getResources().getString(R.string.do_not_show_open_ad_intent_pref));
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(i);

        // An open drawer is closed first. Settings returns to discovery, licenses to About, and
        // About re-applies the connection status. Discovery while connecting (2) records exit
        // state 1 and leaves directly, and otherwise re-applies the status. The input screen may
        // consume the press itself, and anything else exits after an interstitial.
        if (navigationDrawer.isDrawerOpen()) {
            navigationDrawer.setDrawerOpen(false);

        } else if (UniversalDiscovery.this.currentFragment instanceof SettingsFragment) {

            showDiscoveryFragment(false);

        } else if (UniversalDiscovery.this.currentFragment instanceof LicensesFragment) {

            showAboutFragment(false);

        } else if (UniversalDiscovery.this.currentFragment instanceof
                AboutFragment) {

            handleConnectionState(UniversalDiscovery.this.getConnectionStatus());

        } else if (UniversalDiscovery.this.currentFragment instanceof DiscoveryFragment) {

            if (UniversalDiscovery.this.getConnectionStatus() == 2) {
                Analytics.logEvent(this, "universal_discovery_screen_BackPressed");
                AppPreferences.getInstance(this).setExitState(1);
                super.onBackPressed();
            } else {

                handleConnectionState(UniversalDiscovery.this.getConnectionStatus());

            }


        } else if (!(UniversalDiscovery.this.currentFragment instanceof RemoteInputFragment)
                || !((RemoteInputFragment) UniversalDiscovery.this.currentFragment).handleBackPressed()) {

            AdManager.getInstance().showInterstitial(this, (needPremium) -> {
                exitApp(needPremium);

            });
        }

    }
}
