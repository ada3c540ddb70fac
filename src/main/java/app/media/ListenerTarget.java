/*
 * Wraps one object and passes it to whichever callback fires: a player listener, an ad impression,
 * or a broadcast intent. Each callback casts target to the type it needs, so a holder built for
 * one role throws ClassCastException if used for another.
 */
package app.media;

import android.content.Intent;
import android.view.View;

import com.beldenix.tv_remote.ConnectSdk.service.capability.RemoteCameraControl;
import com.beldenix.tv_remote.ConnectSdk.service.webos.lgcast.common.utils.LocalBroadcastEx;
import com.beldenix.tv_remote.ConnectSdk.service.webos.lgcast.remotecamera.api.RemoteCameraApi;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import util.ValueRule;

import java.io.IOException;

public final class ListenerTarget implements ValueRule.RuleListener, LocalBroadcastEx.BroadcastListener, com.vungle.ads.internal.k_2.b_2 {
    public final Object target;

    public ListenerTarget(Object obj) {
        this.target = obj;
    }

    /**
     * Only mediaLoadData is kept, and it is the object invoke later hands to onMetadata.
     */
    public ListenerTarget(PlayerEventListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.target = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).onMetadata((MediaLoadData) this.target);
    }

    @Override
    public final void onImpression(View view) {
        com.vungle.ads.L_2.d((com.vungle.ads.L_2) this.target, view);
    }

    @Override
    public final void onReceive(Intent intent) {
        RemoteCameraApi.dispatchPropertyChange((RemoteCameraControl.RemoteCameraPropertyChangeListener) this.target, intent);
    }
}
