/*
 * Deprecated reader that peeks one variable-length integer and decodes it with its length marker
 * bit removed. It adds the integer's byte count to bytesRead, which accumulates over calls.
 */
package media.ebml;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import util.MediaEvent;

import java.io.IOException;

@Deprecated
public final class ElementSizeReader {
    public final MediaEvent buffer = new MediaEvent(8);
    public int bytesRead;

    public long readVint(ExtractorInput input) throws IOException {
        input.peekFully(buffer.data, 0, 1, false);

        int firstByte = buffer.data[0] & 0xFF;
        // A zero first byte has no length marker, so Long.MIN_VALUE is returned as a sentinel.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }

        // leading zero bits give the number of extra bytes
        int length = 0;
        for (int mask = 128; (firstByte & mask) == 0; mask >>= 1) {
            length++;
        }

        // Clears the marker bit. 0x81 gives length 0 and value 1; 0x40 0x05 gives length 1 and
        // value 5.
        long value = firstByte & ~(128 >> length);

        input.peekFully(buffer.data, 1, length, false);

        for (int i = 0; i < length; i++) {
            value = (value << 8) + (buffer.data[i + 1] & 0xFF);
        }

        bytesRead += 1 + length;
        return value;
    }

    public ElementSizeReader() {
        super();
    }
}
