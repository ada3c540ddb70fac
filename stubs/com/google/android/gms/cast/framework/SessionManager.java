// Stand-in for the Google Cast framework's SessionManager: no Cast device, so no current session.
package com.google.android.gms.cast.framework;

public final class SessionManager {
    public CastSession getCurrentCastSession() {
        return null;
    }
}
