/*
 * Fills the area under a sine wave that sits across the middle of the view. onDraw keeps it moving
 * by shifting the phase and scheduling the next redraw while the view is shown.
 */
package com.dorderex.layout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 波浪加载图：下半部分是一道左右流动的水波，显示期间一直在动。
 */
public class WaveLoadingView extends View {

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mPhase;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setStyle(Paint.Style.FILL);
        mWavePaint.setColor(0x80F5643C);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // One full wavelength spans the width around the middle line. For h=120, base is 60 and
        // amplitude is 10, so the wave stays between y 50 and 70.
        float base = h / 2f;
        float amplitude = h / 12f;
        mPath.reset();
        mPath.moveTo(0, h);
        // Samples every 4px. When the width is not a multiple of 4 the last sample falls short of
        // w, and the lineTo to (w,h) covers the gap.
        for (int x = 0; x <= w; x += 4) {
            mPath.lineTo(x, (float) (base + amplitude * Math.sin(2 * Math.PI * x / w + mPhase)));
        }
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mWavePaint);

        mPhase += 0.15f;
        // The redraw chain stops once the view or an ancestor is hidden, and runs again from the
        // next onDraw.
        if (isShown()) {
            postInvalidateDelayed(30);
        }
    }
}
