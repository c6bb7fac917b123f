/*
 * Shows a confirmation dialog with a message, a confirm button and a cancel button. The caller
 * sets the text and the confirm listener before showing it. onCreate inflates the layout, finds
 * the three text views, and sizes the window from the screen metrics. It then writes the stored
 * text into the content view and wires both buttons. Either button dismisses the dialog, and only
 * confirm goes on to call the listener.
 */
package com.syderen.attendance.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selmeria.attendance.R;

public class LeaveDialog extends Dialog {
    private TextView tv_dialog_leave_content, tv_dialog_leave_sure, tv_dialog_leave_cancel;
    private String content;

    public LeaveDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_leave);
        // initView must run first because initEvent uses the views it looks up.
        initView();
        initEvent();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tv_dialog_leave_content = findViewById(R.id.tv_dialog_leave_content);
        tv_dialog_leave_sure = findViewById(R.id.tv_dialog_leave_sure);
        tv_dialog_leave_cancel = findViewById(R.id.tv_dialog_leave_cancel);

        //设置window属性
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // The window is 80% of screen width and 25% of screen height; on a 1080x1920 screen that
        // is 864 by 480 pixels.
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.25);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // 设置提示内容
        tv_dialog_leave_content.setText(content);
        //确定点击事件
        tv_dialog_leave_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                onSureClickListener.onSureClick(v);
            }
        });
        //取消
        tv_dialog_leave_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        // The text is applied only once, in onCreate, so this must be called before the dialog is
        // first shown.
        this.content = content;
    }

    OnSureClickListener onSureClickListener;

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSureClick(View v);
    }
}
