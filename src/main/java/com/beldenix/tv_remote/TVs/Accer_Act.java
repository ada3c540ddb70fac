/*
 * Activity that only inflates the activity_main_black layout when it is created and adds no
 * behaviour of its own.
 */
package com.beldenix.tv_remote.TVs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.universal.tv.remote.control.R;

public class Accer_Act extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_black);
    }

}
