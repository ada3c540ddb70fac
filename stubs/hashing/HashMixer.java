// Stand-in for a hash helper that R8 moved into the merged lambda classes: folds factor into value.
package hashing;

public final class HashMixer {
    public static int mix(int value, int factor) {
        return value * 31 + factor;
    }
}
