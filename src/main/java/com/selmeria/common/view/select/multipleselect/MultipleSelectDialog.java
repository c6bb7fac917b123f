/*
 * Shows a full-width dialog under the status bar where the user ticks several items in a
 * three-column grid. The constructor clones each given item into a separate display list, and the
 * adapter binds that list, so ticks in the grid change only the copies. When submit is pressed,
 * each copy's selected flag is written back to the item at the same index in the given list. The
 * callback then receives the given list plus the ticked copies. The back button closes the dialog
 * without writing anything back.
 */
package com.selmeria.common.view.select.multipleselect;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选列表对话框
 *
 */

public class MultipleSelectDialog extends Dialog {

    private Activity activity;
    //视图
    private MultipleSelectDialogAdapter mListAdapter;

    ViewGroup rootView;
    RecyclerView mRvList;
    Button btn_submit;
    ImageView iv_back;
    TextView tv_title;
    private SelectCallback callback;
    private List<BaseMultipleItemBean> listData;
    /**
     * Copies of listData in the same order; the submit handler pairs each copy with an original by
     * index.
     */
    private List<BaseMultipleItemBean> listDataShow = new ArrayList<>();

    /**
     * Builds the display copies, then the views; the title stays blank until setTitle is called
     * after construction.
     */
    public MultipleSelectDialog(Activity activity, List listData, SelectCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.listData = listData;
        initList();
        initView();
    }


    public interface SelectCallback<T extends BaseMultipleItemBean>{
        /**
         *
         * @param listData 所有选项
         * @param selectListData 选中列表
         */
        void callback(List<T> listData,List<T> selectListData);
    }

    /**
     * Builds, titles and shows the dialog in one call; setTitle works only after the constructor,
     * because tv_title is set in initView.
     */
    public static void showSelect(Activity activity, String title, List listData, final SelectCallback callback) {
        MultipleSelectDialog dialog = new MultipleSelectDialog(activity, listData, callback);
        dialog.setTitle(title);
        dialog.showDialog();
    }

    /**
     * Returns the top edge of the window's visible frame in pixels, used as the status bar height;
     * a frame whose top is 63 gives 63.
     */
    public static int getStatusBarHeight(Activity context) {
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBar = frame.top;
        return statusBar;
    }

    /**克隆一份列表，避免直接使用对象引用改变了原list的值*/
    private void initList() {
        if(listData==null){
            return;
        }
        // An item whose clone throws is skipped after its stack trace is printed, so listDataShow
        // can be shorter than listData.
        for(Object data : listData){
            try {
                BaseMultipleItemBean copy  = (BaseMultipleItemBean) ((BaseMultipleItemBean)data).clone();
                listDataShow.add(copy);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        // requestFeature has to come before setContentView, which runs at the end of this method.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //背景不变暗
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        rootView = (ViewGroup) View.inflate(activity, R.layout.layout_dialog_multiple_select, null);
        mRvList = rootView.findViewById(R.id.rv_list);
        btn_submit = rootView.findViewById(R.id.btn_submit);
        iv_back = rootView.findViewById(R.id.iv_back);
        tv_title = rootView.findViewById(R.id.tv_title);
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        mRvList.setLayoutManager(layoutManager);
        mListAdapter = new MultipleSelectDialogAdapter(activity, listDataShow);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback!=null){
                    List selectList = new ArrayList();
                    for (int i = 0; i < listDataShow.size(); i++) {
                        BaseMultipleItemBean data = listDataShow.get(i);
                        //选中状态作用到原始列表
                        listData.get(i).setSelect(data.isSelect());
                        if(data.isSelect()){
                            selectList.add(data);
                        }
                    }

                    // The first argument is the caller's list with updated flags; the second holds
                    // the ticked copies, not the originals.
                    callback.callback(listData,selectList);
                }
                dismiss();
            }
        });
        mRvList.setAdapter(mListAdapter);
        setContentView(rootView);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) so a String goes into the layout's title view, since
     * the window title is turned off; it does nothing before initView.
     */
    public void setTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * 显示弹框
     * @param listData 数据列表
     */
    public void showDialog(List listData) {
        // Rebuilds the copies from the new list, then refreshes the adapter, which already holds
        // the listDataShow reference.
        Window win = this.getWindow();
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.listData = listData;
        listDataShow.clear();
        initList();
        if (mListAdapter != null) {
            mListAdapter.setListBeans(listDataShow);
            mListAdapter.notifyDataSetChanged();
        } else {
            mListAdapter = new MultipleSelectDialogAdapter(activity, listData);
        }
        // Pins the window to the top, offset by the status bar and filling the rest of the screen;
        // a 2340-pixel display with a 63-pixel bar gives y = 63 and height = 2277.
        int statusBarHeight = getStatusBarHeight(activity); //状态栏高度
        WindowManager.LayoutParams attributes = win.getAttributes();
        attributes.gravity = Gravity.TOP;
        attributes.x = 0;
        attributes.y = statusBarHeight;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = activity.getResources().getDisplayMetrics().heightPixels - statusBarHeight;
        win.setAttributes(attributes);
        this.show();
    }

    /**
     * 显示弹框
     */
    public void showDialog() {
        // Shows the data given to the constructor after refreshing the grid; the window layout is
        // the same as in showDialog(List).
        Window win = this.getWindow();
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        } else {
            mListAdapter = new MultipleSelectDialogAdapter(activity, listData);
        }
        int statusBarHeight = getStatusBarHeight(activity); //状态栏高度
        WindowManager.LayoutParams attributes = win.getAttributes();
        attributes.gravity = Gravity.TOP;
        attributes.x = 0;
        attributes.y = statusBarHeight;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = activity.getResources().getDisplayMetrics().heightPixels - statusBarHeight;
        win.setAttributes(attributes);
        this.show();
    }
}
