// Stand-in for Glide's ByteBufferUtil (its SafeArray: a backing array slice) under the name unit/ByteBufferFetcher uses.
package buffer;

public final class BufferUtils {
    public static final class ArraySlice {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public ArraySlice(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
