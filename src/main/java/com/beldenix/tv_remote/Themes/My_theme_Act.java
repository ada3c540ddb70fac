/*
 * Activity that only shows the activity_my_theme layout and holds no logic or state of its own.
 */
package com.beldenix.tv_remote.Themes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.tv_remote.R;

public class My_theme_Act extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_theme);
    }

}
