// Stand-in for com.wang.avi's AVLoadingIndicatorView (not served by the registry): a view shown and hidden
// while the app waits, drawing a plain spinner arc.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Toggles visibility and draws one still grey arc, whereas the library's indicator animates and
 * takes colour attributes that this stub ignores.
 */
public class AVLoadingIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void smoothToShow() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        mPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke, top = (getHeight() - size) / 2f + stroke;
        canvas.drawArc(left, top, left + size - 2 * stroke, top + size - 2 * stroke, 0, 270, false, mPaint);
    }
}
