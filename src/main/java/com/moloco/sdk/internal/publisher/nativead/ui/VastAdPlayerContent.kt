/*
 * Renders a VAST video ad for native placements. VastAdComposables.vastAd receives the ad, a
 * toggle button built from two drawables, click handlers that all route to one onClick, controls
 * content from VastControlsSingletons, and the given layout. After that, controlsHost renders an
 * EmptyContent.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import G.j_2
import W.q0_2
import a1.g0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ContentHost
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.DefaultVastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastAdComposables
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastClickHandlers
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastControlsContent
import kc.D_2

internal class VastAdPlayerContent(
    private val onClick: yc.a_2<D_2>,
    ad: DefaultVastAd,
    private val contentLayout: g0_2,
    private val controlsHost: ContentHost,
) : yc.q_2<R.i_2, j_2, Int, D_2> {
    /**
     * Kept as the VastAd interface type, which vastAd receives.
     */
    private val ad: VastAd = ad

    override fun invoke(
        modifier: R.i_2,
        composer: j_2,
        changed: Int,
    ): D_2 {
        // Only the modifier slice (mask 14) is tracked; the body is skipped when the masked dirty
        // value equals 18 and composer.f() is true.
        val dirty = if (changed and 14 == 0) changed or (if (composer.C(modifier)) 4 else 2) else changed
        if (dirty and 91 == 18 && composer.f()) {
            composer.x()
        } else {
            val backgroundColor = q0_2.b
            // All three handlers are the same onClick, so any click path reaches one callback.
            val clickHandlerData = VastClickHandlers(onClick, onClick, onClick)

            composer.p(-314360066)
            // The two drawables are loaded inside their own composer group, which closes right
            // after the button is made.
            val toggleButton = VastAdComposables.toggleButton(
                0L,
                0L,
                0L,
                R.a_2.a_3.a,
                null,
                q0_2.d,
                n0.b_2.a(2131231720, composer),
                n0.b_2.a(2131231721, composer),
                composer,
                152592384,
                559,
            )
            composer.A()

            composer.p(1756131298)
            val controlsContent = N.b_2.b(
                composer,
                -1279825651,
                VastControlsContent(VastControlsSingletons.controls),
            )
            composer.A()

            // dirty shl 3 and 112 moves the modifier slice (4 or 2) into the second slot (32 or
            // 16), matching modifier's position. Example: dirty 4 gives 32 | 0x61b6180.
            VastAdComposables.vastAd(
                ad,
                modifier,
                backgroundColor,
                toggleButton,
                null,
                null,
                null,
                clickHandlerData,
                null,
                null,
                controlsContent,
                contentLayout,
                composer,
                dirty shl 3 and 112 or 0x61b6180,
                0,
                512,
            )
            // This runs after vastAd in the same branch and hands the host content that draws
            // nothing.
            controlsHost.render(
                N.b_2.b(composer, -7658018, EmptyContent()),
                composer,
                6,
            )
        }
        return D_2.a
    }
}

/**
 * Only the skip check runs; neither branch emits anything.
 */
class EmptyContent : yc.p_2<j_2, Int, D_2> {
    override fun invoke(composer: j_2, changed: Int): D_2 {
        if (changed and 11 == 2 && composer.f()) {
            composer.x()
        }
        return D_2.a
    }
}
