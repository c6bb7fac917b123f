/*
 * Builds a row of small text tags for one attendance record by appending a TextView for each flag
 * passed in as true. Callers chain the four setters, each returning this, and finish with
 * setFullAttend. Absence, absenteeism and leave share one background and text colour, while
 * overtime and the full-attendance tag share the other. Nothing here removes tags, so binding the
 * same view again appends to those already shown unless the caller clears its children first.
 */
package com.selmeria.affair.deposit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.affair.R;

/**
 * filename：AttendStatusView
 * description： 考勤标签自定义View
 */
public class AttendStatusView extends LinearLayout {

    /**
     * Starts true. An absence, absenteeism or leave tag clears it, while overtime leaves it alone.
     * setFullAttend sets it back to true after reading it, ready for the next binding.
     */
    private boolean mIsFullAttend = true;

    public AttendStatusView(Context context) {
        super(context);
    }

    public AttendStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttendStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AttendStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 缺勤标签
     */
    public AttendStatusView setAbsence(boolean absence) {
        if (absence) {
            mIsFullAttend = false;
            addChildStatus(R.drawable.bg_round_color_f16868_10, getContext().getResources().getColor(R.color.color_f16886), "缺");
        }
        return this;
    }

    /**
     * 旷工标签
     */
    public AttendStatusView setAbsenteeism(boolean absenteeism) {
        if (absenteeism) {
            mIsFullAttend = false;
            addChildStatus(R.drawable.bg_round_color_f16868_10, getContext().getResources().getColor(R.color.color_f16886), "旷");
        }
        return this;
    }

    /**
     * 加班标签
     */
    public AttendStatusView setOverwork(boolean overwork) {
        if (overwork) {
            addChildStatus(R.drawable.bg_round_color_1687ff_10, getContext().getResources().getColor(R.color.color_1687ff), "加");
        }
        return this;
    }

    /**
     * 请假标签
     */
    public AttendStatusView setSickLeave(boolean sickLeave) {
        if (sickLeave) {
            mIsFullAttend = false;
            addChildStatus(R.drawable.bg_round_color_f16868_10, getContext().getResources().getColor(R.color.color_f16886), "假");
        }
        return this;
    }

    /**
     * Adds the full-attendance tag only if no absence, absenteeism or leave tag came before it;
     * for example setOverwork(true) then setFullAttend() shows two tags, while setAbsence(true)
     * then setFullAttend() shows only the absence tag.
     */
    public void setFullAttend() {
        if (mIsFullAttend) {
            addChildStatus(R.drawable.bg_round_color_1687ff_10, getContext().getResources().getColor(R.color.color_1687ff), "满");
        }
        mIsFullAttend = true;
    }

    /**
     * Shared by every tag: it makes one centred TextView with the given background, colour and
     * text and appends it after any tags already in the row.
     */
    private void addChildStatus(int pBackgroundRes, int pTextColor, String pText) {
        // Copies this view's own layout params, so getLayoutParams() must be non-null (view
        // inflated or attached) before any tag is added; each tag takes the row's width and
        // height.
        LinearLayout.LayoutParams pLayoutParams = new LayoutParams(getLayoutParams());
        // Margins and padding are raw pixel values, while setTextSize(12) is in scaled pixels, so
        // tag spacing does not scale with screen density the way the text does.
        pLayoutParams.setMargins(8, 8, 8, 8);
        TextView mTextView = new TextView(getContext());
        mTextView.setBackgroundResource(pBackgroundRes);
        mTextView.setTextSize(12);
        mTextView.setTextColor(pTextColor);
        mTextView.setPadding(14, 8, 14, 8);
        mTextView.setLayoutParams(pLayoutParams);
        mTextView.setText(pText);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView);
    }
}
