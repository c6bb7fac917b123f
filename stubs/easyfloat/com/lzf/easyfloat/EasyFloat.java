// Stand-in for EasyFloat (not served by a registry): a draggable view floating over the current
// activity's content.
package com.lzf.easyfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

/** Entry point: {@code EasyFloat.with(activity).setLayout(view, init)...show()}. */
public class EasyFloat {
    private static View current;

    /** Starts the settings of a float over {@code context}'s activity. */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Removes the float shown last, if any. */
    public static void dismiss() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    /** Settings of one float; setters chain. */
    public static class Builder {
        private final Context context;
        private View view;
        private OnInvokeView invokeView;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private int gravity = Gravity.START | Gravity.TOP;
        private int x;
        private int y;

        Builder(Context context) {
            this.context = context;
        }

        /** The float's view; {@code invokeView} sets it up when the float is created. */
        public Builder setLayout(View view, OnInvokeView invokeView) {
            this.view = view;
            this.invokeView = invokeView;
            return this;
        }

        /** Accepted; this stand-in shows the float in the current activity only. */
        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        /** Accepted; the float is placed by {@link #setLocation}. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Top-left corner of the float, in pixels of the activity's content. */
        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** Adds the float to the activity's content, replacing a float shown before. */
        public void show() {
            if (!(context instanceof Activity) || view == null) {
                return;
            }
            dismiss();
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            view.setX(x);
            view.setY(y);
            enableDrag(view, content);
            content.addView(view);
            current = view;
        }

        @SuppressLint("ClickableViewAccessibility")
        private void enableDrag(View v, ViewGroup parent) {
            final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
            final float[] start = new float[4];
            final boolean[] moved = new boolean[1];
            v.setOnTouchListener((view, e) -> {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        start[0] = e.getRawX();
                        start[1] = e.getRawY();
                        start[2] = view.getX();
                        start[3] = view.getY();
                        moved[0] = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = e.getRawX() - start[0];
                        float dy = e.getRawY() - start[1];
                        if (moved[0] || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                            moved[0] = true;
                            view.setX(start[2] + dx);
                            view.setY(start[3] + dy);
                            return true;
                        }
                        return false;
                    case MotionEvent.ACTION_UP:
                        if (moved[0] && sidePattern == SidePattern.RESULT_HORIZONTAL) {
                            boolean left = view.getX() + view.getWidth() / 2f < parent.getWidth() / 2f;
                            view.setX(left ? 0 : parent.getWidth() - view.getWidth());
                        }
                        return moved[0];
                    default:
                        return false;
                }
            });
        }
    }
}
