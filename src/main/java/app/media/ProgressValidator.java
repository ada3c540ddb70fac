/*
 * Checks boxed numbers by type code, reads a bundle through ab_2.c_2.b, and takes player-listener
 * calls that only test the listener for null.
 */
package app.media;

import android.os.Bundle;

import com.applovin.exoplayer2.ab_2;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import util.ValueRule;
import validation.ExtractorSource;

public final class ProgressValidator implements ValueRule.RuleListener, com.applovin.exoplayer2.g_2.a_2, ExtractorSource {
    public final int type;

    public ProgressValidator(int type) {
        this.type = type;
    }

    @Override
    public final boolean isValid(Object obj) {
        // Types 3 to 5 read a Double and accept 0 through 1 inclusive, so 1.0 passes and 1.0001
        // fails; type 2 and the default read a Long and accept zero and above.
        switch (this.type) {
            case 2:
                return ((Long) obj).longValue() >= 0L;
            case 3: {
                double value = ((Double) obj).doubleValue();
                return value >= 0.0d && value <= 1.0d;
            }
            case 4: {
                double value = ((Double) obj).doubleValue();
                return value >= 0.0d && value <= 1.0d;
            }
            case 5: {
                double value = ((Double) obj).doubleValue();
                return value >= 0.0d && value <= 1.0d;
            }
            default:
                return ((Long) obj).longValue() >= 0L;
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return ab_2.c_2.b(bundle);
    }

    /**
     * getClass acts as a null check: a null listener throws NullPointerException, anything else
     * returns with no effect.
     */
    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }

    public ProgressValidator(PlayerEventListener.EventTime eventTime, DecoderCounters decoderCounters) {
        // Keeps no argument, so isValid falls to the default rule.
        this.type = 0;
    }
}
