/*
 * Draws a progress ring in onDraw from three paints set up in the constructor: a full-circle track
 * first, then a round-capped arc whose sweep follows the clamped progress, then, if enabled, the
 * percentage text centred in the ring. Each setter changes a paint or a field and calls
 * invalidate(), so the next draw shows the change. The track and the arc always share one stroke
 * width, because setProgressWidth sets both.
 */
package cn.tellazo.lieshang.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring showing a progress of 0-100, drawn clockwise from the top over a light track, with an
 * optional percentage text in the middle.
 */
public class CircularProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private boolean showText = true;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width of 3dp in pixels. setProgressWidth truncates it to int, so at a density of
        // 2.625 the 7.875px becomes 7px.
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#3B30B4"));
        setProgressWidth((int) width);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 draws a full ring and -5 draws no arc.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void showProgressText(boolean show) {
        this.showText = show;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(int width) {
        trackPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width. The stroke is centred on the oval's edge, so the oval is inset by
        // this much to keep the whole stroke inside the padded area.
        float half = progressPaint.getStrokeWidth() / 2;
        // Side of the largest square that fits the padded area. The ring is centred in it: a
        // 200x120 content area gives a 120 square shifted 40px right.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90 degrees, which is the top, and sweeps clockwise progress * 3.6 degrees, so
        // 25 becomes 90 degrees, a quarter ring.
        canvas.drawArc(oval, -90, progress * 3.6f, false, progressPaint);
        if (showText) {
            // ascent is negative and descent positive, so subtracting their half-sum moves the
            // baseline down far enough to centre the glyph box on the ring's middle.
            float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(progress + "%", oval.centerX(), y, textPaint);
        }
    }
}
