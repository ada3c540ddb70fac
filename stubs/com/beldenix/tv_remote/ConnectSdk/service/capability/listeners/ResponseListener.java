// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.capability.listeners;

import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError;

/** Answer of one command, delivered on the main thread. */
public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
