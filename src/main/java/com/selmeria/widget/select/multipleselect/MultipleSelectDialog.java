/*
 * Full-width dialog that lists items in a three-column grid of checkboxes and reports which ones
 * were ticked. It clones the caller's list into listDataShow, so ticking changes only the copies.
 * Submit copies each copy's flag back onto the source item at the same index, then passes the
 * sources and the ticked copies to SelectCallback. showDialog places the window below the status
 * bar and shows it; its list overload first rebuilds the copies from a new source.
 */
package com.selmeria.widget.select.multipleselect;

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

import com.selmeria.frame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选对话框
 */
public class MultipleSelectDialog extends Dialog {
    private Activity activity;
    ViewGroup rootView;
    RecyclerView mRvList;
    Button btn_submit;
    ImageView iv_back;
    TextView tv_title;
    private List<BaseItemBean> listDataShow = new ArrayList<>(); //显示的数据，只在内部使用
    private SelectCallback callback;
    private MultipleSelectDialogAdapter mListAdapter;
    /**
     * Caller's source list; its items change only on submit, when their flags are overwritten.
     */
    private List<BaseItemBean> listData;

    /**
     * The raw List is passed through unchecked, so an element that is not a BaseItemBean fails
     * with ClassCastException in the clone loop.
     */
    public static void showSelect(Activity activity, String title, List listData, SelectCallback callback) {
        MultipleSelectDialog msd = new MultipleSelectDialog(activity, listData, callback);
        msd.setTitle(title);
        msd.showDialog();
    }

    public MultipleSelectDialog(Activity activity, List<BaseItemBean> listData, SelectCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.listData = listData;
        initList();
        initView();
    }

    /**
     * Returns the top edge of the activity window's visible frame, which showDialog treats as the
     * status bar height.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        int statusBarHeight = rect.top;
        return statusBarHeight;
    }

    /**
     * 克隆一份数据用于显示，选择时不影响源数据
     */
    private void initList() {
        // A null source leaves listDataShow empty, so the grid shows nothing.
        if (listData == null) return;
        for (BaseItemBean itemBean : listData) {
            try {
                // Object.clone copies fields shallowly: each copy gets its own isSelect, but
                // object fields declared in subclasses stay shared with the source.
                listDataShow.add((BaseItemBean) itemBean.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        // requestFeature must run before setContentView, which happens at the end of this method.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // An empty BitmapDrawable replaces the dialog's default window background.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        rootView = (ViewGroup) View.inflate(activity, R.layout.layout_dialog_multiple_select, null);
        mRvList = rootView.findViewById(R.id.rv_list);
        btn_submit = rootView.findViewById(R.id.btn_submit);
        iv_back = rootView.findViewById(R.id.iv_back);
        tv_title = rootView.findViewById(R.id.tv_title);
        // Items fill the grid three per row.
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
                // Without a callback, submit only closes the dialog and the source flags stay as
                // they were.
                if (callback != null) {
                    List<BaseItemBean> listSelect = new ArrayList<>();
                    for (int i = 0; i < listDataShow.size(); i++) {
                        BaseItemBean itemBean = listDataShow.get(i);
                        // Relies on listDataShow matching listData index for index: a tick on copy
                        // 2 marks source item 2.
                        listData.get(i).setSelect(itemBean.isSelect());
                        if (itemBean.isSelect()) {
                            listSelect.add(itemBean);
                        }
                    }
                    // newList holds the source items with their updated flags; select holds the
                    // ticked copies, not the source objects.
                    callback.callback(listData, listSelect);
                }
                dismiss();
            }
        });
        mRvList.setAdapter(mListAdapter);
        setContentView(rootView);

    }

    /**
     * Writes to the layout's own title view, because initView removed the window's title bar.
     */
    public void setTitle(String title) {
        if (tv_title != null) tv_title.setText(title);
    }

    /**
     * 显示对话框
     */

    public void showDialog(List listSelect) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Replaces the source and rebuilds the copies, so ticks left from an earlier showing are
        // dropped and the grid starts from the new list's flags.
        this.listData = listSelect;
        listDataShow.clear();
        initList();
        if (mListAdapter != null) {
            // The adapter already holds this same listDataShow instance, but it still has to be
            // told to redraw.
            mListAdapter.setListBeans(listDataShow);
            mListAdapter.notifyDataSetChanged();
        } else {

            mListAdapter = new MultipleSelectDialogAdapter(activity, listSelect);
        }
        // The window sits below the status bar and fills the rest of the screen: with heightPixels
        // 2000 and a status bar of 80, y is 80 and height is 1920.
        int height = getStatusBarHeight(activity);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.TOP;
        attributes.x = 0;
        attributes.y = height;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = activity.getResources().getDisplayMetrics().heightPixels - height;
        getWindow().setAttributes(attributes);
        show();
    }

    public void showDialog() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Keeps the copies made at construction, so ticks from an earlier showing that was closed
        // without submit are still there.
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        } else {

            mListAdapter = new MultipleSelectDialogAdapter(activity, listData);
        }
        int height = getStatusBarHeight(activity);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.TOP;
        attributes.x = 0;
        attributes.y = height;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = activity.getResources().getDisplayMetrics().heightPixels - height;
        getWindow().setAttributes(attributes);
        show();
    }


    public interface SelectCallback<T extends BaseItemBean> {
        void callback(List<T> newList, List<T> select);     //返回新数据和选中的数据
    }
}
