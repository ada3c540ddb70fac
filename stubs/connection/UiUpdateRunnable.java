// Stand-in: the UI task named only by kind 1 of app.callbacks.ViewCallbackRunnable, which nothing reaches.
package connection;

public class UiUpdateRunnable implements Runnable {
    public UiUpdateRunnable(ActivityHolder holder, int kind) {
    }

    @Override
    public void run() {
    }
}
