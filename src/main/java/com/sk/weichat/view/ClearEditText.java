/*
 * Shows the clear icon in the end compound-drawable slot only while the field is focused and
 * non-empty, and the focus listener and text watcher keep it in step. A touch released over the
 * shown icon empties the field, and normal touch handling still runs afterwards.
 */
package com.sk.weichat.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input field with a clear button at its end, shown while it has focus and text. Tapping the
 * button empties the field.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative compound drawables is the end slot. It is read before
        // setClearIconVisible(false) empties the slot, so an icon set in the layout is kept.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is a square of 1.2 times the text size, so 20px text gives 24px. Bounds are
        // needed because setCompoundDrawablesRelative does not size the drawable itself.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // The hit area is one icon width in from the end padding. With width 300, end padding
            // 10 and a 24px icon, any release at x ≥ 266 counts. In right-to-left layout the width
            // is measured from the start padding instead.
            boolean onIcon = rtl
                    ? x <= getPaddingStart() + mClearDrawable.getBounds().width()
                    : x >= getWidth() - getPaddingEnd() - mClearDrawable.getBounds().width();
            if (onIcon) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }
}
