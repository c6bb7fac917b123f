/*
 * Shows a full-width comment box anchored to the bottom of the screen and passes its text to a
 * listener supplied by the caller. onCreate lays out the window and wires the send button. Each
 * tap reads the field and rejects empty text with a toast. Otherwise it hands the text to the
 * listener and closes the dialog.
 */
package com.selmeria.affair.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.selmeria.affair.R;

public class CommitDialog extends Dialog {
    private Context mContext;
    private onListener listener;

    public CommitDialog(@NonNull Context mContext, onListener listener) {
        super(mContext);
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * Called with the non-empty field text, and the dialog dismisses right after the call.
     */
    public interface onListener {
        void OnListener(String content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_commit_dialog);
        //设置背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the window background and decor padding, then setting MATCH_PARENT width, lets
        // the layout span the screen edge to edge at the bottom.
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        EditText et_commit_content = (EditText) findViewById(R.id.et_commit_content);
        Button bt_send = (Button) findViewById(R.id.bt_send);

        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = et_commit_content.getText().toString();
                // Whitespace-only text passes this check, because isEmpty only tests for null or
                // zero length.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入评论内容！");
                    return;
                } else {
                    // With a null listener the text is dropped and the dialog stays open, because
                    // dismiss sits inside this branch.
                    if (listener != null) {
                        listener.OnListener(content);
                        dismiss();
                    }
                }
            }
        });
    }
}
