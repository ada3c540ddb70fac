/*
 * Narrows the return type of the m_2 builder's chained methods to ThemeRequestBuilder, so that
 * callers can keep chaining without casts. Most overrides call the same method on the superclass
 * and cast the result. The model setters K, O, M and L instead pass their argument to P, A passes
 * its model to y with true, and b, clone and f_5 go to E_4 or G_4. Each cast is unchecked at
 * compile time, so it works only when the called method returns a ThemeRequestBuilder, and
 * otherwise throws ClassCastException.
 */
package theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.c_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.m_2;
import com.bumptech.glide.n_2;

import e3.l_2;

import java.io.File;

import l3.i_2;

@SuppressWarnings({"unused", "UnusedReturnValue", "NullableProblems", "CheckResult", "deprecation"})
public final class ThemeRequestBuilder<TranscodeType> extends m_2<TranscodeType> {

    // Not usable: always throws.
    public ThemeRequestBuilder() {
        // The superclass constructor runs first with four nulls; throw null then raises a
        // NullPointerException, so no instance is returned.
        super(null, null, null, null);
        throw null;
    }

    public ThemeRequestBuilder(@NonNull c_2 glide, n_2 requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // This is the working constructor, and all four arguments go straight to m_2.
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> x(boolean isCacheable) {
        return (ThemeRequestBuilder<TranscodeType>) super.x(isCacheable);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> w(@NonNull c3.f_2 transformation) {
        return (ThemeRequestBuilder<TranscodeType>) super.w(transformation);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> v(@NonNull c3.g_2 option, @NonNull Object value) {
        return (ThemeRequestBuilder<TranscodeType>) super.v(option, value);
    }

    @Override
    public ThemeRequestBuilder<TranscodeType> t(@NonNull k_2 priority) {
        return (ThemeRequestBuilder<TranscodeType>) super.t(priority);
    }

    @Override
    public ThemeRequestBuilder<TranscodeType> s(@DrawableRes int resourceId) {
        return (ThemeRequestBuilder<TranscodeType>) super.s(resourceId);
    }

    @Override
    public ThemeRequestBuilder<TranscodeType> r(int width, int height) {
        return (ThemeRequestBuilder<TranscodeType>) super.r(width, height);
    }

    @Override
    public ThemeRequestBuilder<TranscodeType> p() {
        return (ThemeRequestBuilder<TranscodeType>) super.p();
    }

    @Override
    public ThemeRequestBuilder<TranscodeType> o() {
        return (ThemeRequestBuilder<TranscodeType>) super.o();
    }

    @Override
    public ThemeRequestBuilder<TranscodeType> n() {
        return (ThemeRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    public ThemeRequestBuilder<TranscodeType> i() {
        return (ThemeRequestBuilder<TranscodeType>) super.i();
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> k() {
        return (ThemeRequestBuilder<TranscodeType>) super.k();
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> j(@NonNull l3.l_2 transformation) {
        return (ThemeRequestBuilder<TranscodeType>) super.j(transformation);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> h(@NonNull l_2 strategy) {
        return (ThemeRequestBuilder<TranscodeType>) super.h(strategy);
    }

    @Override
    public ThemeRequestBuilder<TranscodeType> g(@NonNull Class<?> type) {
        return (ThemeRequestBuilder<TranscodeType>) super.g(type);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> e() {
        return (ThemeRequestBuilder<TranscodeType>) super.e();
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> E_4(@NonNull u3.a_2 other) {
        return (ThemeRequestBuilder<TranscodeType>) super.E_4(other);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> N(@Nullable Integer resourceId) {
        return (ThemeRequestBuilder<TranscodeType>) super.N(resourceId);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> J(@Nullable Drawable drawable) {
        return (ThemeRequestBuilder<TranscodeType>) super.J(drawable);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> K(@Nullable Uri uri) {
        // K, O, M and L all call P with their argument. They differ only in the model type they
        // accept: a Uri, a String, a File or a b3.a_2. A null argument is passed on unchanged.
        return (ThemeRequestBuilder<TranscodeType>) P(uri);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> O(@Nullable String string) {
        return (ThemeRequestBuilder<TranscodeType>) P(string);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> M(@Nullable File file) {
        return (ThemeRequestBuilder<TranscodeType>) P(file);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> L(@Nullable b3.a_2 model) {
        return (ThemeRequestBuilder<TranscodeType>) P(model);
    }

    @NonNull
    @SuppressLint("CheckResult")
    @Override
    public ThemeRequestBuilder<TranscodeType> D(
            u3.e_2 requestListener) {
        return (ThemeRequestBuilder<TranscodeType>) super.D(requestListener);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> A(@NonNull i_2 model) {
        // This calls y with true as its second argument instead of calling super.A.
        return (ThemeRequestBuilder<TranscodeType>) y(model, true);
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> C() {
        return (ThemeRequestBuilder<TranscodeType>) super.C();
    }

    @NonNull
    @Override
    public ThemeRequestBuilder<TranscodeType> G_4() {
        return (ThemeRequestBuilder<TranscodeType>) super.G_4();
    }

    @Override
    public ThemeRequestBuilder<TranscodeType> b(u3.a_2 other) {
        // b and E_4 take the same argument type and both reach super.E_4, so they give the same
        // result for the same input.
        return (ThemeRequestBuilder<TranscodeType>) super.E_4(other);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone does not call Object.clone; it returns super.G_4(), the same path as G_4 and f_5,
        // and does not throw CloneNotSupportedException itself.
        return (ThemeRequestBuilder<TranscodeType>) super.G_4();
    }

    @Override
    public ThemeRequestBuilder<TranscodeType> f_5() {
        return (ThemeRequestBuilder<TranscodeType>) super.G_4();
    }
}
