/*
 * Helpers for packed Longs and colors.
 */
package unit

import geometry.packIntPair
import graphics.compositeOver
import graphics.luminance
import graphics.withAlpha
import kotlin.math.max
import kotlin.math.min

fun invalidApplier(): Nothing {
    throw IllegalStateException("Invalid applier")
}

fun repackSize(l: Long): Long {
    return packIntPair((l shr 32).toInt(), (l and 0xFFFFFFFF.toLong()).toInt())
}

/**
 * a goes into the high 32 bits; b is masked so that a negative b does not overwrite a.
 */
fun pack(a: Int, b: Int): Long {
    return (b.toLong() and 0xffffffffL) or (a.toLong() shl 32)
}
fun contrastRatio(overlayColor: Long, overlayAlpha: Float, foregroundColor: Long, backgroundColor: Long): Float {
    val background = compositeOver(withAlpha(overlayColor, overlayAlpha), backgroundColor)
    val foreLuminance = luminance(compositeOver(foregroundColor, background)) + 0.05f
    val backLuminance = luminance(background) + 0.05f
    // Adding 0.05 to each luminance keeps the ratio finite for black, and dividing the larger by
    // the smaller always gives at least 1.
    return max(foreLuminance, backLuminance) / min(foreLuminance, backLuminance)
}
