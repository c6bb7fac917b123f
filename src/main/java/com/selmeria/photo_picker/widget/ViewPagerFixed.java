/*
 * Wraps ViewPager's touch handling so that an IllegalArgumentException thrown by the base class is
 * printed and swallowed instead of crashing the app.
 */
package com.selmeria.photo_picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores the IllegalArgumentException ("pointerIndex out of range") ViewPager can
 * raise on multi-touch.
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // Returning false reports the event as not consumed, so on a failed down event the rest of
        // that gesture may not reach this pager.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // False leaves the gesture with the child page rather than letting the pager take it.
        return false;
    }
}
