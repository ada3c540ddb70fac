// Stand-in for ExoPlayer's ExtractorInput under the name media/ebml uses.
package extractor;

import java.io.IOException;

public interface ExtractorInput {
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
