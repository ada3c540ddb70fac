// Stand-in for Firebase's LibraryVersionComponent (the Java merged classes' name) under the name the merged lambda classes use.
package version;

import android.content.Context;

public final class VersionComponent {
    public interface Extractor {
        String extract(Context context);
    }
}
