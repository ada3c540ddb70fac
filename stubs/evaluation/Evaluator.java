// Stand-in for ExoPlayer's Id3Decoder.FramePredicate (the Java merged classes' name) under the name the merged lambda classes use.
package evaluation;

public final class Evaluator {
    public interface Rule {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
