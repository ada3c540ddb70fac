/*
 * Narrows the return types of the u3.f_2 option methods to ThemeRequestOptions, so chained calls
 * keep this type. Most overrides call the superclass method and cast its result, which throws
 * ClassCastException if that result is not a ThemeRequestOptions. m instead sets v itself and
 * returns this, and A passes its model to y with true. clone and f_5 both reach super.f_5.
 */
package theme;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.k_2;

import e3.l_2;

import l3.i_2;

@SuppressWarnings({"unused", "UnusedReturnValue", "NullableProblems", "CheckResult", "deprecation"})
public final class ThemeRequestOptions extends u3.f_2 {

    @Override
    public ThemeRequestOptions x(boolean isCacheable) {
        return (ThemeRequestOptions) super.x(isCacheable);
    }

    @Override
    public ThemeRequestOptions w(@NonNull c3.f_2 transformation) {
        return (ThemeRequestOptions) super.w(transformation);
    }

    @Override
    public ThemeRequestOptions v(@NonNull c3.g_2 option, @NonNull Object value) {
        return (ThemeRequestOptions) super.v(option, value);
    }

    @Override
    public ThemeRequestOptions t(@NonNull k_2 priority) {
        return (ThemeRequestOptions) super.t(priority);
    }

    @Override
    public ThemeRequestOptions s(@DrawableRes int resourceId) {
        return (ThemeRequestOptions) super.s(resourceId);
    }

    @Override
    public ThemeRequestOptions r(int overrideWidth, int overrideHeight) {
        return (ThemeRequestOptions) super.r(overrideWidth, overrideHeight);
    }

    @Override
    public ThemeRequestOptions p() {
        return (ThemeRequestOptions) super.p();
    }

    @Override
    public ThemeRequestOptions o() {
        return (ThemeRequestOptions) super.o();
    }

    @Override
    public ThemeRequestOptions n() {
        return (ThemeRequestOptions) super.n();
    }

    @Override
    public ThemeRequestOptions m() {
        // There is no superclass call: only v changes and this same object is returned, so no cast
        // is needed.
        v = true;
        return this;
    }

    @NonNull
    @Override
    public ThemeRequestOptions k() {
        return (ThemeRequestOptions) super.k();
    }

    @NonNull
    @Override
    public ThemeRequestOptions j(@NonNull l3.l_2 transformation) {
        return (ThemeRequestOptions) super.j(transformation);
    }

    @NonNull
    @Override
    public ThemeRequestOptions h(@NonNull l_2 strategy) {
        return (ThemeRequestOptions) super.h(strategy);
    }

    @NonNull
    @Override
    public ThemeRequestOptions g(@NonNull Class<?> type) {
        return (ThemeRequestOptions) super.g(type);
    }

    @NonNull
    @Override
    public ThemeRequestOptions d() {
        return (ThemeRequestOptions) super.d();
    }

    @NonNull
    @Override
    public ThemeRequestOptions C() {
        return (ThemeRequestOptions) super.C();
    }

    // This follows the same path as b but accepts a u3.f_2 argument.
    public ThemeRequestOptions applyOptions(u3.f_2 options) {
        return (ThemeRequestOptions) super.b(options);
    }

    @Override
    public ThemeRequestOptions b(u3.a_2 other) {
        return (ThemeRequestOptions) super.b(other);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // This goes to super.f_5 instead of Object.clone, so it does not throw
        // CloneNotSupportedException itself.
        return (ThemeRequestOptions) super.f_5();
    }

    @NonNull
    @Override
    public ThemeRequestOptions A(@NonNull i_2 model) {
        return (ThemeRequestOptions) y(model, true);
    }

    @NonNull
    @Override
    public ThemeRequestOptions f_5() {
        return (ThemeRequestOptions) super.f_5();
    }
}
