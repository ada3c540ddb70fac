// Stand-in for ExoPlayer's EbmlReader interface that media/ebml/ElementReader implements.
package media.ebml;

public interface ElementParser {
}
