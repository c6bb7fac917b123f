/*
 * Shows a drop-down popup, as wide as the screen, listing leave types in a single-column
 * RecyclerView backed by RvPopAdapter. The popup is built once in the constructor. Each drop-down
 * show then stretches its height from the bottom of the anchor to the bottom of the screen.
 * Choosing an item dismisses the popup and passes the item's position and LeaveRealTypeBean to the
 * registered OnPopupItemClickListener. showPopupWindow toggles between showing and dismissing.
 */
package com.syderen.attendance.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.adapter.RvPopAdapter;
import com.syderen.attendance.bean.LeaveRealTypeBean;
import com.syderen.attendance.util.ViewUtils;
import com.selmeria.attendance.R;
import com.selmeria.widget.gwyrefresh.GWYGridLayoutManager;

import java.util.List;

public class TopPopWindow extends PopupWindow {

    private Context mContext;
    private List<LeaveRealTypeBean> list;
    private int position;
    private View view;
    private Activity mActivity;
    private RecyclerView rv_list_info;
    private RvPopAdapter adapter;
    /**
     * The context must be an Activity, because it is cast to one to read the display width;
     * position is handed to the adapter as its initial selection.
     */
    public TopPopWindow(Context mContext, List<LeaveRealTypeBean> list,int position) {
        this.mContext = mContext;
        this.list = list;
        this.position = position;
        mActivity = (Activity)mContext;
        initPop();

    }

    private void initPop() {
        //初始化view
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_top_popmid, null);
        //设置SelectPicPopupWindow的View
        setContentView(view);
        //设置SelectPicPopupWindow弹出窗体的宽
        setWidth(mActivity.getWindowManager().getDefaultDisplay().getWidth());
        //设置SelectPicPopupWindow弹出窗体的高
        setHeight(ViewUtils.dip2px(mContext,250.0f));
        // The 250dp height set above is only provisional, because both showAsDropDown overrides
        // replace it before showing.
        setAnimationStyle(R.style.SelectPopupWindow);
        //设置SelectPicPopupWindow弹出窗体可点击
        setBackgroundDrawable(new ColorDrawable(0x60000000));
        // A background drawable must be set for outside touches to dismiss a PopupWindow; the
        // color is a semi-transparent black.
        setOutsideTouchable(true);
        //RecyclerView 指定1列
        rv_list_info = (RecyclerView)view.findViewById(R.id.rv_list_info);
        GWYGridLayoutManager mgr = new GWYGridLayoutManager(mContext,1);
        rv_list_info.setHasFixedSize(true);
        rv_list_info.setLayoutManager(mgr);
        adapter = new RvPopAdapter(mContext,list,position);
        rv_list_info.setAdapter(adapter);
        adapter.setOnItemBackListener(new RvPopAdapter.OnItemBackListener() {
            @Override
            public void onBackItemInfo(int position, LeaveRealTypeBean type) {
                // The popup dismisses before forwarding the choice; the listener must be set
                // before any item is clicked, as it is called without a null check.
                TopPopWindow.this.dismiss();
                onPopupItemClickListener.onPopupBack(position,type);
            }
        });
    }


    @Override
    public void showAsDropDown(View parent)
    {
        Rect visibleFrame = new Rect();
        parent.getGlobalVisibleRect(visibleFrame);
        //在activity中，屏幕底部去除NavigationBar的高度就能得到可用高度
        int height2 = parent.getResources().getDisplayMetrics().heightPixels-visibleFrame.bottom;
        setHeight(height2);
        super.showAsDropDown(parent);
    }
    @Override
    public void showAsDropDown(View parent, int xoff, int yoff) {
        Rect visibleFrame = new Rect();
        parent.getGlobalVisibleRect(visibleFrame);
        //在activity中，屏幕底部去除NavigationBar的高度就能得到可用高度
        int height2 = parent.getResources().getDisplayMetrics().heightPixels-visibleFrame.bottom;
        setHeight(height2);
        super.showAsDropDown(parent, xoff, yoff);
    }
    /**
     * Toggles the popup: it opens 2 pixels below the anchor if hidden, and dismisses it if already
     * showing.
     */
    public void showPopupWindow(View v) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            showAsDropDown(v,0, 2);
        } else {
            this.dismiss();
        }
    }

    public interface OnPopupItemClickListener {
        void onPopupBack(int position, LeaveRealTypeBean type);
    }

    OnPopupItemClickListener onPopupItemClickListener;
    public void setOnPopupItemClickListener(
            OnPopupItemClickListener listener) {
        this.onPopupItemClickListener = listener;
    }
}
