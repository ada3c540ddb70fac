/*
 * On each timer tick, sets the handler's scanRequested flag so later network arrivals re-announce
 * devices. Then announces as added each stored entry that collectItems matches against the current
 * BSSID.
 */
package app.standby;

import java.util.ArrayList;
import java.util.TimerTask;

public final class StandbyTimerTask extends TimerTask {
    public final StandbyListHandler owner;

    public StandbyTimerTask(StandbyListHandler manager) {
        this.owner = manager;
    }

    @Override
    public final void run() {
        StandbyListHandler manager = this.owner;
        manager.scanRequested = Boolean.TRUE;
        ArrayList items = StandbyListHandler.collectItems(manager);

        for (int i = 0; i < items.size(); i++) {
            StandbyItem item = (StandbyItem) items.get(i);
            if (item != null) {
                ((StandbyManager.ItemEventSink) manager.listener).onItemAdded(item);
            }
        }
    }
}
