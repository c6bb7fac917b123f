/*
 * A FrameLayout that hosts a member panel and a detail panel, only one shown at a time, and slides
 * whichever is visible between a collapsed height and its full height, moving a floating layout
 * along with it. Vertical drags are caught in onInterceptTouchEvent: a press at or below the
 * visible panel's top is recorded, and a move past the touch slop starts one slide in the drag's
 * direction unless the panel already sits at that end. Slides can also start from the pull-down
 * icons, from a touch on the search field, or from showJDetail. Both slide methods set the shared
 * isMoveAnimating flag, which makes the intercept claim moves until the animation ends.
 * onFinishInflate looks up every child view, and layout and touch handling depend on those lookups
 * having succeeded.
 */
package com.selmeria.entry.fragment.jointlgs.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selmeria.entry.gwy.R;
import com.selmeria.utils.KeyBoardHelper;
import com.selmeria.utils.ViewUtils;

public class JointBottomLayout extends FrameLayout {

    /**
     * Y of the last accepted press or triggered slide; moves measure their distance and direction
     * against it.
     */
    private int mLastMotionY;

    private View mTargetChild;

    private static final int INVALID_POINTER = -1;

    /**
     * Set on a press inside the drag area and cleared after a slide starts, on UP and on CANCEL,
     * so later moves in the same gesture are ignored until the next press.
     */
    private int mActivePointerId = INVALID_POINTER;

    /**
     * A move must travel more than this many scaled pixels in Y before it counts as a drag.
     */
    private int mTouchSlop;

    private int mCurrentTop;

    /**
     * Set by both slide methods and cleared in their end listeners.
     */
    private boolean isMoveAnimating = false;//在Y轴移动动画过程中

    private View mDetailView;

    /**
     * Changes only when a member slide finishes, so a tap made during a running slide still reads
     * the old direction.
     */
    private boolean isExpanded = false;

    /**
     * When false, doJMemberAnimate returns at once and the member panel never slides; detail
     * slides are not affected.
     */
    private boolean enableExpand = true;

    private OnBottomLayoutListener onBottomLayoutListener;

    private ImageView ivPullDown;

    private ImageView ivPullDownDetail;

    public JointBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //2.自动调整
        resetTargetLayout(right);
    }

    /**
     * 设置child初始位置
     */
    private void resetTargetLayout(int right) {
        //子View默认关闭,初始位置默认最小高度以上
        int top = mTargetChild.getMinimumHeight();
        // When mCurrentTop is zero or less, the top is placed so that only the minimum height
        // shows: parent height 1000 and minimum 200 give top 800.
        top = mCurrentTop <= 0 ? getHeight() - top : mCurrentTop;
        // The bottom therefore extends below the parent by measured minus minimum height, and a
        // negative translation pulls the rest into view.
        int bottom = mTargetChild.getMeasuredHeight() + top;

        // Running after super.onLayout replaces FrameLayout's placement of this child; animation
        // translations are applied on top of this top.
        mTargetChild.layout(0, top, right, bottom);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any exception thrown while handling the event is printed, and the event then falls
        // through to super.
        try {
            final int action = ev.getActionMasked();
            switch (action) {
                // 按下
                case MotionEvent.ACTION_DOWN: {//0
                    final int y = (int) ev.getY();
                    //非拖拽区域，事件向下传递
                    if (mTargetChild.getVisibility() == View.GONE) {
                        if (y < mDetailView.getY()) {
                            return super.onInterceptTouchEvent(ev);
                        }
                    } else {
                        if (y < mTargetChild.getY()) {
                            return super.onInterceptTouchEvent(ev);
                        }
                    }
                    mLastMotionY = y;
                    mActivePointerId = ev.getPointerId(0);

                    break;
                }

                // 滑动
                case MotionEvent.ACTION_MOVE: {//2
                    final int activePointerId = mActivePointerId;
                    if (activePointerId == INVALID_POINTER) {
                        break;
                    }

                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    final int y = (int) ev.getY(pointerIndex);
                    // Only the size of the move is kept here; its direction comes from comparing y
                    // with mLastMotionY.
                    final int yDiff = Math.abs(y - mLastMotionY);

                    // Moves are claimed during a slide so that children do not scroll while the
                    // panel moves; this check runs only while a pointer is being tracked.
                    if (isMoveAnimating) {
                        return true;//消费事件
                    }

                    if (yDiff > mTouchSlop) {

                        if (mTargetChild.getVisibility() == View.GONE) {

                            // Returning false leaves the gesture to the children when the drag
                            // pushes toward an end the panel already holds: translation 0 is fully
                            // up, and measured minus minimum height is collapsed.
                            if (y < mLastMotionY) {
                                if (mDetailView.getTranslationY() == 0) {
                                    return false;
                                }
                            } else {
                                if (mDetailView.getTranslationY() == mDetailView.getMeasuredHeight() - mDetailView.getMinimumHeight()) {
                                    return false;
                                }
                            }
                            doJDetailAnimate((y < mLastMotionY));

                        } else {
                            if (y < mLastMotionY) {
                                // With parent 1000, measured 600 and minimum 200, getMinTop is 400
                                // (fully up) and getMaxTop is 800 (collapsed), and the panel's Y
                                // is compared with these exact values.
                                if (mTargetChild.getY() == getMinTop()) {
                                    return false;
                                }
                            } else {
                                if (mTargetChild.getY() == getMaxTop()) {
                                    return false;
                                }
                            }
                            doJMemberAnimate((y < mLastMotionY));
                        }
                        mLastMotionY = y;
                        // Clearing the pointer makes the remaining moves hit the INVALID_POINTER
                        // break, so a single drag starts at most one slide.
                        mActivePointerId = INVALID_POINTER;

                        // Intercepting sends ACTION_CANCEL to the child that had the touch and
                        // routes the rest of the gesture to onTouchEvent.
                        return true;
                    }
                    break;
                }

                // 取消
                case MotionEvent.ACTION_CANCEL:
                // 抬起
                case MotionEvent.ACTION_UP: {
                    mActivePointerId = INVALID_POINTER;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Top at which the whole measured height of the member panel is visible.
     */
    private int getMinTop() {
        return getHeight() - mTargetChild.getMeasuredHeight();
    }

    /**
     * Top at which only the member panel's minimum height is visible.
     */
    private int getMaxTop() {
        return getHeight() - mTargetChild.getMinimumHeight();
    }

    /**
     * @param neetUp 是否向上移动
     */
    public void doJMemberAnimate(boolean neetUp) {

        if (!enableExpand) {
            return;
        }

        isMoveAnimating = true;

        // Travel between the collapsed and full positions. Sliding up targets a translation of
        // minus this distance, and sliding down targets 0, the laid-out position.
        float distance = mTargetChild.getMeasuredHeight() - mTargetChild.getMinimumHeight();
        float translationY = 0;
        if (neetUp) {
            // A search field the last collapse hid shows only after this slide: its kept height counts now.
            translationY -= distance + (etJointSearch.getVisibility() == GONE ? etJointSearch.getHeight() : 0);
        } else {
            // The keyboard is closed before collapsing because the search field fades out and
            // becomes GONE when the slide ends.
            KeyBoardHelper.hideKeyBoard(getContext());
        }
        // The end listener records the final direction, notifies the listener and then fades the
        // search field. Visibility is set VISIBLE only after the fade-in and GONE only after the
        // fade-out.
        mTargetChild.animate().translationY(translationY)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isMoveAnimating = false;
                        // isExpanded takes the requested direction only once the animation
                        // finishes.
                        isExpanded = neetUp;
                        if (onBottomLayoutListener != null) {
                            onBottomLayoutListener.onMemberChange(neetUp);
                        }

                        if (isExpanded) {
                            ivPullDown.setImageResource(R.drawable.icon_joint_down);
                            etJointSearch.animate().alpha(1).setDuration(100)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            etJointSearch.setVisibility(VISIBLE);
                                        }
                                    }).start();
                        } else {
                            ivPullDown.setImageResource(R.drawable.icon_joint_normal);
                            etJointSearch.animate().alpha(0).setDuration(100)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            etJointSearch.setVisibility(GONE);
                                        }
                                    }).start();
                        }
                    }
                })
                .start();

        // The floating layout follows the member panel's translation offset by 40 dp, and the two
        // animations run for the same 500 ms.
        layoutFloat.animate().translationY(translationY + ViewUtils.dp2px(getContext(), 40)).setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(500).start();
    }

    /**
     * 左右切换显示
     */
    public void showJDetail(boolean isShow) {

        // Showing the detail panel hides the member panel, and the detail panel slides up first if
        // it was left collapsed.
        if (isShow) {

            mDetailView.setVisibility(VISIBLE);
            mTargetChild.setVisibility(GONE);
            if (!isDetailUp){
                doJDetailAnimate(true);
            }
            // The wait matches the 500 ms slide. isDetailUp is read again at that point because a
            // tap or drag may have collapsed the panel in between, and the margin is applied only
            // while it is up.
            layoutFloat.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDetailUp){
                        LayoutParams layoutParams = (LayoutParams) layoutFloat.getLayoutParams();
                        layoutParams.bottomMargin = mDetailView.getHeight() + ViewUtils.dp2px(getContext(), 70);
                        layoutFloat.setLayoutParams(layoutParams);
                    }

                }
            }, 500);

        } else {
            mDetailView.setVisibility(GONE);
            mTargetChild.setVisibility(VISIBLE);
            // When the detail panel was collapsed, the member panel is also sent down; this does
            // nothing while enableExpand is false.
            if (!isDetailUp){
                doJMemberAnimate(false);
            }
            // A collapsed member panel puts the floating layout at a fixed 180 dp bottom margin.
            if (!isExpanded){
                LayoutParams layoutParams = (LayoutParams) layoutFloat.getLayoutParams();
                layoutParams.bottomMargin = ViewUtils.dp2px(getContext(), 180);
                layoutFloat.setLayoutParams(layoutParams);
            }

        }

    }

    public boolean isShowDetail() {
        return mDetailView.getVisibility() == VISIBLE;
    }

    /**
     * True means the detail panel is at translation 0 (fully up). It starts true to match its
     * laid-out position.
     */
    private boolean isDetailUp = true;

    /**
     * @param neetUp 是否向上移动
     */
    public void doJDetailAnimate(boolean neetUp) {
        // The flag changes at the start of the slide, not at its end as isExpanded does, so
        // showJDetail's delayed check sees the new direction.
        isDetailUp = neetUp;
        isMoveAnimating = true;
        // Measured height 500 and minimum 150 give a distance of 350, so sliding up runs 350 to 0
        // and sliding down runs 0 to 350, leaving 150 visible.
        float distance = mDetailView.getMeasuredHeight() - mDetailView.getMinimumHeight();

        float translationY = neetUp ? 0 : distance;

        // Explicit start values make each slide begin at the opposite end, whatever translation
        // the panel has at that moment.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mDetailView, "translationY",
                neetUp ? distance : 0, neetUp ? 0 : distance);
        animator.setDuration(500)
                .setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isMoveAnimating = false;
                ivPullDownDetail.setImageResource(neetUp ? R.drawable.icon_joint_down : R.drawable.icon_joint_normal);
            }
        });
        animator.start();
        // The floating layout follows the detail panel's target translation offset by 60 dp.
        layoutFloat.animate().translationY(translationY + ViewUtils.dp2px(getContext(), 60)).setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(500).start();
    }

    private EditText etJointSearch;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // mTargetChild and mDetailView are used without null checks in onLayout and in touch
        // handling, so both ids must exist in the inflated layout.
        mTargetChild = findViewById(R.id.cl_joint_members);
        etJointSearch = (EditText) findViewById(R.id.et_joint_search);
        ivPullDown = (ImageView) findViewById(R.id.iv_pull_down);
        mDetailView = findViewById(R.id.cl_joint_member_detail);
        layoutFloat = findViewById(R.id.layout_float);
        ivPullDownDetail = (ImageView) findViewById(R.id.iv_pull_down_detail);
        ivPullDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each icon tap slides the member panel the opposite way from its last finished
                // state.
                doJMemberAnimate(!isExpanded);
            }
        });
        ivPullDownDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doJDetailAnimate(!isDetailUp);
            }
        });
        expandSearch();
    }

    private View layoutFloat;

    public void expandSearch() {
        // Touching the search field while the panel is collapsed expands it and consumes the
        // touch; once expanded, returning false lets the field handle touches itself.
        etJointSearch.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isExpanded) {
                    doJMemberAnimate(true);
                    return true;
                }
                return false;
            }
        });
    }

    public boolean isDetailUp() {
        return isDetailUp;
    }

    public void setEnableExpand(boolean enableExpand) {
        this.enableExpand = enableExpand;
    }

    public void setOnBottomLayoutListener(OnBottomLayoutListener onBottomLayoutListener) {
        this.onBottomLayoutListener = onBottomLayoutListener;
    }

    /**
     * Called when a member slide ends, with true after sliding up and false after sliding down.
     */
    public interface OnBottomLayoutListener {
        /**
         * 展开成员列表
         */
        void onMemberChange(boolean isMemberShow);
    }
}
