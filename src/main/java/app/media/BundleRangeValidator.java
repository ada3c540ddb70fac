/*
 * Checks a boxed Long against a rule picked by the type code, and also reads a bundle and receives
 * player-listener calls. Type 2 accepts 0 through 99; every other code accepts any value of zero
 * or more.
 */
package app.media;

import android.os.Bundle;

import com.applovin.exoplayer2.ac_2;

import util.ValueRule;
import validation.ExtractorSource;

public final class BundleRangeValidator implements ValueRule.RuleListener, com.applovin.exoplayer2.g_2.a_2, ExtractorSource {
    public final int type;

    public BundleRangeValidator(int type) {
        this.type = type;
    }

    @Override
    public final boolean isValid(Object obj) {
        long value = ((Long) obj).longValue();
        switch (this.type) {
            case 2:
                // The upper bound is exclusive, so 99 passes and 100 fails.
                return value >= 0L && value < 100L;
            case 3:
                return value >= 0L;
            case 4:
                return value >= 0L;
            default:
                return value >= 0L;
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return ac_2.b(bundle);
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }

    /**
     * Keeps neither argument and fixes type at 0, so isValid uses the default rule.
     */
    public BundleRangeValidator(PlayerEventListener.EventTime eventTime, int i) {
        this.type = 0;
    }
}
