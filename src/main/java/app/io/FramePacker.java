package app.io;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Provides packing of data such that each frame of data is prefixed with its length in a single byte.
 */
public abstract class FramePacker {
	
	private static final int MAX_FRAME_SIZE = 65539;
	
	public final ByteBuffer buffer = ByteBuffer.allocate(MAX_FRAME_SIZE);
	
	/**
	 * The prefix is data.length cast to a byte, so it equals the length only for 0 to 255 bytes of
	 * data. More than 65538 bytes throws BufferOverflowException. Calls must not overlap, since
	 * they share one buffer.
	 */
	public final byte[] frame(final byte[] data) {
		buffer.put((byte) data.length).put(data);

		// The frame is the prefix plus the data; for example, 3 bytes of data give a 4-byte frame.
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
