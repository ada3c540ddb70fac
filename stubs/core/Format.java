// Stand-in for ExoPlayer's Format under the name the merged lambda classes use.
package core;

public final class Format {
}
