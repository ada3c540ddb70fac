/*
 * Checks boxed numbers by type code, supplies one fixed extractor array, and offers a two-string
 * concatenation helper; only isValid reads the type.
 */
package app.media;

import android.net.Uri;

import util.ValueRule;
import validation.ExtractorSource;

import java.util.Map;

public final class RangeValidator implements ValueRule.RuleListener, com.applovin.exoplayer2.e.l_2, ExtractorSource {
    public final int type;

    public RangeValidator(int type) {
        this.type = type;
    }

    public static StringBuilder concat(String first, String second) {
        // Returns the builder unfinished so callers can keep appending; a null argument is
        // appended as the text "null".
        return new StringBuilder().append(first).append(second);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.B_2.a(this, uri, map);
    }

    @Override
    public final boolean isValid(Object obj) {
        // The default branch rejects zero, so a Long of 0 fails and 1 passes; types 4 and 5
        // instead take a Double in the closed range 0 to 1.
        switch (this.type) {
            case 3:
                return ((Long) obj).longValue() >= 0L;
            case 4: {
                double value = ((Double) obj).doubleValue();
                return value >= 0.0d && value <= 1.0d;
            }
            case 5: {
                double value = ((Double) obj).doubleValue();
                return value >= 0.0d && value <= 1.0d;
            }
            case 6:
                return ((Long) obj).longValue() >= 0L;
            default:
                return ((Long) obj).longValue() > 0L;
        }
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.g.g_2.g();
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }

    /**
     * Stores none of its arguments; type is 0, which takes the default rule.
     */
    public RangeValidator(PlayerEventListener.EventTime eventTime, String str, long j, long j2) {
        this.type = 0;
    }
}
