/*
 * Drives one screen through every stage of a reimbursement affair. With no step id it builds a
 * blank application form; with one it asks the presenter for the step's details, and
 * onHandleDetail picks the form from the step type, the detail type and the first step record.
 * Each show method loads a row list into the shared adapter, relabels or hides the footer buttons
 * and binds them to presenter calls, while presenter callbacks push lists loaded later into rows
 * already on screen. Edited rows are read back by position into a RecoverAffairDTO, serialized to
 * JSON and sent; commitSuccess then ends the screen.
 */
package com.selmeria.affair.recover;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmeria.affair.AffairDialogUtil;
import com.selmeria.affair.R;
import com.selmeria.affair.base.BaseFromActivity;
import com.selmeria.affair.base.EventItemClick;
import com.selmeria.affair.entity.AffairSheetConstantUtils;
import com.selmeria.affair.entity.AffairStartDTO;
import com.selmeria.affair.entity.AffairType;
import com.selmeria.affair.entity.BankHasAmount;
import com.selmeria.affair.entity.HandleDetail;
import com.selmeria.affair.entity.JournalPost;
import com.selmeria.affair.entity.RecoverAffairDTO;
import com.selmeria.affair.entity.RecoverDetail;
import com.selmeria.affair.entity.StepDetail;
import com.selmeria.affair.entity.SubjectTree;
import com.selmeria.affair.entity.sheet.SheetRecoverDetail;
import com.selmeria.affair.entity.sheet.SheetRecoverStatus;
import com.selmeria.affair.entity.sheet.SheetRightText;
import com.selmeria.affair.invoice.event.EventSelectPost;
import com.selmeria.affair.recover.presenter.RecoverPresenter;
import com.selmeria.affair.recover.view.RecoverApplyView;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.utils.CollectionUtils;
import com.selmeria.common.utils.OnFileCallBack;
import com.selmeria.common.utils.UploadUtils;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ViewUtils;
import com.selmeria.widget.GLPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view: the presenter is created with this activity and reports back
 * through the RecoverApplyView callbacks below, so every list the rows show arrives after the form
 * is built.
 */
public class RecoverApplyActivity extends BaseFromActivity implements RecoverApplyView {

    /**
     * Created in initData before any show method runs; every button handler and update callback
     * reads its lists and sends its requests through it.
     */
    private RecoverPresenter mPresenter;
    /**
     * Chosen in the bank popup opened from a row with action type 13; the bookkeeping confirm
     * refuses to send while it is null.
     */
    private BankHasAmount mSelectBankHasAmount;
    /**
     * Set while a new affair replaces the pending one; the pending step is closed once that
     * commit succeeds.
     */
    private boolean mClosePendingAfterCommit;

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.recover_apply));
    }

    /**
     * The "stepId" extra decides the mode: missing or empty starts a new affair here, otherwise
     * the step's details are fetched and the form is chosen later in onHandleDetail.
     */
    @Override
    protected void initData() {
        mPresenter = new RecoverPresenter(this);
        mStepId = getIntent().getStringExtra("stepId");
        if (TextUtils.isEmpty(mStepId)){
            //发起事务
            showStartAffair();
        } else {
            //处理事务
            mPresenter.getHandleDetail(mStepId);
        }
    }

    private void showStartAffair() {
        // Replaces the adapter's rows with the blank application list; the post row in it is
        // filled once getJournalMyPostList answers through onJournalMyPostListUpdate.
        mList = AffairSheetConstantUtils.INSTANCE.getRecoverApplyList();
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.submit);
        mBtnTempSave.setVisibility(View.GONE);
        mBtnGoBack.setVisibility(View.GONE);
        mBtnAdd.setVisibility(View.VISIBLE);
        mBtnAdd.setText("+ 新增报销明细");
        mPresenter.getJournalMyPostList();

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) return;
            // A confirmed start always takes the new-affair path, so no pending step is closed
            // afterwards.
            AffairDialogUtil.startAffair(RecoverApplyActivity.this, () -> startAffair(true,false));
        });
        mBtnAdd.setOnClickListener(view -> {
            // Detail rows need the item choices loaded for the selected post, which helloEventBus
            // requests after a post is picked, so the button only works once that list has
            // arrived.
            if (CollectionUtils.isEmpty(mPresenter.getMChooseList())){
                showToast("请选择发起岗位");
                return;
            }

            SheetRecoverDetail detail = new SheetRecoverDetail(null,"附件",2,
                    null,"","", SheetRecoverStatus.APPLY.getInt(),true);

            // Each new row gets the current choose list; rows added before a later update receive
            // the new list in onChooseListUpdate.
            detail.setChooseList(mPresenter.getMChooseList());
            mAdapter.addData(detail);
        });
    }

    /**
     * isNew sends a fresh start request. With isClosePending it starts a new affair and, once
     * that succeeds, closes the pending step mStepId. Otherwise the edited content is sent as an agree on
     * mStepId, and the selected post is not part of that request.
     */
    private void startAffair(boolean isNew, boolean isClosePending) {
        // Checks run in order: post, then content, then detail rows, and the first failure shows
        // its message and stops before anything is uploaded.
        JournalPost selectJournalPost = getSelectJournalPost();
        if (selectJournalPost == null){
            showMessage("请选择发起岗位");
            return;
        }

        String content = getRightEditText("content");
        if (TextUtils.isEmpty(content)){
            showMessage("请输入报销内容");
            return;
        }

        // Everything below runs only when the uploads finish, so the request is sent
        // asynchronously after the attachments are in.
        getRecoverDetailList(list -> {
            if (CollectionUtils.isEmpty(list)){
                showMessage("请完善报销明细");
                return;
            }

            RecoverAffairDTO recoverAffairDTO = new RecoverAffairDTO();
            recoverAffairDTO.setDetailList(list);
            recoverAffairDTO.setContent(content);
            AffairStartDTO affairStartDTO = new AffairStartDTO(GsonUtil.buildGson().toJson(recoverAffairDTO),selectJournalPost.getDepartmentId(),
                    selectJournalPost.getDepartmentName(),selectJournalPost.getOrgId(),selectJournalPost.getOrgName(),
                    selectJournalPost.getPostId(),selectJournalPost.getPostName(), AffairType.RECOVER.getType());

            // Worked cases: the start form calls (true,false), giving false; the apply-again form
            // with isRefuseAgain true calls (false,true), giving true, so commitSuccess later
            // closes mStepId; (false,false) gives false and sends an agree instead.
            mClosePendingAfterCommit = !isNew && isClosePending;
            if (isNew){
                mPresenter.commitData(affairStartDTO);
            } else {
                if (isClosePending){
                    mPresenter.commitData(affairStartDTO);
                } else {
                    // Only the DTO JSON is sent here; the department, org and post fields built
                    // into affairStartDTO are used only by commitData.
                    String data = GsonUtil.buildGson().toJson(recoverAffairDTO);
                    mPresenter.agreeData(data,mStepId,"");
                }
            }  });
    }

    /**
     * Validates every detail row first, then uploads each row's attachments and hands the caller
     * the built RecoverDetail list, or null when a row lacks a chosen item or an amount.
     */
    private void getRecoverDetailList(OnRecoverDetailCallBack callBack){
        List<RecoverDetail> recoverDetailList = new ArrayList<>();
        List<SheetRecoverDetail> detailList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
            if (multiItemEntity instanceof SheetRecoverDetail){
                SheetRecoverDetail sheetRecoverDetail = (SheetRecoverDetail) multiItemEntity;
                if (sheetRecoverDetail.getSelectChoose() == null
                        || TextUtils.isEmpty(sheetRecoverDetail.getAmount())){
                    // One incomplete row rejects the whole list before any upload starts.
                    callBack.callBack(null);
                    return;
                }
                detailList.add(sheetRecoverDetail);
            }
        }
        // no detail rows: no upload will ever report back
        if (detailList.isEmpty()){
            callBack.callBack(null);
            return;
        }
        for (int i = 0; i < detailList.size(); i++) {
            SheetRecoverDetail detail = detailList.get(i);
            // Uploads run one per row and each reports back on its own; the results list only
            // grows, one entry per reported upload.
            UploadUtils.INSTANCE.upload(this, detail.getFragment(), new OnFileCallBack() {
                @Override
                public void callBack(ArrayList<Attachment> list) {
                    recoverDetailList.add(new RecoverDetail(list,detail.getSelectChoose().getItemId(),detail.getAmount()));
                    // The caller's callback fires once, when the count of finished uploads equals
                    // the row count: with three rows it fires after the third upload reports back.
                    if (recoverDetailList.size() == detailList.size()){
                        callBack.callBack(recoverDetailList);
                    }
                }
            });

        }

    }

    /**
     * The form opened for step type 4 with type 101: per-detail ticket amount, input tax and
     * subject are edited, then merged into the step's DTO.
     */
    private void showCheckView(HandleDetail handleDetail){
        mList = AffairSheetConstantUtils.INSTANCE.getRecoverCheckList(handleDetail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.agree);
        mBtnTempSave.setVisibility(View.GONE);
        mBtnGoBack.setText(R.string.back);
        setTitle(getString(R.string.check_bill));

        // Parsed once when the form is shown; each agree writes the current row values into this
        // same object again before sending.
        RecoverAffairDTO recoverAffairDTO = GsonUtil.buildGson().fromJson(handleDetail.getData(), RecoverAffairDTO.class);

        mBtnGoBack.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) return;
            AffairDialogUtil.backAffair(this,()->{
                // A back needs a non-empty approval remark; it sends the step's data as it was
                // received, without the row edits.
                String remark = getRemark();
                if (TextUtils.isEmpty(remark)){
                    showToast("请填写审批意见");
                    return;
                }
                mPresenter.goBackAffair(handleDetail.getData(),mStepId,remark);
            });
        });

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) return;

            AffairDialogUtil.agreeAffair(this,()->{
                List<SheetRecoverDetail> sheetRecoverDetailList = new ArrayList<>();
                // With no details in the stored data the agree does nothing and shows no message.
                if (CollectionUtils.isEmpty(recoverAffairDTO.getDetailList())){
                    return;
                }
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
                    if (multiItemEntity instanceof SheetRecoverDetail){
                        SheetRecoverDetail detail = (SheetRecoverDetail) multiItemEntity;
                        // Every detail row must have ticket amount, input tax and a chosen
                        // subject; the first incomplete row stops the agree with a toast.
                        if (TextUtils.isEmpty(detail.getTicketAmount())
                                || TextUtils.isEmpty(detail.getInputTax())
                                ||detail.getSelectSubject() == null){
                            showToast("请完善报销明细");
                            return;
                        }
                        sheetRecoverDetailList.add(detail);
                    }
                }
                // Rows are paired with DTO details by position, so the i-th detail row on screen
                // updates the i-th detail in the stored data.
                for (int i = 0; i < sheetRecoverDetailList.size(); i++) {
                    SubjectTree selectSubject = sheetRecoverDetailList.get(i).getSelectSubject();
                    recoverAffairDTO.getDetailList().get(i).setTicketAmount(sheetRecoverDetailList.get(i).getTicketAmount());
                    recoverAffairDTO.getDetailList().get(i).setInputTax(sheetRecoverDetailList.get(i).getInputTax());
                    recoverAffairDTO.getDetailList().get(i).setSubjectId(selectSubject.getValue());
                }
                String handleData = GsonUtil.buildGson().toJson(recoverAffairDTO);
                mPresenter.agreeData(handleData, mStepId, getRemark());
            });
        });

        // Subjects for the affair's org arrive later through onSubjectsUpdate, which hands them to
        // every detail row.
        mPresenter.getSubjects(handleDetail.getOrgId());
    }

    /**
     * The form for step types 1 and 2 when the first step record's status is not 2: agree needs an
     * account amount per detail, refuse needs a remark.
     */
    private void showVerifyView(HandleDetail handleDetail){
        mList = AffairSheetConstantUtils.INSTANCE.getRecoverVerifyList(handleDetail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.agree);
        mBtnTempSave.setVisibility(View.GONE);
        mBtnGoBack.setText(R.string.refuse);

        RecoverAffairDTO recoverAffairDTO = GsonUtil.buildGson().fromJson(handleDetail.getData(), RecoverAffairDTO.class);

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) return;

            AffairDialogUtil.agreeAffair(this,()->{
                List<SheetRecoverDetail> sheetRecoverDetailList = new ArrayList<>();
                if (CollectionUtils.isEmpty(recoverAffairDTO.getDetailList())){
                    return;
                }
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
                    if (multiItemEntity instanceof SheetRecoverDetail){
                        SheetRecoverDetail detail = (SheetRecoverDetail) multiItemEntity;
                        // Only the account amount is required here; the first row without one
                        // stops the agree before anything is sent.
                        if (TextUtils.isEmpty(detail.getAccountAmount())){
                            showToast("请完善付款明细");
                            return;
                        }
                        sheetRecoverDetailList.add(detail);
                    }
                }
                // Same positional pairing as the check form: row i writes its account amount into
                // detail i.
                for (int i = 0; i < sheetRecoverDetailList.size(); i++) {
                    recoverAffairDTO.getDetailList().get(i).setAccountAmount(sheetRecoverDetailList.get(i).getAccountAmount());
                }
                String handleData = GsonUtil.buildGson().toJson(recoverAffairDTO);
                mPresenter.agreeData(handleData, mStepId, getRemark());
            });
        });

        mBtnGoBack.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) return;
            AffairDialogUtil.refuseAffair(this,()->{
                String remark = getRemark();
                if (TextUtils.isEmpty(remark)){
                    showToast("请填写审批意见");
                    return;
                }
                // A refuse sends the stored data unchanged together with the required remark.
                mPresenter.refuseAffair(handleDetail.getData(),mStepId,remark);
            });
        });
    }

    /**
     * The form for step type 3 when the first step record's status is not 2: no field is edited,
     * so agree sends the stored data as is, and the temporary-save button is relabelled and bound
     * as refuse.
     */
    private void showFinalVerifyView(HandleDetail handleDetail){
        mList = AffairSheetConstantUtils.INSTANCE.getRecoverFinalVerifyList(handleDetail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.agree);
        mBtnTempSave.setText(R.string.refuse);
        mBtnGoBack.setText(R.string.back);

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) return;
            AffairDialogUtil.agreeAffair(this,()-> mPresenter.agreeData(handleDetail.getData(), mStepId, getRemark()));
        });

        // Refuse and back share one rule: both are blocked until a non-empty approval remark is
        // entered.
        mBtnTempSave.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) return;
            AffairDialogUtil.refuseAffair(RecoverApplyActivity.this,()->{
                String remark = getRemark();
                if (TextUtils.isEmpty(remark)){
                    showToast("请填写审批意见");
                    return;
                }

                mPresenter.refuseAffair(handleDetail.getData(),mStepId,remark);
            });
        });

        mBtnGoBack.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) return;
            AffairDialogUtil.backAffair(RecoverApplyActivity.this,()->{
                String remark = getRemark();
                if (TextUtils.isEmpty(remark)){
                    showToast("请填写审批意见");
                    return;
                }

                mPresenter.goBackAffair(handleDetail.getData(),mStepId,remark);
            });
        });
    }

    /**
     * The form for step type 4 with type 102: a bank account and an accounting type per detail are
     * picked, then the bookkeeping voucher is created.
     */
    private void showBookkeepingView(HandleDetail handleDetail){
        setTitle(getString(R.string.bookkeeping));

        mList = AffairSheetConstantUtils.INSTANCE.getRecoverBookkeepingList(handleDetail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.create_bookkeeping);
        mBtnGoBack.setVisibility(View.GONE);
        mBtnTempSave.setVisibility(View.GONE);

        // Both lists load asynchronously; the bank list is read when the payment row is tapped,
        // and the check types reach the rows through onCheckTypeListUpdate.
        mPresenter.getBankList(handleDetail.getOrgId());
        mPresenter.getCheckType(handleDetail.getOrgId());

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) return;
            if (mSelectBankHasAmount == null){
                showToast("请选择付款方式");
                return;
            }

            // Parsed fresh on every click, so a click that stops on a missing choice leaves
            // nothing half-written for the next attempt.
            RecoverAffairDTO recoverAffairDTO = GsonUtil.buildGson().fromJson(handleDetail.getData(), RecoverAffairDTO.class);
            List<SheetRecoverDetail> list = new ArrayList<>();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
                if (multiItemEntity instanceof SheetRecoverDetail){
                    SheetRecoverDetail sheetRecoverDetail = (SheetRecoverDetail) multiItemEntity;
                    list.add(sheetRecoverDetail);
                }
            }

            // The bank id is set before the per-row checks, but nothing is sent unless every row
            // passes.
            recoverAffairDTO.setBankId(mSelectBankHasAmount.getId());
            for (int i = 0; i < list.size(); i++) {
                SheetRecoverDetail detail = list.get(i);
                // Row i must have an accounting type chosen; its item id goes into detail i of the
                // stored data.
                if (detail.getSelectAccountChoose() == null){
                    showToast("请选择核算类型");
                    return;
                }

                List<RecoverDetail> detailList = recoverAffairDTO.getDetailList();
                if (CollectionUtils.isEmpty(detailList)){
                    return;
                }
                detailList.get(i).setAccountingTypeId(detail.getSelectAccountChoose().getItemId());
            }

            recoverAffairDTO.setRemarkList(handleDetail.getVoucherDetailList());
            String handleData = GsonUtil.buildGson().toJson(recoverAffairDTO);
            // Uses its own callback instead of the view's commitSuccess, so success is handled
            // here and the screen stays open unless a voucher id comes back.
            mPresenter.agreeDataWithNext(handleData, mStepId, "", new RxCallback(this, true) {
                @Override
                public void onSuccess(RxResult rxResult) {
                    if (rxResult.isSuccess()) {
                        RecoverApplyActivity.this.showMessage("提交成功");
                        JSONObject url;
                        try {
                            // The result data is read as a JSON object; a parse failure is only
                            // printed, and the activity stays open.
                            url = new JSONObject(rxResult.data);
                            String voucherId = url.optString("voucherId");
                            // An empty voucher id leaves the user on this screen after the success
                            // toast.
                            if (TextUtils.isEmpty(voucherId)) return;
                            ARouter.getInstance().build("/affair/activity_bookkeeping")
                                    .withString("voucherId",voucherId)
                                    .navigation(RecoverApplyActivity.this);
                            // Finished after navigation starts, so the bookkeeping screen replaces
                            // this one.
                            RecoverApplyActivity.this.finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        RecoverApplyActivity.this.showMessage(rxResult.message);
                    }
                }

                @Override
                public void onError(int code, String error) {
                    RecoverApplyActivity.this.showMessage(error);
                }
            });
        });
    }

    /**
     * The form for step type 4 with type 103: only a payout date is required, and it is written
     * into the stored data as payDate.
     */
    private void showPayView(HandleDetail handleDetail){
        setTitle(getString(R.string.disbursement_registration));
        mList = AffairSheetConstantUtils.INSTANCE.getRecoverPayRegisterList(handleDetail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.sure);
        mBtnGoBack.setVisibility(View.GONE);
        mBtnTempSave.setVisibility(View.GONE);

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) return;
            RecoverAffairDTO recoverAffairDTO = GsonUtil.buildGson().fromJson(handleDetail.getData(), RecoverAffairDTO.class);
            // Stored data without details makes the confirm do nothing, before the date is even
            // checked.
            if (CollectionUtils.isEmpty(recoverAffairDTO.getDetailList())){
                return;
            }
            // Looks up the row tagged "time"; its right-hand text holds the picked date string.
            SheetRightText timeItem = getRightTextItem("time");

            String time = timeItem.getRightString();
            if (TextUtils.isEmpty(time)){
                showToast("请选择出款日期");
                return;
            }
            recoverAffairDTO.setPayDate(time);
            String handleData = GsonUtil.buildGson().toJson(recoverAffairDTO);
            mPresenter.agreeData(handleData, mStepId, "");
        });
    }

    /**
     * Lets the applicant edit and resubmit. isRefuseAgain is passed to the row builder and to
     * startAffair, where true starts a new affair and closes this step once that commit succeeds.
     */
    private void showApplyAgainView(HandleDetail handleDetail,boolean isRefuseAgain){
        mList = AffairSheetConstantUtils.INSTANCE.getRecoverApplyAgainList(handleDetail,isRefuseAgain);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.submit);
        mBtnGoBack.setVisibility(View.GONE);
        mBtnTempSave.setText(R.string.cancel);
        mBtnAdd.setVisibility(View.VISIBLE);
        mBtnAdd.setText("+ 新增报销明细");
        mPresenter.getJournalMyPostList();
        // Choices are loaded for the stored affair's org right away, so the existing detail rows
        // get them through onChooseListUpdate without a post being picked first.
        mPresenter.getChoose(handleDetail.getOrgId());
        RecoverAffairDTO recoverAffairDTO = GsonUtil.buildGson().fromJson(handleDetail.getData(), RecoverAffairDTO.class);

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) return;
            AffairDialogUtil.startAffair(this, () -> startAffair(false,isRefuseAgain));
        });

        mBtnTempSave.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) return;

            // The temporary-save button is relabelled cancel and closes this step after the dialog
            // confirms.
            AffairDialogUtil.closeAffair(this,()->mPresenter.closeAffair(mStepId));
        });

        mBtnAdd.setOnClickListener(view -> {
            // Unlike the start form, an empty choose list makes the button do nothing without a
            // toast.
            if (CollectionUtils.isEmpty(mPresenter.getMChooseList())) return;

            SheetRecoverDetail detail = new SheetRecoverDetail(null,"附件",2,
                    null,"","", SheetRecoverStatus.APPLY.getInt(),true);

            detail.setChooseList(mPresenter.getMChooseList());
            mAdapter.addData(detail);
        });
    }

    /**
     * Routes the fetched step to a form. Step type 0 always opens apply-again; 1 to 3 open
     * apply-again with isRefuseAgain when the first step record has status 2, else 3 opens the
     * final verify and 1 or 2 the verify form; 4 is split by type 101, 102 or 103. Any other step
     * type or type sets up no form.
     */
    @Override
    public void onHandleDetail() {
        if (mPresenter.getHandleDetail() == null) return;
        // An empty step record list gives null, which sends step types 1 to 3 to the verify forms.
        StepDetail stepDetail = mPresenter.getHandleDetail().getStepDetailList().isEmpty()
                ? null
                : mPresenter.getHandleDetail().getStepDetailList().get(0);

        switch (mPresenter.getHandleDetail().getStepType()){
            case 0:
                showApplyAgainView(mPresenter.getHandleDetail(),false);
                break;
            case 1:
            case 2:
            case 3:
                if (stepDetail != null && stepDetail.getStatus() == 2) {
                    //处理再次申请页面
                    showApplyAgainView(mPresenter.getHandleDetail(), true);
                } else {
                    if (mPresenter.getHandleDetail().getStepType() == 3){
                        showFinalVerifyView(mPresenter.getHandleDetail());
                    } else {
                        showVerifyView(mPresenter.getHandleDetail());
                    }
                }
                break;
            case 4:
                if (mPresenter.getHandleDetail().getType() == 101) {
                    showCheckView(mPresenter.getHandleDetail());
                } else if (mPresenter.getHandleDetail().getType() == 102) {
                    showBookkeepingView(mPresenter.getHandleDetail());
                } else if (mPresenter.getHandleDetail().getType() == 103) {
                    showPayView(mPresenter.getHandleDetail());
                }
                break;
        }
    }

    /**
     * Hands the presenter's post data to the row tagged "journalPost", which getSelectJournalPost
     * later reads the user's choice from.
     */
    @Override
    public void onJournalMyPostListUpdate() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
            if (multiItemEntity instanceof SheetRightText){
                SheetRightText rightText = (SheetRightText) multiItemEntity;
                if (rightText.getTag().equals("journalPost")){
                    rightText.setJournalPost(mPresenter.getMyPost());
                }
            }
        }
    }

    /**
     * Pushes the latest choose list into every detail row, including rows built before the list
     * arrived.
     */
    @Override
    public void onChooseListUpdate() {
        List<MultiItemEntity> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
            if (multiItemEntity instanceof SheetRecoverDetail){
                SheetRecoverDetail detail = (SheetRecoverDetail) multiItemEntity;
                detail.setChooseList(mPresenter.getMChooseList());
            }
        }
    }

    /**
     * Gives each detail row the subject tree loaded for the check form's org; the agree there
     * needs a subject picked per row.
     */
    @Override
    public void onSubjectsUpdate() {
        List<MultiItemEntity> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
            if (multiItemEntity instanceof SheetRecoverDetail){
                SheetRecoverDetail detail = (SheetRecoverDetail) multiItemEntity;
                detail.setSubjectList(mPresenter.getMSubjectTreeList());
            }
        }
    }

    /**
     * No row is updated here; the bank list is read from the presenter at the moment the payment
     * row is tapped.
     */
    @Override
    public void onBankHasAmountListUpdate() {

    }

    /**
     * Returns the selection held by the first row tagged "journalPost", or null when there is no
     * such row or nothing is selected yet.
     */
    private JournalPost getSelectJournalPost() {
        if (mAdapter.getData().isEmpty()) {
            return null;
        }
        for (MultiItemEntity entity : mAdapter.getData()) {
            if (entity instanceof SheetRightText) {
                SheetRightText item = (SheetRightText) entity;
                if (item.getTag().equals("journalPost")) {
                    return item.getSelectJournalPost();
                }
            }
        }
        return null;
    }

    /**
     * After a post is picked, reloads the item choices for that post's org; they reach the rows
     * through onChooseListUpdate, and only then can detail rows be added in the start form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(EventSelectPost eventSelectPost) {
        JournalPost selectJournalPost = getSelectJournalPost();
        if (selectJournalPost == null) {
            return;
        }
        mPresenter.getChoose(selectJournalPost.getOrgId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemClickEventBus(EventItemClick event) {
        if (event == null || event.getSheetRightText() == null) return;
        SheetRightText item = event.getSheetRightText();
        if (item.getActionType() == 13) {
            if (CollectionUtils.isEmpty(mPresenter.getMBankHasAmountList())) return;
            new GLPopWindow(this, mPresenter.getMBankHasAmountList(), pos -> {
                // The picked position indexes the presenter's bank list; the choice is kept for
                // the bookkeeping confirm and its display name shown on the row.
                mSelectBankHasAmount = mPresenter.getMBankHasAmountList().get(pos);
                item.setRightString(mSelectBankHasAmount.getShowName());
                // Redraws only the tapped row rather than the whole list.
                mAdapter.notifyItemChanged(mAdapter.getItemPosition(item));
            }).showPopupWindow(mRv);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Called after a commit or agree succeeds. The flag is cleared before closing the pending step
     * so a second success cannot close it again, and the screen finishes either way.
     */
    @Override
    public void commitSuccess() {
        if (mClosePendingAfterCommit) {
            mClosePendingAfterCommit = false;
            mPresenter.closePendingAffair(mStepId);
        }
        finish();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isShowFooterView() {
        return true;
    }

    @Override
    protected View getHeadView() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gives each detail row the accounting types loaded by the bookkeeping form; its confirm needs
     * one chosen per row.
     */
    @Override
    public void onCheckTypeListUpdate() {
        List<MultiItemEntity> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
            if (multiItemEntity instanceof SheetRecoverDetail){
                SheetRecoverDetail detail = (SheetRecoverDetail) multiItemEntity;
                detail.setAccountChooseList(mPresenter.getMCheckType());
            }
        }
    }
}
