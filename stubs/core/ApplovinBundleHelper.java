// Stand-in for ExoPlayer's Bundleable (its Creator) under the name the merged lambda classes use.
package core;

import android.os.Bundle;

public class ApplovinBundleHelper {
    public interface BundleReader {
        ApplovinBundleHelper fromBundle(Bundle bundle);
    }
}
