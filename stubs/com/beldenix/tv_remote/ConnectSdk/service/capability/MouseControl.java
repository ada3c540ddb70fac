// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.capability;

/** Pointer of the TV: "MouseControl.Connect", ".Move", ".Click", ".Scroll". */
public interface MouseControl {
    void connectMouse();

    void move(double dx, double dy);

    void click();

    void scroll(double dx, double dy);
}
