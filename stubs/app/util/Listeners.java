// Stand-in for ExoPlayer's ListenerSet event interface (the second Kotlin merged group) under the name the merged lambda classes use.
package app.util;

public final class Listeners {
    public interface Event {
        void invoke(Object listener);
    }
}
