/*
 * Draws a round directional pad and turns touches on it into D-pad key codes for a listener.
 * onMeasure fixes a square size, and setSize derives the radii and insets that directionAt, the
 * outline and the accessibility bounds read, so hit-testing needs at least one measure pass first.
 * Touches are hit-tested by directionAt and passed to setPressedDirection, which keeps the single
 * pressed direction, sends release and press callbacks and redraws. An inner ExploreByTouchHelper
 * exposes the five buttons as virtual views whose ids are the direction constants; its click
 * action sends a press followed at once by a release.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.beldenix.universal.tv.remote.control.R;

import java.util.List;

public class DpadView extends View {

    /**
     * Callbacks for the pad. Despite the parameter name, both methods receive a KeyEvent key code
     * from keyCodeFor, never a direction constant, and only non-zero codes are delivered.
     */
    interface DpadListener {
        void onRelease(int direction);
        void onPress(int direction);
    }

    // Directions of the pad; also used as virtual view ids for accessibility.
    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_DOWN = 2;
    private static final int DIRECTION_LEFT = 3;
    private static final int DIRECTION_RIGHT = 4;
    /**
     * keyCodeFor and the helper's description array depend on these staying 1 to 5 in the order
     * up, down, left, right, centre.
     */
    private static final int DIRECTION_CENTER = 5;

    private Paint backgroundPaint;
    private Paint cutOutPaint;

    private Paint idlePaint;
    private Paint pressedPaint;

    private Paint chevronPaint;
    private Paint centerPaint;
    private Paint centerPressedPaint;

    private DpadListener listener;
    private ExploreByTouchHelper accessibilityHelper;

    /**
     * Geometry in pixels, set by setSize on each measure and zero until then. size is the side of
     * the square view, outlineInset the outline oval's inset, selectRadius the centre button's hit
     * radius, and selectInset the gap from an edge to the square around that button.
     */
    public float size;
    public float outlineInset;
    public float selectRadius;
    public float selectInset;
    /**
     * Half the side and the centre point, used by the hit-test helpers below.
     */
    private float radius;
    private float centerX;
    private float centerY;
    /**
     * Read once in init. cutOutWidth is both the stroke of the diagonal dividers and the width of
     * the ring around the centre button.
     */
    private float cutOutWidth;
    private float chevronWidth;
    private float chevronLength;

    /**
     * The one direction currently held, as a DIRECTION constant; onDraw compares against it to
     * choose pressed paints.
     */
    private int pressedDirection = 0;

    /**
     * Two-argument constructor, as used for layout inflation; paints and the accessibility
     * delegate are ready before the first measure.
     */
    public DpadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = context.getResources();
        init(resources);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The pad is forced square, with its side the smallest of the max-diameter resource and
        // the measured width and height; e.g. a 300 px maximum in a 400 x 250 slot gives 250 x
        // 250.
        int desiredLength = getResources().getDimensionPixelSize(R.dimen.dpad_max_diameter);
        int measureLength = Math.min(
                desiredLength,
                Math.min(getMeasuredHeight(), getMeasuredWidth()));
        setMeasuredDimension(measureLength, measureLength);
        // Geometry is recomputed on every measure pass, so hit-testing tracks the final size.
        setSize(measureLength);
    }

    private void init(Resources resources) {
        int backgroundColor = resources.getColor(R.color.transparent);

        int pressedColor = resources.getColor(R.color.transparent);
        int idleColor = resources.getColor(R.color.transparent);

        int centerPressedColor = resources.getColor(R.color.transparent);
        int centerColor = resources.getColor(R.color.transparent);
        int chevronColor = resources.getColor(R.color.transparent);

        // Installed as the accessibility delegate and also kept in a field, because
        // dispatchHoverEvent and setPressedDirection call into it.
        DpadAccessibilityHelper accessibilityHelper = new DpadAccessibilityHelper();
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
        this.accessibilityHelper = accessibilityHelper;

        cutOutWidth = resources.getDimension(R.dimen.dpad_cut_out_width);
        chevronWidth = resources.getDimension(R.dimen.dpad_chevron_width);
        chevronLength = resources.getDimension(R.dimen.dpad_chevron_length);

        backgroundPaint = createPaint(backgroundColor);
        // The dividers use the background colour, so they show as gaps between wedges.
        cutOutPaint = createStrokePaint(backgroundColor, cutOutWidth);

        idlePaint = createPaint(idleColor);
        pressedPaint = createPaint(pressedColor);

        chevronPaint = createStrokePaint(chevronColor, chevronWidth);
        centerPaint = createPaint(centerColor);
        centerPressedPaint = createPaint(centerPressedColor);
    }

    private void setSize(int size) {
        this.size = size;

        TypedValue typedValue = new TypedValue();
        // getValue with resolveRefs set reads a float dimen resource; e.g. a ratio of 0.05 on size
        // 200 gives an outline inset of 10 px.
        getResources().getValue(R.dimen.dpad_inset_ratio, typedValue, true);
        outlineInset = size * typedValue.getFloat();

        radius = this.size / 2f;
        centerX = this.size / 2;
        centerY = this.size / 2;

        typedValue = new TypedValue();
        getResources().getValue(R.dimen.dpad_select_diameter_ratio, typedValue, true);
        // Example: size 200 with a select ratio of 0.4 gives selectRadius 40 and selectInset (200
        // - 80) / 2 = 60, the left and top edge of the square around the centre button.
        selectRadius = typedValue.getFloat() * size / 2;
        selectInset = (this.size - (2 * selectRadius)) / 2;

        setupOutline();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupOutline() {
        // Outline providers exist only from Lollipop on, so earlier versions get no outline; the
        // oval is read from the fields each time the outline is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(
                            (int) outlineInset,
                            (int) outlineInset,
                            (int) (size - outlineInset),
                            (int) (size - outlineInset));
                }
            });
        }
    }

    private boolean isInCircle(float touchX, float touchY, float centerX, float centerY, float radius) {
        // Compares squared distances, so no square root is needed; points exactly on the rim count
        // as inside.
        float distanceSquare = (centerX - touchX) * (centerX - touchX) + (centerY - touchY) * (centerY - touchY);
        return distanceSquare <= (radius * radius);
    }

    private boolean isInCenterCircle(float x, float y) {
        return isInCircle(x, y, this.centerX, this.centerY, this.radius);
    }

    /**
     * True for the left half of the pad (x below the centre); isInsideRadiusY likewise means the
     * upper half.
     */
    private boolean isInsideRadiusX(float x) {
        return this.radius > x;
    }

    private boolean isInsideRadiusY(float y) {
        return this.radius > y;
    }

    /**
     * Inside when sideOfLine gives the same sign for all three edges, which holds for either
     * vertex winding; a zero value counts with the non-negative side.
     */
    private boolean isPointInTriangle(float pointX, float pointY, float x1, float y1, float x2, float y2, float x3, float y3) {
        boolean b1, b2, b3;

        b1 = sideOfLine(pointX, pointY, x1, y1, x2, y2) < 0.0f;
        b2 = sideOfLine(pointX, pointY, x2, y2, x3, y3) < 0.0f;
        b3 = sideOfLine(pointX, pointY, x3, y3, x1, y1) < 0.0f;

        return ((b1 == b2) && (b2 == b3));
    }

    private float sideOfLine(float targetX, float targetY, float x1, float y1, float x2, float y2) {
        // The 2D cross product of (target - p2) and (p1 - p2); its sign tells which side of the
        // line through the two points the target lies on.
        return (targetX - x2) * (y1 - y2) - (x1 - x2) * (targetY - y2);
    }

    /**
     * Triangle from both left corners to the centre, i.e. the left quarter between the two
     * diagonals.
     */
    private boolean isInLeftChevron(float x, float y) {
        // left chevron triangle
        return isPointInTriangle(x, y,
                0, 0,
                radius, radius,
                0, size);
    }

    private boolean isInRightChevron(float x, float y) {
        // right chevron triangle
        return isPointInTriangle(x, y,
                size, 0,
                radius, radius,
                size, size);
    }

    private boolean isInCenterSelect(float x, float y) {
        return isInCircle(x, y, this.centerX, this.centerY, this.selectRadius);
    }

    /**
     * Hit-test in view pixels. Outside the circle gives NONE, and within selectRadius gives
     * CENTER. Otherwise the half of the pad picks the left or right triangle, and a point outside
     * that triangle goes to UP or DOWN by whether it is above or below the centre. With size 200
     * and selectRadius 40, (30, 100) lies in the left triangle and gives LEFT; (90, 20) is left of
     * centre but outside that triangle and above centre, so it gives UP.
     */
    public int directionAt(float x, float y) {
        // ignore outside taps
        if (!isInCenterCircle(x, y)) {
            return DIRECTION_NONE;
        }

        // The centre check comes before the wedge checks, so the button takes the points it shares
        // with the triangles.
        if (isInCenterSelect(x, y)) {
            return DIRECTION_CENTER;
        }

        if (isInsideRadiusX(x)) {
            if (isInLeftChevron(x, y))
                return DIRECTION_LEFT;
            else
                return isInsideRadiusY(y)
                        ? DIRECTION_UP
                        : DIRECTION_DOWN;
        } else {
            if (isInRightChevron(x, y))
                return DIRECTION_RIGHT;
            else
                return isInsideRadiusY(y)
                        ? DIRECTION_UP
                        : DIRECTION_DOWN;
        }
    }

    /**
     * Filled, antialiased paint. createStrokePaint only adds a width, which drawLine uses whatever
     * the style.
     */
    private static Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    private static Paint createStrokePaint(int color, float width) {
        Paint paint = createPaint(color);
        paint.setStrokeWidth(width);
        return paint;
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // Forward hover events to our accessibility helper.
        if (accessibilityHelper.dispatchHoverEvent(event)) {
            return true;
        }

        return super.dispatchHoverEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Drawing uses the actual width and height rather than the fields from setSize. r is half
        // the larger side, and rad = 3r/4 is where the chevron tips sit; a 200 px view gives r 100
        // and tips 75 px from the centre.
        float r = (float) ((height > width ? height : width) / 2.0);
        float cX = (float) (width / 2.0);
        float cY = (float) (height / 2.0);
        float rad = 3 * r / 4;
        float chevronOffset = chevronWidth / 3;

        // Draw background
        RectF bounds = new RectF(0, 0, width, height);
        canvas.drawCircle(cX, cY, r, backgroundPaint);

        // Draw pie wedges
        canvas.drawArc(bounds, -45f, 90f, true,
                (DIRECTION_RIGHT == pressedDirection) ? pressedPaint : idlePaint);

        // Canvas angles start at 3 o'clock and grow clockwise, so the arc from -45 to 45 degrees
        // is the RIGHT wedge and the arcs starting at 45, 135 and 225 degrees are DOWN, LEFT and
        // UP; each chevron is drawn after its wedge so it stays on top.
        canvas.drawLine(cX + rad - chevronLength, cY + chevronLength - chevronOffset, cX + rad, cY - chevronOffset, chevronPaint);
        canvas.drawLine(cX + rad - chevronLength, cY - chevronLength + chevronOffset, cX + rad, cY + chevronOffset, chevronPaint);

        canvas.drawArc(bounds, 45f, 90f, true,
                (DIRECTION_DOWN == pressedDirection) ? pressedPaint : idlePaint);

        canvas.drawLine(cX - chevronLength + chevronOffset, cY + rad - chevronLength, cX + chevronOffset, cY + rad, chevronPaint);
        canvas.drawLine(cX + chevronLength - chevronOffset, cY + rad - chevronLength, cX - chevronOffset, cY + rad, chevronPaint);

        canvas.drawArc(bounds, 135f, 90f, true,
                (DIRECTION_LEFT == pressedDirection) ? pressedPaint : idlePaint);

        canvas.drawLine(cX - rad + chevronLength, cY + chevronLength - chevronOffset, cX - rad, cY - chevronOffset, chevronPaint);
        canvas.drawLine(cX - rad + chevronLength, cY - chevronLength + chevronOffset, cX - rad, cY + chevronOffset, chevronPaint);

        canvas.drawArc(bounds, 225f, 90f, true,
                (DIRECTION_UP == pressedDirection) ? pressedPaint : idlePaint);

        canvas.drawLine(cX - chevronLength + chevronOffset, cY - rad + chevronLength, cX + chevronOffset, cY - rad, chevronPaint);
        canvas.drawLine(cX + chevronLength - chevronOffset, cY - rad + chevronLength, cX - chevronOffset, cY - rad, chevronPaint);

        // Draw cut-out lines
        canvas.drawLine(0, 0, width, height, cutOutPaint);
        // The diagonals are drawn after every wedge, so they cover the wedge borders.
        canvas.drawLine(width, 0, 0, height, cutOutPaint);

        // Draw center buttons
        canvas.drawCircle(cX, cY, r / 2.4f, backgroundPaint);
        // The centre button is a background-coloured disc of radius r/2.4 with a disc cutOutWidth
        // smaller drawn inside it, leaving a ring; 5 is DIRECTION_CENTER.
        canvas.drawCircle(cX, cY, r / 2.4f - cutOutWidth, (5 == pressedDirection) ? centerPressedPaint : centerPaint);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for DOWN keeps this view receiving the rest of the gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Every down or move re-runs the hit-test, so sliding a finger across wedges
                // releases the old key and presses the new one.
                setPressedDirection(directionAt(event));
                return true;
            case MotionEvent.ACTION_UP:
            // Lifting any pointer clears the press, even when other fingers are still down.
            case MotionEvent.ACTION_POINTER_UP:
                setPressedDirection(DIRECTION_NONE);
                return true;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                setPressedDirection(DIRECTION_NONE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Uses the pointer that caused the action, so for POINTER_DOWN it hit-tests the newly added
     * finger.
     */
    private int directionAt(MotionEvent event) {
        int index = event.getActionIndex();
        return directionAt(event.getX(index), event.getY(index));
    }

    /**
     * Does nothing when the direction is unchanged, so repeated MOVE events send no extra
     * callbacks. Normally the old key is released before the new one is pressed; when leaving
     * CENTER for another direction, the new press is sent first. NONE maps to key code 0, which
     * notifyPress and notifyRelease skip, so a first press or a final release gives just one
     * callback.
     */
    private void setPressedDirection(int direction) {
        if (pressedDirection != direction) {
            if (pressedDirection == DIRECTION_CENTER && direction != DIRECTION_NONE) {
                notifyPress(keyCodeFor(direction));
                notifyRelease(keyCodeFor(pressedDirection));
                if (pressedDirection != DIRECTION_NONE) {
                    // Event type 1 is AccessibilityEvent.TYPE_VIEW_CLICKED, sent for the direction
                    // being left, so the click is announced on release.
                    accessibilityHelper.sendEventForVirtualView(pressedDirection, 1);
                }
            } else {
                if (pressedDirection != DIRECTION_NONE) {
                    accessibilityHelper.sendEventForVirtualView(pressedDirection, 1);
                }
                notifyRelease(keyCodeFor(pressedDirection));
                notifyPress(keyCodeFor(direction));
            }
            pressedDirection = direction;
            // Redraw so the wedge paints follow the new pressed direction.
            invalidate();
        }
    }

    public void notifyPress(int keyCode) {
        if (keyCode != 0 && listener != null) {
            listener.onPress(keyCode);
        }
    }

    public void notifyRelease(int keyCode) {
        if (keyCode != 0 && listener != null) {
            listener.onRelease(keyCode);
        }
    }

    /**
     * Returns 0 for NONE or any other value; callers treat 0 as no key.
     */
    public int keyCodeFor(int direction) {
        switch (direction) {
            case DIRECTION_UP:
                return KeyEvent.KEYCODE_DPAD_UP;
            case DIRECTION_DOWN:
                return KeyEvent.KEYCODE_DPAD_DOWN;
            case DIRECTION_LEFT:
                return KeyEvent.KEYCODE_DPAD_LEFT;
            case DIRECTION_RIGHT:
                return KeyEvent.KEYCODE_DPAD_RIGHT;
            case DIRECTION_CENTER:
                return KeyEvent.KEYCODE_DPAD_CENTER;
        }
        return 0;
    }

    public void setListener(DpadListener listener) {
        this.listener = listener;
    }

    /**
     * Accessibility view of the pad. Virtual view ids are the direction constants 1 to 5, and
     * HOST_ID stands for the pad as a whole.
     */
    class DpadAccessibilityHelper extends ExploreByTouchHelper {
        /**
         * Ordered to match ids 1 to 5 (up, down, left, right, centre), so getContentDescription
         * indexes with id - 1; an id of 0 or above 5 would be out of range.
         */
        private final int[] contentDescriptionIds = {
                R.string.content_desc_up_button,
                R.string.content_desc_down_button,
                R.string.content_desc_left_button,
                R.string.content_desc_right_button,
                R.string.content_desc_enter_button,
        };

        public DpadAccessibilityHelper() {
            super(DpadView.this);
        }

        private String getContentDescription(int virtualViewId) {
            return getContext().getString(contentDescriptionIds[virtualViewId - 1]);
        }

        @Override
        public int getVirtualViewAt(float x, float y) {
            int dir = directionAt(x, y);
            // Uses the same hit-test as touch, so explored areas match the touch targets; points
            // outside the circle map to the host.
            return dir == DIRECTION_NONE ? HOST_ID : dir;
        }

        @Override
        public void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            // All five buttons are always reported as visible.
            virtualViewIds.add(DIRECTION_UP);
            virtualViewIds.add(DIRECTION_LEFT);
            virtualViewIds.add(DIRECTION_CENTER);
            virtualViewIds.add(DIRECTION_RIGHT);
            virtualViewIds.add(DIRECTION_DOWN);
        }

        @Override
        public void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
            event.setContentDescription(getContentDescription(virtualViewId));
        }

        @Override
        public void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
            node.setContentDescription(getContentDescription(virtualViewId));
            // 16 is AccessibilityNodeInfoCompat.ACTION_CLICK, which onPerformActionForVirtualView
            // handles.
            node.addAction(16);
            Rect bounds = null;

            // Bounds are axis-aligned strips around the centre square, not the wedge shapes. With
            // size 200, selectInset 60 and selectRadius 40, UP is (0, 0, 199, 59), DOWN (0, 140,
            // 199, 199), LEFT (0, 0, 59, 199), RIGHT (140, 0, 199, 199) and CENTER (60, 60, 139,
            // 139).
            switch (virtualViewId) {
                case DIRECTION_UP:
                    bounds = new Rect(0, 0, (int) size - 1, (int) selectInset - 1);
                    break;
                case DIRECTION_DOWN:
                    bounds = new Rect(0, (int) selectInset + (int) (selectRadius * 2), (int) size - 1, (int) size - 1);
                    break;
                case DIRECTION_LEFT:
                    bounds = new Rect(0, 0, (int) selectInset - 1, (int) size - 1);
                    break;
                case DIRECTION_RIGHT:
                    bounds = new Rect((int) selectInset + (int) (selectRadius * 2), 0, (int) size - 1, (int) size - 1);
                    break;
                case DIRECTION_CENTER:
                    bounds = new Rect((int) selectInset, (int) selectInset,
                            (int) selectInset + (int) (selectRadius * 2) - 1, (int) selectInset + (int) (selectRadius * 2) - 1);
                    break;
            }
            node.setBoundsInParent(bounds);
        }

        @Override
        public boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
            // A click is sent as an immediate press and release of that button's key, without
            // changing pressedDirection or the drawing.
            if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
                notifyPress(keyCodeFor(virtualViewId));
                notifyRelease(keyCodeFor(virtualViewId));
                return true;
            }

            return false;
        }
    }

}
