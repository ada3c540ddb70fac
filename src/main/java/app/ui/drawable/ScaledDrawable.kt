/*
 * Wraps another drawable and draws it scaled by one factor on both axes, offset to this drawable's
 * bounds. Bounds and intrinsic size are converted between scaled and unscaled units, while alpha,
 * color filter, opacity and animation go straight to the child. onBoundsChange sizes the child in
 * unscaled units so that the scaled drawing fills these bounds.
 */
package app.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

class ScaledDrawable(@JvmField val child: Drawable, @JvmField val scaleX: Float) : Drawable(), Animatable {
    /**
     * Always equals scaleX, so scaling is uniform.
     */
    @JvmField
    val scaleY = scaleX

    override fun draw(canvas: Canvas) {
        // Restoring to the saved count in finally undoes the translate and scale even if the child
        // throws.
        val save = canvas.save()
        try {
            canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
            canvas.scale(scaleX, scaleY)
            child.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        // Example: bounds of 200x100 at scale 2 give child bounds of 100x50, which draw back at
        // 200x100.
        child.setBounds(0, 0, (bounds.width() / scaleX).roundToInt(), (bounds.height() / scaleY).roundToInt())
    }

    override fun getIntrinsicHeight(): Int {
        // -1 means no intrinsic size and passes through unscaled; otherwise 24 at scale 1.5 gives
        // 36.
        return if (child.intrinsicHeight == -1) -1
        else (child.intrinsicHeight * scaleY).roundToInt()
    }

    override fun getIntrinsicWidth(): Int {
        return if (child.intrinsicWidth == -1) -1
        else (child.intrinsicWidth * scaleX).roundToInt()
    }

    override fun getOpacity(): Int {
        return child.opacity
    }

    override fun isRunning(): Boolean {
        // A child that is not Animatable reports not running, and start and stop do nothing for
        // it.
        return child is Animatable && (child as Animatable).isRunning
    }

    override fun setAlpha(alpha: Int) {
        child.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        child.colorFilter = colorFilter
    }

    override fun start() {
        if (child is Animatable) {
            (child as Animatable).start()
        }
    }

    override fun stop() {
        if (child is Animatable) {
            (child as Animatable).stop()
        }
    }
}
