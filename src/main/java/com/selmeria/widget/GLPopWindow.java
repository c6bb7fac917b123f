/*
 * Shows a list of GLItemBean names in a full-width popup anchored to the bottom of the activity
 * window, with an optional title bar and a bottom button that closes it. The constructor builds
 * the view, the popup and the adapter once. showPopupWindow dims the activity and shows the popup,
 * and the dismiss listener restores full opacity. Tapping a row closes the popup and then passes
 * the row position to the caller's callback.
 */
package com.selmeria.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

import java.util.List;

/**
 * 注释描述：下拉列表
 */
public class GLPopWindow {

    List<? extends GLItemBean> listBeans;
    PopupWindow popupWindow;
    View rootView;
    LinearLayout ll_bottom;
    RelativeLayout rl_top;
    TextView tv_title;
    private Activity mActivity;
    GLPopAdapter.GLPopCallback mCallback;
    private GLPopAdapter mListAdapter;

    public GLPopWindow(Activity activity, List<? extends GLItemBean> listBeans, GLPopAdapter.GLPopCallback callback) {
        this.mActivity = activity;
        this.listBeans = listBeans;
        this.mCallback = callback;
        // This early return leaves popupWindow, rootView and the child views null;
        // showPopupWindow, dismiss, setCancelBtnVisibility and setTitle check for that and do
        // nothing.
        if (listBeans == null || listBeans.size() == 0) {
            return;
        }
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_gl_pop, null);
        RecyclerView list_pop = (RecyclerView) rootView.findViewById(R.id.list_pop);
        ll_bottom = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
        TextView btn_main = (TextView) rootView.findViewById(R.id.btn_submit);
        rl_top = (RelativeLayout) rootView.findViewById(R.id.rl_top);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        list_pop.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        rootView.setSystemUiVisibility(2050);
        popupWindow.setContentView(rootView);
        // The activity window is dimmed to alpha 0.5 when the popup is shown, and is restored
        // to 1 on dismiss.
        final WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1;
                mActivity.getWindow().setAttributes(attributes);
            }
        });
        // A focusable popup receives key events, so the back key closes it instead of reaching the
        // activity.
        popupWindow.setFocusable(true);
        mListAdapter = new GLPopAdapter(mActivity, listBeans, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                // Closes the popup first, then reports the tapped position to the caller's
                // callback.
                dismiss();
                callback.callback(position);
            }
        });
        list_pop.setAdapter(mListAdapter);
        btn_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The bottom button starts hidden; callers show it with
        // setCancelBtnVisibility(View.VISIBLE).
        setCancelBtnVisibility(View.GONE);
        setOutsideTouchable(true);

    }


    /*
     * 设置按钮是否显示
     * */
    public void setCancelBtnVisibility(int visibility) {
        if (ll_bottom == null) return;
        ll_bottom.setVisibility(visibility);
    }


    /**
     * Passing false changes nothing and does not undo an earlier true; true makes a tap on the
     * root view that no child handles close the popup.
     */
    public void setOutsideTouchable(boolean canTouch) {
        if (!canTouch) {
            return;
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * An empty title leaves the title bar as it is; a non-empty one makes the bar visible and sets
     * its text.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title) || rl_top == null) return;
        rl_top.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }

    /**
     * Does nothing when the constructor returned early; the anchor view only supplies the window,
     * and the popup sits at the bottom with zero offsets.
     */
    public void showPopupWindow(View v) {
        if (popupWindow != null) {
            WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
            attributes.alpha = (float) 0.5;
            mActivity.getWindow().setAttributes(attributes);
            popupWindow.setAnimationStyle(R.style.anim_bottom_popup_window);
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * The tapped-position callback under the name some screens use.
     */
    public interface Callback2 extends GLPopAdapter.GLPopCallback {
    }
}
