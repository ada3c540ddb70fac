// Stand-in for ExoPlayer's FlagSet (flags by position) under the name the merged lambda classes use.
package util;

import android.util.SparseBooleanArray;

public final class FlagSet {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public int get(int index) {
        return flags.keyAt(index);
    }
}
