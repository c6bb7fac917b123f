/*
 * Dialog that asks for a reason and posts it with the command's instruction id to the return
 * endpoint. Cancel only dismisses. Confirm validates the text and sends the request. On success it
 * sends a command message with action code 5 to the receiving user, shows a toast, calls the
 * listener and dismisses. On error it shows the server message and dismisses without calling the
 * listener.
 */
package com.syderen.attendance.activity.command.my;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syderen.attendance.activity.command.CommandIMUtils;
import com.selmeria.attendance.R;
import com.selmeria.bean.CommandDetail;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MyIdentifiDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private onListener listener;
    private CommandDetail mbean;
    private EditText et_input;
    private Button bt_cancle;
    private Button bt_confirm;

    /**
     * bean must be non-null by the time confirm is pressed, because requestBack reads its
     * instruction id before any null check. The listener may be null.
     */
    public MyIdentifiDialog(Context context, CommandDetail bean, onListener commandListener) {
        super(context);
        this.mContext = context;
        this.mbean = bean;
        this.listener = commandListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_custom_dialog);
        // Clears the window background so only the layout's own drawing shows around the content.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close the dialog. Only the two buttons or a
        // finished request dismiss it.
        this.setCancelable(false);
        et_input = findViewById(R.id.et_input);
        bt_cancle = findViewById(R.id.bt_cancle);
        bt_confirm = findViewById(R.id.bt_confirm);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyIdentifiDialog.this.dismiss();
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestBack();
            }
        });
    }

    private void requestBack() {
        Map<String, String> params = new HashMap<>();
        params.put("instructionId", mbean.getInstructionId());
        String trim = et_input.getText().toString();
        // Only an empty field is rejected, and the text is sent exactly as typed. The toast leaves
        // the dialog open for another try.
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.showToast(mContext, "请输入退回原因");
            return;
        } else {
            params.put("reason", trim);
        }
        HttpManager.doPostForm("ideal-new-org/api/instruction/return", params, new RxCallback(mContext, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (mbean != null) {
                    // Action code 5 goes with the bean's receiving user. This happens only after
                    // the post succeeds.
                    CommandIMUtils.getSkUserIdAndSendCommandIM(mContext, mbean.getReceiveUserId(), mbean, 5);
                }
                ToastUtil.showToast(mContext, "退回成功");
                if (listener != null) {
                    listener.OnListener();
                }
                MyIdentifiDialog.this.dismiss();
            }

            @Override
            public void onError(int code, String e) {
                ToastUtil.showToast(mContext, e);
                MyIdentifiDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Callback fired once, after a successful return request.
     */
    public interface onListener {
        void OnListener();
    }

}
