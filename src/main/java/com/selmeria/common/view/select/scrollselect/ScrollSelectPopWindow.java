/*
 * Shows a popup at the bottom of the screen with a scroll wheel listing the names of the given
 * entities, and reports the chosen index on confirm. The constructor builds everything. With a
 * null or empty list it returns early and leaves the popup and views null, so showing, setting the
 * title and outside-touch setup then do nothing. Cancel, confirm and, if enabled, a tap on the
 * root view each dismiss the popup.
 */
package com.selmeria.common.view.select.scrollselect;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.entity.ShowNameEntity;

import java.util.List;

/**
 * 滚动选择弹窗
 *
 * @param <T> 必须继承ShowNameEntity，用以匹配List集合的意义
 */
public class ScrollSelectPopWindow<T extends ShowNameEntity> {

    PopupWindow popupWindow;
    private Activity mActivity;

    TextView tv_title;
    RelativeLayout rl_top;
    View rootView;
    SelectCallback mCallback;


    public interface SelectCallback {
        /**
         * 回调
         *
         * @param selectIndex 选择的索引
         */
        void callback(int selectIndex);
    }

    /**
     * 构造函数
     *
     * @param activity              代理
     * @param list                  列表数据
     * @param selectIndex           初始选中索引
     * @param callback              回调接口
     */
    public ScrollSelectPopWindow(Activity activity, List<? extends ShowNameEntity> list, int selectIndex, final SelectCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
        if (list == null || list.size() == 0) {
            return;
        }
        // Labels come from getName in list order, so each wheel value equals the index of its
        // entity in the list.
        String[] values = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            values[i] = list.get(i).getName();
        }
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_dialog_scroll_select,null);
        rl_top = rootView.findViewById(R.id.rl_top);
        tv_title = rootView.findViewById(R.id.tv_title);
        TextView tv_cancel = rootView.findViewById(R.id.tv_left);
        TextView tv_submit = rootView.findViewById(R.id.tv_right);
        final ScrollNumberPicker np_select = rootView.findViewById(R.id.np_select);
        np_select.setDisplayedValues(values);
        // The minimum stays at NumberPicker's default of 0, so three items give values 0 to 2;
        // selectIndex chooses the item shown first.
        np_select.setMaxValue(list.size() - 1);
        np_select.setValue(selectIndex);
        np_select.setNumberPickerDividerColor(Color.parseColor("#DCDCDC"));
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key events such as back, which lets back dismiss it.
        popupWindow.setFocusable(true);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the wheel's current value, which is the list index of the displayed
                // name.
                mCallback.callback(np_select.getValue());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置点击弹窗外部就关闭
     *
     * @param flag
     */
    public void setOutsideTouchable(boolean flag) {
        // Passing false adds nothing and leaves any listener set earlier. Taps on the root content
        // that no child consumes close the popup.
        if (flag && rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    public void setTitle(String title) {
        // The top bar is shown only for a non-empty title; a null or empty title leaves the bar's
        // visibility unchanged.
        if (!TextUtils.isEmpty(title) && rl_top != null) {
            rl_top.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
    }


    public void showPopupWindow(View parentView){
        if (popupWindow != null) {
            // Placed at the bottom of the window that holds parentView, at full width.
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss(){
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
    }

}
