/*
 * Collects an approval remark on a screen started for a result. gotoActivity passes whether the
 * remark is required, and onCreate reads that flag. The title bar's right button then either
 * rejects an empty entry or returns the text to the caller under the RESULT key with RESULT_OK.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;

public class ApprovalInputRemarkActivity extends BaseNActivity {
    /**
     * Extra key the caller reads from the returned Intent to get the remark text.
     */
    public static final String RESULT = "RESULT";
    EditText et_input;
    boolean isMust;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_approval_inout_remark;
    }

    /**
     * 是否必填
     * @param activity
     */
    public static void gotoActivity(Activity activity, boolean isMust, int requestCode){
        Intent intent = new Intent(activity, ApprovalInputRemarkActivity.class);
        // Read back in onCreate; if the extra is missing the flag defaults to false, so an empty
        // remark is accepted.
        intent.putExtra("isMust", isMust);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            isMust = getIntent().getBooleanExtra("isMust", false);
        }
        et_input = findViewById(R.id.et_input);

        setTitle("审批意见");
        getTitleView().showRightText("提交");
        getTitleView().setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                // Finishing without setResult leaves the caller with Android's default
                // RESULT_CANCELED and no data.
                finish();
            }

            @Override
            public void onRightClick() {
                String input = et_input.getText().toString();
                if(isMust && TextUtils.isEmpty(input)){
                    showToast("请输入审批意见");
                }else{
                    Intent intent = new Intent();
                    intent.putExtra(RESULT, input);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
