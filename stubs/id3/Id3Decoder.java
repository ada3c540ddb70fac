// Stand-in for ExoPlayer's Id3Decoder (its frame predicate) under the name the merged lambda classes use.
package id3;

public final class Id3Decoder {
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
