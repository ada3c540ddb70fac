package com.beldenix.tv_remote.lanvotec

import android.view.View
import kotlin.jvm.internal.C_2

/**
 * Hands each click to CastPlayerOnCreate5 together with the stored action and screen.
 */
class CastPlayerClickListener(
    val screen: CastPlayerScreen,
    val action: C_2
) : View.OnClickListener {
    override fun onClick(v: View) {
        CastPlayerOnCreate5.invoke(action, screen, v)
    }
}
