/*
 * Builds an anchored popup whose rounded, colored menu view gets a small arrow pointing at the
 * anchor, and closes it when the anchor leaves its window. The Builder gathers the context, menu
 * view, colors, corner radius, arrow size and cancelability, then passes itself to the private
 * constructor, which creates the PopupWindow and a vertical container holding only the menu. Each
 * show call picks whether to open below or above the anchor, inserts the arrow on the anchor side,
 * and measures the container. It then computes a position kept clear of the screen's side edges
 * and shows the window there.
 */
package com.sk.weichat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.selmeria.utils.ViewUtils;
import com.sk.weichat.util.PopUtil;

public final class CustomPopWindow {
    private final int mScreenWidthPixels;
    private final int mScreenHeightPixels;

    private final PopupWindow mPopupWindow;
    private LinearLayout mContentView;
    private int mBackgroundColor;
    private int mGravity;
    private View mMenuView;
    private ImageView mArrowView;

    private View mAnchorView;

    private CustomPopWindow(Builder builder) {
        Resources resources = builder.mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        // 屏幕宽高
        mScreenWidthPixels = dm.widthPixels;
        mScreenHeightPixels = dm.heightPixels;

        mPopupWindow = new PopupWindow(builder.mContext);
        mPopupWindow.setBackgroundDrawable(null);
        // Clipping starts off here and is switched on in show just before the window is first
        // displayed.
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // When cancelable, a touch outside the popup dismisses it.
        mPopupWindow.setOutsideTouchable(builder.isCancelable);
        mPopupWindow.setContentView(getContentView(builder));
    }

    /**
     * The menu's background and padding come from the builder, and the arrow is created but not
     * attached. Only show inserts the arrow, once it knows which side the anchor is on.
     */
    private View getContentView(Builder builder) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The color is stored as well as applied, so the arrow drawn later in show fills with the
        // same color as the menu.
        gradientDrawable.setColor(mBackgroundColor = builder.mBackgroundColor);
        gradientDrawable.setCornerRadius(builder.mCornerRadius);

        // 菜单框布局
        LinearLayout.LayoutParams menuViewParam = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        menuViewParam.gravity = Gravity.CENTER;
        // Padding equals the corner radius, which keeps the menu's content inside the rounded
        // corners.
        final int padding = (int) builder.mCornerRadius;
        mMenuView = builder.menuView;
        if (mMenuView == null){
            mMenuView = new LinearLayout(builder.mContext);
        }
        mMenuView.setBackground(gradientDrawable);
        mMenuView.setPadding(padding, padding, padding, padding);
        mMenuView.setLayoutParams(menuViewParam);

        // 箭头布局
        mArrowView = new ImageView(builder.mContext);
        LinearLayout.LayoutParams arrowViewParam = new LinearLayout.LayoutParams((int) builder
                .mArrowWidth, (int) builder.mArrowHeight, 0);
        arrowViewParam.gravity = Gravity.CENTER;
        mArrowView.setLayoutParams(arrowViewParam);

        // 容器布局
        mContentView = new LinearLayout(builder.mContext);
        ViewGroup.MarginLayoutParams contentViewParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 15 dp of left and right margin on the container.
        contentViewParam.setMargins((int) ViewUtils.dp2px(builder.mContext, 15), 0, (int) ViewUtils.dp2px(builder.mContext, 15), 0);
        mContentView.setLayoutParams(contentViewParam);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.addView(mMenuView);
        return mContentView;
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Needs mAnchorView set and mContentView already measured, since it reads the measured size.
     * For BOTTOM the popup is centered under the anchor: anchor center x 540 with measured width
     * 400 gives x = 340 and y = the anchor's bottom edge.
     */
    private PointF calculateLocation() {
        PointF popupWindowLocation = new PointF();

        // 计算全局坐标
        RectF frameRect = PopUtil.calculateRectInWindow(mAnchorView);
        PointF frameCenterPoint = new PointF(frameRect.centerX(), frameRect.centerY());

        switch (mGravity) {
            case Gravity.BOTTOM:
                popupWindowLocation.x = frameCenterPoint.x - (float) mContentView.getMeasuredWidth() / 2;
                popupWindowLocation.y = frameRect.bottom;
                break;
            case Gravity.TOP:
                popupWindowLocation.x = frameCenterPoint.x - (float) mContentView.getMeasuredWidth() / 2;
                popupWindowLocation.y = frameRect.top - mContentView.getMeasuredHeight();
                break;
        }

        // 弹窗与屏幕左右边缘的最小距离
        float weChatMenuViewWeight = PopUtil.dpToPx(10f);

        // Worked case with a 30 px margin: screen width 1080, x 800, width 400 leaves 1080 - 800 -
        // 400 = -120, below 30, so x becomes 1080 - 400 - 30 = 650. Otherwise a negative or tiny x
        // is raised to the margin.
        if (mScreenWidthPixels - popupWindowLocation.x - mContentView.getMeasuredWidth() < weChatMenuViewWeight) {
            popupWindowLocation.x = mScreenWidthPixels - mContentView.getMeasuredWidth() - weChatMenuViewWeight;
        } else if (popupWindowLocation.x < weChatMenuViewWeight) {
            popupWindowLocation.x = weChatMenuViewWeight;
        }

        return popupWindowLocation;
    }

    public void show(View anchorView) {
        // A second call while the popup is open is ignored, so the anchor and side stay as they
        // were.
        if (isShowing()) {
            return;
        }

        mAnchorView = anchorView;

        // 计算popupWindow在y轴展示的位置
        final RectF rect = PopUtil.calculateRectOnScreen(anchorView);
        // Compares with half the screen height: on a 2000 px screen an anchor centered at y 600 is
        // in the upper half, so the menu opens below it.
        if (rect.centerY() <= mScreenHeightPixels >> 1) {
            mGravity = Gravity.BOTTOM;
        } else {
            mGravity = Gravity.TOP;
        }

        // 测量菜单布局尺寸
        mContentView.removeAllViews();
        mContentView.addView(mMenuView);
        // The arrow sits on the anchor's side: above the menu when it opens below the anchor.
        mContentView.addView(mArrowView, mGravity == Gravity.BOTTOM ? 0 : 1);
        // Measuring must happen before calculateLocation, which reads the measured width and
        // height.
        mContentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        PointF pointF = calculateLocation();

        // The arrow drawable is made only now, because its direction depends on the gravity chosen
        // above.
        mArrowView.setImageDrawable(new ArrowDrawable(mBackgroundColor, mGravity));
        mPopupWindow.setClippingEnabled(true);
        // 展示弹窗
        mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) pointF.x, (int) pointF.y);
        // Removing before adding keeps the same listener from being registered twice across
        // repeated shows.
        mAnchorView.removeOnAttachStateChangeListener(mOnAttachStateChangeListener);
        mAnchorView.addOnAttachStateChangeListener(mOnAttachStateChangeListener);
    }


    /**
     * Dismisses the popup when its anchor is detached, so the window does not stay open after the
     * anchor's window goes away.
     */
    private final View.OnAttachStateChangeListener mOnAttachStateChangeListener = new View
            .OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            dismiss();
        }
    };


    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * Any arrow size left at zero gets a default in build. The int setter overloads read their
     * argument as a dimension resource ID, not as pixels.
     */
    public static final class Builder {
        private Context mContext;
        private View menuView;
        private float mCornerRadius = 0;

        /**
         * Default background color for the menu and arrow.
         */
        private int mBackgroundColor = Color.parseColor("#303537");
        public int mTextColor = Color.parseColor("#303537");
        private float mArrowHeight;
        private float mArrowWidth;
        private boolean isCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCornerRadius(int cornerRadiusRes) {
            return setCornerRadius(mContext.getResources().getDimension(cornerRadiusRes));
        }

        public Builder setCornerRadius(float cornerRadius) {
            mCornerRadius = cornerRadius;
            return this;
        }
        public Builder setMenuView(View menuView) {
            this.menuView = menuView;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }

        public Builder setArrowHeight(int arrowHeightRes) {
            float arrowHeight = mContext.getResources().getDimension(arrowHeightRes);
            return setArrowHeight(arrowHeight);
        }

        public Builder setArrowHeight(float arrowHeight) {
            mArrowHeight = arrowHeight;
            return this;
        }

        public Builder setArrowWidth(int arrowWidthRes) {
            float arrowWidth = mContext.getResources().getDimension(arrowWidthRes);
            return setArrowWidth(arrowWidth);
        }

        public Builder setTextColor(int textColor){
            mTextColor = textColor;
            return this;
        }
        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }
        public Builder setArrowWidth(float arrowWidth) {
            mArrowWidth = arrowWidth;
            return this;
        }

        public CustomPopWindow build() {
            // Zero counts as unset, so an explicit 0 also becomes the 8 dp default height, and the
            // same holds for the 16 dp default width.
            if (mArrowHeight == 0) {
                mArrowHeight = PopUtil.dpToPx(8.0f);
            }
            if (mArrowWidth == 0) {
                mArrowWidth = PopUtil.dpToPx(16.0f);
            }
            return new CustomPopWindow(this);
        }
    }

}
