// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.capability;

import com.beldenix.tv_remote.ConnectSdk.core.ExternalInputInfo;
import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener;

import java.util.List;

/** "ExternalInputControl.List" / "ExternalInputControl.Set". */
public interface ExternalInputControl {
    interface ExternalInputListListener extends ResponseListener<List<ExternalInputInfo>> {
    }

    void getExternalInputList(ExternalInputListListener listener);

    void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener);
}
