// Stand-in for EasySwipeMenuLayout (not served by a registry): a row whose content slides sideways to
// uncover a menu on its left or right (children named by the contentView/leftMenuView/rightMenuView
// attributes).
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.selmeria.entry.gwy.R;

/** Swipeable row: swipe left shows the right menu, swipe right shows the left menu. */
public class EasySwipeMenuLayout extends ViewGroup {
    private final int contentId;
    private final int leftMenuId;
    private final int rightMenuId;
    private final int touchSlop;
    private View content;
    private View leftMenu;
    private View rightMenu;
    private boolean canLeftSwipe = true;
    private boolean canRightSwipe = true;
    private float downX;
    private float downY;
    private int downScroll;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasySwipeMenuLayout);
        contentId = a.getResourceId(R.styleable.EasySwipeMenuLayout_contentView, View.NO_ID);
        leftMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_leftMenuView, View.NO_ID);
        rightMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_rightMenuView, View.NO_ID);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether a swipe to the left may uncover the right menu. */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe && getScrollX() > 0) {
            scrollTo(0, 0);
        }
    }

    /** Whether a swipe to the right may uncover the left menu. */
    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
        if (!canRightSwipe && getScrollX() < 0) {
            scrollTo(0, 0);
        }
    }

    private void findParts() {
        content = contentId != View.NO_ID ? findViewById(contentId) : null;
        leftMenu = leftMenuId != View.NO_ID ? findViewById(leftMenuId) : null;
        rightMenu = rightMenuId != View.NO_ID ? findViewById(rightMenuId) : null;
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findParts();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (content != null) {
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content) {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeight);
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (leftMenu != null) {
            leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, height);
        }
        if (rightMenu != null) {
            rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(clamp(downScroll - (int) (ev.getX() - downX)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This stub jumps straight to the open or closed position with scrollTo when the
                // finger lifts, whereas the library slides the content there with an animated
                // scroll.
                int x = getScrollX();
                if (x > 0 && rightMenu != null) {
                    scrollTo(x > rightMenu.getWidth() / 2 ? rightMenu.getWidth() : 0, 0);
                } else if (x < 0 && leftMenu != null) {
                    scrollTo(-x > leftMenu.getWidth() / 2 ? -leftMenu.getWidth() : 0, 0);
                } else {
                    scrollTo(0, 0);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private int clamp(int x) {
        int max = canLeftSwipe && rightMenu != null ? rightMenu.getWidth() : 0;
        int min = canRightSwipe && leftMenu != null ? -leftMenu.getWidth() : 0;
        return Math.max(min, Math.min(max, x));
    }
}
