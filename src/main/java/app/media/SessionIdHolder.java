/*
 * Holds an optional platform log session id wrapper; a null session is allowed only below API 31,
 * which the no-argument constructor enforces.
 */
package app.media;

import android.media.metrics.LogSessionId;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

@Deprecated
public final class SessionIdHolder {

    public final SessionId session;

    // Initializes the session id constants together with this class.
    static {
        // Below API 31 only a null-session holder is built; from API 31 reading NONE_FLAG
        // initializes SessionId, whose static block reads LogSessionId.LOG_SESSION_ID_NONE, an API
        // 31 constant.
        if (Util.SDK_INT < 31) {
            new SessionIdHolder();
        } else {
            int noneFlag = SessionId.NONE_FLAG;
        }
    }

    public SessionIdHolder(LogSessionId logSessionId) {
        this(new SessionId(logSessionId));
    }

    public static final class SessionId {
        public static final int NONE_FLAG;
        public final LogSessionId logSessionId;

        static {
            NONE_FLAG = 0;
            LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public SessionId(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }

    public SessionIdHolder() {
        this((SessionId) null);
        // Runs after the field is set and throws IllegalStateException on API 31 and above.
        Assertions.checkState(Util.SDK_INT < 31);
    }

    public SessionIdHolder(SessionId sessionId) {
        this.session = sessionId;
    }
}
