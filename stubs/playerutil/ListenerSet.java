// Stand-in for ExoPlayer's util ListenerSet under the name the merged lambda classes use (an event sent to one listener).
package playerutil;

public class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }

    public interface IterationFinishedEvent {
        void invoke(Object listener, util.FlagSet flags);
    }

    public void release() {
    }
}
