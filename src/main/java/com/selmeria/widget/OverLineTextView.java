package com.selmeria.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that tells its listener after each layout, when getLineCount() is known, so the caller
 * can adapt to text running over one line.
 */
public class OverLineTextView extends AppCompatTextView {

    private OnOverlieListener mListener;

    public OverLineTextView(Context context) {
        super(context);
    }

    public OverLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnOverlieListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mListener != null) {
            mListener.onOverLine();
        }
    }

    /**
     * Told after the text is laid out.
     */
    public interface OnOverlieListener {
        void onOverLine();
    }
}
