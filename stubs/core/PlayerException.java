// Stand-in for ExoPlayer's ExoPlaybackException under the name the merged lambda classes use.
package core;

public class PlayerException extends PlaybackException {
}
