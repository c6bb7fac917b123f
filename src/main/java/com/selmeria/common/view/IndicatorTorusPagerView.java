/*
 * Custom view that draws a horizontal row of round page indicators. initView sets the dot count,
 * colors and radius, and setSelection picks which dot is painted in the selected color and
 * redraws. In onDraw each dot is an outer circle in the selected or unselected color, covered by a
 * smaller inner circle in a fixed resource color, so it shows as a ring.
 */
package com.selmeria.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selmeria.common.R;

public class IndicatorTorusPagerView extends View {
    private int mCount = 0; //总数量
    private int mSelectedPos = 0;//选择的位置
    private int mSelectedColor = 0;//选择的颜色
    private int mUnselectedColor = 0;//未选择的颜色
    private int mCircleRadius = 0;


    /**
     * Created only in initView, so initView must run before the view draws any dots.
     */
    Paint paint;

    public IndicatorTorusPagerView(Context context) {
        super(context);
    }

    public IndicatorTorusPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorTorusPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView(int count, int selectedColor, int unselectedColor, int radius) {
        paint = new Paint();
        mCount = count;
        mSelectedColor = selectedColor;
        mUnselectedColor = unselectedColor;
        mCircleRadius = radius;
        setSelection(0);
    }

    /**
     * No range check: a position outside 0 to count-1 leaves every dot in the unselected color.
     */
    public void setSelection(int position) {
        mSelectedPos = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // 只有一个圆点时没有间距
        int space = mCount == 1 ? 0 : (getMeasuredWidth() - mCircleRadius * 2) / (mCount - 1);
        // Dots are spread edge to edge across the measured width: for width 100, radius 10 and
        // five dots, space is (100 - 20) / 4 = 20, giving centers at 10, 30, 50, 70 and 90.
        for (int i = 0; i < mCount; i++) {
            if (i == mSelectedPos) { //选中
                paint.setColor(mSelectedColor);
            } else { //未选中的颜色
                paint.setColor(mUnselectedColor);
            }
            paint.setAntiAlias(true);
            canvas.drawCircle(mCircleRadius + i * space, mCircleRadius, mCircleRadius, paint);


            // The inner circle at 60% of the radius always uses the same color, so only the outer
            // band shows whether a dot is selected.
            paint.setColor(ContextCompat.getColor(getContext(), R.color.blue_color));
            canvas.drawCircle(mCircleRadius + i * space, mCircleRadius, (mCircleRadius * 0.6f), paint);


        }
        super.onDraw(canvas);
    }
}
