/*
 * Shows a bottom popup with three single-choice grids of filter options and Cancel and Confirm
 * buttons. Each grid binds one of the caller's lists, and every tap writes the select flag
 * straight into those same bean objects, so the caller reads the chosen filters from its own lists
 * once the callback fires. In every list, index 0 is the fallback choice. Unchecking any other
 * entry moves the selection back to index 0, and Cancel resets all three lists to it. Confirm
 * dismisses the popup and then invokes the callback, while Cancel only resets and leaves the popup
 * open.
 */
package com.syderen.attendance.activity.history;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.MyIdentityBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.view.MyGridView;
import com.selmeria.utils.DensityUtil;
import com.selmeria.widget.GLItemDefaultBean;

import java.util.List;

public class AttendHistoryFilterPopWindow {

    private Activity mActivity;

    View rootView;

    TextView tv_title;
    ImageView iv_close;

    MyGridView list_pop1;
    MyGridView list_pop2;
    MyGridView list_pop3;
    TextView tv_btn_cancel;
    TextView tv_btn_submit;

    /**
     * Wraps rootView at full width and content height; showPopupWindow and dismiss both act on
     * this instance.
     */
    PopupWindow popupWindow;

    /**
     * The caller's lists are held by reference, so the select flags set by the grids and by Cancel
     * land in the caller's own bean objects.
     */
    List<GLItemDefaultBean> listBeans1;
    List<GLItemDefaultBean> listBeans2;
    List<MyIdentityBean> listBeans3;

    /**
     * Holds the same object as the callback parameter that Confirm invokes directly.
     */
    AttendHistoryFilterCallback mCallback;




    public AttendHistoryFilterPopWindow(Activity context,
                                        List<GLItemDefaultBean> listBeans1,
                                        List<GLItemDefaultBean> listBeans2,
                                        List<MyIdentityBean> listBeans3,
                                        AttendHistoryFilterCallback callback) {
        this.mActivity = context;
        this.listBeans1 = listBeans1;
        this.listBeans2 = listBeans2;
        this.listBeans3 = listBeans3;
        this.mCallback = callback;

        // Inflated without a parent, so the popup's size comes from the PopupWindow constructor
        // below and not from the layout root.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_pop_attend_history_filter, null);
        iv_close = rootView.findViewById(R.id.iv_close);
        tv_title = rootView.findViewById(R.id.tv_title);
        list_pop1 = rootView.findViewById(R.id.list_pop1);
        list_pop2 = rootView.findViewById(R.id.list_pop2);
        list_pop3 = rootView.findViewById(R.id.list_pop3);
        tv_btn_cancel = rootView.findViewById(R.id.tv_btn_cancel);
        tv_btn_submit = rootView.findViewById(R.id.tv_btn_submit);

        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // A focusable popup takes input focus, so the back key dismisses it.
        popupWindow.setFocusable(true);
        // Each checkbox mirrors bean.isSelect(); a click rewrites the flags of the whole list and
        // then rebinds, so the flags, not the widget, hold the state.
        list_pop1.setAdapter(new ReuseAdapter<GLItemDefaultBean>(mActivity, R.layout.item_select_dialog_attend_filter, listBeans1) {
            @Override
            public void convert(int position, GLItemDefaultBean bean, ViewHolder viewHolder) {
                CheckBox cb_name = (CheckBox) viewHolder.getView(R.id.cb_name);
                cb_name.setText(bean.getShowName());
                cb_name.setChecked(bean.isSelect());
                cb_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CheckBox has already toggled itself when onClick runs, so isChecked is
                        // the new state. Checking an entry clears every flag and then sets this
                        // one, which keeps exactly one selected. Example: with [index 0, A, B] and
                        // index 0 selected, tapping A leaves only A selected.
                        if (cb_name.isChecked()) {
                            for (GLItemDefaultBean bean : listBeans1) {
                                bean.setSelect(false);
                            }
                            bean.setSelect(true);
                        }else {
                            // Unchecking a non-first entry gives the selection back to index 0.
                            // Unchecking index 0 itself changes no flag, so the rebind re-checks
                            // it and it cannot be turned off. Example: tapping the selected A
                            // again leaves index 0 selected.
                            if (position != 0) {
                                listBeans1.get(0).setSelect(true);
                                bean.setSelect(false);
                            }
                        }
                        // Rebinding makes every checkbox show the rewritten flags, which also
                        // undoes the visual toggle where no flag changed.
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // Applies the same single-choice rules as the first grid, on the second list.
        list_pop2.setAdapter(new ReuseAdapter<GLItemDefaultBean>(mActivity, R.layout.item_select_dialog_attend_filter, listBeans2) {
            @Override
            public void convert(int position, GLItemDefaultBean bean, ViewHolder viewHolder) {
                CheckBox cb_name = (CheckBox) viewHolder.getView(R.id.cb_name);
                cb_name.setText(bean.getShowName());
                cb_name.setChecked(bean.isSelect());
                cb_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cb_name.isChecked()) {
                            for (GLItemDefaultBean bean : listBeans2) {
                                bean.setSelect(false);
                            }
                            bean.setSelect(true);
                        }else {
                            if (position != 0) {
                                listBeans2.get(0).setSelect(true);
                                bean.setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // Repeats the same single-choice rules on the identity list, and also sizes each checkbox
        // by its label.
        list_pop3.setAdapter(new ReuseAdapter<MyIdentityBean>(mActivity,  R.layout.item_select_dialog_attend_filter, listBeans3) {
            @Override
            public void convert(int position, MyIdentityBean bean, ViewHolder viewHolder) {
                CheckBox cb_name = (CheckBox) viewHolder.getView(R.id.cb_name);

                // Rows whose label differs from the fixed literal fill the cell width, while the
                // row with that label gets a fixed 104dp width. Both are 34dp high with 8dp
                // margins, converted to pixels for the current screen density.
                if (!"全部".equals(bean.getShowName())) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 34));
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    int padding = DensityUtil.dip2px(context, 8);
                    params.setMargins(padding, padding, padding, padding);
                    cb_name.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 104), DensityUtil.dip2px(context, 34));
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    int padding = DensityUtil.dip2px(context, 8);
                    params.setMargins(padding, padding, padding, padding);
                    cb_name.setLayoutParams(params);
                }
                cb_name.setText(bean.getShowName());
                cb_name.setChecked(bean.isSelect());
                cb_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cb_name.isChecked()) {
                            for (MyIdentityBean bean : listBeans3) {
                                bean.setSelect(false);
                            }
                            bean.setSelect(true);
                        }else {
                            if (position != 0) {
                                listBeans3.get(0).setSelect(true);
                                bean.setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });

        // Dismisses first and then notifies the caller, who reads the selections from the shared
        // lists.
        tv_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                callback.callback();
            }
        });
        // Restores the default of index 0 selected in each list and refreshes each grid, without
        // dismissing or calling back. An empty list is simply skipped by its loop.
        tv_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listBeans1.size(); i++) {
                    GLItemDefaultBean bean = listBeans1.get(i);
                    if (i == 0) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                ((ReuseAdapter) list_pop1.getAdapter()).notifyDataSetChanged();
                for (int i = 0; i < listBeans2.size(); i++) {
                    GLItemDefaultBean bean = listBeans2.get(i);
                    if (i == 0) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                ((ReuseAdapter) list_pop2.getAdapter()).notifyDataSetChanged();
                for (int i = 0; i < listBeans3.size(); i++) {
                    MyIdentityBean bean = listBeans3.get(i);
                    if (i == 0) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                ((ReuseAdapter) list_pop3.getAdapter()).notifyDataSetChanged();
            }
        });

        // Called with true, so a click that reaches the root view itself dismisses the popup.
        setOutsideTouchable(true);
    }

    /**
     * Only true attaches the dismissing listener. False leaves any listener already set on
     * rootView untouched.
     */
    public void setOutsideTouchable(boolean canTouch) {
        if (canTouch) {
            rootView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * A null or empty title is ignored, and the current text stays.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) tv_title.setText(title);
    }

    /**
     * Shows the popup at the bottom of the window that holds v, with no offset; v only identifies
     * that window.
     */
    public void showPopupWindow(View v) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * Runs after Confirm has dismissed the popup. It carries no data, so receivers read the
     * selections from the shared lists.
     */
    public interface AttendHistoryFilterCallback {
        void callback();
    }

}
