// Stand-in for ExoPlayer's MediaCodecSelector under the name the merged lambda classes use.
package mediacodec;

import java.util.List;

public interface MediaCodecSelector {
    List<?> getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException;
}
