/*
 * Forwards its own launch intent to UniversalDiscovery and then finishes, so this activity only
 * acts as an entry point and never shows a screen.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class RemoteActivity extends Activity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
		intent.setClass(this, UniversalDiscovery.class);
		// Keeps FLAG_ACTIVITY_NEW_TASK if it was set and clears every other flag before forwarding
		// the intent.
		intent.setFlags(intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
    }	
}
