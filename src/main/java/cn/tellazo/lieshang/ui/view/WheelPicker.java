/*
 * Scrolls a list of items vertically through a single float, scrollPos, which onDraw turns into
 * each item's position and which touch, the Scroller and setSelectedItemPosition all write. A drag
 * moves scrollPos directly. On release a target row is chosen, from the predicted fling end when
 * the finger moved fast, and the Scroller animates toward it. computeScroll feeds that animation
 * into scrollPos. When it ends, computeScroll snaps to the nearest row, stores it as
 * currentPosition and reports it if it changed. The settling flag links the two steps: it is set
 * when an animation starts and cleared at touch down, on new data and on the final snap.
 */
package cn.tellazo.lieshang.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts. Dragging or flinging it settles on the nearest item, which then
 * becomes the current one and is reported to the listener.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Number of rows the default height holds; onMeasure asks for this many row heights plus
     * padding.
     */
    private static final int VISIBLE_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    /**
     * Row height is 2.5 times the text size: 16sp at density 3 is 48px text, giving 120px rows.
     */
    private final int itemHeight;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener listener;
    /**
     * Raw list whose elements are drawn through String.valueOf, so any object works and a null
     * element shows as the text null.
     */
    private List data = new ArrayList();
    private int currentPosition;
    /** Scroll distance in px from item 0; item i is centred when it equals i * itemHeight. */
    private float scrollPos;
    private float lastY;
    private boolean settling;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        itemHeight = (int) (paint.getTextSize() * 2.5f);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        // A null list becomes an empty one. Stopping the scroller and clearing settling keeps an
        // animation for the old data from snapping and reporting on the new data.
        this.data = data == null ? new ArrayList() : data;
        scroller.forceFinished(true);
        settling = false;
        // Clamps the old position to the new size and places the wheel there without a callback.
        setSelectedItemPosition(currentPosition);
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    /** Moves to the position without notifying the listener. */
    public void setSelectedItemPosition(int position) {
        // With empty data the upper bound is -1, and taking the max with 0 still yields 0, so
        // currentPosition is 0 even with no items.
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        scrollPos = currentPosition * itemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The darker item is whichever row is nearest the centre at this moment, even mid-scroll:
        // scrollPos 250 with 120px rows gives round(2.08) = 2.
        int nearest = Math.round(scrollPos / itemHeight);
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            // Item i sits i rows below the centre, shifted up by the scroll. Items more than one
            // row outside the view are skipped.
            float y = centerY + i * itemHeight - scrollPos;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            paint.setColor(i == nearest ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y - textOffset, paint);
        }
        paint.setColor(Color.parseColor("#E5E5E5"));
        // Divider lines half a row above and below the centre frame the selected slot.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the gesture is refused, so nothing scrolls and no tracker is obtained.
        if (data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        // Largest scrollPos, reached when the last item is centred. Every drag and every target is
        // clamped to 0..max.
        int max = (data.size() - 1) * itemHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes event.getY() smaller, so scrollPos grows and later
                // items move to the centre.
                scrollPos = Math.max(0, Math.min(max, scrollPos + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int start = (int) scrollPos;
                // Velocity in pixels per second, negated so it has the sign of scrollPos: a fast
                // upward flick gives a positive velocity.
                int velocity = (int) -velocityTracker.getYVelocity();
                int target = start;
                int duration = 250;
                if (Math.abs(velocity) > 300) {
                    // The fling runs only to read where it would stop within 0..max and how long
                    // it would take. It is then cancelled and replaced by startScroll to a whole
                    // row.
                    scroller.fling(0, start, 0, velocity, 0, 0, 0, max);
                    target = scroller.getFinalY();
                    duration = Math.max(duration, scroller.getDuration());
                    scroller.forceFinished(true);
                }
                // Rounds to the nearest row. For example, start 250 with no fling and 120px rows
                // gives 240, an animation of -10px over 250ms.
                target = Math.max(0, Math.min(max, Math.round(target / (float) itemHeight) * itemHeight));
                scroller.startScroll(0, start, 0, target - start, duration);
                // Tells computeScroll to snap and report once this animation ends.
                settling = true;
                // The tracker is recycled after every gesture and obtained again on the next
                // event.
                velocityTracker.recycle();
                velocityTracker = null;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // While the animation runs, the Scroller's current value drives the wheel and another
            // frame is requested.
            scrollPos = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (settling) {
            settling = false;
            // Snaps to the nearest row, clamped to a valid index, so the wheel ends on a row even
            // if the animation stopped between rows.
            int position = Math.max(0, Math.min(Math.round(scrollPos / itemHeight), data.size() - 1));
            scrollPos = position * itemHeight;
            invalidate();
            // The listener hears only real changes; settling back on the same item reports
            // nothing.
            if (position != currentPosition) {
                currentPosition = position;
                if (listener != null) listener.onItemSelected(this, data.get(position), position);
            }
        }
    }
}
