// Stand-in for ExoPlayer's ListenerSet event interfaces under the name the merged lambda classes use.
package util;

public final class ValueRule {
    public interface RuleListener {
        void invoke(Object listener);
    }

    public interface IterationListener {
        void onIteration(Object listener, FlagSet flags);
    }
}
