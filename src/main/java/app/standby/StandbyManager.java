package app.standby;

import android.content.Context;
import android.net.Uri;

import network.HttpClient;

import java.util.Timer;

/**
 * Samsung TVs remembered per Wi-Fi network (StandbyListHandler): a TV found on the network is
 * remembered from its device info, or listed again if it already is; the remembered TVs of the
 * current network are reported to the sink at start and whenever that network comes back.
 */
public final class StandbyManager {

    public interface ItemListener {
    }

    public interface ItemEventSink extends ItemListener {
        void onItemAdded(StandbyItem item);

        void onItemRemoved(StandbyItem item);
    }

    public final PendingActionQueue pending = new PendingActionQueue();
    public final ItemSource itemSource;
    public final StandbyListHandler standby;

    public StandbyManager(Context context, ItemEventSink sink) {
        itemSource = new ItemSource(sink) {
            @Override
            public void start() {
                started = true;
            }

            @Override
            public boolean isActive() {
                return started;
            }
        };
        itemSource.start();
        standby = new StandbyListHandler(context, sink);
        new Timer(true).schedule(new StandbyTimerTask(standby), 0);
    }

    /** deviceUri is the TV's info document (http://ip:8001/api/v2/). */
    public void onDeviceFound(Uri deviceUri) {
        HttpClient.request(deviceUri, 30000, new RequestCallback(new ResultCallback() {
            @Override
            public void onSuccess(Object value) {
                StandbyItem item = (StandbyItem) value;
                if (standby.containsItem(item.id)) {
                    new ResolveTask(StandbyManager.this, item).run();
                } else {
                    standby.saveDevice(item, Boolean.FALSE);
                }
            }

            @Override
            public void onError() {
            }
        }, new ItemMapper()));
    }
}
