// Stand-in for ExoPlayer's VideoSize under the name the merged lambda classes use.
package video;

public final class VideoSize {
}
