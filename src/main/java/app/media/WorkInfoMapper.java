/*
 * Maps a list of stored work records to WorkInfo objects, and also checks boxed numbers by type
 * code, reads a bundle and turns a value into a string through A3_2.a. apply keeps input order,
 * returns null for a null list, and only isValid reads the type.
 */
package app.media;

import android.os.Bundle;

import androidx.work.Data;
import androidx.work.WorkInfo;

import com.applovin.exoplayer2.ab_2;
import com.yandex.mobile.ads.impl.A3_2;
import com.yandex.mobile.ads.impl.lj;
import com.yandex.mobile.ads.impl.tr;

import arch.Function;
import collections.CollectionUtils;
import util.ValueRule;
import validation.ExtractorSource;
import workmodel.WorkSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class WorkInfoMapper implements ValueRule.RuleListener, com.applovin.exoplayer2.g_2.a_2, lj, Function, ExtractorSource {
    public final int type;

    public WorkInfoMapper(int i) {
        this.type = i;
    }

    public WorkInfoMapper(PlayerEventListener.EventTime eventTime, String str) {
        this.type = 0;
    }

    @Override
    public final String a(tr value) {
        return A3_2.a(value);
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        if (list == null) {
            return null;
        }
        // Initial capacity comes from CollectionUtils.collectionSizeOrDefault(list, 10); it
        // affects allocation only, not the result.
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // UUID.fromString throws IllegalArgumentException for a malformed id, which stops the
            // whole mapping.
            WorkSpec.WorkInfoRecord record = (WorkSpec.WorkInfoRecord) iterator.next();
            WorkInfo workInfo;
            // Records with no progress get Data.EMPTY; otherwise only the first progress entry is
            // used, so a record with three entries exposes just entry 0.
            if (record.progress.isEmpty()) {
                workInfo = new WorkInfo(UUID.fromString(record.id), record.state, record.output, record.tags, Data.EMPTY, record.runAttemptCount, record.generation);
            } else {
                List progressList = record.progress;
                workInfo = new WorkInfo(UUID.fromString(record.id), record.state, record.output, record.tags, (Data) progressList.get(0), record.runAttemptCount, record.generation);
            }
            arrayList.add(workInfo);
        }
        return arrayList;
    }

    @Override
    public final boolean isValid(Object obj) {
        switch (this.type) {
            case 4:
                return ((Long) obj).longValue() >= 0L;
            case 5:
                return ((Long) obj).longValue() >= 0L;
            case 6:
                // Type 6 reads a Double with no upper bound, so 2.5 passes and -0.1 fails; the
                // other codes need a Long of zero or more.
                return ((Double) obj).doubleValue() >= 0.0d;
            default:
                return ((Long) obj).longValue() >= 0L;
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return ab_2.e_2.b(bundle);
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }
}
