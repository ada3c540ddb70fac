// Stand-in for ExoPlayer's Timeline under the name the merged lambda classes use.
package core;

public abstract class Timeline {
}
