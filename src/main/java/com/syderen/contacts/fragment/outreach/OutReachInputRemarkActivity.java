/*
 * Collects a text message and returns it to the caller. gotoActivity starts the screen for a
 * result and passes an isMust flag. The title bar's right-hand action puts the text under RESULT
 * with RESULT_OK. When isMust is set, an empty message is refused with a toast and the screen
 * stays open. Back closes it without setting a result, so the caller receives the standard cancel
 * code.
 */
package com.syderen.contacts.fragment.outreach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;
import com.sk.weichat.R;

public class OutReachInputRemarkActivity extends BaseNActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_outreach_input_remark;
    }

    /**
     * 进入activity
     *
     * @param activity 当前activity
     */
    public static void gotoActivity(Activity activity, boolean isMust, int requestCode) {
        Intent intent = new Intent(activity, OutReachInputRemarkActivity.class);
        intent.putExtra("isMust",
                isMust);
        activity.startActivityForResult(intent, requestCode);
    }

    boolean isMust;


    EditText et_input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // The flag defaults to false, so the message is optional unless the caller asks
            // otherwise.
            isMust = getIntent().getBooleanExtra("isMust", false);
        }
        et_input = findViewById(R.id.et_input);
        setTitle("邀请至外部联系人");
        getTitleView().showRightText("发送");
        getTitleView().setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                String input = et_input.getText().toString();
                // TextUtils.isEmpty treats only a zero-length string as empty, so a message of
                // spaces is accepted.
                if (isMust && TextUtils.isEmpty(input)) {
                    showToast("请输入留言内容");
                    return;
                }
                Intent intent = new Intent();
                // The text is returned as typed; it may be empty when isMust is false.
                intent.putExtra(RESULT, input);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    public static final String RESULT = "RESULT";
}
