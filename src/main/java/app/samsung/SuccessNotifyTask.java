/*
 * Reports a successful connection to the holder's listener, reached via the ConnectResult's
 * connect task, if a listener is set.
 */
package app.samsung;

public final class SuccessNotifyTask implements Runnable {

    public final ConnectResult outer;

    public SuccessNotifyTask(ConnectResult outer) {
        this.outer = outer;
    }

    public void run() {
        ConnectionCallback l = outer.this$0.holder.listener;
        if (l != null) l.onConnected();
    }

}
