// Stand-in for ExoPlayer's MediaMetadata under the name the merged lambda classes use.
package player;

public final class MediaMetadata {
}
