/*
 * Reads length-prefixed messages from a stream and hands each one to onMessage. A varint gives the
 * byte count, and then bytes are read until that many have arrived. Reading stops when the stream
 * ends or fails, or when running becomes true. An exception thrown by onMessage is printed, and
 * the next message is read.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;

import com.google.protobuf.CodedInputStream;

public abstract class MessageReaderThread extends Thread {
	public volatile boolean running = false;
	public final InputStream input;

	public MessageReaderThread(final InputStream input) {
		this.input = input;
	}

	@Override
	public final void run() {
		int bytesRead = 0;
		while (!running) {
			final byte[] messageBytes;
			try {
				// The length is a varint; -1 when the stream has ended
				final int first = input.read();
				final int expectedLength = first < 0 ? first : CodedInputStream.readRawVarint32(first, input);
				messageBytes = new byte[expectedLength];
				// A single read may return fewer bytes than requested, so it repeats. For a
				// 10-byte message that arrives as 4 bytes and then 6, bytesRead goes 0, 4, 10.
				while (bytesRead < messageBytes.length) {
					int newRead = input.read(messageBytes, bytesRead, messageBytes.length - bytesRead);
					if (newRead < 0) {
						throw new IOException("Stream closed while reading.");
					}
					bytesRead += newRead;
				}
			} catch (NegativeArraySizeException e) {
				// read() returned -1: the stream has ended, so reading stops
				running = true;
				e.printStackTrace();
				continue;
			} catch (IOException e) {
				// A broken stream stays broken: reading stops
				running = true;
				continue;
			}
			// bytesRead is reset only after a full message, so each message starts filling its
			// array at offset 0.
			bytesRead = 0;
			try {
				onMessage(messageBytes);
			} catch (RuntimeException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public abstract void onMessage(final byte[] message);

}
