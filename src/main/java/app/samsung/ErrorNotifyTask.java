/*
 * Delivers a stored error message to the shared holder's listener, reached through the
 * ConnectResult's enclosing connect task. It does nothing when no listener is set.
 */
package app.samsung;

public final class ErrorNotifyTask implements Runnable {

    public final ConnectResult outer;
    public final String message;

    public ErrorNotifyTask(ConnectResult outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    public void run() {
        ConnectionCallback l = outer.this$0.holder.listener;
        if (l != null) l.onError(message);
    }

}
