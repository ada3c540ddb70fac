/*
 * Deprecated element reader that holds parsing state: a stack of element type and offset pairs, a
 * varint reader, a listener and state counters. Its 8-byte scratch buffer is what
 * readBigEndianLong fills to assemble big-endian integers.
 */
package media.ebml;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;
import java.util.ArrayDeque;

@Deprecated
public final class ElementReader implements ElementParser {
    public static final class ElementInfo {
        public final int type;
        public final long offset;

        public ElementInfo(int type, long offset) {
            super();
            this.type = type;
            this.offset = offset;
        }
    }

    public final byte[] scratch = new byte[8];
    public final ArrayDeque<ElementInfo> elementStack = new ArrayDeque<>();
    public final VarintReader varintReader = new VarintReader();
    public ElementListener listener;
    public int elementState;
    public int elementIndex;
    public long elementStart;

    public final long readBigEndianLong(ExtractorInput input, int byteCount) throws IOException {
        input.readFully(scratch, 0, byteCount, false);

        long value = 0;
        // byteCount must be at most 8, the scratch size. Bytes 0x01 0x02 give 258, and eight bytes
        // with the top bit set give a negative long.
        for (int i = 0; i < byteCount; i++) {
            value = (value << 8) | (scratch[i] & 0xFF);
        }
        return value;
    }
}
