/*
 * Draws one of three marks in a 6-pixel stroke, picked by a state set from outside: a gray ring by
 * default, a green tick for state 1 and a red cross for state 2. Setting a state asks for a
 * redraw, and onDraw scales each mark to the view's current width and height.
 */
package com.sylazo.deliverease.app.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a loading state: 0 waiting (a ring), 1 success (a tick), 2 failure (a cross).
 */
public class LoadingStateView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int miViewState = 0;

    public LoadingStateView(Context context) {
        this(context, null);
    }

    public LoadingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6f);
    }

    /**
     * Any value other than 1 or 2, including the starting 0, draws the ring.
     */
    public void setViewState(int state) {
        miViewState = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (miViewState == 1) {
            mPaint.setColor(Color.rgb(76, 175, 80));
            canvas.drawLine(w * 0.2f, h * 0.5f, w * 0.45f, h * 0.75f, mPaint);
            canvas.drawLine(w * 0.45f, h * 0.75f, w * 0.8f, h * 0.25f, mPaint);
        } else if (miViewState == 2) {
            mPaint.setColor(Color.rgb(244, 67, 54));
            canvas.drawLine(w * 0.25f, h * 0.25f, w * 0.75f, h * 0.75f, mPaint);
            canvas.drawLine(w * 0.75f, h * 0.25f, w * 0.25f, h * 0.75f, mPaint);
        } else {
            mPaint.setColor(Color.GRAY);
            // The radius is half the shorter side less the stroke width, so a 100×60 view gets a
            // ring of radius 24 centred at (50, 30).
            canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2 - 6f, mPaint);
        }
    }
}
