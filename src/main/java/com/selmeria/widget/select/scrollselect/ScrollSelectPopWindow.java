/*
 * Bottom-anchored popup that holds a wheel picker over a string array and reports the chosen
 * index. The constructor builds the whole view and the PopupWindow. If items is null or empty it
 * returns early and leaves the window null, so setTitle, setOutsideTouchable, showPopupWindow and
 * dismiss then do nothing.
 */
package com.selmeria.widget.select.scrollselect;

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

import com.selmeria.frame.R;

/**
 * describe  滚动选择框
 */
public class ScrollSelectPopWindow {
    private Activity mActivity;
    PopupWindow popupWindow;
    RelativeLayout rl_top;
    TextView tv_title;
    View rootView;
    SelectCallback mCallback;

    public interface SelectCallback {
        void callback(int item);
    }

    public ScrollSelectPopWindow(Activity activity, String[] items, final int selectItem, final SelectCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
        
        if (items == null || items.length == 0) return;
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_scroll_select, null);
        rl_top = rootView.findViewById(R.id.rl_top);
        tv_title = rootView.findViewById(R.id.tv_title);
        TextView tv_left = rootView.findViewById(R.id.tv_left);
        TextView tv_right = rootView.findViewById(R.id.tv_right);
        
        // The shared layout holds the common picker, the same view as this package's one.
        final com.selmeria.common.view.select.scrollselect.ScrollNumberPicker np_select = rootView.findViewById(R.id.np_select);
        // Picker values are indexes into items, up to items.length - 1: with three items the wheel
        // runs from 0 to 2, and selectItem sets the starting index.
        np_select.setDisplayedValues(items);
        np_select.setMaxValue(items.length - 1);
        np_select.setValue(selectItem);
        np_select.setNumberPickerDividerColor(Color.parseColor("#DCDCDC"));
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes input focus, so the back key closes it.
        popupWindow.setFocusable(true);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the picker's current value, which is an index straight into items.
                callback.callback(np_select.getValue());
                popupWindow.dismiss();
            }
        });
        
    }

    /**
     * 设置点击外面会不会关闭
     * @param close
     */
    public void setOutsideTouchable(boolean close){
        // A tap on the root background closes the popup. Passing false sets nothing, so a listener
        // added by an earlier true call stays.
        if(close && rootView != null){
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }  
    }

    public void setTitle(String title) {
        // An empty title leaves the top bar's visibility unchanged.
        if (TextUtils.isEmpty(title) || rl_top == null) return;
        rl_top.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }
 

    public void showPopupWindow(View view) {
        if (popupWindow != null) {
            // The anchor view only supplies the window token; the popup spans the full width at
            // the bottom with no offset.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }
}
