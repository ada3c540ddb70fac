// Stand-in for the Google Cast framework's CastContext: no Cast device here, so there is never a session.
package com.google.android.gms.cast.framework;

import android.content.Context;

public final class CastContext {
    private static CastContext instance;
    private final SessionManager sessionManager = new SessionManager();

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) instance = new CastContext();
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
