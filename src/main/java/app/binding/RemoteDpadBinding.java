/*
 * Holds views that the caller has already found in the inflated D-pad include, as final fields for
 * click handlers to reach; it looks up nothing itself, and the OK control must be a
 * RelativeLayout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The D-pad include of lg_remote: the five controls that take clicks.
 */
public final class RemoteDpadBinding {
    public final RelativeLayout okButton;
    public final ImageView downButton;
    public final ImageView leftButton;
    public final ImageView rightButton;
    public final ImageView upButton;

    /**
     * Arguments go in the order ok, down, left, right, up; the four arrows share a type, so a
     * swapped pair compiles silently.
     */
    public RemoteDpadBinding(RelativeLayout okButton, ImageView downButton, ImageView leftButton,
                             ImageView rightButton, ImageView upButton) {
        this.okButton = okButton;
        this.downButton = downButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.upButton = upButton;
    }
}
