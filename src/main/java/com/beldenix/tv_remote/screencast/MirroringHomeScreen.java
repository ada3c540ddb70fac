/*
 * Screen-cast home screen with a button that opens the system cast settings and three buttons that
 * open the photo, video and audio screens. Each media button checks the read permission for its
 * type, using the per-type media permissions from API 33 and the storage permission before that.
 * When the permission is granted it shows an interstitial through AdManager2 whose callback opens
 * the screen. Otherwise it requests the permission, and onRequestPermissionsResult either opens
 * the screen or shows a dialog leading to app settings. onCreate also requests a native and a
 * banner ad, and it finishes by applying the saved language, which relabels the text views through
 * onConfigurationChanged.
 */
package com.beldenix.tv_remote.screencast;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.beldenix.tv_remote.Themes.OnBoardingScreen;
import com.beldenix.tv_remote.screencast.audios.AudiosActivity;
import com.beldenix.tv_remote.screencast.photos.PhotosActivity;
import com.beldenix.tv_remote.screencast.videos.VideosActivity;
import com.beldenix.universal.tv.remote.control.R;

import helpers.AppHelper;
import helpers.PrefHelper;

import adutils.AdManager2;
import adutils.BannerAdShower;
import adutils.NativeAdLoader;

import java.util.Locale;

public class MirroringHomeScreen extends AppCompatActivity {

    private PrefHelper settings;
    private TextView headerText;
    private TextView descriptionText;
    private TextView mirroringText;
    private TextView mediaHeading;
    private TextView photoText;
    private TextView videoText;
    private TextView audioText;

    /**
     * Opens the onboarding screen with isFromScreenCast set to true. It takes the clicked view
     * only to match the click listener lambda.
     */
    private void openOnBoarding(View view) {
        Intent intent = new Intent(this, OnBoardingScreen.class);
        startActivity(intent.putExtra("isFromScreenCast", true));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screencast);


        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            // Handle any exceptions that may occur (e.g., actionBar is null)
            Log.d("TAG", "onCreate: " + e.getMessage());
        }




        new NativeAdLoader().loadNativeAd(this, findViewById(R.id.native_container_id), false);
        new BannerAdShower(this).showBanner(findViewById(R.id.banner_container_id));

        // All text fields must be assigned before setLanguage runs at the end of onCreate, because
        // it calls onConfigurationChanged, which writes to each of them.
        settings = PrefHelper.getInstance(this);
        headerText = findViewById(R.id.activity_header);
        descriptionText = findViewById(R.id.ttttt);
        mirroringText = findViewById(R.id.mirroring_txt);
        mediaHeading = findViewById(R.id.media_heading);
        photoText = findViewById(R.id.tv_photo);
        videoText = findViewById(R.id.tv_video);
        audioText = findViewById(R.id.tv_audio);
        // Opens the system cast settings through its action string. When no activity handles that
        // action, the start throws and the catch shows a not-supported toast instead.
        findViewById(R.id.start_screencast_intent_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent("android.settings.CAST_SETTINGS"));
                } catch (Exception e) {
                    AppHelper.showToast(MirroringHomeScreen.this, getString(R.string.device_not_suuporting));
                }
            }
        });
        // Request codes tie each button to its screen in the result handler: 1 photos, 2 videos, 3
        // audio. The same code is used whether the newer or the older permission is requested.
        findViewById(R.id.photo_casting).setOnClickListener(new View.OnClickListener() {

            // Interstitial callback. When its flag is true, the shared ad counter is reset to 0
            // before the photos screen opens.
            private void openPhotos(boolean isFromDialog) {

                if (isFromDialog) {
                    settings.setAdCounter(0);
                }
                startActivity(new Intent(MirroringHomeScreen.this, PhotosActivity.class));

            }

            // Same steps as openPhotos, passed from the pre-33 branch instead.
            private void openPhotosAfterPermission(boolean isFromDialog) {
                if (isFromDialog) {
                    settings.setAdCounter(0);
                }
                startActivity(new Intent(MirroringHomeScreen.this, PhotosActivity.class));

            }

            @Override
            public void onClick(View v) {
                // TIRAMISU is API 33, the first level where READ_MEDIA_IMAGES replaces the storage
                // permission for images.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(MirroringHomeScreen.this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {

                        AdManager2.getInstance().showInterstitial(MirroringHomeScreen.this,this::openPhotos);

                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1);
                    }
                } else {
                    if (hasStoragePermission()) {

                        AdManager2.getInstance().showInterstitial(MirroringHomeScreen.this,this::openPhotosAfterPermission);

                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    }
                }
            }
        });
        findViewById(R.id.video_casting).setOnClickListener(new View.OnClickListener() {

            // Same flag handling as the photo helpers, opening the videos screen.
            private void openVideos(boolean isFromDialog) {

                if (isFromDialog) {
                    settings.setAdCounter(0);
                }
                startActivity(new Intent(MirroringHomeScreen.this, VideosActivity.class));

            }

            private void openVideosAfterPermission(boolean isFromDialog) {
                if (isFromDialog) {
                    settings.setAdCounter(0);
                }
                startActivity(new Intent(MirroringHomeScreen.this, VideosActivity.class));
            }

            @Override
            public void onClick(View v) {
                // Uses READ_MEDIA_VIDEO on API 33 and later and the storage permission before
                // that, both under request code 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(MirroringHomeScreen.this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED) {

                        AdManager2.getInstance().showInterstitial(MirroringHomeScreen.this,this::openVideos);


                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO}, 2);
                    }
                } else {
                    if (hasStoragePermission()) {

                        AdManager2.getInstance().showInterstitial(MirroringHomeScreen.this,this::openVideosAfterPermission);


                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    }
                }
            }


        });
        findViewById(R.id.audio_casting).setOnClickListener(new View.OnClickListener() {

            // Audio counterparts of the helpers above. openAudios resets the counter when its flag
            // is true.
            private void openAudios(boolean isFromDialog) {

                if (isFromDialog) {
                    settings.setAdCounter(0);
                }
                startActivity(new Intent(MirroringHomeScreen.this, AudiosActivity.class));

            }

            private void openAudiosAfterPermission(boolean isFromDialog) {
                if (isFromDialog) {
                    settings.setAdCounter(0);
                }
                startActivity(new Intent(MirroringHomeScreen.this, AudiosActivity.class));


            }

            @Override
            public void onClick(View v) {

                // Uses READ_MEDIA_AUDIO on API 33 and later and the storage permission before
                // that. Request code 3 selects the audio branch of the result handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(MirroringHomeScreen.this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                        AdManager2.getInstance().showInterstitial(MirroringHomeScreen.this,this::openAudios);


                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 3);
                    }
                } else {
                    if (hasStoragePermission()) {

                        AdManager2.getInstance().showInterstitial(MirroringHomeScreen.this,this::openAudiosAfterPermission);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                    }
                }


            }
        });

        findViewById(R.id.info_icon_id).setOnClickListener(view -> openOnBoarding(view));
        findViewById(R.id.back_btn).setOnClickListener(view -> goBack(view));

        setLanguage(settings.getLanguage());

    }

    /**
     * Maps the request code back to a screen. Code 1 opens photos and code 2 opens videos
     * directly, while code 3 goes through the interstitial with the activity's own openAudios. Any
     * other code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first result is read because each request asks for one permission. An empty
            // array, as when the request is interrupted, counts as denied and shows the settings
            // dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MirroringHomeScreen.this, PhotosActivity.class);
                startActivity(intent);
            } else {
                showPermissionDialog();
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MirroringHomeScreen.this, VideosActivity.class);
                startActivity(intent);
            } else {
                showPermissionDialog();

            }
        } else if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AdManager2.getInstance().showInterstitial(MirroringHomeScreen.this,this::openAudios);

            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Activity-level copy of the audio helper, needed because the permission result handler cannot
     * reach the one inside the click listener.
     */
    private void openAudios(boolean isFromDialog) {
        if (isFromDialog) {
            settings.setAdCounter(0);
        }
        startActivity(new Intent(MirroringHomeScreen.this, AudiosActivity.class));
    }


    /**
     * Full-window dialog with a transparent background that cannot be cancelled by back or outside
     * taps, so it closes only through its two buttons.
     */
    private void showPermissionDialog() {

        final Dialog dialog = new Dialog(this);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception ex) {
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.permisison_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Button rv;
        Button cancel;


        rv = (Button) dialog.findViewById(R.id.allow_perm);
        cancel = (Button) dialog.findViewById(R.id.cancel_perm);


        rv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens this app's details page in system settings, where the user can grant the
                // denied permission, and then closes the dialog.
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getApplicationContext().getPackageName()));
                startActivity(intent);


                dialog.dismiss();
            }

        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });


        dialog.show();

    }

    /**
     * Used only below API 33; on newer versions the per-type media permissions are checked
     * instead.
     */
    public Boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds a Locale from the stored code and writes it into the current Resources configuration.
     * It then calls onConfigurationChanged directly so the visible labels reload in that language.
     */
    public void setLanguage(String languageCode) {
        // locale, resources , configurations
        Locale locale = new Locale(languageCode);
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // updateConfiguration changes the resources this activity already holds, so later string
        // lookups use the new locale.
        resources.updateConfiguration(configuration, metrics);
        onConfigurationChanged(configuration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }

    /**
     * Rebinds every label from its string resource so the texts follow the configuration just
     * applied, then passes the change to the superclass.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        headerText.setText(R.string.screen_mirroring);
        descriptionText.setText(R.string.desc_11);
        mirroringText.setText(R.string.tap_to_screen_mirror);
        mediaHeading.setText(R.string.media_txt);
        photoText.setText(R.string.photo_txt);
        videoText.setText(R.string.video_txt);
        audioText.setText(R.string.audio_txt);
        super.onConfigurationChanged(newConfig);
    }
}
