/*
 * Draws a square ring chart. A full background ring goes first, then coloured arcs laid end to end
 * clockwise from the top, one per SelectedRing, each as long as its percent, then one or two lines
 * of text centred inside. Setters store colours, text, ring width and the arc list in fields. The
 * text setters measure their strings at once, so onDraw only reads cached widths and heights.
 * setRingWidth switches both ring passes to other insets through customRingWidth, and the
 * extrusive flag thins the background ring so the coloured arcs stand out past it.
 */
package com.selmeria.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RingChartView extends ImageView {
    private static final String TAG = RingChartView.class.getSimpleName();
    /**
     * In Canvas arc angles, 0 points right and angles grow clockwise, so -90 is twelve o'clock.
     */
    private static final int START_ANGLE = -90;
    /**
     * Stroke width in pixels shared by both ring paints; init sets it from 16 dp and setRingWidth
     * overrides it.
     */
    private int mRingWidth;
    /**
     * Pixel amount by which the background ring is narrowed in extrusive mode; it also shifts the
     * ring insets when customRingWidth is set.
     */
    private float mRingExtra;
    private int mTextColor = Color.BLUE;
    private int mTopTextColor = Color.BLUE;
    private int mTextSize = 14;
    private int mTopTextSize = 24;
    private int mSelectColor = Color.BLUE;
    private int mDeselectColor = Color.parseColor("#dcdcdc");
    private TextPaint mTextPaint;
    private String mText = "";
    private String mTopText = "";
    private float mTextWidth;
    private float mTextHeight;
    private float mTopTextWidth;
    private float mTopTextHeight;
    private TextPaint mTopTextPaint;
    private Paint mBgPaint;
    private Paint mDeselectedRingPaint;
    private Paint mSelectedRingPaint;
    private List<SelectedRing> mSeletedRingList;
    /**
     * Running end angle of the arcs drawn so far, measured from START_ANGLE; reset to zero on each
     * drawSelectedRings pass.
     */
    private float mSweepAngle;
    private boolean mSelectedRingIsExtrusive = false;//选中的ring是否挤压
    /**
     * Set only by setRingWidth; selects the mRingExtra/4 insets in both ring passes.
     */
    private boolean customRingWidth =false;
    public RingChartView(Context context) {
        super(context);
        init(context);
    }

    public RingChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RingChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only the main text paint is sized here. The top text paint gets its size and colour first in
     * setTopTextAndColor, and drawText uses it only when mTopText is non-empty, which needs that
     * setter.
     */
    private void init(Context context) {
        //设置圆环宽度
        mRingWidth = DensityUtil.dp2px(context, 16);
        //设置圆环间距
        mRingExtra = DensityUtil.dp2px(context, 4);

        //设置中间文字
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        //设置上部文字
        mTopTextPaint = new TextPaint();
        mTopTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTopTextPaint.setTextAlign(Paint.Align.LEFT);

        //设置底下圆形
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(Color.WHITE);

        //设置选中Ring Paint
        mSelectedRingPaint = new Paint();
        mSelectedRingPaint.setAntiAlias(true);//设置抗锯齿
        mSelectedRingPaint.setColor(mSelectColor);
        mSelectedRingPaint.setStyle(Paint.Style.STROKE);
        mSelectedRingPaint.setStrokeWidth(mRingWidth);

        //设置未落选中Ring Paint
        mDeselectedRingPaint = new Paint();
        mDeselectedRingPaint.setAntiAlias(true);
        mDeselectedRingPaint.setColor(mDeselectColor);
        mDeselectedRingPaint.setStyle(Paint.Style.STROKE);
        mDeselectedRingPaint.setStrokeWidth(mRingWidth);

        invalidateTextPaintAndMeasurements();
    }

    // 能及时更新显示文本
    private void invalidateTextPaintAndMeasurements() {
        mTextPaint.setTextSize(DensityUtil.sp2px(getContext(), mTextSize));
        mTextPaint.setColor(mTextColor);
        mTextWidth = mTextPaint.measureText(mText);

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mTextHeight = fontMetrics.bottom - fontMetrics.top;
    }

    private void invalidateTopTextPaintAndMeasurements() {
        mTopTextPaint.setTextSize(DensityUtil.sp2px(getContext(), mTopTextSize));
        mTopTextPaint.setColor(mTopTextColor);
        mTopTextWidth = mTopTextPaint.measureText(mTopText);
        Paint.FontMetrics fontMetrics = mTopTextPaint.getFontMetrics();
        mTopTextHeight = fontMetrics.bottom - fontMetrics.top;
    }


    /**
     * Background ring first so the coloured arcs cover it, text last so nothing paints over it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制未选中的ring
        drawDeselectedRing(canvas);
        //绘制选中内容
        drawSelectedRings(canvas);
        //绘制中间文字
        drawText(canvas);
        super.onDraw(canvas);
    }

    /**
     * Fills a white disc of radius half the width, centred in the square view.
     */
    private void drawBg(Canvas canvas) {
        float center = getWidth() / 2;
        canvas.drawCircle(center, center, center, mBgPaint);
    }

    private void drawSelectedRings(Canvas canvas) {

        LogUtils.i(TAG,"drawSelectedRings getWidth()="+getWidth());
        RectF rectFSelectedRing;
        if(!customRingWidth){
            // Insetting the oval by half the stroke keeps the stroke, which is centred on the
            // oval's edge, inside the view. Width serves for both axes because onMeasure makes the
            // view square.
            rectFSelectedRing = new RectF(mRingWidth / 2f, mRingWidth / 2f, getWidth() - mRingWidth / 2f, getWidth() - mRingWidth / 2f);
        }else{
            rectFSelectedRing = new RectF(mRingWidth / 2f+mRingExtra/4f, mRingWidth / 2f+mRingExtra/4f, getWidth() - mRingWidth / 2f-mRingExtra/4f, getWidth() - mRingWidth / 2f-mRingExtra/4f);
        }
        // With no arcs, only the background ring and text show.
        if (mSeletedRingList == null || mSeletedRingList.size() == 0) {
            return;
        }
        //绘制选中的圆环、
        mSweepAngle = 0;
        for (SelectedRing selectedRing : mSeletedRingList) {
            mSelectedRingPaint.setColor(selectedRing.color);
            // percent is a fraction of the full circle: 0.25 gives 90 degrees.
            float sweepAngle = selectedRing.percent * 360;
            mSweepAngle += sweepAngle;
            // Tiny arcs are skipped, but their angle is already in the running total, so later
            // arcs keep their place.
            if (sweepAngle < 0.1)
                continue;

            // Each arc starts at START_ANGLE + total - sweep. Percents 0.25 then 0.5 draw -90 to
            // 0, then 0 to 180. Past 360 the total is held there, so an overflowing arc ends at
            // twelve o'clock: 0.6 then 0.6 draws the second from 54 to 270.
            if (mSweepAngle >= 360)
                mSweepAngle = 360;
            canvas.drawArc(rectFSelectedRing, START_ANGLE + mSweepAngle - sweepAngle, sweepAngle, false, mSelectedRingPaint);
        }
    }

    private void drawDeselectedRing(Canvas canvas) {
        LogUtils.i(TAG,"drawDeselectedRing getWidth()="+getWidth());
        RectF rectFDeselectedRing = new RectF(mRingWidth / 2f, mRingWidth / 2f, getWidth() - mRingWidth / 2f, getWidth() - mRingWidth / 2f);
        // With width w and extra e, the default case puts the thinner stroke's outer edge e inside
        // the view and its inner edge at w, matching the coloured arcs' inner edge, so arcs stick
        // out by e at the rim. In the custom case both rings share one centre circle and the arcs
        // extend e/2 past the grey ring on each side.
        if (mSelectedRingIsExtrusive) {// 在各区间之间不要间隙
            if(!customRingWidth){
                rectFDeselectedRing.set(mRingWidth / 2f + mRingExtra / 2,
                        mRingWidth / 2f + mRingExtra / 2,
                        getWidth() - mRingWidth / 2f - mRingExtra / 2,
                        getWidth() - mRingWidth / 2f - mRingExtra / 2);
            }else{
                rectFDeselectedRing.set(mRingWidth / 2f + mRingExtra / 4,
                        mRingWidth / 2f + mRingExtra / 4,
                        getWidth() - mRingWidth / 2f - mRingExtra / 4,
                        getWidth() - mRingWidth / 2f - mRingExtra / 4);
            }
            // This changes the shared paint, so the narrower stroke stays on later draws until
            // setRingWidth rebuilds the paint.
            mDeselectedRingPaint.setStrokeWidth(mRingWidth - mRingExtra);
        }
        //绘制未选中的圆环
        canvas.drawArc(rectFDeselectedRing, START_ANGLE, 360, false, mDeselectedRingPaint);
    }

    /**
     * 设置宽和外切
     */
    public void setRingWidth(int ringWidth,int ringExtra){
        // Both paints are rebuilt so their stroke matches the new width; postInvalidate requests a
        // redraw and may be called off the UI thread.
        this.mRingExtra=ringExtra;
        this.mRingWidth = ringWidth;
        customRingWidth =true;

        //设置选中Ring Paint
        mSelectedRingPaint = new Paint();
        mSelectedRingPaint.setAntiAlias(true);//设置抗锯齿
        mSelectedRingPaint.setColor(mSelectColor);
        mSelectedRingPaint.setStyle(Paint.Style.STROKE);
        mSelectedRingPaint.setStrokeWidth(mRingWidth);

        //设置未落选中Ring Paint
        mDeselectedRingPaint = new Paint();
        mDeselectedRingPaint.setAntiAlias(true);
        mDeselectedRingPaint.setColor(mDeselectColor);
        mDeselectedRingPaint.setStyle(Paint.Style.STROKE);
        mDeselectedRingPaint.setStrokeWidth(mRingWidth);

        postInvalidate();
    }


    /**
     * The paints are left-aligned, so x is the centre minus half the cached width.
     */
    private void drawText(Canvas canvas) {
        int center = getWidth() / 2;
        if (TextUtils.isEmpty(mTopText)) {
            // Baseline = centre + height/2 - bottom puts the middle of the line's metric box at
            // the view centre.
            float textOffset = (mTextHeight / 2 - mTextPaint.getFontMetrics().bottom);
            LogUtils.i("RingChartView","mTextPaint.getFontMetrics().bottom="+ mTextPaint.getFontMetrics().bottom);
            canvas.drawText(mText, center - mTextWidth / 2, center + textOffset, mTextPaint);
        } else {
            // With a top line, the main line is pushed down so its box's bottom lands (top height
            // + text height)/2 below centre, and the top line is drawn above it.
            float topTextOffset = ((mTopTextHeight - mTextHeight) / 2 - mTopTextPaint.getFontMetrics().bottom);
            float textOffset = ((mTopTextHeight + mTextHeight) / 2 - mTextPaint.getFontMetrics().bottom);
            canvas.drawText(mTopText, center - mTopTextWidth / 2, center - topTextOffset, mTopTextPaint);
            canvas.drawText(mText, center - mTextWidth / 2, center + textOffset, mTextPaint);
        }
    }

    /**
     * 设置文本与颜色
     */
    public void setTextAndColor(String text, int textColor) {
        // Measuring here keeps mTextWidth and mTextHeight in step with the new string before the
        // next draw.
        mText = text;
        mTextColor = textColor;
        invalidateTextPaintAndMeasurements();
    }

    public void setTopTextAndColor(String text, int textColor) {
        mTopText = text;
        mTopTextColor = textColor;
        invalidateTopTextPaintAndMeasurements();
    }

    /**
     * Appends to the current list, creating one on first use; after setSelectedRingList, the
     * caller's own list object grows.
     */
    public void setSelectedRing(SelectedRing selectedRing) {
        if (null == mSeletedRingList) {
            mSeletedRingList = new ArrayList<>();
        }
        mSeletedRingList.add(selectedRing);
    }

    /**
     * One slice of the chart: its arc colour and its share of the full circle as a fraction.
     */
    public static class SelectedRing {
        public int color;
        public float percent;

        public SelectedRing(int color, float percent) {
            this.color = color;
            this.percent = percent;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is set to the width whatever the height spec says, keeping the chart square.
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, w);
    }

    public void setSelectedRingIsExtrusive(boolean isExtrusive) {
        this.mSelectedRingIsExtrusive = isExtrusive;
    }

    /**
     * Keeps the given list object itself; arcs are drawn in list order.
     */
    public void setSelectedRingList(List<SelectedRing> colorList) {
        this.mSeletedRingList = colorList;
    }

}
