// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.capability;

import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener;

/** "PowerControl.Off". */
public interface PowerControl {
    void powerOff(ResponseListener<Object> listener);
}
