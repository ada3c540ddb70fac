// Stand-in for the Google Cast framework's CastSession (none is ever made: no Cast device here).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public abstract class CastSession {
    public abstract void setMute(boolean mute);

    public abstract RemoteMediaClient getRemoteMediaClient();
}
