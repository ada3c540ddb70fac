// Stand-in for ExoPlayer's ParsableByteArray (its data array) under the name media/ebml uses.
package util;

public final class MediaEvent {
    public final byte[] data;

    public MediaEvent(int limit) {
        data = new byte[limit];
    }
}
