/*
 * Fills its bounds with a linear gradient whose direction is given in degrees. onBoundsChange
 * rebuilds the shader and copies the new bounds into the private RectF that draw paints. Before
 * the first bounds change, that rectangle is empty and the paint has no shader.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.cos
import kotlin.math.sin

class GradientBackgroundDrawable(
    private val angle: Float,
    private val colors: IntArray
) : Drawable() {

    val paint = Paint()
    private val bounds = RectF()

    override fun draw(canvas: Canvas): Unit = canvas.drawRect(bounds, paint)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?): Unit = Unit

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        paint.shader = GradientFactory.createGradient(
            angle,
            colors,
            bounds.width(),
            bounds.height()
        )
        this.bounds.set(bounds)
    }

    private object GradientFactory {

        fun createGradient(
            angle: Float,
            colors: IntArray,
            width: Int,
            height: Int
        ): LinearGradient {
            // The width is halved as an integer first, so a width of 101 gives centerX 50.
            val centerX = (width / 2).toFloat()
            val centerY = (height / 2).toFloat()
            val angleRad = (angle * Math.PI / 180.0).toFloat()
            val x = centerX * cos(angleRad)
            // The end points sit on an ellipse with the half-sizes as radii, and y is negated for
            // screen coordinates. Angle 0 runs left to right and angle 90 runs bottom to top; on
            // 200x100 bounds, angle 45 runs from about (29, 85) to (171, 15).
            val y = centerY * sin(angleRad)

            // With null positions the colours are spaced evenly, and CLAMP repeats the end colours
            // beyond the end points.
            return LinearGradient(
                centerX - x, centerY + y,
                centerX + x, centerY - y,
                colors,
                null,
                Shader.TileMode.CLAMP
            )
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
