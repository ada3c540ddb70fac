// Stand-in for a hash helper that R8 moved into the merged lambda classes: folds factor into value.
package hashing;

public final class HashCombiner {
    public static int combine(int value, int factor) {
        return value * 31 + factor;
    }
}
