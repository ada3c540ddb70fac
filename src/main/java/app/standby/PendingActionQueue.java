package app.standby;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The items seen since the standby list started, oldest first.
 */
public final class PendingActionQueue {
    public final ConcurrentLinkedQueue<StandbyItem> items = new ConcurrentLinkedQueue<>();

    public void enqueue(StandbyItem item) {
        items.add(item);
    }
}
