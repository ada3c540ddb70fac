// Stand-in for ExoPlayer's MediaSource under the name the merged lambda classes use.
package source;

public interface MediaSource {
    final class MediaPeriodId {
    }
}
