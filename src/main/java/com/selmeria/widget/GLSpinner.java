/*
 * Shows a list of items in a PopupWindow placed as a drop-down under a given view. The constructor
 * builds the popup and the list once, and show and dismiss can then be called any number of times.
 * Choosing a row passes its bean to the caller's callback, if one is given, and always closes the
 * popup.
 */
package com.selmeria.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

import java.util.List;

/**
 * 改良版的下拉列表
 */
public class GLSpinner<T extends GLItemBean> {

    private Activity mActivity;
    PopupWindow popupWindow;
    Callback mCallback;

    /**
     * Adding 0.5 before the cast rounds positive values, for example 1 dp at density 2.75 gives
     * 3.25 and so 3 px; for the -1 dp used by show it gives -2.25, which the cast truncates to -2
     * px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface Callback<T extends GLItemBean>{
        void callback(T data);
    }

    public GLSpinner(Activity activity, List<T> spinnerItems, Callback callback){
        mActivity = activity;
        mCallback = callback;

        View rootView = LayoutInflater.from(activity).inflate(R.layout.layout_gl_spinner,null);

        RecyclerView rv_list = rootView.findViewById(R.id.rv_list);

        rv_list.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));


        popupWindow = new PopupWindow(rootView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes touch and key focus while it is open, so the back key closes it.
        popupWindow.setFocusable(true);

        // Wraps the caller's callback, so a null callback is allowed and each selection ends by
        // closing the popup.
        rv_list.setAdapter(new GLSpinnerAdapter(activity, spinnerItems, new GLSpinner.Callback() {
            @Override
            public void callback(GLItemBean data) {
                if (callback!= null){
                    callback.callback(data);
                }
                dismiss();
            }
        }));
    }

    public void setOutsideTouchable(boolean result){
        if (popupWindow!= null){
            popupWindow.setOutsideTouchable(result);
        }
    }

    /**
     * The negative vertical offset lifts the popup slightly so it overlaps the anchor's bottom
     * edge.
     */
    public void show(View targerView){
        if (popupWindow != null){
            //在图标下面偏移一点
            popupWindow.showAsDropDown(targerView,0,dip2px(mActivity,-1));
        }
    }

    public void dismiss(){
        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }
}
