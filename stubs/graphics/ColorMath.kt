// Stand-in for Compose's Color helpers (withAlpha, compositeOver, luminance) under the names unit/UnitUtilsKt uses;
// here a color is an ARGB int in a Long.
package graphics

import android.graphics.Color

fun withAlpha(color: Long, alpha: Float): Long = ((Math.round(alpha * 255).toLong() and 0xFF) shl 24) or (color and 0xFFFFFFL)

fun compositeOver(foreground: Long, background: Long): Long {
    val fa = Color.alpha(foreground.toInt()) / 255f
    val ba = Color.alpha(background.toInt()) / 255f
    val a = fa + ba * (1 - fa)
    if (a == 0f) return 0L
    fun mix(f: Int, b: Int) = Math.round((f * fa + b * ba * (1 - fa)) / a)
    val f = foreground.toInt()
    val b = background.toInt()
    return Color.argb(Math.round(a * 255), mix(Color.red(f), Color.red(b)), mix(Color.green(f), Color.green(b)), mix(Color.blue(f), Color.blue(b))).toLong() and 0xFFFFFFFFL
}

fun luminance(color: Long): Float = Color.luminance(color.toInt())
