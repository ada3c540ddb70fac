// Stand-in for ExoPlayer's Util.areEqual under the name the merged lambda classes use.
package common;

import java.util.Objects;

public final class ObjectUtil {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
