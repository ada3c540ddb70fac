// Stand-in for ExoPlayer's DecoderReuseEvaluation under the name the merged lambda classes use.
package decoder;

public final class DecoderReuseEvaluation {
}
