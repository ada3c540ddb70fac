// Stand-in for Firebase's LibraryVersionComponent under the name the merged lambda classes use.
package libraryinfo;

import android.content.Context;

public final class LibraryVersion {
    public interface VersionExtractor {
        String extract(Context context);
    }
}
