// Stand-in for ExoPlayer's Assertions under the name the merged lambda classes use.
package util;

public final class Assertions {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
