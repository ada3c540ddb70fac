// Stand-in for ExoPlayer's Format (a track format) under the name app/events uses.
package media;

public class ControlCallback {
}
