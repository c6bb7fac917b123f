/*
 * Shows a single remark string, passed in through the intent, in a text view.
 */
package com.selmeria.affair.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selmeria.affair.R;
import com.selmeria.base.BaseActivity;

/**
 * 发起来人备注
 */
public class RemarkInformationActivity extends BaseActivity {
    private TextView tv_remark;
    private String remark;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_remark_information;
    }

    /**
     * Stores the remark under the "remark" key, which onCreate reads back, so both sides must use
     * the same key.
     */
    public static void lauch(Context context, String remark) {
        Intent intent = new Intent(context, RemarkInformationActivity.class);
        intent.putExtra("remark",remark);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remark = getIntent().getStringExtra("remark");
        setTitle("发起来人备注");
        tv_remark = findViewById(R.id.tv_remark);
        // Without the extra, remark is null and the TextView shows empty text.
        tv_remark.setText(remark);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
