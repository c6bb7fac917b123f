/*
 * Update prompt dialog showing a version number and release notes, with two button layouts chosen
 * by the force flag. In optional mode the user may close it with the later button or press submit;
 * in forced mode only the single submit button is shown. Submit clicks are handed to onListener
 * together with the dialog itself, so the caller decides whether to dismiss it.
 */
package com.selmeria.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.selmeria.bean.CommandDetail;
import com.selmeria.common.R;

public class UpdateIndetifyDialog extends Dialog {

    private String content;
    private AppCompatTextView tv_content;
    private Button bt_later;
    private Context mContext;
    private String url;
    private boolean force;
    private int versionCode;
    private CommandDetail mbean;
    private Button bt_submit;
    private onListener listener;
    private AppCompatTextView tv_versioncode;
    private LinearLayout type_1;
    private Button bt_submit2;
    private FrameLayout fl;

    public UpdateIndetifyDialog(Context context, String content, String url, boolean force, int versionCode,onListener listener) {
        super(context);
        this.mContext = context;
        this.content = content;
        this.url = url;
        this.force = force;
        this.versionCode = versionCode;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update_indetify_dialog);
        //常用方法，避免四角白边
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back press and outside taps cannot close it, so in forced mode the dialog stays until
        // the listener dismisses it.
        setCancelable(false);
        tv_versioncode = findViewById(R.id.tv_versioncode);
        tv_versioncode.setText("版本号："+versionCode);
        tv_content = findViewById(R.id.tv_content);
        bt_later = findViewById(R.id.bt_later);
        tv_content.setText(content);
        type_1 = findViewById(R.id.type_1);
        bt_submit = findViewById(R.id.bt_submit);
        bt_submit2 = findViewById(R.id.bt_submit2);
        fl = findViewById(R.id.fl);
        // Optional update: show the two-button group and hide the single forced button.
        if(!force){
            type_1.setVisibility(View.VISIBLE);
            bt_submit2.setVisibility(View.GONE);
            bt_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // false tells the listener the update was optional; the dialog remains open
                    // unless the listener closes it.
                    if(listener != null)
                        listener.OnListener(false,UpdateIndetifyDialog.this);
                }
            });
        }else{
            type_1.setVisibility(View.GONE);
            // Forced update: only bt_submit2 is visible and nothing here dismisses the dialog.
            bt_submit2.setVisibility(View.VISIBLE);
            bt_submit2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null)
                        listener.OnListener(true,UpdateIndetifyDialog.this);
                }
            });
        }

    }


    /**
     * Callback for the submit buttons; isForce mirrors the force flag given to the constructor and
     * dialog is this instance.
     */
    public interface onListener{
        void OnListener(boolean isForce,UpdateIndetifyDialog dialog);
    }
}
