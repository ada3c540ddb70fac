/*
 * Gives the joystick view a circular outline, which the platform uses for shadows and clipping.
 */
package app.helpers;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.beldenix.tv_remote.Utils.JoystickView;

public final class JoystickOutlineProvider extends ViewOutlineProvider {
    public final JoystickView joystick;

    public JoystickOutlineProvider(JoystickView view) {
        super();
        this.joystick = view;
    }

    @Override
    public final void getOutline(View v, Outline outline) {
        // The bounds run from the view's top-left corner to diameter on each side and are read at
        // each call. A diameter of 200 gives a 200 by 200 circle.
        outline.setOval(0,
                0,
                joystick.diameter,
                joystick.diameter);
    }
}
