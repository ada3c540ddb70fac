/*
 * Gathers unrelated helpers behind one int type code: a numeric validator, an extractor supplier,
 * an installer-name lookup, a reader that rebuilds a track selection override from a Bundle, and
 * small string and logging utilities. Only isValid reads the type.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzfy;
import com.google.firebase.FirebaseCommonRegistrar;

import core.ApplovinBundleHelper;
import evaluation.Evaluator;
import selection.TrackSelector;
import com.google.android.exoplayer2.util.Assertions;
import util.ValueRule;
import validation.ExtractorSource;
import version.VersionComponent;

import java.util.Map;

public final class LogMessageHelper implements ValueRule.RuleListener, Evaluator.Rule, com.applovin.exoplayer2.e.l_2, VersionComponent.Extractor, ApplovinBundleHelper.BundleReader, ExtractorSource {
    public final int type;

    public LogMessageHelper(int type) {
        this.type = type;
    }

    /**
     * Appends to the caller's builder, so it is changed in place; with sb holding "ab", i 3 and
     * str "c", the result is "ab3c".
     */
    public static String appendAndBuild(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static void logMessage(zzfy service, String str) {
        service.zzay().zzd().zza(str);
    }

    @Override
    public final boolean isValid(Object obj) {
        // Types 7, 8, 9 and every unlisted code accept zero and above; only type 10 rejects zero.
        long value = ((Long) obj).longValue();
        switch (this.type) {
            case 7:
                return value >= 0L;
            case 8:
                return value >= 0L;
            case 9:
                return value >= 0L;
            case 10:
                return value > 0L;
            default:
                return value >= 0L;
        }
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.B_2.a(this, uri, map);
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return false;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.w_2.b();
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }

    public LogMessageHelper(PlayerEventListener.EventTime eventTime) {
        this.type = 0;
    }

    @Override
    public final String extract(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer name yields the empty string instead of being passed to
        // FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final ApplovinBundleHelper fromBundle(Bundle bundle) {
        // Missing int keys default to -1, which the argument check then rejects with
        // IllegalArgumentException; a missing track array fails the getClass null check with
        // NullPointerException.
        int i = bundle.getInt(TrackSelector.SelectionOverride.KEY_GROUP_INDEX, -1);
        int[] intArray = bundle.getIntArray(TrackSelector.SelectionOverride.KEY_TRACKS);
        int i2 = bundle.getInt(TrackSelector.SelectionOverride.KEY_TYPE, -1);
        Assertions.checkArgument(i >= 0 && i2 >= 0);
        intArray.getClass();
        return new TrackSelector.SelectionOverride(i, intArray, i2);
    }
}
