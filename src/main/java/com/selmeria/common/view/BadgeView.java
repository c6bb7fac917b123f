package com.selmeria.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count badge. It can sit in a layout, or be hung on a target view: setTargetView wraps
 * the target in a FrameLayout and places the badge over it by badge gravity and margins.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutParams() == null) {
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinWidth(dip2Px(16));
        setMinHeight(dip2Px(16));
        setPadding(dip2Px(4), 0, dip2Px(4), 0);
        setBackground(9, Color.parseColor("#d3321b"));
    }

    /**
     * Rounded background of the given corner radius (dp) and colour.
     */
    public void setBackground(int dipRadius, int badgeColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dip2Px(dipRadius));
        bg.setColor(badgeColor);
        setBackground(bg);
    }

    /**
     * Shows {@code count}; 0 or less hides the badge.
     */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The number shown, or 0.
     */
    public int getBadgeCount() {
        if (getText() == null) {
            return 0;
        }
        try {
            return Integer.parseInt(getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = frameParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Margins in dp from the target's edges.
     */
    public void setBadgeMargin(int leftDipMargin, int topDipMargin, int rightDipMargin, int bottomDipMargin) {
        FrameLayout.LayoutParams params = frameParams();
        params.leftMargin = dip2Px(leftDipMargin);
        params.topMargin = dip2Px(topDipMargin);
        params.rightMargin = dip2Px(rightDipMargin);
        params.bottomMargin = dip2Px(bottomDipMargin);
        setLayoutParams(params);
    }

    /**
     * Wraps {@code target} in a FrameLayout (in its place in its parent) and shows this badge over it.
     */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        ViewParent parent = target.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) parent;
            int groupIndex = parentContainer.indexOfChild(target);
            parentContainer.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            ViewGroup.LayoutParams parentLayoutParams = target.getLayoutParams();
            badgeContainer.setLayoutParams(parentLayoutParams);
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parentContainer.addView(badgeContainer, groupIndex, parentLayoutParams);
            badgeContainer.addView(target);
            badgeContainer.addView(this);
        }
    }

    /**
     * Takes the badge off {@code target}'s frame.
     */
    public void removeSelf(View target) {
        if (target != null && target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).removeView(this);
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private FrameLayout.LayoutParams frameParams() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            return (FrameLayout.LayoutParams) lp;
        }
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dip2Px(float dip) {
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
