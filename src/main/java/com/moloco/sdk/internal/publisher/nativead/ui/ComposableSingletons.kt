/*
 * Builds the play/pause control for native ads. The shared lambda wraps PlaybackControlsContent,
 * which records which of its three inputs changed and then places a button through h_2.a, tagged
 * "playback_control_button". The button's icon content is a PlaybackButtonIcon, which picks one of
 * two drawables from the playing flag and passes the click handler on to IconButtons.iconButton.
 * Slices of the outer dirty value are shifted into the flag arguments of each inner call.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import G.j_2
import W.q0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.IconButtons
import kc.D_2
import o0.p_2
import o0.x_2
import u.h_2
import yc.s_2
import z.k_2
import z.y_2

object ComposableSingletons {

    /**
     * Built once with key 1019496058 around the single PlaybackControlsContent object, so every
     * caller shares the same content instance.
     */
    @JvmField
    val playbackControlsLambda: N.a_2 = N.b_2.c(1019496058, false, PlaybackControlsContent)

    object PlaybackControlsContent :
        s_2<k_2, Boolean, yc.a_2<D_2>, j_2, Int, D_2> {
        override fun S(
            scope: k_2,
            isPlaying: Boolean,
            clickHandler: yc.a_2<D_2>,
            composer: j_2,
            changed: Int,
        ): D_2 {
            // Each parameter owns a slice of changed: 14 for scope, 112 for isPlaying and 896 for
            // clickHandler. An empty slice is filled from the composer, taking the higher value on
            // true. Example: changed 0, with C(scope) true and the other two false, gives 4|16|128
            // = 148.
            var dirty = changed
            if (changed and 14 == 0) {
                dirty = dirty or if (composer.C(scope)) 4 else 2
            }
            if (changed and 112 == 0) {
                dirty = dirty or if (composer.a(isPlaying)) 32 else 16
            }
            if (changed and 896 == 0) {
                dirty = dirty or if (composer.C(clickHandler)) 256 else 128
            }
            // Skipping requires the lower values 2, 16 and 128 plus 1024, with none of 1, 8, 64,
            // 512 or 4096. For example, 148 masks to 144, not 1170, so the button is built.
            if (dirty and 5851 == 1170 && composer.f()) {
                composer.x()
            } else {
                val modifier: R.i_2 =
                    y_2.b(scope.a(R.i_2.a_2.c, R.a_2.a_3.h), 4)

                // Semantics block is cached per test tag
                composer.p(1157296644)
                // The key is a constant string, so after the first store the slot value is reused.
                // A new PlaybackButtonSemantics is made only when the key check reports true or
                // the slot holds the j_2.a_2.a sentinel.
                val keyChanged = composer.C("playback_control_button")
                var semantics = composer.q()
                if (keyChanged || semantics === j_2.a_2.a) {
                    semantics = PlaybackButtonSemantics()
                    composer.j(semantics)
                }
                // Every composer.p(...) in these files is matched by a later composer.A(); keep
                // the pairs balanced when adding or removing steps.
                composer.A()
                // The shift moves the isPlaying slice (32 or 16) down to 4 or 2 in the first slot.
                // Example: 148 shr 3 = 18, and 14 = 2, or 3072 = 3074.
                @Suppress("UNCHECKED_CAST")
                h_2.a(
                    isPlaying,
                    p_2.a(modifier, false, semantics as yc.l_2<o0.A_2, D_2>),
                    null,
                    N.b_2.b(composer, 1776469658, PlaybackButtonIcon(dirty, clickHandler)),
                    composer,
                    dirty shr 3 and 14 or 3072,
                    4,
                )
            }
            return D_2.a
        }
    }
}

/**
 * Applies the same "playback_control_button" string to the receiver through two different x_2
 * calls.
 */
class PlaybackButtonSemantics : yc.l_2<o0.A_2, D_2> {
    override fun invoke(receiver: o0.A_2): D_2 {
        x_2.a(receiver, "playback_control_button")
        x_2.c(receiver, "playback_control_button")
        return D_2.a
    }
}

/**
 * The click handler and the parent's dirty bits are fixed at construction, while isPlaying arrives
 * with each invocation.
 */
class PlaybackButtonIcon(
    private val parentDirty: Int,
    private val onClick: yc.a_2<D_2>,
) : yc.q_2<Boolean, j_2, Int, D_2> {
    override fun invoke(isPlaying: Boolean, composer: j_2, changed: Int): D_2 {
        val dirty = if (changed and 14 == 0) changed or (if (composer.a(isPlaying)) 4 else 2) else changed
        // Only isPlaying's slice (mask 14) is filled here; the body is skipped when the masked
        // value equals 18 and composer.f() is true.
        if (dirty and 91 == 18 && composer.f()) {
            composer.x()
        } else {
            // Drawable resource chosen by the current playback state
            val icon = n0.b_2.a(if (isPlaying) 2131231718 else 2131231719, composer)
            // parentDirty shr 3 and 112 moves the clickHandler slice (256 or 128) to 32 or 16,
            // matching onClick's position as the second argument.
            IconButtons.iconButton(
                icon,
                onClick,
                null,
                false,
                "play/pause",
                q0_2.d,
                0L,
                0L,
                null,
                0L,
                composer,
                parentDirty shr 3 and 112 or 0x36008,
                972,
            )
        }
        return D_2.a
    }
}
