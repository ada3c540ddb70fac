// Stand-in for ExoPlayer's Player under the name the merged lambda classes use.
package core;

public interface Player {
    final class Commands {
    }
}
