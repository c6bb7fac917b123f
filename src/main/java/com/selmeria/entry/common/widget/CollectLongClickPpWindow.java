/*
 * Builds a focusable popup menu from an inflated layout; its choose item forwards the click to the
 * caller's listener and then closes the popup. The content is measured once in the constructor, so
 * callers can read a height for positioning before the popup is shown. The popup's width is fixed
 * at 70% of the screen.
 */
package com.selmeria.entry.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.selmeria.entry.gwy.R;
import com.sk.weichat.util.TimeUtils;

public class CollectLongClickPpWindow extends PopupWindow {
    private View mMenuView;
    private Context mContext;
    private ImageView iv_toRight;
    private ImageView iv_toLeft;
    private HorizontalScrollView horizontal_scrollview;
    /**
     * mHeight is the content's measured natural height; mWidth starts as the measured width but
     * the constructor replaces it with the 70% screen width.
     */
    private int mWidth, mHeight;

    public CollectLongClickPpWindow(Context mContext, View.OnClickListener listener) {
        super(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        //获取view布局对象
        mMenuView = inflater.inflate(R.layout.item_collection_long_click, null);

        this.mContext = mContext;
        //测量 view 的宽高
        this.mMenuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mHeight = mMenuView.getMeasuredHeight();
        mWidth =  mMenuView.getMeasuredWidth();

        mMenuView.findViewById(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs first and the popup closes after it, on every tap.
                listener.onClick(view);
                dismiss();
            }
        });


        this.setContentView(this.mMenuView);
        //设置弹出窗体的宽
        this.setWidth(mWidth = (int) (((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth() * 0.7));
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive key events, such as back, while it is showing.
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(com.selmeria.affair.R.style.Buttom_Popwindow);
        //实例化一个ColorDrawable颜色为透明

        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.horizontal_scrollview=(HorizontalScrollView)mMenuView.findViewById(com.selmeria.affair.R.id.horizontal_scrollview);

    }

    /**
     * 判断收藏时间是否超过10分钟
     */
    private boolean judgeTime(long createTime) {
        // Times are treated as seconds here, so adding 600 gives the ten-minute mark, and the
        // result is true once the current time is past it.
        long oldTime = createTime + 10 * 60;// +10min
        long nowTime = TimeUtils.sk_time_current_time();
        return oldTime < nowTime;
    }

    @Override
    public int getHeight(){
        // Returns the measured content height, not the WRAP_CONTENT value passed to setHeight.
        return mHeight;
    }

    @Override
    public int getWidth(){
        // Returns the 70% screen width set in the constructor, not the measured content width.
        return mWidth;
    }
}
