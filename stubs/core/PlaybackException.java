// Stand-in for ExoPlayer's PlaybackException under the name the merged lambda classes use.
package core;

public class PlaybackException extends Exception {
}
