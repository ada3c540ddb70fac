// Stand-in for ExoPlayer's DefaultTrackSelector (its SelectionOverride) under the name the merged lambda classes use.
package selection;

import core.ApplovinBundleHelper;

public final class TrackSelector {
    public static final class SelectionOverride extends ApplovinBundleHelper {
        public static final String KEY_GROUP_INDEX = "0";
        public static final String KEY_TRACKS = "1";
        public static final String KEY_TYPE = "2";

        public final int groupIndex;
        public final int[] tracks;
        public final int type;

        public SelectionOverride(int groupIndex, int[] tracks, int type) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
            this.type = type;
        }
    }
}
