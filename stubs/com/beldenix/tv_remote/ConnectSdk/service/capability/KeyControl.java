// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.capability;

import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener;

/** Remote keys; capability names "KeyControl.Up", ..., "KeyControl.KeyCode". */
public interface KeyControl {
    enum KeyCode {
        NUM_0("0"), NUM_1("1"), NUM_2("2"), NUM_3("3"), NUM_4("4"),
        NUM_5("5"), NUM_6("6"), NUM_7("7"), NUM_8("8"), NUM_9("9"),
        DASH("DASH"), ENTER("ENTER");

        private final String button;

        KeyCode(String button) {
            this.button = button;
        }

        /** The key's button name on the wire. */
        public String getButton() {
            return button;
        }
    }

    void up(ResponseListener<Object> listener);

    void down(ResponseListener<Object> listener);

    void left(ResponseListener<Object> listener);

    void right(ResponseListener<Object> listener);

    void ok(ResponseListener<Object> listener);

    void back(ResponseListener<Object> listener);

    void home(ResponseListener<Object> listener);

    void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener);
}
