/*
 * NumberPicker that restyles any EditText child as it is added, giving it black 16sp text and
 * making it unfocusable and disabled so the value cannot be typed. It can also recolor the
 * selection divider through reflection on a private framework field.
 */
package com.selmeria.widget.select.scrollselect;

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
 * 可以改变字体大小颜色的numberPicker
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
        // Each addView overload styles the child only after the framework has attached it.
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
     * Children that are not EditText pass through unchanged.
     */
    public void updateView(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setTextColor(Color.parseColor("#000000"));
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setEnabled(false);
        }
    }

    /**
     * 使用反射，对NumberPicker中的属性进行反射后得到mSelectionDivider，该属性就是表示分割线的属性，
     * 修改成相应的颜色值就OK了。
     * @param color
     */
    public void setNumberPickerDividerColor(int color) {
        // Searches only the fields declared on NumberPicker itself; if none is named
        // mSelectionDivider, the call changes nothing.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    // Writes onto this instance, replacing the divider drawable with a flat
                    // ColorDrawable of the given ARGB color; the loop stops at the first match.
                    pf.set(ScrollNumberPicker.this, colorDrawable);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
