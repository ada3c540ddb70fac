/*
 * Runs the PIN pairing screen. It opens a PairingClient connection to the address in the "ipAd"
 * extra and lets the user type a six-character code. The code is sent on a background thread when
 * the sixth character is typed or when OK is pressed. Each send arms a five-second timeout that
 * shows a retry toast and finishes the screen. The connection callbacks cancel that timeout, move
 * to the UI thread and show an ad through AdManager2, then either open AndroidRemoteScreen or
 * leave through onBackPressed, which closes the shared static socket off the main thread.
 */
package com.beldenix.tv_remote.updatedremote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldenix.universal.tv.remote.control.R;

import helpers.AppHelper;
import helpers.PrefHelper;

import adutils.AdManager2;
import adutils.NativeAdLoader;

import java.io.IOException;
import java.net.Socket;

import callbacks.ConnectionCallback;

public class FNPairingActivity
        extends androidx.appcompat.app.AppCompatActivity {
    Handler retryHandler;
    Runnable retryTask;
    /**
     * Static, so it outlives any single activity instance; closeSocket is the only code here that
     * clears it.
     */
    public static Socket currentSocket = null; // Store the current socket
    PairingClient pairingClient;
    TextView statusText;
    EditText pinInput;
    ProgressBar progressBar;

    /**
     * Hold the single pending timeout, so a later send or either connection callback can cancel it
     * before it fires.
     */
    Handler timeoutHandler;
    Runnable timeoutTask;

    /**
     * Setting the field to null makes a repeated call do nothing; if close throws, the field stays
     * set.
     */
    private static void closeSocket() {
        try {
            if (currentSocket != null) {
                currentSocket.close();
                currentSocket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the field's text at the moment the worker thread runs, not when the button was
     * pressed.
     */
    private void sendPin() {
        pairingClient.sendPin(pinInput.getText().toString());
    }
    /**
     * The delayed task can still fire after the screen has finished another way, so a destroyed
     * activity is left alone.
     */
    private void onPairingTimeout() {
        if (isDestroyed()) return;

        AppHelper.showToast(this, getResources().getString(R.string.please_try_again_toast));
        finish();
    }
    private void onOkClicked(View v) {
        // Exactly six characters are required; the input filter stops the field from growing past
        // six by typing.
        if (pinInput.getText().length() != 6) {
            Toast.makeText(this, getResources().getString(R.string.enter_correct_pin), Toast.LENGTH_SHORT).show();
        } else {
            // Sending touches the network, so it runs off the main thread.
            new Thread(this::sendPin).start();

            // A timeout still pending from the auto-send or an earlier press is dropped first, so
            // the callbacks can cancel the only one left.
            if (timeoutTask != null) timeoutHandler.removeCallbacks(timeoutTask);
            // Created during a click, so it posts to the main thread's looper and the timeout runs
            // on the UI thread.
            timeoutHandler = new Handler();
            timeoutTask = this::onPairingTimeout;
            timeoutHandler.postDelayed(timeoutTask, 5_000);
        }
    }
    private void onCancelClicked(View v) {
        onBackPressed();
    }
    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Closing happens on a worker thread while finish runs at once, without waiting for the
        // close to complete.
        new Thread(FNPairingActivity::closeSocket).start();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pairing);
        statusText = findViewById(R.id.connecting_text);
        Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce_animation);
        statusText.startAnimation(bounce);
        pairingClient = new PairingClient(this);
        NativeAdLoader nativeAdLoader = new NativeAdLoader();
        nativeAdLoader.loadNativeAd(this, (FrameLayout) findViewById(R.id.native_container_id), false);
        // The callbacks may arrive on any thread, so each one ends with runOnUiThread before it
        // touches the UI.
        pairingClient.connect(getIntent().getStringExtra("ipAd"), new ConnectionCallback() {
            @Override
            public void onSecretRequested() {
                Log.d("remotecb", "RemotActSecReq");
            }
            @Override
            public void onConnected() {
                Log.d("remotecb", "RemotActConnected");

                // Cancelling the timeout first keeps a late timeout from showing "try again" and
                // finishing the screen after a result has arrived.
                if (retryTask != null) retryHandler.removeCallbacks(retryTask);
                if (timeoutTask != null) timeoutHandler.removeCallbacks(timeoutTask);

                // The extra thread only forwards to runOnUiThread; the ad and navigation then run
                // on the UI thread.
                new Thread(this::onConnectedUiThread).start();
            }

            @Override
            public void onError(String msg) {
                Log.d("remotecb", "RemotActError");

                if (retryTask != null) retryHandler.removeCallbacks(retryTask);
                if (timeoutTask != null) timeoutHandler.removeCallbacks(timeoutTask);

                new Thread(this::onErrorUiThread).start();
            }

            private void onConnectedUiThread() {
                runOnUiThread(this::showConnectedAd);
            }

            private void showConnectedAd() {
                AdManager2.getInstance().showAd(FNPairingActivity.this, this::handleConnected);
            }

            // Runs once the ad flow reports back; when adsLoaded is true the stored connection
            // state is reset to 0 before moving on.
            private void handleConnected(boolean adsLoaded) {
                if (adsLoaded) {
                    PrefHelper.getInstance(FNPairingActivity.this).setConnectionState(0);
                }

                AppHelper.logEvent(FNPairingActivity.this, "Connected_successfully_android");

                // Both the address and device name from this screen's intent are passed on to the
                // remote screen.
                startActivity(new Intent(FNPairingActivity.this, AndroidRemoteScreen.class)
                        .putExtra("ipAd", getIntent().getStringExtra("ipAd"))
                        .putExtra("dName", getIntent().getStringExtra("dName")));

                AppHelper.showToast(FNPairingActivity.this,
                        getResources().getString(R.string.status_connected));

                // Finishing removes the pairing screen, so pressing back on the remote screen does
                // not return here.
                finish();
            }
            private void onErrorUiThread() {
                runOnUiThread(this::showFailedAd);
            }

            private void showFailedAd() {
                AdManager2.getInstance().showAd(FNPairingActivity.this, this::handleFailed);
            }

            private void handleFailed(boolean adsLoaded) {
                if (adsLoaded) {
                    PrefHelper.getInstance(FNPairingActivity.this).setConnectionState(0);
                }

                AppHelper.showToast(FNPairingActivity.this,
                        getResources().getString(R.string.connection_failed_txt));

                AppHelper.logEvent(FNPairingActivity.this, "Connection_failed_android");

                // Reuses the back path, which closes the static socket on a worker thread and
                // finishes the screen.
                onBackPressed();
            }
        });
        progressBar
                = findViewById(R.id.typing_progress);

        pinInput = findViewById(R.id.pairing_pin);
        // CAP_CHARACTERS asks the keyboard for capital letters; TYPE_CLASS_TEXT still allows
        // letters as well as digits.
        pinInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        pinInput.requestFocus();
        // Set the window soft input mode to show the keyboard automatically
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        pinInput.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("textWatcher", "beforeTextChanged: "+pinInput.getText().length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("textWatcher", "onTextChanged: "+pinInput.getText().length());

                // Uses the field's current length: typing the sixth character sends the code
                // automatically, and a later OK press sends it again and re-arms the timeout.
                if (pinInput.getText().length() == 6) {

                    // Make the ProgressBar visible
                    progressBar.setVisibility(View.VISIBLE);
                    statusText.setText(getResources().getString(R.string.status_connecting));
                    statusText.setAnimation(null);

                    new Thread(this::sendPinAsync).start();

                    // The same drop-then-rearm as on OK, so only one timeout is ever pending for
                    // the callbacks to cancel.
                    if (timeoutTask != null) timeoutHandler.removeCallbacks(timeoutTask);
                    timeoutHandler = new Handler();
                    timeoutTask = this::onTimeout;
                    timeoutHandler.postDelayed(timeoutTask, 5_000);

                } else if (pinInput.getText().length() == 0) {
                    // An empty field returns to the idle prompt with the bounce animation and
                    // hides the progress bar.
                    statusText.setText(getResources().getString(R.string.please_type));
                    // Hide the ProgressBar when the EditText is empty
                    progressBar.setVisibility(View.GONE);
                    Animation bounce = AnimationUtils.loadAnimation(FNPairingActivity.this, R.anim.bounce_animation);
                    statusText.startAnimation(bounce);
                } else {
                    statusText.setText(getResources().getString(R.string.typing_txt));
                    // Make the ProgressBar visible
                    progressBar.setVisibility(View.VISIBLE);
                    statusText.setAnimation(null);
                }
            }

            private void sendPinAsync() {
                pairingClient.sendPin(pinInput.getText().toString());
            }

            private void onTimeout() {
                if (isDestroyed()) return;

                AppHelper.showToast(FNPairingActivity.this,
                        getResources().getString(R.string.please_try_again_toast));

                finish();
            }


            @Override
            public void afterTextChanged(Editable s) {
                Log.d("textWatcher", "afterTextChanged: "+pinInput.getText().length());
            }
        });


        // Rejects any inserted text that contains a space or a newline, and every insertion once
        // the field already holds six characters.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Log.d("capitalization", source.toString() );

                if (source.toString().contains(" ")) {
                    return "";
                }

                for (int i = start; i < end; i++) {
                    if (source.charAt(i) == '\n') {
                        return "";
                    }
                }
                // At six characters a seventh typed character is replaced by an empty string;
                // deletions still work because their source is already empty.
                if (pinInput.getText().length() == 6) {
                    return "";
                }
                // Returning null accepts the source text unchanged.
                return null;
            }
        };
        // This replaces any filters set on the field in the layout.
        pinInput.setFilters(new InputFilter[]{filter});


        findViewById(R.id.pairing_ok)         .setOnClickListener(this::onOkClicked);
        findViewById(R.id.pairing_cancel)     .setOnClickListener(this::onCancelClicked);
        findViewById(R.id.back_btn)           .setOnClickListener(this::onBackClicked);

    }

}
