/*
 * Extends the project's own TextInputLayout and adds only a reflection helper.
 */
package com.selmeria.entry.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selmeria.entry.common.widget.layout.TextInputLayout;

import java.lang.reflect.Field;

public class XTextInputLayout extends TextInputLayout {
    private static final String TAG = "XTextInputLayout";
    public XTextInputLayout(Context context) {
        this(context, null);
    }

    public XTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks up collapsingTextHelper by name on the Material TextInputLayout class, not on the
     * project's parent class, and only makes that Field accessible; no value is read or written
     * through it.
     */
    public void aa() {
        // 通过反射获取collapsingTextHelper
        Class cls = com.google.android.material.textfield.TextInputLayout.class;
        Field field = null;
        try {
            field = cls.getDeclaredField("collapsingTextHelper");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        field.setAccessible(true);
    }
}
