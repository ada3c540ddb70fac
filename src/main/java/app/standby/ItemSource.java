/*
 * Base for sources of standby items: holds a copy-on-write list of items and an optional listener,
 * and reports each newly added item to that listener as an item event sink. Subclasses supply
 * start and isActive. Two sources count as equal when their runtime class names match.
 */
package app.standby;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ItemSource {
    public StandbyManager.ItemListener listener;
    public final CopyOnWriteArrayList<StandbyItem> items = new CopyOnWriteArrayList<>();
    public boolean started = false;

    public abstract void start();

    public final void addItem(StandbyItem item) {
        if (item == null) return;

        boolean added = false;
        // The lock makes the contains check and the add one step against other adds and removes,
        // so concurrent adds of an equal item store it once.
        synchronized (this.items) {
            if (!this.items.contains(item)) {
                this.items.add(item);
                added = true;
            }
        }

        // The listener is read once and called outside the lock; removals notify nobody.
        StandbyManager.ItemListener listener = this.listener;
        if (added && listener != null) {
            ((StandbyManager.ItemEventSink) listener).onItemAdded(item);
        }
    }

    public final void removeItem(StandbyItem item) {
        if (item == null) return;

        synchronized (this.items) {
            this.items.remove(item);
        }
    }

    public abstract boolean isActive();

    public final StandbyItem findById(String id) {
        // Iterating the copy-on-write list walks a snapshot, so no lock is needed; the first item
        // whose id equals the given one wins, otherwise null.
        for (StandbyItem item : this.items) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return this.getClass().getName().equals(obj.getClass().getName());
    }

    public ItemSource() {
        new CopyOnWriteArrayList<>();
    }

    public ItemSource(StandbyManager.ItemEventSink listener) {
        new CopyOnWriteArrayList<>();
        this.listener = listener;
    }
}
