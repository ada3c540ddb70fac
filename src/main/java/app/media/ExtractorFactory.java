/*
 * Gathers several small roles behind an int type code: checking a boxed number, supplying media
 * extractor arrays, naming the device form factor, and summing an encoded field size. Only isValid
 * and createExtractors branch on the type; the other methods never read it.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.google.android.gms.internal.wearable.zzbb;

import util.ValueRule;
import validation.ExtractorSource;
import version.VersionComponent;

import java.util.Map;

public final class ExtractorFactory implements ValueRule.RuleListener, com.applovin.exoplayer2.e.l_2, VersionComponent.Extractor, ExtractorSource {
    public final int type;

    public ExtractorFactory(int type) {
        this.type = type;
    }

    /**
     * Adds whatever zzbb.zzw returns for the field number to three precomputed sizes; int addition
     * wraps silently if the total passes the int maximum.
     */
    public static int encodedSize(int fieldNumber, int first, int second, int third) {
        return zzbb.zzw(fieldNumber) + first + second + third;
    }

    @Override
    public final boolean isValid(Object obj) {
        switch (this.type) {
            case 5:
                return ((Long) obj).longValue() >= 0L;
            // Types 6 and 7 expect a Double in the closed range 0 to 1; NaN fails because both
            // comparisons are false.
            case 6: {
                double value = ((Double) obj).doubleValue();
                return value >= 0.0d && value <= 1.0d;
            }
            case 7: {
                double value = ((Double) obj).doubleValue();
                return value >= 0.0d && value <= 1.0d;
            }
            // Type 8 is the only branch here that rejects zero.
            case 8:
                return ((Long) obj).longValue() > 0L;
            default:
                return ((Long) obj).longValue() >= 0L;
        }
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.B_2.a(this, uri, map);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (this.type) {
            case 1:
                return com.applovin.exoplayer2.e.a.a_2.e();
            default:
                return com.applovin.exoplayer2.e.i.e_2.b();
        }
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }

    public ExtractorFactory(PlayerEventListener.EventTime eventTime, boolean z, int i) {
        this.type = 0;
    }

    @Override
    public final String extract(Context context) {
        String str;
        int i = Build.VERSION.SDK_INT;
        // Checks run in order and the first match wins, so a device reporting both television and
        // watch features yields "tv"; when nothing matches the result is the empty string.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            str = "tv";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            str = "watch";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            str = "auto";
        } else if (i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            // Reached only on API 26 or later, because the SDK test runs before the feature
            // lookup; older devices fall through to the empty string.
            str = "embedded";
        } else {
            str = "";
        }
        return str;
    }
}
