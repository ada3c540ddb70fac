/*
 * Holds the start, end and offset animations of a trim path and relays their change notice to each
 * listener added with addListener. The constructor hands every animation to the layer and passes
 * this object to each one. a() then calls a() on the listeners in the order they were added.
 */
package app.shape;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements c_2, N2.a_2.a_3 {
    public final R2.s_2.a_2 trimType;
    public final N2.d_2 startAnimation;
    public final N2.d_2 endAnimation;
    public final N2.d_2 offsetAnimation;
    /**
     * There is no duplicate check, so a listener added twice is called twice.
     */
    public final ArrayList<N2.a_2.a_3> listeners = new ArrayList<>();
    public final boolean hidden;

    public TrimPathContent(S2.b_2 layer, R2.s_2 trimPath) {
        hidden = trimPath.e;
        trimType = trimPath.a;

        startAnimation = (N2.d_2) trimPath.b.a();
        endAnimation = (N2.d_2) trimPath.c.a();
        offsetAnimation = (N2.d_2) trimPath.d.a();

        layer.f(startAnimation);
        layer.f(endAnimation);
        layer.f(offsetAnimation);

        startAnimation.a(this);
        endAnimation.a(this);
        offsetAnimation.a(this);
    }

    @Override
    public void a() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).a();
        }
    }

    public void addListener(N2.a_2.a_3 listener) {
        listeners.add(listener);
    }

    @Override
    public void b(List<c_2> contentsBefore, List<c_2> contentsAfter) {
        // Do nothing.
    }
}
