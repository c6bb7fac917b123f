/*
 * Runs the fund registration affair form, both for starting a new affair and for handling an
 * existing step. With an empty stepId the presenter loads the user's posts, picks the first, then
 * loads banks into the sheet; saving or submitting uploads each bank row's pictures and sends the
 * form only after every upload has reported back. With a stepId the presenter loads the step's
 * details, and onGetHandleDetail picks a resubmit view or an approval view from stepType. The
 * presenter's selectPost, posterList, handleDetail and bankList, plus sheetList, attachMap and
 * bankItemDetailList, are shared across these callbacks. The header and footer views bound in
 * initView must exist before any show method runs.
 */
package com.selmeria.affair.simpleform

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.base.AffairSheetAdapter
import com.selmeria.affair.entity.AffairSheetConstantUtils
import com.selmeria.affair.entity.AffairStartDTO
import com.selmeria.affair.entity.AffairType
import com.selmeria.affair.entity.BankItem
import com.selmeria.affair.entity.BankItemDetail
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.affair.entity.sheet.SheetRightEditWithPic
import com.selmeria.affair.entity.sheet.SheetSingleEdit
import com.selmeria.affair.simpleform.presenter.SartFormPresenter
import com.selmeria.affair.simpleform.view.StartFormView
import com.selmeria.base.BaseActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.PhotoFragment
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import com.selmeria.common.widget.IosAlertDialog
import com.selmeria.http.GsonUtil
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLDialog
import com.selmeria.widget.GLPopWindow
import java.util.ArrayList
import java.util.Calendar

/*
 * 事务发起
 */
class StartAffairActivity : BaseActivity(), StartFormView {
    /**
     * Holds the inflated header (name and post), the sheet rows from sheetAdapter, and the footer
     * with the action buttons.
     */
    private lateinit var recycleView: RecyclerView
    private lateinit var tvName: TextView
    private lateinit var tvPoster: TextView
    private lateinit var btnSave: Button
    private lateinit var btnConfirm: Button
    private lateinit var btnGoBack: Button
    /**
     * Created in initData; view code reads its posterList, selectPost, handleDetail and bankList
     * after the matching callbacks fire.
     */
    lateinit var presenter: SartFormPresenter
    lateinit var sheetAdapter: AffairSheetAdapter

    /**
     * Injected from the "type" extra; 0 means no affair type was passed, and initView closes the
     * page.
     */
    @Autowired(name = "type")
    @JvmField
    var type: Int = 0

    /**
     * Rows currently shown by sheetAdapter; each show method replaces the whole list, and
     * doUploadFileAction walks it by index, so indices here match the keys in attachMap.
     */
    var sheetList: MutableList<MultiItemEntity> = ArrayList()

    /**
     * Injected from the "stepId" extra; empty starts a new affair, non-empty opens an existing
     * step for handling.
     */
    @Autowired(name = "stepId")
    @JvmField
    var stepId: String = ""

    public override fun getContentViewId(): Int = R.layout.activity_register_form_fund

    /**
     * finish() does not return, so with type 0 the remaining view setup still runs before the
     * activity closes.
     */
    public override fun initView() {
        if (type == 0) {
            finish()
        } else if (type == AffairType.AFFAIR_REGISTER_FORM_FUND.type) {
            title = getString(R.string.string_register_form_fund)
        }
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setRightText(R.string.string_title_data)
        titleView.setOnClickRight {
            // run is skipped while no post is selected, so the data page opens only once a post is
            // known and passes its orgId.
            presenter.selectPost?.run {
                ARouter.getInstance()?.build("/affair/activity_start_affair_data")?.withInt(
                    "type",
                    this@StartAffairActivity.type
                )?.withString("orgId", orgId)?.navigation()
            }
        }
        // The header and footer inflated here bind tvName, tvPoster and the three buttons, which
        // every show method later reads.
        recycleView =
            findViewById<View>(R.id.recycler_view) as RecyclerView
        recycleView!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        sheetAdapter = AffairSheetAdapter(this, supportFragmentManager)
        sheetAdapter.setHeaderView(getHeadView(recycleView!!))
        sheetAdapter.setFooterView(getFooterView(recycleView!!))
        recycleView!!.adapter = sheetAdapter

    }

    /**
     * The presenter is created here, so anything that touches it has to run after this method.
     */
    public override fun initData() {
        presenter = SartFormPresenter(this)
        if (TextUtils.isEmpty(stepId)) {
            showStartView()
        } else {
            presenter.getHandleDetail(stepId)
        }
    }

    /**
     * A null detail leaves the page unchanged; a stepType outside 0 to 4 also leaves the buttons
     * and sheet as initView set them.
     */
    override fun onGetHandleDetail() {
        if (presenter.handleDetail == null)
            return

        // Step type 0 is a saved draft that can be resubmitted or closed, and 1 to 4 are approval
        // stages; for example 2 sets the stage title and shows the agree, reject and return
        // buttons.
        when (presenter.handleDetail!!.stepType) {
            0 -> {
                showTempSaveView(presenter.handleDetail!!)
            }
            1 -> {
                title = getString(R.string.string_title_verify_department_affair)
                showVerifyView(
                    presenter.handleDetail!!
                )
            }
            2 -> {
                title = "分管审批"
                showVerifyView(
                    presenter.handleDetail!!
                )
            }
            3 -> {
                title = "最终审核"
                showVerifyView(
                    presenter.handleDetail!!
                )
            }
            4 -> {
                title = "职能审批"
                showVerifyView(
                    presenter.handleDetail!!
                )
            }
        }
    }

    /**
     * In this view the confirm button approves, the save button rejects after a prompt, and the
     * return button sends the step back after a prompt; the sheet is rebuilt from the step's data.
     */
    private fun showVerifyView(handleDetail: HandleDetail) {
        btnConfirm.text = getString(R.string.agree)
        btnSave.text = getString(R.string.reject)
        btnSave.setOnClickListener {
            // Repeated taps inside the fast-click window are ignored, so one tap cannot open two
            // dialogs.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            GLDialog.build(this)
                .setTitle("提醒")
                .setMsg("确定要拒绝该事务么？")
                .setLeftButton("取消") { }
                .setRightButton("确定") { rejectAffair() }
                .show()
        }
        btnConfirm.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            agreeAffair()
        }
        btnGoBack.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            GLDialog.build(this)
                .setTitle("提醒")
                .setMsg("确定要退回该事务么？")
                .setLeftButton("取消") { }
                .setRightButton("确定") { gobackAffair() }
                .show()
        }
        tvName.text = handleDetail.userName
        tvPoster.text = handleDetail.postName
        sheetList =
            AffairSheetConstantUtils.getStartRegisterForBank(
                handleDetail
            )
        sheetAdapter.setNewInstance(sheetList)
    }

    override fun doCommitSuccess() {
        this.finish()
    }

    /**
     * With posts available, the first becomes the selected post and, for the fund type, the bank
     * list is requested; with none, the user is offered to leave the page.
     */
    override fun onGetPost() {
        if (presenter.posterList?.isNullOrEmpty() == false) {
            presenter.selectPost = presenter.posterList[0]
            showPostView()
            if (type == AffairType.AFFAIR_REGISTER_FORM_FUND.type) {
                presenter.getBankListForm()
            }
        } else {
            GLDialog.build(this)
                .setTitle("提醒")
                .setMsg("暂无可发起岗位，是否退出")
                .setLeftButton("取消") { }
                .setRightButton("确定") { finish() }
                .show()
        }
    }


    /**
     * Action 1 submits and action 2 saves a draft, both going through the attachment upload first;
     * the return button has no use for a new affair, so it is hidden.
     */
    fun showStartView() {
        btnConfirm.text = getString(R.string.string_confirm_admit)
        btnSave.text = getString(R.string.string_confirm_save)
        btnGoBack.visibility = View.GONE
        btnConfirm.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            GLDialog.build(this)
                .setTitle("提醒")
                .setMsg("确定发起该事务么？")
                .setLeftButton("取消") { }
                .setRightButton("确定") {
                    doUploadFileAction(
                        1
                    )
                }
                .show()
        }

        btnSave.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            GLDialog.build(this)
                .setTitle("提醒")
                .setMsg("确定暂存该事务么？")
                .setLeftButton("取消") { }
                .setRightButton("确定") {
                    doUploadFileAction(
                        2
                    )
                }
                .show()
        }

        // Posts are requested only for the fund type; other types get no data on this path.
        if (type == AffairType.AFFAIR_REGISTER_FORM_FUND.type) {
            presenter.getBankPoster()
        }
    }

    /**
     * Keys are sheet row indices as strings; each value stays false until that row's upload
     * callback fires.
     */
    val attachMap: MutableMap<String, Any> = mutableMapOf()
    /**
     * One detail per bank row in sheet order; each entry's attachments are filled in later by its
     * upload callback.
     */
    val bankItemDetailList: MutableList<BankItemDetail> = mutableListOf()

    private fun upload(
        fragment: PhotoFragment,
        onFileCallBack: OnFileCallBack
    ) {
        UploadUtils.upload(this, fragment, onFileCallBack)
    }

    /**
     * Sends JSON of the form {"remark": ..., "detailList": [...]}; action 3 passes it to agreeData
     * for the existing step, while actions 1 and 2 wrap it with the selected post's organisation,
     * department and post.
     */
    fun startAffair(detailList: List<BankItemDetail>, actionType: Int) {
        var remark = getRemark()
        var param = mutableMapOf<String, Any>()
        param.put("remark", remark)
        param.put("detailList", detailList)
        if (actionType == 3) {
            this.presenter.agreeData(
                GsonUtil.buildGson().toJson(param),
                this.stepId,
                remark
            )
        } else {
            // Without a selected post, actions 1 and 2 send nothing.
            if (this.presenter.selectPost != null) {
                val data = GsonUtil.buildGson().toJson(param)
                val departmentId = this.presenter.selectPost!!.departmentId
                val departmentName = this.presenter.selectPost!!.departmentName
                val orgId = this.presenter.selectPost!!.orgId
                val orgName = this.presenter.selectPost!!.orgName
                val postId = this.presenter.selectPost!!.postId
                val postName = this.presenter.selectPost!!.postName
                val type = this.type
                val affairStartDTO = AffairStartDTO(
                    data,
                    departmentId,
                    departmentName,
                    orgId,
                    orgName,
                    postId,
                    postName,
                    type
                )
                when (actionType) {
                    1 -> {
                        this.presenter.commitData(affairStartDTO)
                    }
                    2 -> {
                        this.presenter.tempSave(affairStartDTO)
                    }
                }
            }
        }

    }

    /**
     * Both collections are cleared so a retry starts fresh, then two passes run. The first pass
     * marks every bank row as pending before any upload starts, so an early callback cannot find
     * only its own entry and submit too soon. Example: bank rows at indices 1 and 2 give
     * {"1":false,"2":false}; row 1's callback leaves "2" false, so nothing is sent, and row 2's
     * callback finds no false value and calls startAffair. With no bank rows, no upload starts and
     * startAffair is never called.
     */
    private fun doUploadFileAction(actionType: Int) {
        attachMap.clear()
        bankItemDetailList.clear()
        // 每个银行先标记附件未上传，全部上传完成后才提交
        sheetList.forEachIndexed { index, item ->
            if (item is SheetRightEditWithPic) {
                if (item.item is BankItem) {
                    attachMap.put(index.toString(), false)
                }
                if (item.item is BankItemDetail) {
                    attachMap.put(index.toString(), false)
                }
            }
        }
        sheetList.forEachIndexed { index, item ->
            if (item is SheetRightEditWithPic) {
                if (item.item is BankItem) {
                    if (TextUtils.isEmpty(item.rightString)) {
                        item.rightString = "0.00"
                    }
                    // The amount is passed through MoneyUtils.getMoney2, and the account id and
                    // bank name are taken from the bank row.
                    var dto = BankItemDetail(
                        null,
                        MoneyUtils.getMoney2(item.rightString.toDouble()),
                        (item.item as BankItem).bankAccountId,
                        0,
                        (item.item as BankItem).bankName
                    )
                    bankItemDetailList.add(dto)
                    // item.fragment!! throws if a bank row carries no photo fragment; the dto is
                    // captured so the callback can attach its files.
                    upload(item.fragment!!, object : OnFileCallBack {
                        override fun callBack(list: ArrayList<Attachment>) {
                            dto.attachmentList = list
                            attachMap.put(
                                index.toString(),
                                true
                            )
                            // Only the callback that completes the last pending row submits, with
                            // the full detail list in sheet order.
                            if (!attachMap.containsValue(false)) {
                                this@StartAffairActivity.startAffair(
                                    this@StartAffairActivity.bankItemDetailList,
                                    actionType
                                )
                            }
                        }
                    })
                }
                // Rows built from an existing step hold BankItemDetail instead of BankItem and
                // take the same path.
                if (item.item is BankItemDetail) {
                    if (TextUtils.isEmpty(item.rightString)) {
                        item.rightString = "0.00"
                    }
                    var dto = BankItemDetail(
                        null,
                        MoneyUtils.getMoney2(item.rightString.toDouble()),
                        (item.item as BankItemDetail).bankAccountId,
                        0,
                        (item.item as BankItemDetail).bankName
                    )
                    bankItemDetailList.add(dto)
                    upload(item.fragment!!, object : OnFileCallBack {
                        override fun callBack(list: ArrayList<Attachment>) {
                            dto.attachmentList = list
                            attachMap.put(
                                index.toString(),
                                true
                            )
                            if (!attachMap.containsValue(false)) {
                                this@StartAffairActivity.startAffair(
                                    this@StartAffairActivity.bankItemDetailList,
                                    actionType
                                )
                            }
                        }
                    })
                }
            }
        }

    }

    private fun closeAffair() {
        presenter.closeAffair(stepId)
    }

    /**
     * A return needs a non-empty remark; the step's original data is sent unchanged with that
     * remark.
     */
    private fun gobackAffair() {
        var remark = getRemark()
        if (remark.isNotEmpty()) {
            presenter.goBackAffair(presenter.handleDetail!!.data, stepId, remark)
        } else {
            showMessage("请填写退回意见")
        }
    }

    /**
     * Approval accepts an empty remark. handleDetail is non-null here because this view is shown
     * only from onGetHandleDetail.
     */
    private fun agreeAffair() {
        var remark = getRemark()
        presenter.agreeData(presenter.handleDetail!!.data, stepId, remark)
    }

    /**
     * Like a return, a rejection needs a non-empty remark.
     */
    private fun rejectAffair() {
        var remark = getRemark()
        if (remark.isNotEmpty()) {
            presenter.rejectAffair(presenter.handleDetail!!.data, stepId, remark)
        } else {
            showMessage("请填写审批意见")
        }
    }

    /**
     * For a saved draft, confirm resubmits through action 3, which uploads the attachments and
     * then calls agreeData with this stepId; the return button is relabelled and closes the affair
     * instead.
     */
    fun showTempSaveView(handleDetail: HandleDetail) {
        btnConfirm.text = getString(R.string.string_confirm_admit)
        btnSave.visibility = View.GONE
        btnConfirm.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            GLDialog.build(this)
                .setTitle("提醒")
                .setMsg("确定发起该事务么？")
                .setLeftButton("取消") { }
                .setRightButton("确定") {
                    doUploadFileAction(
                        3
                    )
                }
                .show()
        }
        btnGoBack.text = "关闭"
        btnGoBack.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            GLDialog.build(this)
                .setTitle("提醒")
                .setMsg("确定关闭该事务么？")
                .setLeftButton("取消") { }
                .setRightButton("确定") { closeAffair() }
                .show()
        }
        btnSave.setVisibility(View.GONE)
        tvName.text = handleDetail.userName
        tvPoster.setText("${handleDetail.orgName}-${handleDetail.departmentName}-${handleDetail.postName}")
        sheetList = AffairSheetConstantUtils.getStartRegisterForBank(handleDetail)
        sheetAdapter.setNewInstance(sheetList)
    }


    /**
     * Checked on every resume, so a new fund form reopened before the cutoff is blocked again.
     */
    override fun onResume() {
        super.onResume()
        if (type == AffairType.AFFAIR_REGISTER_FORM_FUND.type) {
            if (TextUtils.isEmpty(stepId)) {
                showAlertOnTime()
            }
        }
    }

    // 当天17:30前不可填写，提示后关闭页面
    private fun showAlertOnTime() {
        // The calendar keeps today's date and the current seconds and milliseconds, with only the
        // hour and minute moved. At 16:00 the current time is earlier, so the dialog shows; at
        // 18:00 it does not.
        var calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 17)
        calendar.set(Calendar.MINUTE, 30)
        if (System.currentTimeMillis() < calendar.timeInMillis) {
            val dialog =
                IosAlertDialog(
                    this,
                    "17:30后可填写表单", false
                ) { alertDialog: IosAlertDialog ->
                    alertDialog.dismiss()
                    finish()
                }
            // Consuming every key, including back, leaves the button as the only way out, and it
            // closes the page.
            dialog.setOnKeyListener { dialog, keyCode, event ->
                true;
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * Nothing is shown until a post is selected; tapping the post text then opens the post picker.
     */
    private fun showPostView() {
        if (presenter.selectPost != null) {
            tvName.text = UserInfoBean.getInstance().userName
            tvPoster.setText(
                "${presenter.selectPost!!.orgName}-${presenter.selectPost!!.departmentName}-${
                    presenter.selectPost!!.postName
                }"
            )
            tvPoster.setOnClickListener {
                if (ViewUtils.isFastClick()) {
                    return@setOnClickListener
                }
                onPostSelect()
            }
        }
    }

    /**
     * Picking a post replaces selectPost and refreshes the header; the bank list is not requested
     * again.
     */
    private fun onPostSelect() {
        if (presenter.posterList?.isNullOrEmpty() == false) {
            GLPopWindow(this, presenter.posterList) { position ->
                presenter.selectPost =
                    presenter.posterList[position]
                showPostView()
            }.showPopupWindow(tvPoster)
        }
    }

    /**
     * Returns the text of the first single-edit row tagged "remark", or an empty string when there
     * is none.
     */
    private fun getRemark(): String {
        this.sheetAdapter.data.forEach { item ->
            if (item is SheetSingleEdit) {
                if (item.tag == "remark")
                    return item.text
            }
        }
        return ""
    }

    /**
     * A non-empty bank list replaces the whole sheet, so anything already typed in the old rows is
     * dropped.
     */
    override fun onGetBankListForm() {
        if (presenter.bankList?.isNullOrEmpty() == false) {
            sheetList =
                AffairSheetConstantUtils.getStartRegisterFormBank(presenter.bankList)
            sheetAdapter.setNewInstance(sheetList)
        } else {
            showMessage("暂无")
        }
    }

    override fun getContext(): Context = this

    override fun showMessage(message: String) {
        ToastUtil.showToast(getContext(), message)
    }

    /**
     * The view is inflated with the RecyclerView's parent for its layout parameters but is not
     * attached, because the adapter adds it as the footer; its default labels are replaced by each
     * show method.
     */
    private fun getFooterView(recycleView: RecyclerView): View {
        val view = layoutInflater.inflate(
            R.layout.affair_item_foot,
            recycleView.parent as ViewGroup,
            false
        )
        btnConfirm = view.findViewById(R.id.btn_submit)
        btnConfirm.text = getString(R.string.string_confirm_admit)
        btnSave = view.findViewById(R.id.btn_save)
        btnSave.text = getString(R.string.string_reject)
        btnGoBack = view.findViewById(R.id.btn_go_back)
        btnGoBack.text = getString(R.string.string_go_back)
        return view
    }

    private fun getHeadView(recycleView: RecyclerView): View {
        val view = layoutInflater.inflate(
            R.layout.affair_item_head, recycleView.parent as ViewGroup, false
        )
        tvName = view.findViewById(R.id.tv_name)
        tvPoster = view.findViewById(R.id.tv_poster)
        return view
    }
}
