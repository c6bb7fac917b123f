/*
 * Custom View that draws a donut chart of at most three duration segments, each labelled by a
 * two-part leader line with its name and formatted time, plus one or two lines of text in the
 * centre. Callers pass data through updateData, which computes each segment's share of the total,
 * reorders the first three so the largest sits in the middle slot, fills in the centre text and
 * requests a redraw. onSizeChanged derives the ring radius and centre from the view size, and
 * onDraw reads that geometry and the segment list, drawing arcs clockwise from twelve o'clock
 * before the centre text. The nested DddSelectedRing holds one segment's value in minutes, colour,
 * share and display string.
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

import java.util.ArrayList;
import java.util.List;

public class DddRingChartView extends View {

    private static final String TAG = "DddRingChartView";

    private final static int START_ANGLE = -90;
    // 当前视图View的宽高
    int w, h, wRing, hRing, rRing, xCenter, yCenter;
    /**
     * Last centre item passed to updateData; its text and colour are copied into the mCenterText
     * fields at that moment, and drawing reads only those copies.
     */
    DddSelectedRing centerRing;

    public static int color_1 = Color.rgb(202, 210, 220);
    public static int color_2 = Color.rgb(24, 131, 248);
    public static int color_3 = Color.rgb(255, 136, 46);
    private int mTextColor = Color.parseColor("#4C495B");

    /**
     * Starts as the label colour and takes the centre item's colour once updateData receives a
     * non-null centre ring.
     */
    private int mCenterTextColor = mTextColor;
    private Paint mPaint;
    private TextPaint mTextPaint;

    private int mRingWidth;
    /**
     * Running end angle, in degrees, of the last arc drawn; reset to -90, twelve o'clock, on each
     * pass, because Canvas angles grow clockwise from three o'clock.
     */
    private float mSweepAngle;

    private String mCenterTextName = "";
    private String mCenterText1 = "";
    private String mCenterText2 = "";
    /**
     * Segments in draw order after updateData's reordering; at most three of them are drawn.
     */
    private List<DddSelectedRing> mSeletedRingList;

    public DddRingChartView(Context context) {
        super(context);
        init(context);
    }

    public DddRingChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DddRingChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Unlike dp2px this keeps the fraction: 14sp at a scaled density of 3 gives 42.5 pixels.
     */
    public static float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale + 0.5f;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10dp at
     * density 1.75 is 17.5, plus 0.5 gives 18.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shared by all three constructors: creates the empty segment list, the 16dp ring stroke and
     * both anti-aliased paints before any size or data arrives.
     */
    private void init(Context mContext) {
        mSeletedRingList = new ArrayList<>();
        mRingWidth = dp2px(mContext, 16);
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public float sp2px(int sp) {
        return sp2px(getContext(), sp);
    }

    public int dp2px(float pd) {
        return dp2px(getContext(), pd);
    }

    /**
     * 分钟->小时+分钟
     */
    public static String formatTime(long minutes) {
        if (minutes <= 0) {
            return "--";
        } else {
            long hour = minutes / 60;
            long minute = minutes % 60;
            if (hour == 0) {
                return minute + "分钟";
            } else if (minute == 0) {
                return hour + "小时";
            } else {
                return hour + "小时" + minute + "分钟";
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Segments and their labels are drawn first, so the centre text is painted over them.
        drawSelectedRings(canvas);
        drawText(canvas);
    }

    private void drawSelectedRings(Canvas canvas) {
        // With no segments the ring and labels are skipped, but onDraw still goes on to drawText.
        if (mSeletedRingList == null || mSeletedRingList.size() == 0) {
            return;
        }
        // The oval is inset by half the stroke width because a stroked arc is centred on its path,
        // so this puts the ring's outer edge on radius rRing.
        RectF oval = new RectF(xCenter - rRing + mRingWidth / 2f, yCenter - rRing + mRingWidth / 2f,
                xCenter + rRing - mRingWidth / 2f, yCenter + rRing - mRingWidth / 2f);

        mSweepAngle = -90;
        // Only the first three entries are drawn, and the label layout below depends on whether
        // the index is 0, 1 or 2.
        int size = mSeletedRingList.size() < 3 ? mSeletedRingList.size() : 3; // 最多输出3个
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < size; i++) {
            DddSelectedRing ring = mSeletedRingList.get(i);
            // A zero or negative value draws nothing and does not advance mSweepAngle, so the next
            // segment starts where the previous visible one ended.
            if (ring.value <= 0) {
                continue;
            }
            mPaint.setColor(ring.color);
            // Each arc spans its share of 360 degrees and starts at the previous end angle. With
            // shares 0.25, 0.5 and 0.25 the arcs cover -90 to 0, 0 to 180 and 180 to 270, putting
            // their midpoints at the upper right, the bottom and the upper left.
            float sweepAngle = 360 * ring.percent;
            mSweepAngle += sweepAngle;

            // 环主图
            mPaint.setStrokeWidth(mRingWidth);
            canvas.drawArc(oval, mSweepAngle - sweepAngle, sweepAngle, false, mPaint);

            float midAngle = mSweepAngle;
            // The label anchor is the arc's middle angle on the circle of radius rRing, which is
            // the outer edge of the stroke.
            float midX = getRingX(midAngle - sweepAngle / 2);
            float midY = getRingY(midAngle - sweepAngle / 2);
            float lineX = 0, lineY = 0;

            // Integer divisions set the leader size: with rRing 90, the slanted part and the flat
            // part each run 30 pixels sideways, and the slant rises or falls 11.
            int off = rRing / 3;
            int lineOff = rRing / 8;

            mTextPaint.setTextSize(sp2px(14));
            // Half the name's width at 14sp pushes the centred label past the end of the flat
            // line, so the text starts roughly where the line stops.
            float halfTextWidth = mTextPaint.measureText(ring.name) / 2;

            // 第一个扇形：标注线向右，折线在上方或下方
            if (i == 0) {
                if (midY < yCenter) {
                    lineY = midY - lineOff;
                } else {
                    lineY = midY + lineOff;
                }
                lineX = midX + off;
                mPaint.setStrokeWidth(3);
                canvas.drawLine(midX, midY, lineX, lineY,
                        mPaint);
                canvas.drawLine(lineX, lineY, lineX + off, lineY,
                        mPaint);
                midX = lineX + off + halfTextWidth;
            } else {
                if (i == 1) {
                    // The middle slot, which holds the largest segment, always slants downward,
                    // and its label goes to whichever side of the centre its midpoint lies on.
                    lineY = midY + lineOff;
                    if (midX > xCenter) {
                        lineX = midX + off;
                        mPaint.setStrokeWidth(3);
                        canvas.drawLine(midX, midY, lineX, lineY,
                                mPaint);
                        canvas.drawLine(lineX, lineY, lineX + off, lineY,
                                mPaint);
                        midX = lineX + off + halfTextWidth;
                    } else {
                        lineX = midX - off;
                        mPaint.setStrokeWidth(3);
                        canvas.drawLine(midX, midY, lineX, lineY,
                                mPaint);
                        canvas.drawLine(lineX, lineY, lineX - off, lineY,
                                mPaint);
                        midX = lineX - off - halfTextWidth;
                    }
                } else {
                    // 第三个扇形：标注线向左
                    if (midY < yCenter) {
                        lineY = midY - lineOff;
                    } else {
                        lineY = midY + lineOff;
                    }
                    lineX = midX - off;
                    mPaint.setStrokeWidth(3);
                    canvas.drawLine(midX, midY, lineX, lineY,
                            mPaint);
                    canvas.drawLine(lineX, lineY, lineX - off, lineY,
                            mPaint);
                    midX = lineX - off - halfTextWidth;
                }
            }

            // The name is drawn centred on midX with its baseline on the flat line, and the
            // formatted value one 11sp line height below it.
            mTextPaint.setColor(mTextColor);
            mTextPaint.setTextSize(sp2px(13));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(ring.name, midX, lineY, mTextPaint);

            mTextPaint.setTextSize(sp2px(11));
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;

            canvas.drawText(ring.valueShow, midX, lineY + fontHeight, mTextPaint);
        }
    }

    /**
     * Alternative label layout over the same arcs: each label goes to the side of the centre its
     * midpoint is on, rather than fixed sides for the first and third segments.
     */
    private void drawSelectedRings1(Canvas canvas) {
        if (mSeletedRingList == null || mSeletedRingList.size() == 0) {
            return;
        }
        RectF oval = new RectF(xCenter - rRing + mRingWidth / 2f, yCenter - rRing + mRingWidth / 2f,
                xCenter + rRing - mRingWidth / 2f, yCenter + rRing - mRingWidth / 2f);

        mSweepAngle = -90;
        int size = mSeletedRingList.size() < 3 ? mSeletedRingList.size() : 3; // 最多输出3个
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < size; i++) {
            DddSelectedRing ring = mSeletedRingList.get(i);
            if (ring.value <= 0) {
                continue;
            }
            mPaint.setColor(ring.color);
            float sweepAngle = 360 * ring.percent;
            mSweepAngle += sweepAngle;

            // 环主图
            mPaint.setStrokeWidth(mRingWidth);
            canvas.drawArc(oval, mSweepAngle - sweepAngle, sweepAngle, false, mPaint);

            float midAngle = mSweepAngle;
            float midX = getRingX(midAngle - sweepAngle / 2);
            float midY = getRingY(midAngle - sweepAngle / 2);
            float lineX = 0, lineY = 0;

            int off = rRing / 3;
            int lineOff = rRing / 8;

            mTextPaint.setTextSize(sp2px(14));
            float halfTextWidth = mTextPaint.measureText(ring.name) / 2;

            if (i == 0) {
                if (midX > xCenter) {
                    lineX = midX + off;

                    // The first label rises when there are fewer than three segments or when the
                    // first and third shares together at least match the second, and drops
                    // otherwise; the size check comes first, so get(2) is only reached when a
                    // third entry exists.
                    if (mSeletedRingList.size() < 3 || ring.percent + mSeletedRingList.get(2).percent >= mSeletedRingList.get(1).percent) {
                        lineY = midY - lineOff;
                    } else {
                        lineY = midY + lineOff;
                    }
                } else {
                    lineX = midX - off;
                    lineY = midY + lineOff;
                }

                mPaint.setStrokeWidth(3);
                canvas.drawLine(midX, midY, lineX, lineY, mPaint);
                if (midX > xCenter) {
                    midX = lineX + off + halfTextWidth;
                    canvas.drawLine(lineX, lineY, lineX + off, lineY, mPaint);
                } else {
                    midX = lineX - off - halfTextWidth;
                    canvas.drawLine(lineX, lineY, lineX - off, lineY, mPaint);
                }
            } else {
                if (i == 1) {
                    if (midX > xCenter) {
                        lineX = midX + off;

                        lineY = midY + lineOff;
                        mPaint.setStrokeWidth(3);
                        canvas.drawLine(midX, midY, lineX, lineY,
                                mPaint);
                        canvas.drawLine(lineX, lineY, lineX + off, lineY,
                                mPaint);

                        midX = lineX + off + halfTextWidth;
                    } else {
                        lineX = midX - off;
                        // On the left half the second label slants up or down with its midpoint;
                        // on the right half it always slants down.
                        if (midY > yCenter) {
                            lineY = midY + lineOff;
                        } else {
                            lineY = midY - lineOff;
                        }

                        mPaint.setStrokeWidth(3);
                        canvas.drawLine(midX, midY, lineX, lineY,
                                mPaint);
                        canvas.drawLine(lineX, lineY, lineX - off, lineY,
                                mPaint);
                        midX = lineX - off - halfTextWidth;
                    }
                } else {
                    if (midX > xCenter) {
                        lineX = midX + off;

                        // The third label always slants upward, on whichever side its midpoint
                        // lies.
                        lineY = midY - lineOff;
                        mPaint.setStrokeWidth(3);
                        canvas.drawLine(midX, midY, lineX, lineY,
                                mPaint);
                        canvas.drawLine(lineX, lineY, lineX + off, lineY,
                                mPaint);

                        midX = lineX + off + halfTextWidth;
                    } else {
                        lineX = midX - off;
                        lineY = midY - lineOff;

                        mPaint.setStrokeWidth(3);
                        canvas.drawLine(midX, midY, lineX, lineY,
                                mPaint);
                        canvas.drawLine(lineX, lineY, lineX - off, lineY,
                                mPaint);
                        midX = lineX - off - halfTextWidth;
                    }
                }
            }

            mTextPaint.setColor(mTextColor);
            mTextPaint.setTextSize(sp2px(13));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(ring.name, midX, lineY, mTextPaint);

            mTextPaint.setTextSize(sp2px(11));
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;

            canvas.drawText(ring.valueShow, midX, lineY + fontHeight, mTextPaint);
        }
    }

    private float getRingX(float angle) {
        // Point on the circle of radius rRing at the given angle in degrees; since y grows
        // downward, 0 is the right edge (xCenter + rRing, yCenter) and 90 is the bottom.
        return (float) (xCenter + rRing * Math.cos(angle * Math.PI / 180));
    }

    private float getRingY(float angle) {
        return (float) (yCenter + rRing * Math.sin(angle * Math.PI / 180));
    }

    private void drawText(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(mCenterTextColor);
        // A non-empty second line means the centre value had leftover minutes: hours sit just
        // above the centre and minutes just below at 14sp, with the 11sp name under the minutes.
        if (!TextUtils.isEmpty(mCenterText2)) {
            mTextPaint.setTextSize(sp2px(14));
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            canvas.drawText(mCenterText1, xCenter, yCenter - (fontHeight / 2), mTextPaint);
            canvas.drawText(mCenterText2, xCenter, yCenter + (fontHeight / 2), mTextPaint);

            mTextPaint.setTextSize(sp2px(11));
            Paint.FontMetrics nameFontMetrics = mTextPaint.getFontMetrics();
            float nameFontHeight = nameFontMetrics.bottom - nameFontMetrics.top;
            canvas.drawText(mCenterTextName, xCenter, yCenter + (fontHeight / 2) + nameFontHeight, mTextPaint);
        } else {
            // Whole hours only: a single 16sp line with its baseline on the centre, and the 13sp
            // name one line below.
            mTextPaint.setTextSize(sp2px(16));
            canvas.drawText(mCenterText1, xCenter, yCenter, mTextPaint);

            mTextPaint.setTextSize(sp2px(13));
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            canvas.drawText(mCenterTextName, xCenter, yCenter + fontHeight, mTextPaint);
        }
    }

    public void updateData(DddSelectedRing centerRing, List<DddSelectedRing> data) {
        // Fewer than three items leaves all state, including the previous chart, unchanged and
        // skips the redraw; the code below reads data.get(0) to data.get(2) without further
        // checks.
        if (data.size() < 3) {
            return;
        }
        this.centerRing = centerRing;

        // A null centre ring keeps whatever centre text was shown before.
        if (centerRing != null) {

            // The centre value is in minutes: 150 gives "2小时" and "30分钟", while 120 gives "2小时"
            // with an empty second line, which selects the one-line layout in drawText.
            if (centerRing.value % 60 == 0) {
                mCenterText1 = centerRing.value / 60 + "小时";
                mCenterText2 = "";
                mCenterTextName = centerRing.name;
                mCenterTextColor = centerRing.color;
            } else {
                mCenterText1 = centerRing.value / 60 + "小时";
                mCenterText2 = centerRing.value % 60 + "分钟";
                mCenterTextName = centerRing.name;
                mCenterTextColor = centerRing.color;
            }
        }

        // Shares are taken over every item in data, not only the three drawn, so with more items
        // the drawn arcs cover less than the full circle. When all values are zero each share
        // becomes NaN (0/0 in float), but drawing skips those zero-valued segments.
        float sum = 0;
        for (DddSelectedRing ring : data) {
            sum += ring.value;
        }
        for (DddSelectedRing ring : data) {
            // The share is written into the caller's own objects, which the list below keeps by
            // reference.
            ring.percent = ring.value / sum;
        }

        // 找出前三项中的最大值，放到中间位置
        int max = 0;
        // Compares the current max index with 1 and then 2; on a tie the earlier index wins.
        for (int i = 0; i < 2; ++i) {
            if (data.get(max).value < data.get(i + 1).value) {
                max = i + 1;
            }
        }
        // The two other items keep their order and the largest is inserted at position 1: values
        // 90, 30, 60 become 30, 90, 60, while 30, 90, 60 stay as they are.
        mSeletedRingList.clear();
        for (int i = 0; i < 3; ++i) {
            if (i == max) {
                continue;
            }
            mSeletedRingList.add(data.get(i));
        }
        mSeletedRingList.add(1, data.get(max));

        // Schedules onDraw with the new list and centre text.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getWidth and getHeight already report the new size at this point, and initWH uses them
        // for the centre.
        initWH(w, h);
    }

    private void initWH(int wi, int hi) {
        // Fits the largest 2:1 box into the view: a 1080 by 400 view gives w 800 and h 400, hence
        // wRing 266 and rRing 133, while a 600 by 400 view gives w 600 and h 300.
        if (wi > hi * 2) {
            w = hi * 2;
            h = hi;
        } else {
            w = wi;
            h = wi / 2;
        }

        wRing = hRing = h * 2 / 3;
        rRing = hRing / 2;

        // The centre is the middle of the whole view, not of the box, so the ring stays centred
        // however much the box is shrunk.
        xCenter = getWidth() / 2;
        yCenter = getHeight() / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取宽度
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // 获取高度
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Spec sizes are used whatever the mode, so wrap_content takes all the space the parent
        // offers.
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    /**
     * One chart segment: value in minutes, its colour, the share set by updateData, and valueShow,
     * the formatted text drawn under its name.
     */
    public static class DddSelectedRing {
        public int value;
        public String name;
        public int color;
        public float percent;
        public String valueShow;

        public DddSelectedRing(String name, int value) {
            this.name = name;
            // Grey is used when no colour is given.
            this.color = Color.parseColor("#9EABBE");
            this.value = value;
            // valueShow is computed once here, so changing value later does not update the label.
            this.valueShow = formatTime(value);

        }

        public DddSelectedRing(String name, int color, int value) {
            this.name = name;
            this.color = color;
            this.value = value;
            this.valueShow = formatTime(value);
        }
    }

}
