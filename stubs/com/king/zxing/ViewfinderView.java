// Replacement for the unserved ZXingLite 1.x: the scan frame drawn over the camera preview: a dimmed
// surround, a centred square with corner marks (no XML attributes are read).
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws a still frame; ZXingLite's ViewfinderView also animates a scanning laser line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int size = Math.min(w, h) * 5 / 8;
        int left = (w - size) / 2, top = (h - size) / 2, right = left + size, bottom = top + size;
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, w, bottom, paint);
        canvas.drawRect(0, bottom, w, h, paint);
        paint.setColor(0xFF1FB3E2);
        int len = size / 10, t = Math.max(4, size / 80);
        canvas.drawRect(left, top, left + len, top + t, paint);
        canvas.drawRect(left, top, left + t, top + len, paint);
        canvas.drawRect(right - len, top, right, top + t, paint);
        canvas.drawRect(right - t, top, right, top + len, paint);
        canvas.drawRect(left, bottom - t, left + len, bottom, paint);
        canvas.drawRect(left, bottom - len, left + t, bottom, paint);
        canvas.drawRect(right - len, bottom - t, right, bottom, paint);
        canvas.drawRect(right - t, bottom - len, right, bottom, paint);
    }
}
