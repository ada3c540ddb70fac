/*
 * Inflates the channel tab layout and keeps its keys and title as final public fields for the
 * tab's code. inflate is the only entry point. Each field comes from one findViewById on the new
 * view, and an id the layout lacks leaves that field null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldenix.tv_remote.R;

/**
 * The Android TV new flow's channel tab (fragment_android_channel): app and channel keys.
 */
public final class ChannelBinding {
    public final View root;
    /**
     * Typed as plain View, so only View methods such as setOnClickListener are reachable without a
     * cast.
     */
    public final View switchButton, backButton, screenActionButton, lgRokuButton, screenClickButton, multiScreenButton,
            menuButton, channelButton, homeButton;
    public final TextView titleText;

    private ChannelBinding(View view) {
        root = view;
        switchButton = view.findViewById(R.id.switchButton);
        backButton = view.findViewById(R.id.backButton);
        screenActionButton = view.findViewById(R.id.screenActionButton);
        lgRokuButton = view.findViewById(R.id.lgRokuButton);
        screenClickButton = view.findViewById(R.id.screenClickButton);
        multiScreenButton = view.findViewById(R.id.multiScreenButton);
        menuButton = view.findViewById(R.id.menuButton);
        channelButton = view.findViewById(R.id.channelButton);
        homeButton = view.findViewById(R.id.homeButton);
        titleText = view.findViewById(R.id.titleText);
    }

    public static ChannelBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        return new ChannelBinding(inflater.inflate(R.layout.fragment_android_channel, container, attach));
    }
}
