/*
 * Runs one screen through every stage of a company payment affair: a new application, re-applying,
 * first and final approval, accountant review, bookkeeping and payment registration. initData
 * picks the stage. With no stepId extra it builds a blank application form; otherwise it asks
 * PayCompanyPresenter for the step's HandleDetail, and onHandleDetail sends it to one show*
 * method. Each show* method fills the shared adapter with rows, relabels the footer buttons and
 * binds handlers that read the rows back, merge them into a PayCompanyAffairDTO and pass the
 * result to the presenter. Presenter callbacks and EventBus events fill rows with fetched lists,
 * and picker choices sit in fields until a submit reads them.
 */
package com.selmeria.affair.paycompany;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmeria.affair.AffairDialogUtil;
import com.selmeria.affair.R;
import com.selmeria.affair.base.BaseFromActivity;
import com.selmeria.affair.base.EventItemClick;
import com.selmeria.affair.base.OnPayDetailCallBack;
import com.selmeria.affair.entity.AffairSheetConstantUtils;
import com.selmeria.affair.entity.AffairStartDTO;
import com.selmeria.affair.entity.AffairType;
import com.selmeria.affair.entity.ApplyPayCompanyDetail;
import com.selmeria.affair.entity.BankHasAmount;
import com.selmeria.affair.entity.BankItem;
import com.selmeria.affair.entity.HandleDetail;
import com.selmeria.affair.entity.JournalPost;
import com.selmeria.affair.entity.PayCompanyAffairDTO;
import com.selmeria.affair.entity.PayDetail;
import com.selmeria.affair.entity.StepDetail;
import com.selmeria.affair.entity.SubjectTree;
import com.selmeria.affair.entity.sheet.SheetPayDetail;
import com.selmeria.affair.entity.sheet.SheetPayDetailStatus;
import com.selmeria.affair.entity.sheet.SheetRightText;
import com.selmeria.affair.invoice.event.EventSelectPost;
import com.selmeria.affair.paycompany.presenter.PayCompanyPresenter;
import com.selmeria.affair.paycompany.view.PayCompanyView;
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
 * 对公付款申请
 */

public class PayCompanyApplyActivity extends BaseFromActivity implements PayCompanyView {
    /**
     * Created in initData before any show* method runs. Every request, and every fetched list the
     * rows and pickers read, goes through it.
     */
    private PayCompanyPresenter mPresenter;

    /**
     * Receiving unit chosen in the action-type-12 popup, or rebuilt from the first stored payee in
     * showApplyAgainView. startAffair refuses to submit while it is null and takes only the payee
     * name from it; bank name and account are read from the editable rows.
     */
    private BankItem mSelectBankItem;

    /**
     * Payment account chosen in the action-type-13 popup. The bookkeeping confirm handler requires
     * it and copies its id into the first payee's bankId.
     */
    private BankHasAmount mSelectBankHasAmount;

    /**
     * Set while a fresh application replaces a pending one. The pending step is closed only once
     * that commit succeeds.
     */
    private boolean mClosePendingAfterCommit;

    /**
     * The title set here stays for the application and approval stages; showPayView and
     * showBookkeepingView replace it.
     */
    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.pay_company));
    }

    /**
     * mStepId is read once here, and every later agree, refuse, back or close call uses it.
     */
    @Override
    protected void initData() {
        mPresenter = new PayCompanyPresenter(this);
        mStepId = getIntent().getStringExtra("stepId");
        // A missing or empty stepId means a brand-new application. Otherwise the form stays empty
        // until the presenter answers and calls onHandleDetail.
        if (TextUtils.isEmpty(mStepId)) {
            showStartAffair();
        } else {
            mPresenter.getHandleDetail(mStepId);
        }
    }

    /**
     * Builds the blank application form. Only Submit and the add-detail button stay active,
     * because there is no step yet to return, save or close.
     */
    private void showStartAffair() {
        mList = AffairSheetConstantUtils.INSTANCE.getPayCompanyApplyList();
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.submit);
        mBtnTempSave.setVisibility(View.GONE);
        mBtnGoBack.setVisibility(View.GONE);
        mBtnAdd.setVisibility(View.VISIBLE);
        mBtnAdd.setText("+ 新增付款明细");

        // Loads the user's postings; onJournalMyPostListUpdate hands them to the "journalPost"
        // row. This form does not request receiving units or detail choices itself; helloEventBus
        // loads them once a posting is chosen.
        mPresenter.getJournalMyPostList();

        // The fast-click guard and the confirm dialog both come before startAffair(true, false),
        // which sends the form as a new affair.
        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.startAffair(this, () -> startAffair(true, false));
        });
        mBtnAdd.setOnClickListener(view -> {
            // A detail row needs the choose list for its item picker, so the button does nothing
            // until that list has loaded.
            if (CollectionUtils.isEmpty(mPresenter.getMChooseList())) {
                return;
            }
            // The new detail row starts in APPLY status with no item, amount or attachments, and
            // getPayDetailList rejects it until both item and amount are filled in.
            SheetPayDetail sheetPayDetail = new SheetPayDetail(null, "附件"
                    , 2, null, "", ""
                    , SheetPayDetailStatus.APPLY.getInt(), true);
            sheetPayDetail.setChooseList(mPresenter.getMChooseList());
            mAdapter.addData(sheetPayDetail);
        });
    }

    /**
     * Checks, in order, the posting, payment reason, receiving unit, bank name and bank account.
     * It shows a toast for the first missing value and stops there, so nothing is uploaded or
     * sent. Calls: (true, false) from the new form commits; (false, true) from a resend commits
     * fresh and then closes the pending step; (false, false) agrees on the current step.
     */
    private void startAffair(boolean isCommit, boolean isPendingAffair) {
        JournalPost selectJournalPost = getSelectJournalPost();
        if (selectJournalPost == null) {
            showMessage("请选择发起岗位");
            return;
        }
        String payReason = getRightEditText("payReason");
        if (TextUtils.isEmpty(payReason)) {
            showMessage("请输入付款事由");
            return;
        }
        if (mSelectBankItem == null) {
            showMessage("请选择收款单位");
            return;
        }

        // Bank name and account come from the rows, not from mSelectBankItem, so edits made after
        // picking a unit win.
        String bankName = getRightEditText("bank");

        if (TextUtils.isEmpty(bankName)) {
            showMessage("请输入开户行");
            return;
        }
        String bankAccount = getRightEditText("bankNo");

        if (TextUtils.isEmpty(bankAccount)) {
            showMessage("请输入银行账号");
            return;
        }

        // The lambda may run later, after the attachment uploads finish, so the checks above are
        // the only ones made before any upload starts.
        getPayDetailList(payDetailList -> {
            if (CollectionUtils.isEmpty(payDetailList)) {
                showMessage("请完善付款明细");
                return;
            }

            // The payload always holds exactly one payee; the approval views read it back as the
            // first payee list entry.
            ApplyPayCompanyDetail applyPayCompanyDetail = new ApplyPayCompanyDetail(mSelectBankItem.getBankPayeeName(), bankName, bankAccount, payReason, payDetailList);

            List<ApplyPayCompanyDetail> payeeList = new ArrayList<>();
            payeeList.add(applyPayCompanyDetail);

            PayCompanyAffairDTO payCompanyAffairDTO = new PayCompanyAffairDTO();
            payCompanyAffairDTO.setPayeeDTOList(payeeList);

            // The affair JSON carries the payee data. The department, organisation and post of the
            // chosen posting plus the affair type travel beside it.
            AffairStartDTO startDTO = new AffairStartDTO(
                    GsonUtil.buildGson().toJson(payCompanyAffairDTO),
                    selectJournalPost.getDepartmentId(), selectJournalPost.getDepartmentName(),
                    selectJournalPost.getOrgId(), selectJournalPost.getOrgName(),
                    selectJournalPost.getPostId(), selectJournalPost.getPostName(),
                    AffairType.PAY_COMPANY_APPLY.getType()
            );
            // A new application is committed directly. With isPendingAffair set, a fresh
            // application is committed and the pending step is closed once it succeeds. Otherwise
            // the payload is sent as agreement on the current step mStepId.
            mClosePendingAfterCommit = !isCommit && isPendingAffair;
            if (isCommit) {
                mPresenter.commitData(startDTO);
            } else {
                if (isPendingAffair) {
                    mPresenter.commitData(startDTO);
                } else {
                    // The agree path sends only the payee JSON with an empty remark. The posting
                    // fields of startDTO are not sent.
                    String s = GsonUtil.buildGson().toJson(payCompanyAffairDTO);
                    mPresenter.agreeData(s, mStepId, "");
                }
            }

        });
    }


    /**
     * Gathers every SheetPayDetail row in adapter order, uploads each row's attachments and passes
     * the built PayDetail list to callBack. Any row missing its item or amount gives null at once,
     * and no rows gives an empty list; startAffair rejects both. Entries are added as uploads
     * report back, and callBack fires only when the count matches: with 3 rows it fires on the
     * third upload callback.
     */
    private void getPayDetailList(OnPayDetailCallBack callBack) {

        List<PayDetail> payDetailList = new ArrayList<>();

        List<SheetPayDetail> allSheetPayDetailList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
            if (multiItemEntity instanceof SheetPayDetail) {
                SheetPayDetail sheetPayDetail = (SheetPayDetail) multiItemEntity;
                // Every row is checked before the first upload starts, so an incomplete row stops
                // the submit with nothing uploaded.
                if (sheetPayDetail.getSelectChoose() == null || TextUtils.isEmpty(sheetPayDetail.getApplyAmount())) {
                    callBack.callBack(null);
                    return;
                }
                allSheetPayDetailList.add(sheetPayDetail);
            }
        }

        // Without this early return the upload loop would never run and callBack would never be
        // called.
        if (allSheetPayDetailList.isEmpty()) {
            callBack.callBack(payDetailList);
            return;
        }
        for (int i = 0; i < allSheetPayDetailList.size(); i++) {
            SheetPayDetail sheetPayDetail = allSheetPayDetailList.get(i);
            UploadUtils.INSTANCE.upload(this, sheetPayDetail.getFragment(), new OnFileCallBack() {
                @Override
                public void callBack(ArrayList<Attachment> files) {
                    PayDetail payDetail = new PayDetail(files,
                            sheetPayDetail.getSelectChoose().getItemId(),
                            sheetPayDetail.getApplyAmount());
                    payDetailList.add(payDetail);
                    // Counts finished uploads against the row count, so callBack runs once, after
                    // the last row's files are back.
                    if (payDetailList.size() == allSheetPayDetailList.size()) {
                        callBack.callBack(payDetailList);
                    }
                }
            });
        }
    }

    /**
     * Chooses a layout from the step type, using the first entry of the step detail list. Step
     * types 1 and 2 open the verify view, 3 the final verify view, unless that entry has status 2;
     * then the apply-again view opens in resend mode. Step type 0 opens apply-again without
     * resend. Step type 4 chooses by type: 201 accountant, 202 bookkeeping, 203 payment. Any other
     * value leaves the screen as the base class set it.
     */
    @Override
    public void onHandleDetail() {
        if (mPresenter.getHandleDetail() == null) {
            return;
        }
        StepDetail lastStepDetail = null;
        if (!mPresenter.getHandleDetail().getStepDetailList().isEmpty()) {
            lastStepDetail = mPresenter.getHandleDetail().getStepDetailList().get(0);
        }

        switch (mPresenter.getHandleDetail().getStepType()) {
            case 1:
            case 2:
                if (lastStepDetail != null && lastStepDetail.getStatus() == 2) {
                    showApplyAgainView(mPresenter.getHandleDetail(), true);
                } else {
                    showVerifyView(mPresenter.getHandleDetail());
                }
                break;
            case 3:
                if (lastStepDetail != null && lastStepDetail.getStatus() == 2) {
                    showApplyAgainView(mPresenter.getHandleDetail(), true);
                } else {
                    showFinalVerifyView(mPresenter.getHandleDetail());
                }
                break;
            case 0:
                showApplyAgainView(mPresenter.getHandleDetail(), false);
                break;
            case 4:
                if (mPresenter.getHandleDetail().getType() == 201) {
                    showAccountantView(mPresenter.getHandleDetail());
                } else if (mPresenter.getHandleDetail().getType() == 202) {
                    showBookkeepingView(mPresenter.getHandleDetail());
                } else if (mPresenter.getHandleDetail().getType() == 203) {
                    showPayView(mPresenter.getHandleDetail());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Payment registration: confirm parses the step's stored JSON again on each click, puts the
     * date from the "time" row on the first payee and agrees. An empty payee list makes the click
     * do nothing, with no message.
     */
    private void showPayView(HandleDetail handleDetail) {
        setTitle(getString(R.string.disbursement_registration));

        mList = AffairSheetConstantUtils.INSTANCE.getPayRegisterList(handleDetail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.sure);

        mBtnGoBack.setVisibility(View.GONE);
        mBtnTempSave.setVisibility(View.GONE);

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            PayCompanyAffairDTO payCompanyAffairDTO = GsonUtil.buildGson().fromJson(handleDetail.getData(), PayCompanyAffairDTO.class);
            List<ApplyPayCompanyDetail> payeeList = payCompanyAffairDTO.getPayeeList();
            if (CollectionUtils.isEmpty(payeeList)) {
                return;
            }
            String time = getRightTextItem("time").getRightString();
            if (TextUtils.isEmpty(time)) {
                showToast("请选择出款日期");
                return;
            }
            payeeList.get(0).setPayDate(time);
            // Writes the payee list back through setPayeeDTOList, the same setter startAffair uses
            // to build its payload.
            payCompanyAffairDTO.setPayeeDTOList(payeeList);
            String s = GsonUtil.buildGson().toJson(payCompanyAffairDTO);
            mPresenter.agreeData(s, mStepId, "");
        });
    }


    /**
     * Bookkeeping: confirm needs a payment account, copies its id to the first payee, copies each
     * row's accounting type onto the detail at the same index, attaches the step's voucher details
     * as remarks and agrees. This view uses its own callback instead of commitSuccess because the
     * reply carries the created voucher id.
     */
    private void showBookkeepingView(HandleDetail handleDetail) {
        setTitle(getString(R.string.bookkeeping));

        mList = AffairSheetConstantUtils.INSTANCE.getBookkeepingList(handleDetail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.create_bookkeeping);

        mBtnGoBack.setVisibility(View.GONE);
        mBtnTempSave.setVisibility(View.GONE);

        // Both lists are fetched for the step's organisation. Check types reach the rows through
        // onCheckTypeListUpdate; the payment-account popup reads the presenter's list when it
        // opens.
        mPresenter.getBankList(handleDetail.getOrgId());
        mPresenter.getCheckType(handleDetail.getOrgId());
        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            if (mSelectBankHasAmount == null) {
                showToast("请选择付款方式");
                return;
            }
            PayCompanyAffairDTO payCompanyAffairDTO = GsonUtil.buildGson().fromJson(handleDetail.getData(), PayCompanyAffairDTO.class);
            List<SheetPayDetail> payDetailList = new ArrayList<>();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
                if (multiItemEntity instanceof SheetPayDetail) {
                    payDetailList.add((SheetPayDetail) multiItemEntity);
                }
            }
            List<ApplyPayCompanyDetail> payeeList = payCompanyAffairDTO.getPayeeList();
            if (CollectionUtils.isEmpty(payeeList)) {
                return;
            }
            payeeList.get(0).setBankId(mSelectBankHasAmount.getId());
            // The i-th detail row in adapter order is paired with the i-th stored detail. One row
            // without an accounting type stops the whole submit before anything is sent.
            for (int i = 0; i < payDetailList.size(); i++) {
                SheetPayDetail sheetPayDetail = payDetailList.get(i);
                if (sheetPayDetail.getSelectAccountChoose() == null) {
                    showToast("请选择核算类型");
                    return;
                }
                payeeList = payCompanyAffairDTO.getPayeeList();
                List<PayDetail> detailList = payeeList.get(0).getDetailList();
                if (CollectionUtils.isEmpty(detailList)) {
                    return;
                }
                detailList.get(i).setAccountingTypeId(sheetPayDetail.getSelectAccountChoose().getItemId());
            }
            payCompanyAffairDTO.setRemarkList(handleDetail.getVoucherDetailList());
            payCompanyAffairDTO.setPayeeDTOList(payCompanyAffairDTO.getPayeeList());

            String s = GsonUtil.buildGson().toJson(payCompanyAffairDTO);

            // The true flag is passed straight to RxCallback. Success and error messages are shown
            // here, not through showMessage calls from the presenter.
            mPresenter.agreeDataWithNext(s, mStepId, "", new RxCallback(getContext(), true) {
                @Override
                public void onSuccess(RxResult result) {
                    if (result.isSuccess()) {
                        showMessage("提交成功");
                        JSONObject jsonDetail = null;
                        try {
                            jsonDetail = new JSONObject(result.data);
                            String voucherId = jsonDetail.optString("voucherId");
                            // An empty voucherId leaves the activity open after the success toast;
                            // only a real id opens the bookkeeping screen.
                            if (TextUtils.isEmpty(voucherId)) {
                                return;
                            }
                            ARouter.getInstance()
                                    .build("/affair/activity_bookkeeping")
                                    .withString("voucherId", voucherId)
                                    .navigation(PayCompanyApplyActivity.this);
                            // finish comes after navigation, so the voucher screen replaces this
                            // one and does not stack on top of it.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showMessage(result.message);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    showMessage(errorMsg);
                }
            });

        });
    }

    /**
     * Re-application form prefilled from the stored affair, with the temp-save button turned into
     * Cancel, which closes the affair. isResend reaches startAffair as isPendingAffair. True
     * commits a fresh affair and then closes this step; false sends the edits as agreement on this
     * step.
     */
    private void showApplyAgainView(HandleDetail handleDetail, boolean isResend) {
        mList = AffairSheetConstantUtils.INSTANCE.getPayCompanyApplyAgainList(handleDetail, isResend);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.submit);
        mBtnGoBack.setVisibility(View.GONE);
        mBtnTempSave.setText(R.string.cancel);
        mBtnAdd.setVisibility(View.VISIBLE);
        mBtnAdd.setText("+ 新增付款明细");
        mPresenter.getJournalMyPostList();
        // Receiving units and detail choices are loaded for the stored organisation at once,
        // because the posting row may already be filled and helloEventBus would not fire.
        mPresenter.getReceiveUnitList(handleDetail.getOrgId());
        mPresenter.getChoose(handleDetail.getOrgId());

        PayCompanyAffairDTO data = GsonUtil.buildGson().fromJson(handleDetail.getData(), PayCompanyAffairDTO.class);
        // Assumes the stored data has at least one payee. Seeding mSelectBankItem from it lets the
        // user submit without picking the receiving unit again.
        ApplyPayCompanyDetail payCompanyDetail = data.getPayeeList().get(0);
        mSelectBankItem = new BankItem(payCompanyDetail.getBankAccountId(), payCompanyDetail.getBankName(), 0, payCompanyDetail.getBankPayeeName());

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.startAffair(this, () -> startAffair(false, isResend));
        });
        mBtnTempSave.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            // Closes the whole affair on this step after the confirm dialog; nothing from the form
            // is sent.
            AffairDialogUtil.closeAffair(this, () -> mPresenter.closeAffair(mStepId));
        });
        mBtnAdd.setOnClickListener(view -> {
            if (CollectionUtils.isEmpty(mPresenter.getMChooseList())) {
                return;
            }
            SheetPayDetail sheetPayDetail = new SheetPayDetail(null, "附件"
                    , 2, null, "", ""
                    , SheetPayDetailStatus.APPLY.getInt(), true);
            sheetPayDetail.setChooseList(mPresenter.getMChooseList());
            mAdapter.addData(sheetPayDetail);
        });
    }

    /**
     * Final approval: agree sends the stored data unchanged with an optional remark. Refuse and
     * back both require a remark and also send the stored data unchanged.
     */
    private void showFinalVerifyView(HandleDetail handleDetail) {
        mList = AffairSheetConstantUtils.INSTANCE.getPayCompanyFinalVerifyList(handleDetail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.agree);
        mBtnTempSave.setText(R.string.refuse);
        mBtnGoBack.setText(R.string.back);

        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.agreeAffair(this, () -> {
                String remark = getRemark();

                // Agree allows an empty remark, unlike refuse and back below.
                mPresenter.agreeData(handleDetail.getData(), mStepId, remark);
            });
        });
        mBtnTempSave.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.refuseAffair(this, () -> {
                String remark = getRemark();

                if (TextUtils.isEmpty(remark)) {
                    showToast("请填写审批意见");
                    return;
                }

                mPresenter.refuseAffair(handleDetail.getData(), mStepId, remark);
            });
        });

        mBtnGoBack.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.backAffair(this, () -> {
                String remark = getRemark();

                if (TextUtils.isEmpty(remark)) {
                    showToast("请填写审批意见");
                    return;
                }

                mPresenter.goBackAffair(handleDetail.getData(), mStepId, remark);
            });
        });
    }


    /**
     * First-stage approval: agree needs an examined amount on every detail row and copies each
     * onto the stored detail with the same index before agreeing. Refuse, on the back button here,
     * requires a remark.
     */
    private void showVerifyView(HandleDetail handleDetail) {
        mList = AffairSheetConstantUtils.INSTANCE.getPayCompanyApplyDetailList(handleDetail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.agree);

        mBtnTempSave.setVisibility(View.GONE);
        mBtnGoBack.setText(R.string.refuse);
        // Parsed once when the view is shown, so each agree click overwrites the examined amounts
        // on this same object.
        PayCompanyAffairDTO payCompanyAffairDTO = GsonUtil.buildGson().fromJson(handleDetail.getData(), PayCompanyAffairDTO.class);
        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.agreeAffair(this, () -> {
                List<SheetPayDetail> payDetailList = new ArrayList<>();
                List<ApplyPayCompanyDetail> payeeList = payCompanyAffairDTO.getPayeeList();
                if (CollectionUtils.isEmpty(payeeList)) {
                    return;
                }
                List<PayDetail> detailList = payeeList.get(0).getDetailList();
                if (CollectionUtils.isEmpty(detailList)) {
                    return;
                }
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
                    if (multiItemEntity instanceof SheetPayDetail) {
                        SheetPayDetail sheetPayDetail = (SheetPayDetail) multiItemEntity;

                        String examinedAmount = sheetPayDetail.getExaminedAmount();
                        if (TextUtils.isEmpty(examinedAmount)) {
                            showToast("请完善付款明细");
                            return;
                        }
                        payDetailList.add(sheetPayDetail);
                    }
                }
                // Row i in adapter order updates stored detail i, so the rows must be in the same
                // order as the stored details.
                for (int i = 0; i < payDetailList.size(); i++) {
                    detailList.get(i).setExaminedAmount(payDetailList.get(i).getExaminedAmount());
                }
                payCompanyAffairDTO.setPayeeDTOList(payCompanyAffairDTO.getPayeeList());
                String s = GsonUtil.buildGson().toJson(payCompanyAffairDTO);
                String remark = getRemark();
                mPresenter.agreeData(s, mStepId, remark);
            });
        });

        mBtnGoBack.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.refuseAffair(this, () -> {
                String remark = getRemark();

                if (TextUtils.isEmpty(remark)) {
                    showToast("请填写审批意见");
                    return;
                }

                mPresenter.refuseAffair(handleDetail.getData(), mStepId, remark);
            });
        });
    }

    /**
     * Nothing is refreshed here: itemClickEventBus reads the receiving-unit list from the
     * presenter when its popup opens.
     */
    @Override
    public void onBankItemListUpdate() {

    }

    /**
     * Likewise, the payment-account popup reads the presenter's list when it opens.
     */
    @Override
    public void onBankHasAmountListUpdate() {

    }

    /**
     * Accountant review: agree needs ticket amount, input tax and a subject on every detail row.
     * It copies them onto the stored details by index, taking the subject id from
     * SubjectTree.getValue, and then agrees. Back requires a remark and sends the stored data
     * unchanged.
     */
    private void showAccountantView(HandleDetail handleDetail) {
        mList = AffairSheetConstantUtils.INSTANCE.getAccountantPayCompanyList(handleDetail);
        mAdapter.setNewInstance(mList);
        mBtnConfirm.setText(R.string.agree);

        mBtnTempSave.setVisibility(View.GONE);
        mBtnGoBack.setText(R.string.back);
        PayCompanyAffairDTO payCompanyAffairDTO = GsonUtil.buildGson().fromJson(handleDetail.getData(), PayCompanyAffairDTO.class);

        mBtnGoBack.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.backAffair(this, () -> {
                String remark = getRemark();

                if (TextUtils.isEmpty(remark)) {
                    showToast("请填写审批意见");
                    return;
                }

                mPresenter.goBackAffair(handleDetail.getData(), mStepId, remark);
            });
        });
        mBtnConfirm.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            AffairDialogUtil.agreeAffair(this, () -> {
                List<SheetPayDetail> payDetailList = new ArrayList<>();

                List<ApplyPayCompanyDetail> payeeList = payCompanyAffairDTO.getPayeeList();
                if (CollectionUtils.isEmpty(payeeList)) {
                    return;
                }
                List<PayDetail> detailList = payeeList.get(0).getDetailList();
                if (CollectionUtils.isEmpty(detailList)) {
                    return;
                }
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
                    if (multiItemEntity instanceof SheetPayDetail) {
                        SheetPayDetail sheetPayDetail = (SheetPayDetail) multiItemEntity;

                        String ticketAmount = sheetPayDetail.getTicketAmount();
                        String inputTax = sheetPayDetail.getInputTax();
                        SubjectTree selectSubject = sheetPayDetail.getSelectSubject();

                        if (TextUtils.isEmpty(ticketAmount) || TextUtils.isEmpty(inputTax) || selectSubject == null) {
                            showToast("请完善付款明细");
                            return;
                        }
                        payDetailList.add(sheetPayDetail);
                    }
                }
                for (int i = 0; i < payDetailList.size(); i++) {
                    SubjectTree subjectTree = payDetailList.get(i).getSelectSubject();
                    detailList.get(i).setTicketAmount(payDetailList.get(i).getTicketAmount());
                    detailList.get(i).setInputTax(payDetailList.get(i).getInputTax());
                    detailList.get(i).setSubjectId(subjectTree.getValue());
                }
                payCompanyAffairDTO.setPayeeDTOList(payCompanyAffairDTO.getPayeeList());
                String s = GsonUtil.buildGson().toJson(payCompanyAffairDTO);
                String remark = getRemark();

                mPresenter.agreeData(s, mStepId, remark);
            });
        });
        // Requested after the rows are in the adapter, so onSubjectsUpdate has rows to fill when
        // the list arrives.
        mPresenter.getSubjects(handleDetail.getOrgId());
    }

    /**
     * Gives the fetched postings to the "journalPost" row, which offers them as choices; the row
     * holds whichever posting is picked.
     */
    @Override
    public void onJournalMyPostListUpdate() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
            if (multiItemEntity instanceof SheetRightText) {
                SheetRightText sheetRightText = (SheetRightText) multiItemEntity;
                if (sheetRightText.getTag().equals("journalPost")) {
                    sheetRightText.setJournalPost(mPresenter.getMyPost());
                }
            }
        }
    }

    /**
     * Opens the pickers on the form rows. Action type 12 picks a receiving unit and type 13 a
     * payment account; any other action type is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemClickEventBus(EventItemClick eventItemClick) {
        if (eventItemClick == null || eventItemClick.getSheetRightText() == null) {
            return;
        }

        SheetRightText sheetRightText = eventItemClick.getSheetRightText();
        switch (sheetRightText.getActionType()) {
            // receiving unit
            case 12:
                // The unit list is loaded per posting (helloEventBus, showApplyAgainView), so an
                // empty list prompts the user to choose the posting first.
                if (CollectionUtils.isEmpty(mPresenter.getMBankItemList())) {
                    showMessage("请选择发起岗位");
                    return;
                }
                GLPopWindow glPopWindow = new GLPopWindow(PayCompanyApplyActivity.this, mPresenter.getMBankItemList(), position -> {
                    mSelectBankItem = mPresenter.getMBankItemList().get(position);
                    sheetRightText.setRightString(mSelectBankItem.getShowName());
                    // Fills the bank and account rows from the chosen unit. They stay editable,
                    // and startAffair reads whatever they hold at submit time.
                    getRightEditItem("bank").setRightString(mSelectBankItem.getBankName());
                    getRightEditItem("bankNo").setRightString(mSelectBankItem.getBankAccountId());
                    // A full refresh is used because three rows change; the payment-account picker
                    // below refreshes only its own row.
                    mAdapter.notifyDataSetChanged();
                });
                glPopWindow.showPopupWindow(mRv);
                break;
            // payment account
            case 13:
                if (CollectionUtils.isEmpty(mPresenter.getMBankHasAmountList())) {
                    return;
                }
                GLPopWindow bankHasAmountPop = new GLPopWindow(PayCompanyApplyActivity.this, mPresenter.getMBankHasAmountList(), position -> {
                    mSelectBankHasAmount = mPresenter.getMBankHasAmountList().get(position);
                    sheetRightText.setRightString(mSelectBankHasAmount.getShowName());
                    mAdapter.notifyItemChanged(mAdapter.getItemPosition(sheetRightText));
                });
                bankHasAmountPop.showPopupWindow(mRv);
                break;
        }
    }

    /**
     * Fires when a posting is selected. It reloads receiving units and detail choices for that
     * posting's organisation. If no posting is found, nothing is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(EventSelectPost eventSelectPost) {
        JournalPost selectJournalPost = getSelectJournalPost();
        if (selectJournalPost == null) {
            return;
        }
        mPresenter.getReceiveUnitList(selectJournalPost.getOrgId());
        mPresenter.getChoose(selectJournalPost.getOrgId());
    }

    /**
     * Returns the posting held by the first row tagged "journalPost". It returns null for an empty
     * form, when no such row exists, or when none has been picked.
     */
    private JournalPost getSelectJournalPost() {
        if (mAdapter.getData().isEmpty()) {
            return null;
        }
        for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
            if (multiItemEntity instanceof SheetRightText) {
                SheetRightText sheetRightText = (SheetRightText) multiItemEntity;
                if (sheetRightText.getTag().equals("journalPost")) {
                    return sheetRightText.getSelectJournalPost();
                }
            }
        }
        return null;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Closes the pending step only when startAffair set the flag, clears it first so the close
     * runs once, and always finishes the activity.
     */
    @Override
    public void commitSuccess() {
        if (mClosePendingAfterCommit) {
            mClosePendingAfterCommit = false;
            // mStepId still holds the step loaded in initData, which is the pending step the new
            // affair replaces.
            mPresenter.closePendingAffair(mStepId);
        }
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected View getHeadView() {
        return null;
    }

    @Override
    protected boolean isShowFooterView() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rows that exist now get the new choices here; rows added later get them in the add-detail
     * handlers.
     */
    @Override
    public void onChooseListUpdate() {
        List<MultiItemEntity> data = mAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity multiItemEntity = data.get(i);
            if (multiItemEntity instanceof SheetPayDetail) {
                SheetPayDetail sheetPayDetail = (SheetPayDetail) multiItemEntity;
                sheetPayDetail.setChooseList(mPresenter.getMChooseList());
            }
        }
    }

    /**
     * Subjects are fetched only by showAccountantView, whose agree handler requires a subject on
     * every row.
     */
    @Override
    public void onSubjectsUpdate() {
        List<MultiItemEntity> data = mAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity multiItemEntity = data.get(i);
            if (multiItemEntity instanceof SheetPayDetail) {
                SheetPayDetail sheetPayDetail = (SheetPayDetail) multiItemEntity;
                sheetPayDetail.setSubjectList(mPresenter.getMSubjectTreeList());
            }
        }
    }

    /**
     * Check types are fetched only by showBookkeepingView, whose confirm handler requires an
     * accounting type on every row.
     */
    @Override
    public void onCheckTypeListUpdate() {
        List<MultiItemEntity> data = mAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity multiItemEntity = data.get(i);
            if (multiItemEntity instanceof SheetPayDetail) {
                SheetPayDetail sheetPayDetail = (SheetPayDetail) multiItemEntity;
                sheetPayDetail.setAccountChooseList(mPresenter.getMCheckType());
            }
        }
    }

}
