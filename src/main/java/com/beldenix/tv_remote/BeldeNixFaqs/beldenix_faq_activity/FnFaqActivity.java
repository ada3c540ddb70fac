/*
 * Shows the FAQ layout. The only wiring is the faq_back view, which finishes the activity and so
 * returns to the screen that opened it.
 */
package com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.tv_remote.R;

/**
 * Frequently asked questions; the back button closes the screen.
 */
public class FnFaqActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fn_faq);
        findViewById(R.id.faq_back).setOnClickListener(v -> finish());
    }
}
