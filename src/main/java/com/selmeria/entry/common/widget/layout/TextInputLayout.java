package com.selmeria.entry.common.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's text-input layout: the Material one (floating hint over an EditText), kept under the
 * app's own package so its subclasses (XTextInputLayout) can be used in layouts by this name.
 */
public class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {

    public TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
