/*
 * Shows a submitted invoice read-only and lets the user confirm payment received. initData reads
 * the step id and, when present, posts it as affairId to receiveInfo. A successful reply is parsed
 * into mData and turned into form rows by setAffairData, which also relabels the confirm button.
 * Pressing it opens a confirm dialog, which posts to receive and closes the screen once that
 * succeeds.
 */
package com.selmeria.affair.invoice;

import android.text.TextUtils;
import android.view.View;

import com.selmeria.affair.AffairDialogUtil;
import com.selmeria.affair.R;
import com.selmeria.affair.base.BaseFromActivity;
import com.selmeria.affair.entity.AffairSheetConstantUtils;
import com.selmeria.affair.entity.InvoiceCompleteData;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发票已提交：不显示返回按钮和暂存按钮，底部按钮变成确认收款
 */
public class InvoiceCompleteActivity extends BaseFromActivity {

    /**
     * Null until receiveInfo succeeds; setAffairData returns early while it is null, so no rows or
     * button label are set.
     */
    private InvoiceCompleteData mData;

    @Override
    protected View getHeadView() {
        return null;
    }

    @Override
    protected boolean isShowFooterView() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The inherited back and temp-save buttons are hidden after super.initView, so they must
        // exist by then.
        setTitle(getString(R.string.invoice_complete));
        mBtnGoBack.setVisibility(View.GONE);
        mBtnTempSave.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The same step id is later sent as "affairId" to both endpoints, so it is kept in the
        // inherited mStepId field.
        mStepId = getIntent().getStringExtra("stepId");
        // A missing or empty id makes no request, leaving the form empty and the confirm button
        // unlabelled.
        if (TextUtils.isEmpty(mStepId)){
            return;
        }else {
            getAffairData();
        }
    }

    private void getAffairData() {
        Map<String,Object> map=new HashMap<>();
        map.put("affairId",mStepId);
        HttpManager.doPostJson("ideal-new-journal/api/journal/billing/receiveInfo", map, new RxCallback(this){
            @Override
            public void onSuccess(RxResult result) {
                // A reply that arrives but is not successful shows the server message and keeps
                // any earlier data.
                if (result.isSuccess()){
                    mData = result.getData(InvoiceCompleteData.class);
                    setAffairData();
                }else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void setAffairData() {
        if (mData == null){
            return;
        }
        // Rows are built from mData and replace the inherited adapter's content rather than being
        // appended.
        mList = AffairSheetConstantUtils.INSTANCE.getInvoiceCompleteList(mData);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText("确认收款");
        // The listener is attached only after data loads, so before that the confirm button has no
        // receive handler from this class.
        mBtnConfirm.setOnClickListener(v -> {
            // Rapid repeat taps are dropped, so one burst opens a single dialog.
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.setGLDialog(this, "是否确认收款?", ()-> {
                receiverAmount();
            });
        });
    }

    private void receiverAmount() {
        Map<String,Object> map=new HashMap<>();
        map.put("affairId",mStepId);
        map.put("type",3);
        HttpManager.doPostJson("ideal-new-journal/api/journal/billing/receive", map, new RxCallback(this){
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()){
                    // The screen closes only on success; on failure or network error it stays open
                    // with a toast, so the user can try again.
                    finish();
                }else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }


}
