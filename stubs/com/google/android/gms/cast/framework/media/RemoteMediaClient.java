// Stand-in for the Google Cast framework's RemoteMediaClient (none is ever made: no Cast device here).
package com.google.android.gms.cast.framework.media;

import org.json.JSONObject;

public abstract class RemoteMediaClient {
    public abstract void queuePrev(JSONObject customData);
}
