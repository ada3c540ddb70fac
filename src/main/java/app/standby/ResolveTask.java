/*
 * Runs one item through the manager: when a pending queue exists the item is queued there. Then,
 * if the item is not itself a standby entry and a stored entry with its id exists on the current
 * BSSID, that entry is refreshed and its stored form added to the item source.
 */
package app.standby;

public final class ResolveTask implements Runnable {
    public final StandbyManager manager;
    public final StandbyItem item;

    public ResolveTask(StandbyManager manager, StandbyItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public final void run() {
        StandbyManager standbyManager = this.manager;
        PendingActionQueue pending = standbyManager.pending;
        // Without a pending queue nothing happens at all, not even the standby lookup.
        if (pending != null) {
            pending.enqueue(this.item);
            StandbyListHandler standby = standbyManager.standby;
            if (standby != null) {
                StandbyItem resolved;
                // Items that are not standby entries are replaced by the stored standby entry with the same id
                if (!this.item.isStandby) {
                    String id = this.item.id;
                    if (standby.containsItem(id)) {
                        // saveDevice stores the entry with enabled FALSE once the device replies;
                        // findItem builds the item from the list as it stands at this point.
                        standby.saveDevice(this.item, Boolean.FALSE);
                        resolved = standby.findItem(id);
                    } else {
                        resolved = null;
                    }
                } else {
                    resolved = null;
                }
                if (resolved != null) {
                    // addItem ignores duplicates and notifies the source's listener only for new
                    // items.
                    standbyManager.itemSource.addItem(resolved);
                }
            }
        }
    }

}
