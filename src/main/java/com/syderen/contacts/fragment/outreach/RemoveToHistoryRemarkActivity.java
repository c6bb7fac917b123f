/*
 * Asks for a reason for moving people to history and returns it as a string extra under RESULT.
 * The caller starts it through gotoActivity with a request code and an isMust flag. Confirming in
 * the title bar maps the checked radio button to a fixed reason text, or to the typed text for the
 * fifth option, then finishes with RESULT_OK. Back finishes without setting a result.
 */
package com.syderen.contacts.fragment.outreach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;
import com.sk.weichat.R;

public class RemoveToHistoryRemarkActivity extends BaseNActivity {

    public static final String RESULT = "RESULT";

    RadioButton rb_reason_1, rb_reason_2, rb_reason_3, rb_reason_4, rb_reason_5;
    RadioGroup rg_reason_group;
    EditText et_input;
    /**
     * When true, confirming with an empty reason is refused; read from the isMust extra, default
     * false.
     */
    boolean isMust;

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_remove_to_history_input_remark;
    }

    /**
     * Starts for a result, so the answer arrives in the caller's onActivityResult under the given
     * request code.
     */
    public static void gotoActivity(Activity context, boolean isMust, int requestCode) {
        Intent intent = new Intent(context, RemoveToHistoryRemarkActivity.class);
        intent.putExtra("isMust", isMust);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        if (getIntent() != null) {
            isMust = getIntent().getBooleanExtra("isMust", false);
        }

        et_input = findViewById(R.id.et_input);
        rg_reason_group = findViewById(R.id.rg_reason_group);

        setTitle("移入历史原因");

        getTitleView().showRightText("确定");
        getTitleView().setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            // With no option checked, or the fifth option with an empty field, the remark is
            // empty; if isMust is set the screen then stays open with a prompt, otherwise an empty
            // reason is returned.
            @Override
            public void onRightClick() {
                String remark = "";
                int checkedId = rg_reason_group.getCheckedRadioButtonId();
                if (checkedId == R.id.rb_reason_1) {
                    remark = "拒绝入职";
                } else if (checkedId == R.id.rb_reason_2) {
                    remark = "不合适";
                } else if (checkedId == R.id.rb_reason_3) {
                    remark = "已拒绝";
                } else if (checkedId == R.id.rb_reason_4) {
                    remark = "长久未回复";
                } else if (checkedId == R.id.rb_reason_5) {
                    remark = et_input.getText().toString();
                }
                if (isMust && TextUtils.isEmpty(remark)) {
                    showToast("请输入留言内容");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(RESULT, remark);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Shows the free-text field when the fifth option is checked and hides it for any other;
        // the typed text is read only if the fifth option is checked at confirm time.
        rg_reason_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedId1 = group.getCheckedRadioButtonId();
                if (checkedId1 == R.id.rb_reason_5) {
                    et_input.setVisibility(View.VISIBLE);
                } else {
                    et_input.setVisibility(View.GONE);
                }
            }
        });
    }
}
