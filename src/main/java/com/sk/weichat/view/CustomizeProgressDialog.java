/*
 * Shows a centered progress dialog whose width is two thirds of the screen. It displays an
 * optional text set through setMessage, and that text takes effect only if set before the dialog
 * is created.
 */
package com.sk.weichat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selmeria.utils.ScreenUtil;
import com.sk.weichat.R;

public class CustomizeProgressDialog extends Dialog {

    private TextView mCpTv;
    private String message;

    public CustomizeProgressDialog(Context context) {
        super(context, R.style.Browser_Dialog);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.a_dialog_custimize_progress_dialog);
        mCpTv = (TextView) findViewById(R.id.cp_tv);
        // An empty or null message keeps whatever text the layout defines. Calling setMessage
        // after onCreate only stores the string.
        if (!TextUtils.isEmpty(message)) {
            mCpTv.setText(message);
        }

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Division comes first: a width of 1000 px gives 1000 / 3 = 333, then 333 * 2 = 666.
        lp.width = ScreenUtil.getScreenWidth(getContext()) / 3 * 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setMessage(String s) {
        message = s;
    }
}
