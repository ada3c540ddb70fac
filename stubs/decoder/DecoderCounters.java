// Stand-in for ExoPlayer's DecoderCounters under the name the merged lambda classes use.
package decoder;

public class DecoderCounters {
}
