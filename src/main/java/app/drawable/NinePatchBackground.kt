/*
 * Draws a NinePatch stretched over the drawable's width and height through a filtering,
 * anti-aliased paint, and draws nothing while patch is null.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class NinePatchBackground : Drawable() {
    var patch: NinePatch? = null
    var paddingLeft: Int = 0
    var paddingRight: Int = 0
    var paddingTop: Int = 0
    var paddingBottom: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    override fun draw(canvas: Canvas) {
        // The target rect starts at the origin, so bounds of (10, 20, 110, 70) draw into (0, 0,
        // 100, 50).
        patch?.draw(canvas, Rect(0, 0, bounds.width(), bounds.height()), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Requests a redraw so the patch is stretched to the new size.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        invalidateSelf()
    }
}
