// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.capability;

import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener;

/** "TVControl.Channel.Up" / "TVControl.Channel.Down". */
public interface TVControl {
    void channelUp(ResponseListener<Object> listener);

    void channelDown(ResponseListener<Object> listener);
}
