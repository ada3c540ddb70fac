/*
 * Deprecated reader of variable-length integers whose first byte's highest set bit marks the total
 * length, 1 to 8 bytes. readVarint reads the first byte, derives the length, checks it against a
 * limit and then reads the rest into scratch. readState records that the first byte is already
 * consumed.
 */
package media.ebml;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

@Deprecated
public final class VarintReader {
    public static final long[] lengthMasks = new long[]{128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
    public final byte[] scratch;
    public int readState;
    public int varintLength;

    /**
     * Returns the 1-based position of the highest set bit, which is the varint length. 0x1A first
     * matches mask 16 at index 3, giving length 4; zero returns -1.
     */
    public static int findLengthMaskIndex(int firstByte) {
        int index = 0;

        int resultIndex;
        while (true) {
            resultIndex = index;
            if (index >= 8) {
                resultIndex = -1;
                break;
            }

            if ((lengthMasks[index] & (long) firstByte) != 0L) {
                resultIndex = index + 1;
                break;
            }

            ++index;
        }

        return resultIndex;
    }

    public static long parseVarintValue(byte[] varInt, int length, boolean allowReference) {
        long value = (long) varInt[0] & 255L;
        if (allowReference) {
            // With allowReference the marker bit is cleared: 0x42 0x86 of length 2 gives 0x286,
            // that is 646, instead of 0x4286.
            value &= ~lengthMasks[length - 1];
        }

        for (int i = 1; i < length; ++i) {
            value = value << 8 | (long) varInt[i] & 255L;
        }

        return value;
    }

    public final long readVarint(ExtractorInput input, boolean eofAllowed, boolean allowReference, int maxLength) throws IOException {
        if (readState == 0) {
            if (!input.readFully(scratch, 0, 1, eofAllowed)) {
                return -1L;
            }

            varintLength = findLengthMaskIndex(scratch[0] & 0xff);
            if (varintLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }

            // If reading the remaining bytes throws, readState stays 1, so a retried call reuses
            // the stored first byte and length.
            readState = 1;
        }

        // An over-long varint resets state and returns -2 with only its first byte consumed; -1
        // means the input ended before the first byte.
        if (varintLength > maxLength) {
            readState = 0;
            return -2L;
        }

        if (varintLength != 1) {
            input.readFully(scratch, 1, varintLength - 1, false);
        }

        readState = 0;
        return parseVarintValue(scratch, varintLength, allowReference);
    }

    public VarintReader() {
        super();
        this.scratch = new byte[8];
    }
}
