// Stand-in for ExoPlayer's MediaItem under the name the merged lambda classes use.
package player;

public class MediaItem {
}
