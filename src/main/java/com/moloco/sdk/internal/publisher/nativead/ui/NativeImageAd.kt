/*
 * Shows a native image ad. NativeImageAd asks the host to render a composable wrapping
 * NativeImageContent. That content emits a layout node holding an ImageView loaded from the URI,
 * which fills its parent and forwards clicks to onClick, followed by an AdBadge. ImageViewFactory
 * hands the prepared view back to D0.f_2.a, so the view is built before the factory is called.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import G.O0_2
import G.j_2
import G.k1_2
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.ui.platform.X_2
import androidx.compose.ui.platform.i1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ContentHost
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdBadge
import kc.D_2
import z.U_2
import z.y_2

class NativeImageAd(
    private val host: ContentHost,
    private val context: Context,
    private val uri: Uri,
    private val onClick: yc.a_2<D_2>,
) : yc.p_2<j_2, Int, D_2> {
    override fun invoke(composer: j_2, changed: Int): D_2 {
        // The body is skipped only when changed masked with 11 equals 2 and composer.f() is true;
        // otherwise the host receives the content with flag 6.
        if (changed and 11 == 2 && composer.f()) {
            composer.x()
        } else {
            val contentComposable =
                N.b_2.b(composer, -441378049, NativeImageContent(context, uri, onClick))
            host.render(contentComposable, composer, 6)
        }
        return D_2.a
    }
}

class NativeImageContent(
    private val context: Context,
    private val uri: Uri,
    private val onClick: yc.a_2<D_2>,
) : yc.p_2<j_2, Int, D_2> {
    override fun invoke(composer: j_2, changed: Int): D_2 {
        if (changed and 11 == 2 && composer.f()) {
            composer.x()
        } else {
            val companion = R.i_2.a_2.c
            val modifier: R.i_2 = U_2.a(companion)
            composer.p(733328855)
            val measurePolicy = z.e_2.c(R.a_2.a_3.a, false, composer)
            composer.p(-1323940314)
            // Density, layout direction and view configuration are read from the composer here and
            // written onto the node below.
            val density = composer.B(X_2.e_4) as C0.d_2
            val layoutDirection = composer.B(X_2.k_4) as C0.n_2
            val viewConfiguration = composer.B(X_2.o_3) as i1_2
            val nodeFactory = l0.a_2.a_3.b_5
            val skippableContent = j0.l_2.a(modifier)
            // C0.m_2.c() runs when the composer's g() is not a G.e_2, before any node is emitted.
            if (composer.g() !is G.e_2) {
                C0.m_2.c()
            }
            // Emit the layout node and apply its properties
            composer.u()
            // composer.d() decides whether a new node is built from nodeFactory or composer.i() is
            // called instead.
            if (composer.d()) {
                composer.l(nodeFactory)
            } else {
                composer.i()
            }
            composer.v()
            // The four k1_2.a writes must sit between composer.v() and composer.b(); each value
            // goes under its own l0 key.
            k1_2.a(composer, measurePolicy, l0.a_2.a_3.e_4)
            k1_2.a(composer, density, l0.a_2.a_3.d_4)
            k1_2.a(composer, layoutDirection, l0.a_2.a_3.f)
            k1_2.a(composer, viewConfiguration, l0.a_2.a_3.g)
            composer.b()
            skippableContent.invoke(O0_2(composer), composer, 0)
            composer.p(2058660585)
            composer.p(-2137368960)
            composer.p(1325559582)
            // This branch makes a new ImageView every time it runs; only the click lambda below
            // survives across runs.
            val view = ImageView(context)
            view.setImageURI(uri)
            // -1 is MATCH_PARENT, so the image fills its parent in both directions.
            view.layoutParams = RelativeLayout.LayoutParams(-1, -1)
            // Click action is cached until onClick changes
            composer.p(1157296644)
            val clickChanged = composer.C(onClick)
            var clickAction = composer.q()
            // The cached lambda is replaced only when onClick compares as changed or the slot is
            // still empty, so a new onClick reaches the listener.
            if (clickChanged || clickAction === j_2.a_2.a) {
                clickAction = object : yc.l_2<View, D_2> {
                    override fun invoke(clickedView: View): D_2 {
                        onClick.invoke()
                        return D_2.a
                    }
                }
                composer.j(clickAction)
            }
            composer.A()
            @Suppress("UNCHECKED_CAST")
            val clickListener = clickAction as yc.l_2<View, D_2>
            view.setOnClickListener { clickListener.invoke(it) }
            composer.A()
            // The factory returns the view built above and ignores the Context it receives; 48 and
            // 4 are passed as flags.
            D0.f_2.a(ImageViewFactory(view), U_2.a(companion), null, composer, 48, 4)
            AdBadge.render(
                y_2.b(z.d_2(R.a_2.a_3.g, false), 8),
                null,
                null,
                null,
                composer,
                0,
                14,
            )
            // These calls close the groups opened above in reverse order, with composer.k()
            // closing the node started by composer.u().
            composer.A()
            composer.A()
            composer.k()
            composer.A()
            composer.A()
        }
        return D_2.a
    }
}

class ImageViewFactory(private val view: ImageView) : yc.l_2<Context, ImageView> {
    override fun invoke(context: Context): ImageView = view
}
