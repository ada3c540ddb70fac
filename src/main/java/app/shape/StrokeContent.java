/*
 * Draws a stroke, setting its color and any color filter on the inherited i just before the
 * superclass draws. The constructor passes the stroke's cap, join and other values to the
 * superclass, then links colorAnimation with this object and with the layer. c swaps the color
 * callback or rebuilds the filter animation when given the matching property key.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.D_2;
import com.airbnb.lottie.H_2;

public final class StrokeContent extends a_2 {
    public final S2.b_2 layer;
    public final String name;
    public final boolean hidden;
    public final N2.b_2 colorAnimation;
    @Nullable
    public N2.r_2 colorFilter;

    public StrokeContent(D_2 lottieDrawable, S2.b_2 layer, R2.r_2 stroke) {
        super(lottieDrawable,
                layer,
                stroke.g.toPaintCap(),
                stroke.h.toPaintJoin(),
                stroke.i,
                stroke.e,
                stroke.f,
                stroke.c,
                stroke.b);
        this.layer = layer;
        name = stroke.a_6;
        hidden = stroke.j;

        colorAnimation = (N2.b_2) stroke.d.a();
        colorAnimation.a(this);
        layer.f(colorAnimation);
    }

    @Override
    public void g(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke returns before touching i or drawing anything.
        if (hidden) {
            return;
        }

        i.setColor(colorAnimation.l(
                colorAnimation.b(), colorAnimation.d()));

        if (colorFilter != null) {
            i.setColorFilter((ColorFilter) colorFilter.f());
        }

        super.g(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void c(@Nullable Md.a_2 callback, Object property) {
        super.c(callback, property);
        // Property keys are compared by reference; the color key is the boxed value 2.
        Integer colorProperty = 2;
        if (property == colorProperty) {
            colorAnimation.k(callback);
        } else if (property == H_2.F) {
            // The old filter animation goes to layer.p before it is replaced or cleared.
            if (colorFilter != null) {
                layer.p(colorFilter);
            }

            if (callback == null) {
                // A null callback removes the filter, and none is then attached to the layer.
                colorFilter = null;
            } else {
                colorFilter = new N2.r_2<>(callback, null);
                colorFilter.a(this);
                layer.f(colorFilter);
            }
        }
    }
}
