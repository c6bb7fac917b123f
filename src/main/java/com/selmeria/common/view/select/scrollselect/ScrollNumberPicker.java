/*
 * A NumberPicker that restyles its text field and can recolour its selection divider. Each addView
 * overload passes the new child to updateView, so the edit field is restyled when it is attached,
 * whichever overload is used.
 */
package com.selmeria.common.view.select.scrollselect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * 滚动选择器
 *
 */
public class ScrollNumberPicker extends NumberPicker {

    public ScrollNumberPicker(Context context) {
        super(context);
    }

    public ScrollNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    /**
     * 修改样式
     * @param view
     */
    public void updateView(View view) {
        // Only an EditText child is changed: black 16sp text with focus and editing turned off, so
        // the value can be changed only by scrolling the wheel.
        if (view instanceof EditText) {
            ((EditText) view).setTextColor(Color.parseColor("#000000"));
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setEnabled(false);
        }
    }

    /**
     * 设置颜色
     * @param color
     */
    public void setNumberPickerDividerColor(int color) {
        // Replaces the divider drawable through reflection on NumberPicker's private
        // mSelectionDivider field. If no field has that name, the loop ends with no change, and a
        // refused write only prints a stack trace.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(this, new ColorDrawable(color));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the one matching field.
                break;
            }
        }
    }



}
