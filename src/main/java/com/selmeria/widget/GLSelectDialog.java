/*
 * Shows a full-width dialog listing selectable items directly under a chosen view, with a shadow
 * area that closes the dialog when tapped. The items come from one of two sources: a list plus
 * callback, which initView turns into the inner GLSelectDialogAdapter, or an adapter the caller
 * supplies, which is used as is. initView builds the window and views once from the constructor,
 * and showBelowAt must then be called to position and display the dialog. Picking an item only
 * calls the callback with its bean, so the dialog stays open until something calls dismiss.
 */
package com.selmeria.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

import java.util.List;

/**
 * 下拉列表 弹框
 */

public class GLSelectDialog extends Dialog {
    /**
     * Null when the adapter constructor is used.
     */
    List<GLItemBean> listData;              //条目数据源
    /**
     * Stays null until initView, unless the caller passed an adapter.
     */
    RecyclerView.Adapter mListAdapter;      //条目展示适配器


    GLSelectCallback callback;              //列表条目被选中的回调
    View shadow;                            //外部点击的 阴影
    Activity activity;
    ViewGroup rootView;                     //弹框根视图(其实是 shadow 和 list 的父布局)
    RecyclerView mRvList;

    /**
     * A single listener is shared by the shadow and the root view, so a tap on either closes the
     * dialog.
     */
    View.OnClickListener dissmissDo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };



    public interface GLSelectCallback{
        void callback(GLItemBean bean);
    }

    /************************************************ 构造方法 *****************************************************************/

    /**
     *
     * @param activity
     * @param data 条目内容, 也就是显示名称
     * @param callback 定义条目被选中的回调
     */
    public GLSelectDialog(Activity activity, List<GLItemBean> data, GLSelectCallback callback) {
        super(activity);
        this.activity = activity;
        listData = data;
        this.callback = callback;
        initView();
    }

    /**
     * With this constructor listData and callback stay null, so the items and their click handling
     * come entirely from the given adapter.
     */
    public GLSelectDialog(Activity activity, RecyclerView.Adapter adapter) {
        super(activity);
        this.activity = activity;
        mListAdapter = adapter;
        initView();
    }

    /************************************************* 私有方法 ****************************************************************/

    public static int getStatusBarHeight(Activity activity) {
        // Reads the top edge of the activity window's visible display frame, which is the height
        // taken by the status bar above the content.
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statu_height = frame.top;
        return statu_height;
    }

    //初始化布局
    private void initView() {
        // The no-title feature has to be requested before setContentView below, or Android throws
        // when it is requested.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);   //布局占满整个屏幕
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);     //背景不变暗
        // An empty drawable replaces the default dialog background, so only the inflated layout is
        // drawn.
        getWindow().setBackgroundDrawable(new BitmapDrawable());

        rootView = (ViewGroup)View.inflate(activity, R.layout.layout_gl_dialog_select, null);

        shadow = rootView.findViewById(R.id.shadow);

        mRvList = rootView.findViewById(R.id.rv_list);

        mRvList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Null here means the list constructor was used, so a default adapter is built from
        // listData and callback.
        if (mListAdapter == null){
            mListAdapter = new GLSelectDialogAdapter(activity, listData, callback);
        }
        mRvList.setAdapter(mListAdapter);

        setContentView(rootView);

        shadow.setOnClickListener(dissmissDo);
        rootView.setOnClickListener(dissmissDo);

    }

    /*************************************************** 调用方法 **************************************************************/

    /**
     * 在指定View下方显示
     * @param targetView 想要在哪个View下方显示, 就传哪个View对象
     */
    public void showBelowAt(View targetView){
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //软键盘弹出时调整窗口大小
        Rect rect = new Rect();
         // If no part of the target is visible on screen there is no position to anchor to, so the
         // dialog is not shown.
         if (!targetView.getGlobalVisibleRect(rect)) {
             return;
        }

        // Makes the list reflect any changes made to its data since the dialog was last shown.
        if (mListAdapter != null){
            mListAdapter.notifyDataSetChanged();
        }


        // 取得该dialog的Window
        Window w = getWindow();
        // The window is pinned to the top edge at full width and wraps its content height, so the
        // list's top margin alone decides where it appears.
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.TOP; // 显示在顶部
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度

        // 将属性设置给窗体
        getWindow().setAttributes(lp);

        int statusBarHeight = getStatusBarHeight(activity);

        rootView.removeAllViews();


        // Both casts assume the parent in the layout file is a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams)mRvList.getLayoutParams();
        LinearLayout.LayoutParams shadowParams = (LinearLayout.LayoutParams)shadow.getLayoutParams();

        // Converts the target's bottom edge from screen coordinates to coordinates inside the
        // dialog, for example a bottom of 400 px with a 60 px status bar gives a margin of 340 px.
        listParams.setMargins(0, rect.bottom - statusBarHeight, 0, 0);



        rootView.removeAllViews();
        // The list is added first and the shadow second, so the shadow follows the list in the
        // layout's child order.
        rootView.addView(mRvList, listParams);
        rootView.addView(shadow, shadowParams);

        show();
    }


    /**
     * An inner, non-static class, so each adapter holds a reference to its dialog.
     */
    class GLSelectDialogAdapter extends RecyclerView.Adapter<GLSelectDialogViewHolder> {
        List<GLItemBean> listBeans;
        Activity mActivity;
        GLSelectCallback callback;

        /**
         * 初始化适配器
         * @param activity      当前activity
         * @param listBeans     条目数据源
         * @param callback      回调
         */
        public GLSelectDialogAdapter(Activity activity, List<GLItemBean> listBeans, GLSelectCallback callback){
            this.listBeans = listBeans;
            this.mActivity = activity;
            this.callback = callback;
        }

        @Override
        public GLSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gl_select_dialog, parent,false);
            return new GLSelectDialogViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(GLSelectDialogViewHolder holder, int position) {
            GLItemBean bean = listBeans.get(position);
            holder.cb_name.setText(bean.getShowName());
            // The box shows the bean's isSelect flag, but clicking it does not change that flag;
            // the callback gets the bean and must update it.
            holder.cb_name.setChecked(bean.isSelect);
            holder.cb_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is captured for each bind, so the callback receives the item at
                    // this position and must not be null.
                    GLSelectDialogAdapter.this.callback.callback(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty, so nothing is drawn and nothing throws.
            return listBeans == null? 0: listBeans.size();
        }
    }

}
