/*
 * ThemedContent casts the given lambda to a content function that takes a modifier, and passes
 * v_2.a a SurfaceContent wrapping it. When run, SurfaceContent calls that content with a modifier
 * from U_2.a and flag 6.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import E.v_2
import G.j_2
import kc.D_2
import z.U_2

internal class SurfaceContent(
    private val content: yc.q_2<R.i_2, j_2, Int, D_2>,
) : yc.p_2<j_2, Int, D_2> {
    override fun invoke(composer: j_2, changed: Int): D_2 {
        if (changed and 11 == 2 && composer.f()) {
            composer.x()
        } else {
            val modifier: R.i_2 = U_2.a(R.i_2.a_2.c)
            content.invoke(modifier, composer, 6)
        }
        return D_2.a
    }
}

class ThemedContent(content: N.a_2) : yc.p_2<j_2, Int, D_2> {
    /**
     * Only the generic arguments go unchecked; a value that does not implement yc.q_2 makes this
     * constructor throw.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: yc.q_2<R.i_2, j_2, Int, D_2> = content as yc.q_2<R.i_2, j_2, Int, D_2>

    override fun invoke(composer: j_2, changed: Int): D_2 {
        if (changed and 11 == 2 && composer.f()) {
            composer.x()
        } else {
            // Passes flags 3072 and 7 with three null arguments.
            v_2.a(null, null, null, N.b_2.b(composer, 1363979682, SurfaceContent(content)), composer, 3072, 7)
        }
        return D_2.a
    }
}
