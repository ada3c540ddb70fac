// Stand-in for ExoPlayer's MediaSource (its MediaPeriodId, renamed LgDelayedRunnable) under the names app/events uses.
package app.events;

public interface MediaPeriodSource {
    final class LgDelayedRunnable {
    }
}
