/*
 * Builds and caches a Path for one shape. getPath rebuilds the path only after a() has cleared
 * isPathValid. b, given the neighbouring contents, collects trim paths of the SIMULTANEOUSLY type
 * into contentsMerger, and other s_2 contents, such as RoundedCornersContent, into
 * shapeAnimation.k.
 */
package app.shape;

import android.graphics.Path;

import com.airbnb.lottie.D_2;

import java.util.ArrayList;
import java.util.List;

public final class r_2 implements m_2, N2.a_2.a_3 {
    public final Path path = new Path();

    public final D_2 drawable;
    public final boolean hidden;
    public final N2.m_2 shapeAnimation;

    public final b_2 contentsMerger = new b_2(0);
    public boolean isPathValid;

    public r_2(D_2 lottieDrawable, S2.b_2 layer, R2.q_2 shape) {
        hidden = shape.d;
        drawable = lottieDrawable;
        shapeAnimation = new N2.m_2(shape.c.a);
        layer.f(shapeAnimation);
        shapeAnimation.a(this);
    }

    @Override
    public void a() {
        isPathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void b(List<c_2> contentsBefore, List<c_2> contentsAfter) {
        List<s_2> modifiers = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            c_2 content = contentsBefore.get(i);
            // Trim paths are tested first, and one of another trim type is skipped entirely.
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.trimType == R2.s_2.a_2.SIMULTANEOUSLY) {
                    ((ArrayList) contentsMerger.a).add(trimPath);
                    trimPath.addListener(this);
                }
            } else if (content instanceof s_2) {
                if (modifiers == null) {
                    modifiers = new ArrayList<>();
                }
                modifiers.add((s_2) content);
            }
        }

        // This stays null when no modifier is found.
        shapeAnimation.k = modifiers;
    }

    @Override
    public Path getPath() {
        if (isPathValid) {
            return path;
        }
        path.reset();

        // A hidden shape gets the reset, empty path and is marked valid, so it is not rebuilt
        // until a() runs again.
        if (hidden) {
            isPathValid = true;
            return path;
        }

        Path path = (Path) shapeAnimation.f();
        // When no path comes back, the empty field path is returned without being marked valid, so
        // the next call tries again.
        if (path == null) {
            return this.path;
        }
        this.path.set(path);
        this.path.setFillType(Path.FillType.EVEN_ODD);
        contentsMerger.g(this.path);
        isPathValid = true;
        return this.path;
    }
}
