/*
 * Splits its height into 27 equal cells, one per letter. It draws each letter centred in its cell
 * and maps a touch's y position to a cell index. mLastIndex holds the last reported cell, so
 * reports repeat only when the finger enters a new cell. It is reset when the gesture ends, so the
 * next touch reports again.
 */
package com.selmeria.entry.organization.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside a member list: A to Z and #, one below the other. Touching or sliding over
 * it reports the letter under the finger once per change; lifting the finger reports onResert.
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    /**
     * Stays 0 until the view is first sized; the touch handler reports nothing while it is 0.
     */
    private float mCellHeight;
    /**
     * -1 means no letter has been reported in the current gesture.
     */
    private int mLastIndex = -1;
    private OnLettChangeListener mListener;

    /**
     * Told of the letter under the finger, and when the finger leaves the bar.
     */
    public interface OnLettChangeListener {
        void onLetterChange(String letter);

        void onResert();
    }

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#666666"));
        // 12 is scaled by scaledDensity, so the letters follow the user's font size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLettChangeListener(OnLettChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a height of 540 gives cells 20 pixels high.
        mCellHeight = h * 1f / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            mPaint.getTextBounds(letter, 0, letter.length(), mBounds);
            float x = (getWidth() - mPaint.measureText(letter)) / 2f;
            // The baseline is the cell top plus half of the cell height and text height; with a
            // cell of 20 and text 10 high, the text spans 5 to 15 in the cell.
            float y = mCellHeight * i + (mCellHeight + mBounds.height()) / 2f;
            canvas.drawText(letter, x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For y 45 with cells of 20, the index is 2, which is "C". The cast truncates
                // toward zero, so a y just above the top still gives 0, while a y past the bottom
                // gives 27 or more and is ignored.
                int index = mCellHeight > 0 ? (int) (event.getY() / mCellHeight) : -1;
                if (index >= 0 && index < LETTERS.length && index != mLastIndex) {
                    mLastIndex = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so that touching the same letter again reports it again.
                mLastIndex = -1;
                if (mListener != null) {
                    mListener.onResert();
                }
                break;
            default:
                break;
        }
        // Returns true for every event, so the view keeps getting the move and up events of the
        // gesture.
        return true;
    }
}
