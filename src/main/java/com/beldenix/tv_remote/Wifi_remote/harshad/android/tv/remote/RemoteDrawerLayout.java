/*
 * A drawer layout that, after inflation, installs a window insets listener on its remote_drawer
 * child on API 21 and later. Through that listener, the drawer panel absorbs the system window
 * insets instead of applying them itself.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

import com.beldenix.universal.tv.remote.control.R;

public class RemoteDrawerLayout extends DrawerLayout
{

    public RemoteDrawerLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        // remote_drawer must be a descendant in the inflated layout; otherwise drawer is null and
        // the listener call below throws.
        View drawer = findViewById(R.id.remote_drawer);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            drawer.setOnApplyWindowInsetsListener(new OnApplyWindowInsetsListener() {

                @TargetApi(20)
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets inInsets)
                {
                    // The listener replaces the view's own inset handling, and returning consumed
                    // insets means the drawer adds no system window padding.
                    return inInsets.consumeSystemWindowInsets();
                }
            });
        }
    }
}
