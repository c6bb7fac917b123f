/*
 * Two-option tab control that inflates its own layout and marks either the left or the right
 * option as selected. Clicks land on the two fake text views, and onClick turns each click into a
 * left-or-right choice. changeSelectStatus then swaps which selected view is visible, and any
 * listener that is set is told afterwards.
 */
package com.sk.weichat.ui.message.at.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.weichat.R;

public class CustomTabAT extends ConstraintLayout implements View.OnClickListener {

    public interface OnSelectChangeListener {

        void onSelectChange(boolean isLeft);
    }

    private TextView tvLeftSelFake;
    private TextView tvRightSelFake;
    private TextView tvLeftSel;
    private TextView tvRightSel;
    private OnSelectChangeListener mOnSelectChangeListener;

    public CustomTabAT(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views to this layout, so the lookups
        // below find them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_at_new, this);

        tvLeftSelFake = (TextView) view.findViewById(R.id.tv_left_sel_fake);
        tvRightSelFake = (TextView) view.findViewById(R.id.tv_right_sel_fake);
        tvLeftSel = (TextView) view.findViewById(R.id.tv_left_sel);
        tvRightSel = (TextView) view.findViewById(R.id.tv_right_sel);

        tvLeftSelFake.setOnClickListener(this);
        tvRightSelFake.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the left fake one counts as a right selection.
        boolean select = v.getId() == R.id.tv_left_sel_fake;
        changeSelectStatus(select);
        if (mOnSelectChangeListener != null) {
            mOnSelectChangeListener.onSelectChange(select);
        }
    }

    /**
     * Called directly, this only changes visibility and does not notify the listener; INVISIBLE
     * rather than GONE keeps each view's space, so the layout does not shift.
     */
    public void changeSelectStatus(boolean isLeft) {
        if (isLeft) {
            tvLeftSel.setVisibility(VISIBLE);
            tvRightSel.setVisibility(INVISIBLE);
        } else {
            tvLeftSel.setVisibility(INVISIBLE);
            tvRightSel.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Because the listener is cleared on detach, a view that is attached again must have its
        // listener set again.
        setOnSelectChangeListener(null);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        mOnSelectChangeListener = onSelectChangeListener;
    }
}
