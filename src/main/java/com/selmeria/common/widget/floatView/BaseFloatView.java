package com.selmeria.common.widget.floatView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view floating over a screen. It shows the subclass's child view; if getIsCanDrag() the user can
 * drag it, and on release it moves to the nearer edge given by getAdsorbType(): ADSORB_HORIZONTAL
 * (left or right) or ADSORB_VERTICAL (top or bottom).
 */
public abstract class BaseFloatView extends FrameLayout {

    /** Snaps to the left or right edge. */
    public static final int ADSORB_HORIZONTAL = 1001;
    /** Snaps to the top or bottom edge. */
    public static final int ADSORB_VERTICAL = 1002;

    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public BaseFloatView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addView(getChildView());
    }

    /**
     * The content of the float.
     */
    public abstract View getChildView();

    /**
     * The edge snapping after a drag.
     */
    public abstract int getAdsorbType();

    /**
     * Whether the user may drag the float.
     */
    public abstract boolean getIsCanDrag();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!getIsCanDrag()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = ev.getRawX();
                mDownRawY = ev.getRawY();
                mDownX = getX();
                mDownY = getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - mDownRawX) > mTouchSlop || Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        if (!getIsCanDrag()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setX(mDownX + ev.getRawX() - mDownRawX);
                setY(mDownY + ev.getRawY() - mDownRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                adsorb();
                return true;
            default:
                return true;
        }
    }

    private void adsorb() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (getAdsorbType() == ADSORB_HORIZONTAL) {
            boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
            animate().x(left ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
        } else if (getAdsorbType() == ADSORB_VERTICAL) {
            boolean top = getY() + getHeight() / 2f < parent.getHeight() / 2f;
            animate().y(top ? 0 : parent.getHeight() - getHeight()).setDuration(200).start();
        }
    }
}
