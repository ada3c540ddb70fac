// Stand-in for a hash helper that R8 moved into the merged lambda classes: folds factor into value.
package hashing;

public final class HashAccumulator {
    public static int accumulate(int value, int factor) {
        return value * 31 + factor;
    }
}
