/*
 * Draws a filled horizontal bar whose width is the given percentage of the view's width, in a
 * paint colour that starts as red.
 */
package com.jallaro.topic.book.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private Paint mPaint;

    /**
     * Set in onSizeChanged; both stay 0 until the first layout, so nothing is filled before then.
     */
    private int mWidth, mHeight;

    private int progress;

    public ProgressView(Context context) {
        this(context, null);

    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.RED);

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);

    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Multiplying before dividing keeps integer precision: a view 300 px wide at progress 40
        // fills 300 * 40 / 100 = 120 px. progress is not clamped, so values above 100 ask for a
        // bar wider than the view.
        canvas.drawRect(0, 0, mWidth * progress / 100, mHeight, mPaint);
        super.onDraw(canvas);

    }

    public void setProgress(int progress) {

        this.progress = progress;
        invalidate();
    }

    public void setColor(int color) {
        // There is no invalidate here, so a new colour appears only on the next redraw, such as
        // after the next setProgress call.
        mPaint.setColor(color);

    }


}
