/*
 * Drives one invoice-application affair screen whose form is a list of sheet rows in the inherited
 * adapter. initData either builds a blank start form or asks the presenter for the step's handle
 * detail. onHandleDetail then uses the step type to pick a resubmit form, an approval view or an
 * accounting view, and each wires the confirm and secondary buttons to different presenter calls.
 * User picks are held in fields and adapter rows, filled by popup choices and EventBus events, and
 * read back by validation chains before any upload or submit. Presenter callbacks push loaded
 * lists into matching rows, and commitSuccess closes a restarted step before finishing.
 */
package com.selmeria.affair.invoice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmeria.affair.AffairDialogUtil;
import com.selmeria.affair.R;
import com.selmeria.affair.base.BaseFromActivity;
import com.selmeria.affair.base.EventInvoiceCodeSelect;
import com.selmeria.affair.base.EventItemClick;
import com.selmeria.affair.entity.AccountChoose;
import com.selmeria.affair.entity.AffairSheetConstantUtils;
import com.selmeria.affair.entity.AffairStartDTO;
import com.selmeria.affair.entity.AffairType;
import com.selmeria.affair.entity.BillDetail;
import com.selmeria.affair.entity.ContractNo;
import com.selmeria.affair.entity.HandleDetail;
import com.selmeria.affair.entity.InvoiceAffairDTO;
import com.selmeria.affair.entity.JournalPost;
import com.selmeria.affair.entity.ServiceType;
import com.selmeria.affair.entity.StepDetail;
import com.selmeria.affair.entity.sheet.SheetBillDetail;
import com.selmeria.affair.entity.sheet.SheetReceiveType;
import com.selmeria.affair.entity.sheet.SheetRightEdit;
import com.selmeria.affair.entity.sheet.SheetRightText;
import com.selmeria.affair.invoice.event.EventSelectContract;
import com.selmeria.affair.invoice.event.EventSelectPost;
import com.selmeria.affair.invoice.presenter.InvoiceApplyPresenter;
import com.selmeria.affair.invoice.view.InvoiceApplyView;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.utils.CollectionUtils;
import com.selmeria.common.utils.OnFileCallBack;
import com.selmeria.common.utils.UploadUtils;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ViewUtils;
import com.selmeria.widget.GLItemDefaultBean;
import com.selmeria.widget.GLPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceApplyActivity extends BaseFromActivity implements InvoiceApplyView {
    /**
     * Chosen bill type, picked from mBillTypeList or rebuilt from stored data on resubmit; its id
     * is sent as the billing type.
     */
    private GLItemDefaultBean mSelectBillType;
    /**
     * Contract picked through EventSelectContract or rebuilt from stored data; supplies contract
     * id, number, project name, mandator and performing department to the DTO.
     */
    private ContractNo mSelectContractNo;

    private InvoiceApplyPresenter mPresenter;

    /**
     * Service type picked from the serviceType row's popup; only its id is sent.
     */
    private ServiceType mSelectServiceType;
    /**
     * Accounting type picked in the accounting view; that view's confirm refuses to proceed while
     * it is null.
     */
    private AccountChoose mSelectCheckType;
    /**
     * Fixed year choices for the output-value row.
     */
    private List<GLItemDefaultBean> mOutputValueList;
    /**
     * The two bill type choices, with ids 1 and 2.
     */
    private List<GLItemDefaultBean> mBillTypeList;
    /**
     * Last SheetReceiveType row found by isReceiveTypeComplete; the upload callbacks read it
     * afterwards, so that check must run before them.
     */
    private SheetReceiveType receiveType;
    /**
     * Set while a restarted affair is being committed. The old step is closed only once that
     * commit succeeds.
     */
    private boolean mClosePendingAfterCommit;

    @Override
    protected View getHeadView() {
        return null;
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
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.invoice_apply));
        // The refuse button starts hidden; only showVerifyView makes it visible again.
        mBtnGoBack.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mPresenter = new InvoiceApplyPresenter(this);
        // An absent or empty stepId means a new affair; otherwise the step's detail is fetched and
        // onHandleDetail chooses the view once it arrives.
        mStepId = getIntent().getStringExtra("stepId");
        mOutputValueList = new ArrayList<>();
        // 46 entries, i + 2015 for i from 0 to 45, so the list runs from "2015" to "2060".
        for (int i = 0; i < 46; i++) {
            mOutputValueList.add(new GLItemDefaultBean(String.valueOf(i + 2015)));
        }

        mBillTypeList = new ArrayList<>();
        // These ids match the billingType check in showCommitAgainView, where 1 restores the first
        // label and any other value the second.
        mBillTypeList.add(new GLItemDefaultBean("增值税普通发票", 1));
        mBillTypeList.add(new GLItemDefaultBean("增值税专用发票", 2));

        if (TextUtils.isEmpty(mStepId)) {
            showStartAffair();
        } else {
            mPresenter.getHandleDetail(mStepId);
        }
    }


    private void showStartAffair() {
        // 发起事务
        mList = AffairSheetConstantUtils.INSTANCE.getInvoiceApplyList();

        mAdapter.setNewInstance(mList);

        mBtnConfirm.setText(R.string.submit);
        mBtnTempSave.setText(R.string.cancel);

        // Loads the user's posts; onJournalMyPostListUpdate then writes them into the journalPost
        // row.
        mPresenter.getJournalMyPostList();

        // Taps that ViewUtils.isFastClick flags are dropped; otherwise a confirmation dialog runs
        // first, then a fresh affair is started with no old step to close.
        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.startAffair(InvoiceApplyActivity.this, () -> {
                startAffair(false);
            });
        });

        // In start mode the secondary button only finishes the screen after the close dialog;
        // nothing is sent to the presenter.
        mBtnTempSave.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.closeAffair(this, () -> {
                finish();
            });
        });
    }


    private void showCommitAgainView(HandleDetail handleDetail, boolean isAppendAffair) {
        // Rebuilds the post used earlier from the handle detail so the resubmit list can show it
        // preselected; the nine middle string fields are left empty.
        JournalPost selectJournalPost = new JournalPost(handleDetail.getDepartmentId(),
                handleDetail.getDepartmentName(), handleDetail.getOrgId(), handleDetail.getOrgName(),
                "", "", "", "", "", "", "", "", "", handleDetail.getPostId(),
                handleDetail.getPostName(), handleDetail.getUserId(), handleDetail.getUserName());

        mList = AffairSheetConstantUtils.INSTANCE.getInvoiceApplyAgainList(handleDetail, selectJournalPost, isAppendAffair);

        mAdapter.setNewInstance(mList);

        mBtnConfirm.setText(R.string.submit);
        mBtnTempSave.setText(R.string.cancel);

        // 事务待提交
        // 发起岗位列表
        mPresenter.getJournalMyPostList();
        // Service types depend on the org, so they are loaded for the stored post's org
        // immediately instead of waiting for a post selection event.
        mPresenter.getServiceTypeList(selectJournalPost.getOrgId());

        // Restores earlier picks from the stored JSON so commitAgain and startAffair validate
        // without new choices; mSelectServiceType and mSelectContractNo are always set here, even
        // when the stored ids are null.
        InvoiceAffairDTO beginDetail = GsonUtil.buildGson().fromJson(handleDetail.getData(), InvoiceAffairDTO.class);
        if (beginDetail.getBillingType() != null) {
            // For example billingType 1 yields the first label with id 1, while 2 yields the
            // second label with id 2.
            mSelectBillType = new GLItemDefaultBean(
                    beginDetail.getBillingType() == 1 ? "增值税普通发票" : "增值税专用发票",
                    beginDetail.getBillingType());
        }
        mSelectServiceType = new ServiceType(beginDetail.getServiceTypeId(), beginDetail.getServiceType(),
                "");
        mSelectContractNo = new ContractNo(beginDetail.getContractId(), beginDetail.getContractNo(),
                beginDetail.getOrgName(),
                beginDetail.getDepartmentId(), beginDetail.getDepartmentName(),
                beginDetail.getProjectName());

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            // In the status-2 case from onHandleDetail the form is submitted as a new affair and
            // the old step is flagged for closing; otherwise the pending step is completed in
            // place through commitAgain.
            if (isAppendAffair) {
                AffairDialogUtil.startAffair(this, () -> {
                    startAffair(true);
                });
            } else {
                AffairDialogUtil.startAffair(this, this::commitAgain);
            }
        });

        mBtnTempSave.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.closeAffair(this, () -> {
                // Clearing the flag keeps a stale restart flag from also triggering
                // closePendingAffair if commitSuccess runs later.
                mClosePendingAfterCommit = false;
                mPresenter.closeAffair(mStepId);
            });
        });
    }


    private void showVerifyView(HandleDetail handleDetail) {
        // Read-only view for an approval step with three outcomes: agree, back and refuse.
        mList = AffairSheetConstantUtils.INSTANCE.getInvoiceApplyDetailList(handleDetail);
        mAdapter.setNewInstance(mList);

        mBtnConfirm.setText(R.string.agree);
        mBtnTempSave.setText(R.string.back);
        mBtnGoBack.setText(R.string.refuse);
        mBtnGoBack.setVisibility(View.VISIBLE);

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.agreeAffair(this, () -> {
                // Agree sends the stored data unchanged; the remark is optional here, unlike back
                // and refuse.
                mPresenter.agreeData(handleDetail.getData(), mStepId, getRemark());
            });
        });

        mBtnTempSave.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.backAffair(this, () -> {
                // Returning needs a remark; empty input shows a toast and nothing is sent.
                String remark = getRemark();
                if (TextUtils.isEmpty(remark)) {
                    showToast("请填写审批意见");
                    return;
                }
                mPresenter.goBackAffair(handleDetail.getData(), mStepId, remark);
            });
        });

        mBtnGoBack.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.refuseAffair(this, () -> {
                // Same required-remark rule as the back action.
                String remark = getRemark();
                if (TextUtils.isEmpty(remark)) {
                    showToast("请填写审批意见");
                    return;
                }
                mPresenter.refuseAffair(handleDetail.getData(), mStepId, remark);
            });
        });
    }


    private void showAccountantView(HandleDetail handleDetail) {
        // Accounting step: the user adds invoice detail rows and picks accounting type and output
        // year, and the result is merged into the stored data.
        mList = AffairSheetConstantUtils.INSTANCE.getAccountantInvoiceList(handleDetail);
        mAdapter.setNewInstance(mList);

        mBtnConfirm.setText(R.string.commit);
        mBtnAdd.setVisibility(View.VISIBLE);

        mBtnTempSave.setVisibility(View.GONE);
        mBtnGoBack.setVisibility(View.GONE);

        // Parsed once; the confirm lambda writes into this same object, so repeated confirms reuse
        // and overwrite it.
        InvoiceAffairDTO beginDetail = GsonUtil.buildGson().fromJson(handleDetail.getData(), InvoiceAffairDTO.class);
        mBtnAdd.setOnClickListener(view -> {
            // Rows cannot be added before the invoice code list has loaded; the tap is ignored
            // without a message.
            if (CollectionUtils.isEmpty(mPresenter.getMInvoiceCodeList())) {
                return;
            }
            // A new row is prefilled with the affair's billing amount and receives the three lists
            // loaded so far.
            SheetBillDetail item = new SheetBillDetail("",
                    beginDetail.getBillingAmount(), "", "", true);
            item.setInvoiceCodeList(mPresenter.getMInvoiceCodeList());
            item.setInvoiceRateList(mPresenter.getMInvoiceRateList());
            item.setInvoiceAboutList(mPresenter.getMInvoiceAboutList());
            mList.add(item);
            mAdapter.notifyDataSetChanged();
        });

        mBtnConfirm.setOnClickListener(view -> {
            if (mSelectCheckType == null) {
                showMessage("请选择核算类型");
                return;
            }

            SheetRightText item = getRightTextItem("outputValue");
            // A row whose text still reads "请选择" counts as not chosen, and a missing outputValue
            // row is treated the same way.
            if (item == null || item.getRightString().equals("请选择")) {
                showMessage("请选择产值归属");
                return;
            }

            // getBillDetail returns null for any incomplete row, and that result ends up here with
            // the same message as an empty list.
            List<BillDetail> billDetailList = getBillDetail();
            if (CollectionUtils.isEmpty(billDetailList)) {
                showMessage("请完善发票明细");
                return;
            }

            // Values are written into beginDetail only after the dialog is confirmed; the whole
            // object is then serialized and sent with an empty remark.
            AffairDialogUtil.agreeAffair(this, () -> {
                beginDetail.setAccountingTypeId(mSelectCheckType.getItemId());
                beginDetail.setOutputYear(item.getRightString());
                beginDetail.setDetailList(billDetailList);

                String data = GsonUtil.buildGson().toJson(beginDetail);

                mPresenter.agreeData(data, mStepId, "");
            });
        });

        // These loads run after the listeners are set; each result arrives through the matching
        // list-update callback, which pushes the list into every existing SheetBillDetail row.
        mPresenter.getInvoiceCodeList(handleDetail.getOrgId());
        mPresenter.getInvoiceRateList(handleDetail.getOrgId());
        mPresenter.getInvoiceAboutList(beginDetail.getContractId());
    }


    /**
     * Returns null for an empty adapter or for any incomplete bill row, and an empty list when
     * there are no bill rows; for example two complete rows give two BillDetail entries, while one
     * complete and one incomplete row give null.
     */
    private List<BillDetail> getBillDetail() {
        List<BillDetail> list = new ArrayList<>();
        if (mAdapter.getData().isEmpty()) {
            return null;
        }

        for (MultiItemEntity item : mAdapter.getData()) {
            if (!(item instanceof SheetBillDetail)) {
                continue;
            }
            SheetBillDetail sheetBillDetail = (SheetBillDetail) item;
            // A row without an invoice code or pre-tax amount fails the whole collection, so one
            // incomplete row blocks submission.
            if (sheetBillDetail.getSelectInvoiceCode() == null || TextUtils.isEmpty(
                    sheetBillDetail.getAmountExcludingTax())) {
                return null;
            }

            // Rate and related-bill ids are optional and become "" when not chosen; invoice
            // number, bill amount and tax are copied as entered.
            BillDetail billDetail = new BillDetail(sheetBillDetail.getSelectInvoiceCode().getId(),
                    sheetBillDetail.getSelectInvoiceCode().getInvoiceCode(),
                    sheetBillDetail.getInvoiceNo(),
                    sheetBillDetail.getSelectInvoiceRate() == null ? "" :
                            sheetBillDetail.getSelectInvoiceRate().getRate(),
                    sheetBillDetail.getAmountBill(),
                    sheetBillDetail.getAmountExcludingTax(),
                    sheetBillDetail.getAmountTax(),
                    sheetBillDetail.getSelectInvoiceAbout() == null ? "" :
                            sheetBillDetail.getSelectInvoiceAbout().getInvoicedBillId());
            list.add(billDetail);
        }

        return list;
    }


    /**
     * Resubmits the pending step in place: it runs the same checks as startAffair, uploads
     * attachments, then sends the rebuilt data through agreeData with the current step id instead
     * of starting a new affair.
     */
    private void commitAgain() {
        if (getSelectJournalPost() == null) {
            showMessage("请选择发起岗位");
            return;
        }

        if (mSelectBillType == null) {
            showMessage("请选择发票类型");
            return;
        }

        String billAmount = getRightEditText("billAmount");
        if (TextUtils.isEmpty(billAmount)) {
            showMessage("请输入开票金额");
            return;
        }

        if (mSelectServiceType == null) {
            showMessage("请选择服务类型");
            return;
        }

        if (mSelectContractNo == null) {
            showMessage("请选择合同编号");
            return;
        }

        if (TextUtils.isEmpty(getRightEditText("payDutyNo"))) {
            showMessage("请输入纳税识别号");
            return;
        }

        if (TextUtils.isEmpty(getRightEditText("bankNo"))) {
            showMessage("请输入开户行及卡号");
            return;
        }

        // Besides validating, isReceiveTypeComplete stores the receive row in receiveType, which
        // the callback below depends on.
        if (!isReceiveTypeComplete()) {
            return;
        }

        UploadUtils.upload(this, getFragment(), new OnFileCallBack() {
            @Override
            public void callBack(ArrayList<Attachment> attachmentArrayList) {
                // Receive fields are picked by id: id 2 sends address, phone and person with a
                // blank email, id 1 sends only the email, and any other id sends all four blank.
                InvoiceAffairDTO data = new InvoiceAffairDTO(mSelectBillType.getId(),
                        getRightEditText("billOffice"), billAmount, mSelectServiceType.getId(),
                        mSelectContractNo.getId(), mSelectContractNo.getContractNumber(),
                        mSelectContractNo.getProjectName(), getRightEditText("payDutyNo"),
                        getRightEditText("bankNo"),
                        mSelectContractNo.getMandator(), mSelectContractNo.getPerformDepartmentId(),
                        mSelectContractNo.getPerformDepartmentName(),
                        getRemark(), receiveType.getReceiveType().getId(),
                        receiveType.getReceiveType().getId() == 2 ? receiveType.getAddress() : "",
                        receiveType.getReceiveType().getId() == 2 ? receiveType.getPhone() : "",
                        receiveType.getReceiveType().getId() == 2 ? receiveType.getPerson() : "",
                        receiveType.getReceiveType().getId() == 1 ? receiveType.getEmail() : "",
                        attachmentArrayList, "");

                String json = GsonUtil.buildGson().toJson(data);
                mPresenter.agreeData(json, mStepId, getRemark());
            }
        });
    }


    /**
     * Checks the form in a fixed order and stops at the first gap with a message, then uploads
     * attachments and submits a new affair; isRestartAffair records that an old step must be
     * closed after success.
     */
    private void startAffair(boolean isRestartAffair) {
        // Captured before the upload so the start DTO carries the post validated here.
        JournalPost selectJournalPost = getSelectJournalPost();
        if (selectJournalPost == null) {
            showMessage("请选择发起岗位");
            return;
        }

        if (mSelectBillType == null) {
            showMessage("请选择发票类型");
            return;
        }

        String billAmount = getRightEditText("billAmount");
        if (TextUtils.isEmpty(billAmount)) {
            showMessage("请输入开票金额");
            return;
        }

        if (mSelectServiceType == null) {
            showMessage("请选择服务类型");
            return;
        }

        if (mSelectContractNo == null) {
            showMessage("请选择合同编号");
            return;
        }

        if (TextUtils.isEmpty(getRightEditText("payDutyNo"))) {
            showMessage("请输入纳税识别号");
            return;
        }

        if (TextUtils.isEmpty(getRightEditText("bankNo"))) {
            showMessage("请输入开户行及卡号");
            return;
        }

        if (!isReceiveTypeComplete()) {
            return;
        }

        // 1. 上传文件
        // 2. 提交事务
        UploadUtils.upload(this, getFragment(), new OnFileCallBack() {
            @Override
            public void callBack(ArrayList<Attachment> attachmentArrayList) {
                // Built the same way as in commitAgain; only the wrapping and the presenter call
                // differ.
                InvoiceAffairDTO data = new InvoiceAffairDTO(mSelectBillType.getId(),
                        getRightEditText("billOffice"), billAmount, mSelectServiceType.getId(),
                        mSelectContractNo.getId(), mSelectContractNo.getContractNumber(),
                        mSelectContractNo.getProjectName(), getRightEditText("payDutyNo"),
                        getRightEditText("bankNo"),
                        mSelectContractNo.getMandator(), mSelectContractNo.getPerformDepartmentId(),
                        mSelectContractNo.getPerformDepartmentName(),
                        getRemark(), receiveType.getReceiveType().getId(),
                        receiveType.getReceiveType().getId() == 2 ? receiveType.getAddress() : "",
                        receiveType.getReceiveType().getId() == 2 ? receiveType.getPhone() : "",
                        receiveType.getReceiveType().getId() == 2 ? receiveType.getPerson() : "",
                        receiveType.getReceiveType().getId() == 1 ? receiveType.getEmail() : "",
                        attachmentArrayList, "");

                String json = GsonUtil.buildGson().toJson(data);
                // Wraps the form JSON with the selected post's department, org and post plus the
                // invoice-apply affair type.
                AffairStartDTO startDTO = new AffairStartDTO(json,
                        selectJournalPost.getDepartmentId(),
                        selectJournalPost.getDepartmentName(),
                        selectJournalPost.getOrgId(),
                        selectJournalPost.getOrgName(),
                        selectJournalPost.getPostId(),
                        selectJournalPost.getPostName(),
                        AffairType.INVOICE_APPLY.getType());

                // The commit is issued from the upload callback, and the old step is closed in
                // commitSuccess. Nothing is sent if the upload never calls back.
                mClosePendingAfterCommit = isRestartAffair;
                mPresenter.commitData(startDTO);
            }
        });
    }


    /**
     * The loop does not stop early, so with several receive rows the last one is checked; with
     * none it returns false without a message and submission stops.
     */
    private boolean isReceiveTypeComplete() {
        receiveType = null;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
            if (multiItemEntity instanceof SheetReceiveType) {
                receiveType = (SheetReceiveType) multiItemEntity;
            }
        }

        if (receiveType == null) {
            return false;
        }

        if (receiveType.getReceiveType() == null) {
            showMessage("请选择领取方式");
            return false;
        }

        // Id 1 needs an email, and id 2 needs address, person and phone, checked in that order;
        // any other id passes without further checks.
        if (receiveType.getReceiveType().getId() == 1) {
            if (TextUtils.isEmpty(receiveType.getEmail())) {
                showMessage("请输入邮箱");
                return false;
            }
        } else if (receiveType.getReceiveType().getId() == 2) {
            if (TextUtils.isEmpty(receiveType.getAddress())) {
                showMessage("请输入地址");
                return false;
            }
            if (TextUtils.isEmpty(receiveType.getPerson())) {
                showMessage("请输入收件人");
                return false;
            }
            if (TextUtils.isEmpty(receiveType.getPhone())) {
                showMessage("请输入电话");
                return false;
            }
        }

        return true;
    }


    @Override
    public void onHandleDetail() {
        // Nothing is shown until the presenter holds a detail.
        if (mPresenter.getHandleDetail() == null) {
            return;
        }

        // Step type 0 resubmits in place, 1 to 3 show approval (or a new-affair resubmit for
        // status 2), and 4 shows accounting; any other value leaves the buttons and list
        // untouched.
        switch (mPresenter.getHandleDetail().getStepType()) {
            case 0:
                // 发起人提交
                showCommitAgainView(mPresenter.getHandleDetail(), false);
                break;

            case 1:
            case 2:
            case 3:
                // 审批
                StepDetail stepDetail = mPresenter.getHandleDetail().getStepDetailList().isEmpty() ? null :
                        mPresenter.getHandleDetail().getStepDetailList().get(0);

                if (stepDetail != null && stepDetail.getStatus() == 2) {
                    showCommitAgainView(mPresenter.getHandleDetail(), true);
                } else {
                    showVerifyView(mPresenter.getHandleDetail());
                }
                break;

            case 4:
                // 核算
                showAccountantView(mPresenter.getHandleDetail());
                break;

            default:
                break;
        }
    }


    @Override
    public void onJournalMyPostListUpdate() {
        // Writes the presenter's post into every row tagged journalPost.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MultiItemEntity item = mAdapter.getData().get(i);
            if (!(item instanceof SheetRightText)) {
                continue;
            }
            SheetRightText r = (SheetRightText) item;
            if (r.getTag().equals("journalPost")) {
                r.setJournalPost(mPresenter.getMyPost());
            }
        }
    }


    @Override
    public void onServiceTypeListUpdate() {
        // Writes the loaded service types into every row tagged serviceType, which the action-8
        // popup later reads.
        List<MultiItemEntity> multiItemEntities = mAdapter.getData();
        for (int i = 0; i < multiItemEntities.size(); i++) {
            MultiItemEntity item = multiItemEntities.get(i);
            if (!(item instanceof SheetRightText)) {
                continue;
            }

            SheetRightText r = (SheetRightText) item;
            if (r.getTag().equals("serviceType")) {
                r.setServiceTypeList(mPresenter.getMServiceTypeList());
            }
        }
    }

    @Override
    public void onCheckTypeListUpdate() {
        // 选中核算类型
        GLPopWindow window = new GLPopWindow(this, mPresenter.getMCheckType(), position -> {
            mSelectCheckType = mPresenter.getMCheckType().get(position);
            SheetRightText r = getRightTextItem("checkType");
            r.setRightString(mSelectCheckType.getShowName());
            mAdapter.notifyItemChanged(mAdapter.getItemPosition(r));
        });
        window.showPopupWindow(mRv);
    }


    @Override
    public void onInvoiceCodeListUpdate() {
        // Each existing bill-detail row receives the list; rows added later get it in the add
        // handler instead.
        List<MultiItemEntity> multiItemEntities = mAdapter.getData();
        for (int i = 0; i < multiItemEntities.size(); i++) {
            MultiItemEntity item = multiItemEntities.get(i);
            if (!(item instanceof SheetBillDetail)) {
                continue;
            }

            SheetBillDetail r = (SheetBillDetail) item;
            r.setInvoiceCodeList(mPresenter.getMInvoiceCodeList());
        }
    }


    @Override
    public void onInvoiceRateListUpdate() {
        List<MultiItemEntity> multiItemEntities = mAdapter.getData();
        for (int i = 0; i < multiItemEntities.size(); i++) {
            MultiItemEntity item = multiItemEntities.get(i);
            if (!(item instanceof SheetBillDetail)) {
                continue;
            }

            SheetBillDetail r = (SheetBillDetail) item;
            r.setInvoiceRateList(mPresenter.getMInvoiceRateList());
        }
    }


    @Override
    public void onInvoiceAboutListUpdate() {
        List<MultiItemEntity> multiItemEntities = mAdapter.getData();
        for (int i = 0; i < multiItemEntities.size(); i++) {
            MultiItemEntity item = multiItemEntities.get(i);
            if (!(item instanceof SheetBillDetail)) {
                continue;
            }

            SheetBillDetail r = (SheetBillDetail) item;
            r.setInvoiceAboutList(mPresenter.getMInvoiceAboutList());
        }
    }

    /**
     * Dispatches taps on right-text rows by action type: 7 bill type popup, 8 service type popup,
     * 9 contract picker screen, 10 accounting type, 11 output year.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemClickEventBus(EventItemClick click) {
        if (click == null) {
            return;
        }

        if (click.getSheetRightText() == null) {
            return;
        }

        SheetRightText r = click.getSheetRightText();

        switch (r.getActionType()) {
            case 7:
                // 选择开票类型
                GLPopWindow window = new GLPopWindow(this, mBillTypeList,
                        position -> {
                            mSelectBillType = mBillTypeList.get(position);
                            r.setRightString(mSelectBillType.getShowName());
                            mAdapter.notifyItemChanged(mAdapter.getItemPosition(r));
                        });
                window.showPopupWindow(mRv);
                break;

            case 8:
                // 服务类型
                if (r.getServiceTypeList() == null || r.getServiceTypeList().isEmpty()) {
                    showMessage("请选择发起岗位");
                    return;
                }
                GLPopWindow serviceTypeWindow = new GLPopWindow(this, r.getServiceTypeList()
                        , position -> {
                    mSelectServiceType = r.getServiceTypeList().get(position);
                    r.setRightString(mSelectServiceType.getShowName());
                    mAdapter.notifyItemChanged(mAdapter.getItemPosition(r));
                });
                serviceTypeWindow.showPopupWindow(mRv);
                break;

            case 9:
                // 合同编号
                if (getSelectJournalPost() == null) {
                    showMessage("请选择发起岗位");
                    return;
                }
                // The contract screen is opened with the post's org id, and the choice returns
                // through selectContractEvent.
                ARouter.getInstance().build("/affair/activity_select_contract")
                        .withString("orgId", getSelectJournalPost().getOrgId())
                        .navigation();
                break;

            case 10:
                // 核算类型
                if (mPresenter.getMCheckType().isEmpty()) {
                    mPresenter.getCheckType(mPresenter.getHandleDetail().getOrgId());
                    return;
                }
                onCheckTypeListUpdate();
                break;

            case 11:
                // 产值归属
                GLPopWindow outputValueWindow = new GLPopWindow(this, mOutputValueList, (position) -> {
                    // Only the row text is set; the accounting confirm reads the year back from
                    // this row.
                    r.setRightString(mOutputValueList.get(position).getShowName());
                    mAdapter.notifyItemChanged(mAdapter.getItemPosition(r));
                });
                outputValueWindow.showPopupWindow(mRv);
                break;

            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invoiceCodeSelectEventBus(EventInvoiceCodeSelect event) {
        if (event == null) {
            return;
        }

        if (event.getSheetBillDetail() == null) {
            return;
        }

        SheetBillDetail item = event.getSheetBillDetail();

        if (item.getSelectInvoiceCode() == null) {
            return;
        }
        mPresenter.getInvoiceNumber(item.getSelectInvoiceCode().getId(), new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    String tNum = rxResult.getData(String.class);
                    if (TextUtils.isEmpty(tNum)) {
                        return;
                    }
                    item.setInvoiceNo(tNum);
                    mAdapter.notifyItemChanged(mAdapter.getItemPosition(item));
                } else {
                    showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int code, String s) {
                showMessage(s);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectContractEvent(EventSelectContract event) {
        if (event == null) {
            return;
        }

        if (event.getContractNo() == null) {
            return;
        }

        mSelectContractNo = event.getContractNo();
        SheetRightText contractNoItem = getRightTextItem("contractNo");
        contractNoItem.setRightString(mSelectContractNo.getContractNumber());
        mAdapter.notifyItemChanged(mAdapter.getItemPosition(contractNoItem));

        SheetRightEdit projectNameItem = getRightEditItem("projectName");
        projectNameItem.setRightString(mSelectContractNo.getProjectName());
        mAdapter.notifyItemChanged(mAdapter.getItemPosition(projectNameItem));

        SheetRightEdit mandatorItem = getRightEditItem("ticketUnit");
        mandatorItem.setRightString(mSelectContractNo.getMandator());
        mAdapter.notifyItemChanged(mAdapter.getItemPosition(mandatorItem));

        SheetRightText departmentItem = getRightTextItem("department");
        departmentItem.setRightString(mSelectContractNo.getPerformDepartmentName());
        mAdapter.notifyItemChanged(mAdapter.getItemPosition(departmentItem));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(EventSelectPost event) {

        JournalPost journalPost = getSelectJournalPost();
        if (journalPost == null) {
            return;
        }

        mPresenter.getServiceTypeList(journalPost.getOrgId());
    }


    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void commitSuccess() {
        if (mClosePendingAfterCommit) {
            mClosePendingAfterCommit = false;
            mPresenter.closePendingAffair(mStepId);
        }
        finish();
    }

    /**
     * Returns the post held by the first row tagged journalPost, or null when the list is empty or
     * has no such row.
     */
    private JournalPost getSelectJournalPost() {
        if (mAdapter.getData().isEmpty()) {
            return null;
        }

        for (MultiItemEntity item : mAdapter.getData()) {
            if (!(item instanceof SheetRightText)) {
                continue;
            }
            SheetRightText r = (SheetRightText) item;
            if (r.getTag().equals("journalPost")) {
                return r.getSelectJournalPost();
            }
        }
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
