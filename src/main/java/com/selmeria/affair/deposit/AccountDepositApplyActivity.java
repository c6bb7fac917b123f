/*
 * Runs one deposit-application affair on the form screen, in a mode chosen from the intent and the
 * server's handle detail. With no step id it shows a blank application that can be submitted or
 * saved as a draft. With a step id, the presenter loads the step and onHandleDetail picks the
 * draft, refused or review layout. Each mode refills the adapter and rebinds the footer buttons.
 * Commit paths read the post, amount and remark back out of the rows and hand the result to the
 * presenter. The presenter reports back through onHandleDetail, onJournalMyPostListUpdate,
 * commitSuccess and showMessage.
 */
package com.selmeria.affair.deposit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmeria.affair.AffairDialogUtil;
import com.selmeria.affair.R;
import com.selmeria.affair.base.BaseFromActivity;
import com.selmeria.affair.deposit.presenter.AccountDepositPresenter;
import com.selmeria.affair.deposit.view.AccountDepositView;
import com.selmeria.affair.entity.AffairSheetConstantUtils;
import com.selmeria.affair.entity.AffairStartDTO;
import com.selmeria.affair.entity.AffairType;
import com.selmeria.affair.entity.DepositAffairDTO;
import com.selmeria.affair.entity.DepositAgreeDTO;
import com.selmeria.affair.entity.DepositItem;
import com.selmeria.affair.entity.HandleDetail;
import com.selmeria.affair.entity.JournalPost;
import com.selmeria.affair.entity.StepDetail;
import com.selmeria.affair.entity.sheet.SheetRightEdit;
import com.selmeria.affair.entity.sheet.SheetRightText;
import com.selmeria.affair.entity.sheet.SheetSingleEdit;
import com.selmeria.common.widget.IosAlertDialog;
import com.selmeria.http.GsonUtil;
import com.selmeria.utils.ViewUtils;

/**
 * 账户集中运营资金归集管理申请
 */
public class AccountDepositApplyActivity extends BaseFromActivity implements AccountDepositView {

    private AccountDepositPresenter mPresenter;

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.account_deposit));
        // The third footer button starts hidden; only the refused and review layouts make it
        // visible again.
        mBtnGoBack.setVisibility(View.GONE);
        // A blocking dialog is shown as soon as the form is built, before any data has loaded.
        showPersonalDialog();
    }

    private void showPersonalDialog() {
        // The dialog's only action dismisses it and finishes the activity.
        IosAlertDialog dialog = new IosAlertDialog(this, "暂不支持个人账户缴存", false, confirmDialog -> {
            confirmDialog.dismiss();
            finish();
        });
        // Returning true consumes every key event, back included. Together with the outside-touch
        // setting, this means the dialog can only be left through its button.
        dialog.setOnKeyListener((arg0, arg1, arg2) -> true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    protected View getHeadView() {
        return null;
    }

    @Override
    protected void initData() {
        // Relies on the adapter and footer buttons that initView creates, so it must run after
        // initView.
        mPresenter = new AccountDepositPresenter(this);
        // A null or empty stepId means a new application. Otherwise the existing step is fetched,
        // and the layout is chosen later in onHandleDetail.
        mStepId = getIntent().getStringExtra("stepId");
        if (TextUtils.isEmpty(mStepId)) {
            showStartAffair();
        } else {
            mPresenter.getHandleDetail(mStepId);
        }

        getTitleView().setRightTextVisibility(View.VISIBLE);
        getTitleView().setRightText(R.string.string_title_data);
        // Opens the data screen for the post currently chosen in the form; with no post selected
        // the tap does nothing. Like every button here, it ignores taps that isFastClick reports
        // as too quick.
        getTitleView().setOnClickRight(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            JournalPost post = getSelectJournalPost();
            if (post != null) {
                ARouter.getInstance().
                        build("/affair/activity_data_account_deposit")
                        .withString("userId", post.getUserId())
                        .withString("orgId", post.getOrgId())
                        .withString("post", post.getShowName())
                        .navigation();
            }
        });
    }

    @Override
    protected boolean isShowFooterView() {
        return true;
    }


    private void showStartAffair() {
        // Shows the blank form from the constant list. The post list is requested afterwards so
        // that the post row can be filled when onJournalMyPostListUpdate arrives.
        mList = AffairSheetConstantUtils.INSTANCE.getAccountDepositList();
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.submit);
        mPresenter.getJournalMyPostList();

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            // The dialog runs startAffair only after the user confirms.
            AffairDialogUtil.startAffair(this, this::startAffair);
        });
        mBtnTempSave.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.tempSaveAffair(this, this::tempSave);
        });
    }

    /**
     * Draft mode: the form is prefilled from the saved detail. Confirm resubmits the draft through
     * commitAgain, and the save button, relabelled cancel, closes the affair. Unlike the other
     * editable mode, this one does not request the post list.
     */
    private void showTempSaveView(HandleDetail detail) {
        mList = AffairSheetConstantUtils.INSTANCE.getAccountDepositTempList(detail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.submit_again);
        mBtnTempSave.setText(R.string.cancel);

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.startAffair(this, () -> {
                commitAgain(detail);
            });

        });
        mBtnTempSave.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.closeAffair(this, () -> {
                mPresenter.closeAffair(mStepId);
            });

        });
    }

    /**
     * Resubmits a draft by editing its stored JSON rather than building a new start request. A
     * post and an amount are required, as in commitData. The amount is written to the top-level
     * object and to the first two detail entries, the remark is replaced, and the result goes to
     * agreeData with an empty suggestion.
     */
    private void commitAgain(HandleDetail detail) {
        JournalPost post = getSelectJournalPost();
        if (post == null) {
            showMessage("请选择岗位");
            return;
        }
        String remark = getRemark();
        String applyAmount = getApplyAmount();
        if (TextUtils.isEmpty(applyAmount)) {
            showMessage("申请金额为必填");
            return;
        }

        // The stored data is parsed as a DepositAgreeDTO; a null or empty detail list ends the
        // call silently, without a message.
        DepositAgreeDTO depositAgreeDTO = GsonUtil.buildGson().fromJson(detail.getData(), DepositAgreeDTO.class);
        if (depositAgreeDTO.getDetailList() == null || depositAgreeDTO.getDetailList().isEmpty()) {
            return;
        }
        DepositItem gatherDetail = depositAgreeDTO.getDetailList().get(0);
        gatherDetail.setAmount(applyAmount);

        // The detail list must hold at least two entries, since the second is read here without a
        // size check.
        DepositItem writeDetail = depositAgreeDTO.getDetailList().get(1);
        writeDetail.setAmount(applyAmount);

        depositAgreeDTO.setAmount(applyAmount);
        depositAgreeDTO.setRemark(remark);

        String formData = GsonUtil.buildGson().toJson(depositAgreeDTO);
        mPresenter.agreeData(formData, mStepId, "");
    }

    /**
     * Refused mode: the form is prefilled as for a draft. Submit and temp-save create a new affair
     * through commitData, while the third button, labelled cancel, closes this one.
     */
    private void showRefuseView(HandleDetail detail) {
        mPresenter.getJournalMyPostList();
        mBtnGoBack.setVisibility(View.VISIBLE);
        mList = AffairSheetConstantUtils.INSTANCE.getAccountDepositTempList(detail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.submit_v1);
        mBtnTempSave.setText(R.string.temp_save);
        mBtnGoBack.setText(R.string.cancel);

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.startAffair(this, this::startAffair);
        });
        mBtnTempSave.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.tempSaveAffair(this, this::tempSave);
        });
        mBtnGoBack.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.closeAffair(this, () -> {
                mPresenter.closeAffair(mStepId);
            });

        });
    }


    /**
     * Review mode: agree, back and refuse each send the stored data unchanged, together with the
     * suggestion from the first single-edit row. Back and refuse require a non-empty suggestion;
     * agree accepts an empty one.
     */
    private void showVerifyView(HandleDetail detail) {
        mBtnGoBack.setVisibility(View.VISIBLE);
        mList = AffairSheetConstantUtils.INSTANCE.getAccountDepositVerifyList(detail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.agree);
        mBtnTempSave.setText(R.string.back);
        mBtnGoBack.setText(R.string.refuse);

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.agreeAffair(this, () -> {
                mPresenter.agreeData(detail.getData(), mStepId, getSuggestion());
            });
        });
        mBtnTempSave.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.backAffair(this, () -> {
                String suggestion = getSuggestion();
                if (TextUtils.isEmpty(suggestion)) {
                    showToast("请填写审批意见");
                    return;
                }
                mPresenter.goBackAffair(detail.getData(), mStepId, getSuggestion());
            });
        });
        mBtnGoBack.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.refuseAffair(this, () -> {
                String suggestion = getSuggestion();
                if (TextUtils.isEmpty(suggestion)) {
                    showToast("请填写审批意见");
                    return;
                }
                mPresenter.refuseAffair(detail.getData(), mStepId, getSuggestion());
            });

        });
    }


    @Override
    public void onHandleDetail() {
        // Does nothing until the presenter holds a handle detail.
        if (mPresenter.getHandleDetail() == null) {
            return;
        }
        // Type 0 is a draft, and types 1 to 4 show either the refused or the review layout. Any
        // other type leaves the list and the button listeners as they were.
        int stepType = mPresenter.getHandleDetail().getStepType();
        switch (stepType) {
            // 暂存
            case 0:
                showTempSaveView(mPresenter.getHandleDetail());
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                StepDetail detail = mPresenter.getHandleDetail().getStepDetailList().isEmpty()
                        ? null :
                        mPresenter.getHandleDetail().getStepDetailList().get(0);

                // Only the first step record is checked. For example, type 3 with a first record
                // of status 2 gives showRefuseView, while type 3 with no records gives the review
                // layout.
                boolean isRefuse = detail != null && detail.getStatus() == 2;
                if (isRefuse) {
                    showRefuseView(mPresenter.getHandleDetail());
                } else {
                    setTitle(getString(R.string.account_deposit_check));
                    showVerifyView(mPresenter.getHandleDetail());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void commitSuccess() {
        // Every successful presenter action that reports back here closes the screen.
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    private void startAffair() {
        commitData(true);
    }

    private void tempSave() {
        commitData(false);
    }

    /**
     * Builds a new start request for both submit and draft. The post and the amount are required,
     * but the remark may be empty. The form JSON is a DepositAffairDTO built with "1", the amount,
     * the remark and null. It is wrapped with the post's department, org and post ids and names
     * plus the account-deposit type, and isCommit decides between commitData and templateSave.
     */
    private void commitData(boolean isCommit) {
        JournalPost post = getSelectJournalPost();
        if (post == null) {
            showMessage("请选择岗位");
            return;
        }
        String remark = getRemark();
        String applyAmount = getApplyAmount();
        if (TextUtils.isEmpty(applyAmount)) {
            showMessage("申请金额为必填");
            return;
        }

        DepositAffairDTO depositAffairDTO = new DepositAffairDTO("1", applyAmount, remark, null);
        AffairStartDTO affairStartDTO = new AffairStartDTO(GsonUtil.buildGson().toJson(depositAffairDTO),
                post.getDepartmentId(),
                post.getDepartmentName(),
                post.getOrgId(),
                post.getOrgName(),
                post.getPostId(),
                post.getPostName(),
                AffairType.ACCOUNT_DEPOSIT.getType());

        if (isCommit) {
            mPresenter.commitData(affairStartDTO);
        } else {
            mPresenter.templateSave(affairStartDTO);
        }
    }


    /**
     * Post selected in the row tagged "journalPost", or null when the list is empty or no such row
     * exists.
     */
    private JournalPost getSelectJournalPost() {
        if (mAdapter.getData().isEmpty()) {
            return null;
        }
        for (MultiItemEntity data : mAdapter.getData()) {
            if (data instanceof SheetRightText) {
                SheetRightText item = (SheetRightText) data;
                if (item.getTag().equals("journalPost")) {
                    return item.getSelectJournalPost();
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getRemark in the base class: the first SheetSingleEdit row serves as the
     * remark in editable forms and as the approval suggestion in review mode.
     */
    private String getSuggestion() {
        if (mAdapter.getData().isEmpty()) {
            return "";
        }
        for (MultiItemEntity data : mAdapter.getData()) {
            if (data instanceof SheetSingleEdit) {
                SheetSingleEdit item = (SheetSingleEdit) data;
                return item.getText();
            }
        }
        return "";
    }

    /**
     * Amount from the first SheetRightEdit row. An empty list gives null, and a list without such
     * a row gives an empty string; callers treat both as missing through TextUtils.isEmpty.
     */
    private String getApplyAmount() {
        if (mAdapter.getData().isEmpty()) {
            return null;
        }
        for (MultiItemEntity data : mAdapter.getData()) {
            if (data instanceof SheetRightEdit) {
                SheetRightEdit item = (SheetRightEdit) data;
                return item.getRightString();
            }
        }
        return "";
    }

    /**
     * Called when the presenter's post list arrives; every row tagged "journalPost" receives
     * getMyPost. This method itself issues no adapter notify call.
     */
    @Override
    public void onJournalMyPostListUpdate() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MultiItemEntity data = mAdapter.getData().get(i);
            if (data instanceof SheetRightText) {
                SheetRightText item = (SheetRightText) data;
                if (item.getTag().equals("journalPost")) {
                    item.setJournalPost(mPresenter.getMyPost());
                }
            }
        }

    }


    @Override
    public Context getContext() {
        return this;
    }
}
