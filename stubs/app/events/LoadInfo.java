// Stand-in for ExoPlayer's LoadEventInfo under the name app/events' event dispatcher (a library copy) uses.
package app.events;

public final class LoadInfo {
}
