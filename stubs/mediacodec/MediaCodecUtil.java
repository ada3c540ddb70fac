// Stand-in for ExoPlayer's MediaCodecUtil (no decoder is listed here) under the name the merged lambda classes use.
package mediacodec;

import java.util.Collections;
import java.util.List;

public final class MediaCodecUtil {
    public static class DecoderQueryException extends Exception {
    }

    public static List<?> getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws DecoderQueryException {
        return Collections.emptyList();
    }
}
