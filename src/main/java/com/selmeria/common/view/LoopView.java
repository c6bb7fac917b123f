/*
 * Draws a list of strings as a vertical wheel of fixed-height rows around a selected index, moved
 * by touch. While the finger is down, scrolls only change a pixel offset and redraw. On lift or
 * cancel, settle converts the offset into whole rows, clamps or wraps the new index, clears the
 * offset and reports the index to the listener. setInitPosition and setDataList change the
 * selection without telling the listener, and onDraw reads the same index and offset to place each
 * row.
 */
package com.selmeria.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the centre row is the selection. Dragging turns the wheel; when the finger
 * lifts it settles on the nearest item and tells the LoopScrollListener its index. With setCanLoop
 * the wheel wraps around.
 */
public class LoopView extends View {

    /**
     * Where the items' text sits horizontally.
     */
    public enum Gravity {
        LEFT, CENTER, RIGHT
    }

    private static final int VISIBLE_ITEMS = 7;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_OTHER = 0xFFAFAFAF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final float mItemHeight;
    private List<String> mDataList = new ArrayList<>();
    private int mSelectedIndex;
    /** Extra scroll in pixels relative to the selected item while dragging. */
    private float mOffset;
    private boolean mCanLoop = false;
    private Gravity mGravity = Gravity.CENTER;
    private LoopScrollListener mLoopListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Row height of 36dp. onMeasure asks for seven rows, so the wheel wants 252dp of height.
        mItemHeight = 36 * density;
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging down gives a negative distanceY and so a positive offset, which moves
                // the rows down and later selects earlier items.
                mOffset -= distanceY;
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap above or below the centre row moves the wheel to that row.
                mOffset = (getHeight() / 2f - e.getY());
                return true;
            }
        });
    }

    public void setDataList(List<String> list) {
        mDataList = list == null ? new ArrayList<>() : list;
        if (mSelectedIndex >= mDataList.size()) {
            mSelectedIndex = Math.max(0, mDataList.size() - 1);
        }
        invalidate();
    }

    /**
     * Selects the item at {@code position} without telling the listener.
     */
    public void setInitPosition(int position) {
        if (mDataList.isEmpty()) {
            // With no data yet, the position is only kept at 0 or above. setDataList later pulls
            // it back within the new list.
            mSelectedIndex = Math.max(0, position);
        } else {
            mSelectedIndex = Math.max(0, Math.min(position, mDataList.size() - 1));
        }
        mOffset = 0;
        invalidate();
    }

    public void setLoopListener(LoopScrollListener listener) {
        mLoopListener = listener;
    }

    /**
     * Whether the wheel wraps from the last item to the first.
     */
    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        invalidate();
    }

    public void setGravity(Gravity gravity) {
        mGravity = gravity;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mItemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector must see the up event before settle runs, so a tap's offset is set in time
        // to be settled.
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            settle();
        }
        return true;
    }

    /**
     * Moves the selection by the rows dragged and reports the new index.
     */
    private void settle() {
        int size = mDataList.size();
        // Rounds to the nearest row: an offset of 40px with 36px rows gives -1, one item back.
        int steps = Math.round(-mOffset / mItemHeight);
        mOffset = 0;
        // An empty list only drops the offset, and the listener is not called.
        if (size == 0) {
            invalidate();
            return;
        }
        int index = mSelectedIndex + steps;
        if (mCanLoop) {
            // The double modulo keeps negatives in range, e.g. index -1 of 5 items becomes 4.
            index = ((index % size) + size) % size;
        } else {
            index = Math.max(0, Math.min(size - 1, index));
        }
        mSelectedIndex = index;
        invalidate();
        if (mLoopListener != null) {
            mLoopListener.onItemSelect(index);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mDataList.size();
        if (size == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // Draws one row beyond the three on each side of the centre. It widens the range by the
        // whole rows already dragged, so rows pulled in from afar are still drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        int shift = (int) (mOffset / mItemHeight);
        for (int i = -half - Math.abs(shift); i <= half + Math.abs(shift); i++) {
            int index = mSelectedIndex + i;
            if (mCanLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * mItemHeight + mOffset;
            // Rows more than a row's height outside the view are skipped.
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            // The highlight follows whichever row is within half a row of the centre, so it moves
            // during a drag before settle.
            boolean selected = Math.abs(y - centerY) < mItemHeight / 2;
            mPaint.setColor(selected ? COLOR_SELECTED : COLOR_OTHER);
            String text = mDataList.get(index);
            float textWidth = mPaint.measureText(text);
            float x;
            if (mGravity == Gravity.LEFT) {
                x = getPaddingLeft();
            } else if (mGravity == Gravity.RIGHT) {
                x = getWidth() - getPaddingRight() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2f;
            }
            canvas.drawText(text, x, y + baselineShift, mPaint);
        }
        mPaint.setColor(COLOR_OTHER);
        // The two lines frame the centre row, one row high.
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mPaint);
    }
}
