/*
 * Draws a horizontal slider that picks an integer between min and max and reports each dragged
 * value through a callback. It draws a grey track, a blue fill up to the thumb, number labels
 * above and three coloured rating labels below. The selected number sits in a white bubble above
 * the thumb. All geometry is computed in initWH from the size given to onSizeChanged. Touches go
 * from onTouchEvent through refresh, which moves the thumb x (xC1) and converts it with getValue.
 * setMinMax goes the other way, placing xC1 from a clamped value via getIndexByValue.
 */
package com.selmeria.common.view;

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


    Paint mPaint;
    float v_x = 0;
    float v_y = 0;
    /**
     * Width and height default to placeholders and are replaced by the real view size once initWH
     * runs.
     */
    float v_w = 720;
    float v_h = 60;
    float padding = 4;
    float text_1_size = 26;
    float text_1_x = 0;
    float text_1_y = 0;

    float xDown;
    float yDown;

    /**
     * The track runs horizontally from strip_x to strip_x + strip_w at height strip_y, and strip_h
     * is its stroke thickness. The bubble, thumb and pointer sizes are all multiples of strip_h.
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
    /**
     * Thumb centre. xC1 must stay within the track, and yC1 equals strip_y after layout.
     */
    float xC1 = 20;
    float yC1 = 50;

    /**
     * The current value, kept within [min, max] by setMinMax and getValue.
     */
    int selectValue = 0;

    boolean enableSlide = true;

    CallBack mCallBack;

    int min = 0;
    int max = 100;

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

    /**
     * 获得两点之间的距离
     *
     * @param x1 第一个点的x坐标
     * @param y1 第一个点的y坐标
     * @param x2 第二个点的x坐标
     * @param y2 第二个点的y坐标
     * @return 两点之间距离
     */
    public static double getDistance(double x1, double y1, double x2, double y2) {
        // Plain Euclidean distance, for example (0,0) to (3,4) gives 5.0.
        double x = Math.abs(x1 - x2);
        double y = Math.abs(y1 - y2);
        return Math.sqrt(x * x + y * y);
    }


    public void init() {

        Log.d("PickPriceView", "PickPriceView init");
        mPaint = new Paint();
    }


    private void initWH(int w, int h) {


        this.v_w = w;
        this.v_h = h;
        //init value
        rC = dp2px(12);
        //画笔的基础设置
        this.text_1_size = sp2px(12);
        this.text_2_size = sp2px(12);
        this.text_3_size = sp2px(11);
        // The chained assignment also overwrites padding, so strip_w and the right-hand labels use
        // the same 15dp side inset as the track start.
        this.strip_x = padding = dp2px(15);
        // The track sits 5dp above the vertical middle of the view.
        this.strip_y = v_h / 2 - dp2px(5);
        strip_w = (v_w - padding * 2);
        this.strip_h = dp2px(12);
        this.text_1_x = padding;
        // Baselines: the upper labels sit one track thickness above the track centre, and the
        // lower labels sit one thickness plus one text height below it.
        this.text_1_y = strip_y - strip_h;
        this.text_2_x = padding;
        this.text_2_y = strip_y + strip_h + text_2_size;
        yC1 = strip_y;//与线段的中心y位置平齐
        // The thumb is recomputed from selectValue, so a value set by setMinMax before layout
        // (against the default geometry) is placed correctly once the real size is known.
        xC1 = getIndexByValue(selectValue);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initWH(w, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If neither dimension is fixed, the view asks for 320dp by 80dp plus its padding. Under
        // AT_MOST that request is capped at the size the parent offers.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                width = Math.min(widthSize, measureWidth() + getPaddingLeft() + getPaddingRight());
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                width = measureWidth() + getPaddingLeft() + getPaddingRight();
                break;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(heightSize, measureHeight() + getPaddingTop() + getPaddingBottom());
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                height = measureHeight() + getPaddingTop() + getPaddingBottom();
                break;
        }
        // 保存测量结果
        setMeasuredDimension(width, height);
    }

    /**
     * 测量高度
     */
    private int measureHeight() {
        return dp2px(80);
    }

    /**
     * 测量宽度
     */
    private int measureWidth() {
        return dp2px(320);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //---------------------------------------------------------------------------------------
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(text_1_size);//设置文本size
        mPaint.setTextAlign(Paint.Align.CENTER);//设置文本位置，此表示居中显示
        mPaint.setColor(Color.parseColor("#CECECE"));//设置画笔的颜色

        canvas.drawText(min + "", text_1_x, text_1_y, mPaint);
        // This middle label uses integer arithmetic at the 60% point of the range and is drawn 60%
        // along the track. For min=10 and max=60 it gives 50*60/100+10 = 40.
        canvas.drawText(((max - min) * 60 / 100 + min) + "", text_1_x + 6.0f * (v_w - padding * 2) / 10, text_1_y, mPaint);
        canvas.drawText(max + "", v_w - padding, text_1_y, mPaint);
        //---------------------------------------------------------------------------------------
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(text_2_size);//设置文本size
        mPaint.setTextAlign(Paint.Align.CENTER);//设置文本位置，此表示居中显示
        mPaint.setColor(Color.parseColor("#FFB03F"));//设置画笔的颜色
        // The first rating label is centred at a quarter of the view width, not at a fraction of
        // the track. The other two use the 60% mark and the right end.
        canvas.drawText("差", v_w / 4, text_2_y, mPaint);
        mPaint.setColor(Color.parseColor("#35B1FF"));//设置画笔的颜色
        canvas.drawText("良好", text_2_x + 6.0f * (v_w - padding * 2) / 10, text_2_y, mPaint);
        mPaint.setColor(Color.parseColor("#5EFFCF"));//设置画笔的颜色
        canvas.drawText("优秀", v_w - padding, text_2_y, mPaint);
        //---------------------------------------------------------------------------------------
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#E7EBED"));
        mPaint.setStrokeWidth(strip_h);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(strip_x, strip_y, strip_x + strip_w, strip_y, mPaint);
        //---------------------------------------------------------------------------------------
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#DAE0E4"));
        mPaint.setStrokeWidth(strip_h / 5);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // A thinner line of a darker grey is drawn over the thick track, and the blue progress
        // line then covers it from the start up to xC1.
        canvas.drawLine(strip_x, strip_y, strip_x + strip_w, strip_y, mPaint);
        //-----------------------------------------------------------------
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#21A5DE"));
        mPaint.setStrokeWidth(strip_h / 5);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(strip_x, strip_y, xC1, strip_y, mPaint);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        if (!enableSlide) {
            mPaint.setColor(Color.parseColor("#C4C4C4"));
        } else {
            mPaint.setColor(Color.parseColor("#F4F4F4"));
        }
        // The thumb is a short line with round caps, 1.6 strip heights thick, so it renders as a
        // pill centred on xC1. Its colour is darker when sliding is disabled.
        mPaint.setStrokeWidth(strip_h * 8 / 5);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(xC1 - strip_h / 3, yC1, xC1 + strip_h / 3, yC1, mPaint);

        // 绘制圆角矩形
        RectF r = new RectF();
        // The bubble is three strip heights wide, centred on the thumb. It spans from 3 to 11/8
        // strip heights above the track centre.
        r.set(xC1 - strip_h * 3 / 2, yC1 - strip_h * 3, xC1 + strip_h * 3 / 2, yC1 - strip_h * 11 / 8);

        //---------------------------------------------------------------------------------------
        //绘制矩形背景

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setStyle(Paint.Style.FILL);

        canvas.drawRoundRect(r, 8, 8, mPaint);
        // 绘制三角形
        Path path = new Path();
        // This is a downward triangle from 1.5 to 1 strip heights above the track. It overlaps the
        // bubble's bottom edge, so the two read as one pointer shape in the same white paint.
        path.moveTo(xC1 - strip_h / 4, yC1 - strip_h * 3 / 2);
        path.lineTo(xC1 + strip_h / 4, yC1 - strip_h * 3 / 2);
        path.lineTo(xC1, yC1 - strip_h);
        path.close();
        canvas.drawPath(path, mPaint);


        //----------------在滑动快上显示内容---------------------------------------------------
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(text_3_size);//设置文本size
        mPaint.setTextAlign(Paint.Align.CENTER);//设置文本位置，此表示居中显示
        mPaint.setColor(Color.parseColor("#35B1FF"));//设置画笔的颜色

        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Half of (ascent minus descent) shifts the baseline so the glyphs are vertically centred
        // on the bubble's centre.
        float fontY = (Math.abs(fm.ascent) - fm.descent) / 2;

        canvas.drawText(selectValue + "", r.centerX(), r.centerY() + fontY, mPaint);

        // Requesting another draw at the end of every draw keeps the view redrawing continuously.
        invalidate();

    }

    /**
     * When sliding is disabled, events are ignored. onTouchEvent still returns true, so the
     * gesture is consumed anyway.
     */
    public void refresh(MotionEvent event) {

        if (!enableSlide) {
            return;
        }


        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                xDown = x;
                yDown = y;

                break;
            case MotionEvent.ACTION_MOVE:

                // Move events outside the track leave the thumb where it was instead of snapping
                // it to an end. Only in-range moves update the value and fire the callback. This
                // happens on every such move, even if the rounded value is unchanged.
                if (x >= strip_x && x <= (strip_x + strip_w)) {

                    xC1 = x;
                    xDown = x;
                    yDown = yC1;
                    selectValue = getValue(x);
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
        // Returning true for every event, including ACTION_DOWN, makes the view receive the rest
        // of the gesture's move events.
        return true;
    }

    /***
     * 设置最小最大范围值
     */
    public void setMinMax(int min, int max, int selectValue) {

        this.min = min;
        this.max = max;

        // 由于在值滑块生成初始化中，最大值，最小值是所默认好值， 一切都必须由最大，最小值的范围出发
        if (selectValue > max) {
            this.selectValue = max;
        } else if (selectValue < min) {
            this.selectValue = min;
        } else {
            this.selectValue = selectValue;
        }

        xC1 = getIndexByValue(this.selectValue);
        Log.e("pickview", "---setMinMax.xC1=" + xC1);
        invalidate();
    }

    public void setEnableSlide(boolean enable) {
        this.enableSlide = enable;
        invalidate();
    }

    //通过x的值，算出滑块进度表示值大小
    public int getValue(float x) {

        if (x > (strip_x + strip_w)) {
            return max;
        } else if (x < strip_x) {
            return min;
        } else {
            // This maps linearly from track position to the range and rounds to the nearest
            // integer. With strip_x=45, strip_w=630 and a range of 0..100, x=360 gives 315*100/630
            // = 50.
            int value = Math.round((x - strip_x) * (max - min) / strip_w + (min));
            return value;
        }

    }

    //通过值来确定滑动块位置
    private float getIndexByValue(int value) {
        if (value > this.max) {
            return strip_x + strip_w;
        } else if (value < this.min) {
            return strip_x;
        } else {
            // This is the inverse of getValue. With the same geometry, value 60 gives 45 +
            // 60*630/100 = 423.
            float index = strip_x + Math.abs((value - min) * strip_w / Math.abs(max - min));
            return index;
        }

    }

    /**
     * Dispatch happens only when a callback has been registered through setCallBack.
     */
    private void callbackResult(int value) {

        if (mCallBack != null) {
            mCallBack.callbackResult(value);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public int dp2px(float dipValue) {
        return dp2px(getContext(), dipValue);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 15dp gives
        // 41.25 + 0.5, which truncates to 41.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public int sp2px(float spValue) {
        final float scale = this.getContext().getResources()
                .getDisplayMetrics().scaledDensity;
        // This is the same rounding as dp2px, but it uses scaledDensity so the user's font scale
        // is applied to text sizes.
        return (int) (spValue * scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }


    /**
     * Receives the selected value after each in-range drag move. It is not called by setMinMax.
     */
    public interface CallBack {

        void callbackResult(int value);
    }

    /***
     * 设置回调函数
     */
    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

}
