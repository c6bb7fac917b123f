/*
 * Title bar whose child views come from its inflated layout and are looked up by id once inflation
 * finishes; setters then change the left, center and right areas. When the background view is
 * visible at that point, the bar is stretched by the status bar height, so the background reaches
 * the top of the screen while the content row is pushed below the status bar. Left and right
 * clicks go to the containers, not to a single icon or text.
 */
package com.selmeria.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selmeria.frame.R;
import com.selmeria.utils.TitleBarUtil;

public class TitleView extends RelativeLayout {

    private RelativeLayout mRootView;
    private View mBgIv;
    private View mContentLayout;
    //返回按钮
    private LinearLayout ll_left;
    private ImageView iv_title_left;
    private TextView tv_title_left;
    //标题
    private TextView mTitleTv;
    //功能按钮
    private FrameLayout layout_right;
    private TextView tv_title_right;
    private ImageView iv_title_right;


    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every id below must exist among the inflated children; until this runs all view fields
        // are null, so only setBackground may be called earlier without throwing.
        mRootView = (RelativeLayout) findViewById(R.id.title_view);
        mBgIv = findViewById(R.id.iv_title_bg);
        mContentLayout = findViewById(R.id.layout_title_content);
        ll_left = findViewById(R.id.ll_left);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        layout_right = findViewById(R.id.layout_right);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        iv_title_right = (ImageView) findViewById(R.id.iv_title_right);

        // The check is made once here; changing the background's visibility later does not redo
        // the resize.
        if(mBgIv.getVisibility() == VISIBLE){
            resetHeight();
        }
    }

    public void setBackground(int resId){
        if(mBgIv != null){
            mBgIv.setBackgroundResource(resId);
        }
    }

    /**
     * 需要调整图片的高度及标题的位置
     */
    private void resetHeight(){
        // Example: a 144 px title height and a 72 px status bar give the content a 72 px top
        // margin and the background and bar a 216 px height.
        int titleH = (int) getResources().getDimension(R.dimen.title_bar_height);
        int statusH = TitleBarUtil.statusBarHeight(getContext());

        // The cast requires the content view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams contentParams = (LayoutParams) mContentLayout.getLayoutParams();
        contentParams.topMargin = statusH;
        mContentLayout.setLayoutParams(contentParams);

        ViewGroup.LayoutParams bgParams = mBgIv.getLayoutParams();
        int newHeight = titleH + statusH;
        bgParams.height = newHeight;
        mBgIv.setLayoutParams(bgParams);

        // While the bar itself is still being inflated it has no layout params yet; its height
        // then stays as the layout gives it.
        ViewGroup.LayoutParams rootParams = mRootView.getLayoutParams();
        if (rootParams != null) {
            rootParams.height = newHeight;
            mRootView.setLayoutParams(rootParams);
        }
    }

    public void setTitle(int resId) {
        mTitleTv.setText(resId);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public String getTitle() {
        return mTitleTv.getText().toString();
    }

    public void setLeftText(int resId) {
        tv_title_left.setText(resId);
    }

    public void setLeftText(String text) {
        tv_title_left.setText(text);
    }

    public void setLeftTextVisibility(int visibility) {
        tv_title_left.setVisibility(visibility);
    }

    public void setLeftImage(int resId) {
        iv_title_left.setImageResource(resId);
    }

    public void setLeftImageVisibility(int visibility) {
        iv_title_left.setVisibility(visibility);
    }

    /**
     * The listener goes on the whole left container, so taps on either its icon or its text reach
     * it; a null listener throws NullPointerException.
     */
    public void setOnClickLeft(OnClickListener listener) {
        if(listener!=null){
            ll_left.setOnClickListener(listener);
        }else{
            throw new NullPointerException("The listener can not be null!!!");
        }
    }

    /**
     * Only the icon and text are hidden; ll_left itself keeps its visibility and any listener set
     * on it.
     */
    public void hideLeft(){
        tv_title_left.setVisibility(GONE);
        iv_title_left.setVisibility(GONE);
    }

    public void setRightText(int resId) {
        tv_title_right.setText(resId);
    }

    public void setRightText(String text) {
        tv_title_right.setText(text);
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setRightTextColor(int resId) {
        tv_title_right.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    /**
     * Takes a color string that Color.parseColor accepts, such as "#RRGGBB"; other text throws
     * IllegalArgumentException.
     */
    public void setRightTextColor(String resColor) {
        tv_title_right.setTextColor(Color.parseColor(resColor));
    }

    public void setRightTextVisibility(int visibility) {
        tv_title_right.setVisibility(visibility);
    }

    public void setRightImage(int resId) {
        iv_title_right.setImageResource(resId);
    }

    public void setRightImageVisibility(int visibility) {
        iv_title_right.setVisibility(visibility);
    }

    public int getRightImageVisibility() {
        return iv_title_right.getVisibility();
    }

    /**
     * Like setOnClickLeft, but on the right container, which holds both the right text and icon.
     */
    public void setOnClickRight(OnClickListener listener) {
        if(listener!=null){
            layout_right.setOnClickListener(listener);
        }else{
            throw new NullPointerException("The listener can not be null!!!");
        }
    }

    public void hideRight(){
        tv_title_right.setVisibility(GONE);
        iv_title_right.setVisibility(GONE);
    }

    /**
     * Exposes the right views for changes no setter covers.
     */
    public TextView getRightTextView() {
        return tv_title_right;
    }

    public ImageView getRightView() {
        return iv_title_right;
    }

}
