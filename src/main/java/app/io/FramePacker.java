package app.io;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Provides packing of data such that each frame of data is prefixed with its length as a varint.
 */
public abstract class FramePacker {
	
	private static final int MAX_FRAME_SIZE = 65539;
	
	public final ByteBuffer buffer = ByteBuffer.allocate(MAX_FRAME_SIZE);
	
	/**
	 * The prefix is data.length as a protobuf varint (7 bits a byte, low bits first). More than
	 * 65536 bytes of data throw BufferOverflowException. Calls must not overlap, since they share
	 * one buffer.
	 */
	public final byte[] frame(final byte[] data) {
		((Buffer) buffer).clear();
		for (int n = data.length; ; n >>>= 7) {
			if (n < 0x80) { buffer.put((byte) n); break; }
			buffer.put((byte) (n | 0x80));
		}
		buffer.put(data);

		// The frame is the prefix plus the data; for example, 3 bytes of data give a 4-byte frame
		// and 200 bytes a 202-byte one.
		final byte[] bytes = new byte[buffer.position()];
		try {
			System.arraycopy(buffer.array(), buffer.arrayOffset(), bytes, 0, buffer.position());
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		((Buffer) buffer).clear();

		return bytes;
	}

}
