/*
 * Opens the Play Store listing for the package passed in the package_name extra and closes itself
 * at once.
 */
package com.beldenix.tv_remote;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the store page of the app named by the "package_name" extra, then closes.
 */
public class Promotion_act extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra("package_name");
        try {
            // The market: link opens the store app; where no app handles it, the web listing opens
            // instead. A missing extra is joined as the text null.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        finish();
    }
}
