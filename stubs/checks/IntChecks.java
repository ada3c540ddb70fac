// Stand-in for a non-negative int check under the name the merged lambda classes use.
package checks;

public final class IntChecks {
    public static void check(int value) {
        if (value < 0) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
    }
}
