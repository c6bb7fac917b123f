/*
 * Draws a horizontal slider for picking an integer between min and max. It shows the range numbers
 * above the track, three grade labels below it, a filled part up to the thumb and a bubble with
 * the chosen value. onSizeChanged lays out the geometry from the view size. The thumb x (xC1) and
 * selectValue are kept in step: getIndexByValue maps a value to x, and getValue maps a touch x
 * back to a value. Drags update the thumb, the value and the CallBack, while setMinMax sets the
 * range and value without firing the callback.
 */
package com.selmeria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class PickRuleView extends View {

    float v_x = 0;
    float v_y = 0;
    float v_w = 720;
    float v_h = 60;
    float padding = 4;

    float text_1_size = 26;
    float text_1_x = 0;
    float text_1_y = 0;

    /**
     * Track start, centre line, length and thickness in pixels; strip_x and strip_w bound both
     * touch handling and the value mapping.
     */
    float strip_x = 20;
    float strip_y = 50;
    float strip_w = 720;
    float strip_h = 12;

    float text_2_size = 26;
    float text_2_x = 0;
    float text_2_y = 0;

    float text_3_size = 16;

    float rC = 24;
    float xC1 = 20;
    float yC1 = 50;

    int selectValue = 0;
    float xDown = 0;
    float yDown = 0;
    Paint mPaint;

    public PickRuleView(Context context) {
        super(context);
        init();
    }

    public PickRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickRuleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static double getDistance(double x1, double y1, double x2, double y2) {
        double dx = Math.abs(x1 - x2);
        double dy = Math.abs(y1 - y2);
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static interface CallBack {
        void callbackResult(int value);
    }

    CallBack mCallBack;

    public void init() {
        Log.d("PickPriceView", "PickPriceView init");
        mPaint = new Paint();
    }

    /**
     * Lays out every element from the new size. With 30px padding and a 720px width, the track
     * runs from x=30 for 660px. xC1 is computed last because its earlier value was based on the
     * old track geometry.
     */
    private void initWH(int w, int h) {
        v_w = w;
        v_h = h;

        rC = dp2px(12f);

        text_1_size = sp2px(12f);
        text_2_size = sp2px(12f);
        text_3_size = sp2px(11f);

        padding = dp2px(15f);
        strip_x = padding;
        strip_y = (v_h / 2) - dp2px(5f);

        strip_w = (v_w - padding * 2);
        strip_h = dp2px(12f);

        text_1_x = padding;
        text_1_y = (strip_y - strip_h);

        text_2_x = padding;
        text_2_y = (strip_y + strip_h + text_2_size);

        yC1 = strip_y;
        xC1 = getIndexByValue(selectValue);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        initWH(w, h);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // An exact size is used as given; otherwise the default 320dp by 80dp plus padding is
        // used, capped by the parent's limit under AT_MOST.
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSize;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            widthSize = widthSpecSize;
        } else {
            widthSize = measureWidth() + getPaddingLeft() + getPaddingRight();
            if (widthSpecMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(widthSize, widthSpecSize);
            }
        }
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSize;
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            heightSize = heightSpecSize;
        } else {
            heightSize = measureHeight() + getPaddingTop() + getPaddingBottom();
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(heightSize, heightSpecSize);
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    private int measureHeight() {
        return dp2px(80);
    }

    private int measureWidth() {
        return dp2px(320);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is reset before each layer so no style, stroke or alignment carries over from
        // the previous one.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(text_1_size);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#CECECE"));
        canvas.drawText("" + min, text_1_x, text_1_y, mPaint);
        // Middle number at 60 percent of the range, in integer arithmetic: min 0 and max 55 give
        // 3300 / 100 = 33. It is placed 60 percent of the track length from text_1_x.
        canvas.drawText("" + ((max - min) * 60 / 100 + min), text_1_x + (v_w - padding * 2) * 6 / 10f, text_1_y, mPaint);
        canvas.drawText("" + max, v_w - padding, text_1_y, mPaint);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(text_2_size);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#FFB03F"));
        canvas.drawText("差", v_w / 4f, text_2_y, mPaint);
        mPaint.setColor(Color.parseColor("#35B1FF"));
        canvas.drawText("良好", text_2_x + (v_w - padding * 2) * 6 / 10f, text_2_y, mPaint);
        mPaint.setColor(Color.parseColor("#5EFFCF"));
        canvas.drawText("优秀", v_w - padding, text_2_y, mPaint);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#E7EBED"));
        mPaint.setStrokeWidth(strip_h);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(strip_x, strip_y, strip_x + strip_w, strip_y, mPaint);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#DAE0E4"));
        mPaint.setStrokeWidth(strip_h / 5);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(strip_x, strip_y, strip_x + strip_w, strip_y, mPaint);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#21A5DE"));
        mPaint.setStrokeWidth(strip_h / 5);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(strip_x, strip_y, xC1, strip_y, mPaint);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#F4F4F4"));
        mPaint.setStrokeWidth(strip_h * 8 / 5);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The thumb is a short line with round caps and a stroke 1.6 times the track thickness,
        // which draws as a pill centred on xC1.
        canvas.drawLine(xC1 - strip_h / 3, yC1, xC1 + strip_h / 3, yC1, mPaint);

        // Bubble above the thumb, three track thicknesses wide, spanning from 3 to 11/8 track
        // thicknesses above the centre line.
        RectF rect = new RectF(xC1 - strip_h * 3 / 2, yC1 - strip_h * 3, xC1 + strip_h * 3 / 2, yC1 - strip_h * 11 / 8);
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, 8f, 8f, mPaint);


        // A small triangle under the bubble points down at the thumb. It reuses the bubble's white
        // fill paint, so it has to be drawn before the next reset.
        Path path = new Path();
        path.moveTo(xC1 - strip_h / 4, yC1 - strip_h * 3 / 2);    // 此点为多边形的起点
        path.lineTo(xC1 + strip_h / 4, yC1 - strip_h * 3 / 2);
        path.lineTo(xC1, yC1 - strip_h);
        path.close(); // 使这些点构成封闭的多边形

        canvas.drawPath(path, mPaint);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(text_3_size);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#35B1FF"));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Shifts the baseline so the digits are vertically centred in the bubble: with ascent -30
        // and descent 8, the baseline goes 11px below the centre.
        float baseOffset = (Math.abs(fm.ascent) - fm.descent) / 2;
        canvas.drawText(selectValue + "", rect.centerX(), rect.centerY() + baseOffset, mPaint);
        invalidate();
    }

    /**
     * A down event only records its position. The value changes only on move events whose x lies
     * within the track. A tap without dragging, or a drag past either end, leaves the thumb where
     * it was.
     */
    public void refresh(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                xDown = x;
                yDown = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (x >= strip_x && x <= strip_x + strip_w) {
                    xC1 = x;
                    xDown = x;
                    yDown = yC1;
                    int v = getValue(x);
                    selectValue = v;
                    callbackResult(selectValue);
                    invalidate();
                }
                Log.e("pickview", "----xC1:" + xC1);
                break;
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        refresh(event);
        // Returning true claims the gesture from the down event on, so the later move events are
        // delivered here.
        return true;
    }

    int min = 0;
    int max = 100;

    /**
     * The thumb position uses the current track geometry; if the view has not been laid out yet,
     * onSizeChanged recomputes it from selectValue.
     */
    public void setMinMax(int min, int max, int selectValue) {
        this.min = min;
        this.max = max;
        this.selectValue = selectValue;

        this.xC1 = getIndexByValue(selectValue);
        Log.e("pickview", "---setMinMax.xC1=" + xC1);
        invalidate();
    }

    /**
     * Linear map from a track x to a value, rounded to the nearest integer. With strip_x 30,
     * strip_w 660, min 0, max 100 and x 360: 330 * 100 / 660 + 0 = 50.
     */
    public int getValue(float x) {
        float offX = x - strip_x;
        float vf = offX * (max - min) / strip_w + min;
        Log.e("pickview", "---vf=" + vf);
        return Math.round(vf);
    }

    /**
     * Inverse of getValue: with the same numbers, value 50 gives 30 + 50 * 660 / 100 = 360.
     */
    private float getIndexByValue(int value) {
        return strip_x + Math.abs(value - min) * strip_w / Math.abs(max - min);
    }

    private void callbackResult(int value) {
        if (mCallBack != null) {
            mCallBack.callbackResult(value);
        }
    }

    /**
     * Scales by the display density and adds 0.5 before truncating, so 15dp at density 2.75 gives
     * 41.25 + 0.5, truncated to 41.
     */
    public int dp2px(float dpValue) {
        return dp2px(getContext(), dpValue);
    }

    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }
}
