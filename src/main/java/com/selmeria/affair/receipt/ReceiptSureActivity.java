/*
 * Lets the user confirm that a payment for an affair was received. The affair id from the intent
 * is posted to the confirmation detail endpoint. The response is turned into form rows by
 * AffairSheetConstantUtils, and only the confirm button is left visible. Tapping it opens a
 * confirmation dialog, and accepting posts the same affair id with the caller's type to
 * payConfirm. A successful post closes the screen. mStepId, mList, mAdapter and the buttons are
 * inherited from BaseFromActivity and are shared by the load and confirm steps.
 */
package com.selmeria.affair.receipt;

import android.text.TextUtils;
import android.view.View;

import com.selmeria.affair.AffairDialogUtil;
import com.selmeria.affair.R;
import com.selmeria.affair.base.BaseFromActivity;
import com.selmeria.affair.entity.AffairSheetConstantUtils;
import com.selmeria.affair.entity.ReceiptAffairDTO;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class ReceiptSureActivity extends BaseFromActivity {

    /**
     * Filled only by a successful detail response, and the form rows are built from it.
     */
    private ReceiptAffairDTO mDto;

    /**
     * Type passed in by the caller and sent back on confirm
     */
    private int mType;


    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.receipt));
    }

    @Override
    protected void initData() {
        // Stored in the inherited mStepId so that the detail request and the confirm request send
        // the same id.
        mStepId = getIntent().getStringExtra("affairId");
        // Defaults to 0 when the intent carries no "type" extra.
        mType = getIntent().getIntExtra("type", 0);
        // Without an affair id no request is made, so no rows are shown and no click handler is
        // attached.
        if (!TextUtils.isEmpty(mStepId)) {
            Map<String, Object> map = new HashMap<>();
            map.put("affairId", mStepId);
            HttpManager.doPostJson("ideal-new-journal/api/journal/affair/payConfirmDetail", map, new RxCallback(this, true) {
                @Override
                public void onSuccess(RxResult result) {
                    if (result.isSuccess()) {
                        mDto = result.getData(ReceiptAffairDTO.class);
                        if (mDto == null)
                            return;
                        showStartAffair();
                    } else
                        showToast(result.getMessage());
                }

                @Override
                public void onError(int code, String message) {
                    showToast(message);
                }
            });
        }
    }


    private void showStartAffair() {

        // The rows built from the response replace whatever list the inherited adapter held.
        mList = AffairSheetConstantUtils.INSTANCE.getReceiptList(mDto);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.receipt_v2);
        // Temporary save and go back are hidden, leaving confirm as the only action.
        mBtnTempSave.setVisibility(View.GONE);
        mBtnGoBack.setVisibility(View.GONE);


        mBtnConfirm.setOnClickListener(v -> {
            // Quick repeated taps are ignored, so a burst of clicks opens only one dialog.
            if (ViewUtils.isFastClick())
                return;
            // commit runs only if the user accepts the dialog.
            AffairDialogUtil.setGLDialog(this, "是否确认收款?", this::commit);
        });
    }

    private void commit() {
        Map<String, Object> map = new HashMap<>();
        map.put("affairId", mStepId);
        map.put("type", mType);

        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/payConfirm", map, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    showToast("操作成功");
                    // The screen closes only on success; on failure it stays open so the user can
                    // try again.
                    finish();
                } else
                    showToast(result.getMessage());
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }


    @Override
    protected View getHeadView() {
        // Returning null means the form has no header view.
        return null;
    }

    @Override
    protected boolean isShowFooterView() {
        return true;
    }
}
