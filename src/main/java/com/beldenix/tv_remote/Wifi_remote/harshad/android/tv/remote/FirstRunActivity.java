/*
 * Runs the first-launch permission flow and moves on to the discovery screen once the needed
 * permissions are granted. Until setup is marked complete, a PermissionFragment is shown, and its
 * continue callback starts the flow; after that, onResume decides what to show. An int state,
 * starting at -1, records which dialog or denied screen comes next. Dialogs lead to system
 * permission requests, onRequestPermissionsResult records denials in state, and the next onResume
 * and updateState act on it. Each dialog is guarded by a pending flag so that repeated resumes do
 * not stack copies.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.beldenix.tv_remote.utils.AppPreferences;
import com.beldenix.universal.tv.remote.control.R;

public class FirstRunActivity extends AppCompatActivity implements PermissionFragment.Listener {
    /**
     * Request codes that onRequestPermissionsResult uses to tell the two requests apart.
     */
    private static final int REQUEST_PERMISSIONS_LOCATION = 1;
    public static final int REQUEST_PERMISSIONS_BT = 2;
    private PermissionFragment permissionFragment;
    /**
     * True while the matching dialog may be shown. Each flag is cleared when its dialog appears
     * and set again by the dialog's buttons.
     */
    boolean locationDialogPending = true;
    boolean bluetoothDialogPending = true;
    /**
     * Current step: one of the STATE constants at the end of the class, or -1 before any has been
     * chosen.
     */
    private int state;
    /**
     * Counts the Bluetooth permission requests made by this activity instance.
     */
    public int bluetoothRequestCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_run_activity);

        // Set default state
        state = -1;

        // Exit shows the denial message and then closes the activity.
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit
                showMessage(FirstRunActivity.this,
                        R.string.category_app_permissions, R.string.permissions_denied_exit);
                finish();
            }
        });

        ((TextView) findViewById(R.id.settings)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigate to the app settings if showing settings.
                Log.d("settingbtnclicked", "settingbtnclicked");
                // Opens this app's page in system settings; returning from it runs onResume, which
                // checks the permissions again.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getApplicationContext().getPackageName()));
                startActivity(intent);
            }
        });

        // The fragment is added only while setup is incomplete; its Listener callbacks are
        // onContinue and onCancel below.
        if (!isSetupComplete()) {
            permissionFragment = new PermissionFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.activity_content, permissionFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isSetupComplete()) {
            // if not setup then go to onboarding
            return;
        }

        if (hasLocationPermission() && hasBluetoothPermission()) {
            // If permissions are granted then open discovery activity
            openDiscovery();
        } else {
            // Unless a denial has been recorded, start again from the location dialog.
            if (state != STATE_SHOW_LOCATION_PERMISSION_DENIED && state != STATE_SHOW_BLUETOOTH_PERMISSION_DENIED) {
                state = STATE_SHOW_LOCATION_PERMISSION_DIALOG;
            }

            // With location already granted but Bluetooth not, skip ahead to the Bluetooth dialog.
            if (state != STATE_SHOW_LOCATION_PERMISSION_DENIED && state != STATE_SHOW_BLUETOOTH_PERMISSION_DENIED
                    && hasLocationPermission() && !hasBluetoothPermission()) {
                state = STATE_SHOW_BLUETOOTH_PERMISSION_DIALOG;
            }

            // Also covers a recorded location denial once location has since been granted, e.g. in
            // system settings: state 2 becomes 3, while a recorded Bluetooth denial stays.
            if (state != STATE_SHOW_BLUETOOTH_PERMISSION_DENIED && hasLocationPermission() && !hasBluetoothPermission())
                state = STATE_SHOW_BLUETOOTH_PERMISSION_DIALOG;

            // Denied states show the denied screen here instead of asking again.
            updateState();
        }
    }

    /**
     * Open Discovery activity.
     */
    private void openDiscovery() {
        Intent intent = new Intent(this, UniversalDiscovery.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack.
        finish();
    }

    /**
     * Updates the hidden views according to state ID
     */
    private void updateState() {
        // State -1 falls through to the default branch and only logs.
        switch (state) {
            case STATE_SHOW_LOCATION_PERMISSION_DIALOG:
                showLocationDialog();
                break;
            case STATE_SHOW_LOCATION_PERMISSION_DENIED:
                showPermissionDenied();
                break;
            case STATE_SHOW_BLUETOOTH_PERMISSION_DIALOG:
                // The Bluetooth dialog appears only on Android 12 (S) and newer; on older
                // versions, discovery opens as soon as location is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    showBluetoothDialog();
                } else {
                    if (hasLocationPermission()) {
                        // If all location permissions are granted then open Discovery activity
                        openDiscovery();
                    }
                }
                break;
            case STATE_SHOW_BLUETOOTH_PERMISSION_DENIED:
                showPermissionDenied();
                break;
            default:
                Log.w("AtvRemote.FirstRnActvty", "Trying to update to undefined state.");
                break;
        }
    }

    private void requestBluetoothPermissions() {
        // Show the activity content
        findViewById(R.id.activity_content).setVisibility(View.VISIBLE);

        bluetoothRequestCount++;

        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are requested together; the result handler reads
        // only the first result.
        ActivityCompat.requestPermissions(FirstRunActivity.this,
                new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN},
                REQUEST_PERMISSIONS_BT);
    }

    /**
     * Requests only coarse location, the same permission that hasLocationPermission checks.
     */
    private void requestLocationPermission() {
        // Show the activity content
        findViewById(R.id.activity_content).setVisibility(View.VISIBLE);

        // Request location permission
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_LOCATION);
    }

    private void showBluetoothDialog() {
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog);

        // If the window background cannot be made transparent, the error is ignored and the dialog
        // still shows.
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {
        }
        // Not cancelable, so only the OK or Cancel button closes it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bluetooth_dialog);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        CheckBox cbDontShowAgain = (CheckBox) dialog.findViewById(R.id.dont_show_again);
        cbDontShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the checkbox state as a boolean preference whose key comes from a string
                // resource.
                AppPreferences.getInstance().putBoolean(
                        getResources().getString(R.string.dont_show_again_pref), isChecked, getApplicationContext());
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK asks the system for the Bluetooth permissions and re-arms the pending flag,
                // so the dialog can appear again on a later resume.
                requestBluetoothPermissions();
                bluetoothDialogPending = true;
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the whole activity, not just the dialog.
                bluetoothDialogPending = true;
                dialog.dismiss();
                finish();
            }
        });
        // Shown only when no copy is already up, because onResume can reach this method again
        // while a dialog is open.
        if (bluetoothDialogPending) {
            dialog.show();
            bluetoothDialogPending = false;
        }
    }

    /**
     * Shows Location permission dialog
     */
    private void showLocationDialog() {
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.location_dialog);
        Button ok = (Button) dialog.findViewById(R.id.ok);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the Bluetooth dialog: OK requests the permission and re-arms the
                // flag, and Cancel finishes the activity.
                requestLocationPermission();
                locationDialogPending = true;
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationDialogPending = true;
                dialog.dismiss();
                finish();
            }
        });
        if (locationDialogPending) {
            dialog.show();
            locationDialogPending = false;
        }
    }

    /**
     * Displays permission denied screen
     */
    private void showPermissionDenied() {
        // Makes the content container and the denied screen visible; nothing in this class hides
        // them again.
        findViewById(R.id.activity_content).setVisibility(View.VISIBLE);
        findViewById(R.id.permission_denied_screen).setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // A denial records a denied state and returns before super, and the next onResume shows
        // the denied screen for it. A grant only shows a message, leaving onResume to move on to
        // the next step.
        if (requestCode == REQUEST_PERMISSIONS_LOCATION) {
            // Any exception in this branch is swallowed, and execution continues to super.
            try {
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    showMessage(this, R.string.category_app_permissions,
                            R.string.permissions_granted);
                } else {
                    Log.w("AtvRemote.FirstRnActvty", "Not all permissions are granted.");
                    showMessage(this, R.string.category_app_permissions,
                            R.string.permissions_denied);
                    state = STATE_SHOW_LOCATION_PERMISSION_DENIED;
                    return;
                }
            } catch (Exception e) {
            }
        } else if (requestCode == REQUEST_PERMISSIONS_BT) {
            // grantResults[0] belongs to BLUETOOTH_CONNECT, the first permission in the request;
            // the BLUETOOTH_SCAN result is not read.
            if ((grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                showMessage(this, R.string.category_app_permissions,
                        R.string.permissions_granted);
            } else {
                Log.w("AtvRemote.FirstRnActvty", "Not all permissions are granted.");
                showMessage(this, R.string.category_app_permissions,
                        R.string.permissions_denied);
                state = STATE_SHOW_BLUETOOTH_PERMISSION_DENIED;
                return;
            }
        } else {
            // Any other request code shows the denied screen.
            showPermissionDenied();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCancel() {
        // Cancelling in the fragment closes the activity.
        finish();
    }

    @Override
    public void onContinue() {
        // With both permissions already granted, the dialogs are skipped.
        if (hasLocationPermission() && hasBluetoothPermission()) {
            // Launch discovery activity
            openDiscovery();
            return;
        }
        // Remove permission request fragment
        if (permissionFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(permissionFragment);
            fragmentTransaction.commit();
            // Cleared so that a second onContinue does not try to remove the fragment again.
            permissionFragment = null;
        }
        // The flow always begins at the location dialog.
        state = STATE_SHOW_LOCATION_PERMISSION_DIALOG;
        updateState();
    }

    /**
     * Checks if app has Location permissions or not.
     *
     * @return {@code true} if app has the permission, {@code false} otherwise.
     */
    public boolean hasLocationPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Checks if app has Bluetooth permissions or not.
     *
     * @return {@code true} if app has the permission, {@code false} otherwise.
     */
    public boolean hasBluetoothPermission() {
        // Checks BLUETOOTH_CONNECT only, not BLUETOOTH_SCAN.
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Checks whether setup has been completed.
     *
     * @return {@code true} if setup is complete, {@code false} otherwise.
     */
    public boolean isSetupComplete() {
        // An unknown setup status counts as incomplete, so the PermissionFragment is shown.
        return SetupStatus.isKnown(getApplicationContext()) ? SetupStatus.isComplete(getApplicationContext()) : false;
    }

    /**
     * Shows permission related messages.
     */
    public void showMessage(Activity activity, int title, int message) {
        UniversalDiscovery.showPermissionMessage(activity, title, message);
    }

    // States of the permission flow
    private static final int STATE_SHOW_LOCATION_PERMISSION_DIALOG = 1;

    /**
     * The two denied states persist through onResume, which replaces one with a dialog state only
     * when location has been granted after a location denial.
     */
    private static final int STATE_SHOW_LOCATION_PERMISSION_DENIED = 2;

    private static final int STATE_SHOW_BLUETOOTH_PERMISSION_DIALOG = 3;

    private static final int STATE_SHOW_BLUETOOTH_PERMISSION_DENIED = 4;
}
