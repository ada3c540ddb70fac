/*
 * Renders a circle of fixed radius centred in whatever bounds the drawable currently has, filled
 * with params.color and outlined by a second paint when both stroke fields are set. Both paints
 * are built once from the immutable CircleParams. Each draw copies the drawable's bounds into a
 * private RectF to find the centre; while that RectF is being initialised, it also gives the
 * drawable starting bounds sized to the diameter.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Draws a filled circle with an optional stroke.
 */
class CircleDrawable(private val params: CircleParams) : Drawable() {

    private val fillPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = params.color
        }

    /**
     * Null unless both strokeColor and strokeWidth are given. Android centres a stroke on the
     * circle's edge, so half its width lies outside radius.
     */
    private val strokePaint =
        if (params.strokeColor != null && params.strokeWidth != null) {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = params.strokeColor
                strokeWidth = params.strokeWidth
            }
        } else null


    override fun draw(canvas: Canvas) {
        // Update paint color from current parameters
        fillPaint.color = params.color

        // Calculate circle position
        bounds.set(getBounds())
        val centerX = bounds.centerX()
        val centerY = bounds.centerY()

        // Draw fill
        canvas.drawCircle(centerX, centerY, params.radius, fillPaint)

        // Draw stroke if configured
        strokePaint?.let {
            canvas.drawCircle(centerX, centerY, params.radius, it)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * toInt truncates before doubling: radius 10.7 gives 20, while the initial bounds round out to
     * 22.
     */
    override fun getIntrinsicWidth(): Int = params.radius.toInt() * 2

    override fun getIntrinsicHeight(): Int = params.radius.toInt() * 2

    /**
     * Parameters for circle appearance.
     */
    data class CircleParams(
        val radius: Float,
        val color: Int,
        val strokeColor: Int? = null,
        val strokeWidth: Float? = null
    ) {
        override fun toString(): String =
            "Params(radius=$radius, color=$color, strokeColor=$strokeColor, strokeWidth=$strokeWidth)"
    }

    /**
     * Declared last, so it initialises after both paints. Inside apply, setBounds resolves to the
     * drawable's own method and receives the rounded-out square.
     */
    private val bounds = android.graphics.RectF(0f, 0f, params.radius * 2, params.radius * 2).apply {
        android.graphics.Rect().also { rect ->
            roundOut(rect)
            setBounds(rect)
        }
    }
}
