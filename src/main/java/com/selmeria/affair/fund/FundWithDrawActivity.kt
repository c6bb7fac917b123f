/*
 * A withdrawal form: the user picks one of their org posts, enters an amount and a remark, and can
 * attach up to five proof images and then a ticket type, before submitting or saving. initData
 * creates the presenter and starts three loads, and the presenter reports back through the
 * FundWithDrawView callbacks, which fill in the org, the balances and, when the screen is opened
 * from a notification, the existing step's data. Every submit path uploads the attachments first.
 * Only the upload callback builds the JSON payload, so the type code chosen at the click (1
 * commit, 2 save, 3 agree) is passed through uploadFile into transData.
 */
package com.selmeria.affair.fund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.account.AuxiliaryInformationActivity
import com.selmeria.affair.entity.AffairStartDTO
import com.selmeria.affair.entity.AffairType
import com.selmeria.affair.entity.HandleDetailData
import com.selmeria.affair.entity.JournalOrg
import com.selmeria.affair.entity.TicketTypeBean
import com.selmeria.affair.fund.presenter.FundWithDrawPresenter
import com.selmeria.affair.fund.view.FundWithDrawView
import com.selmeria.base.BaseActivity
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.NewPhotoFragment
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import com.selmeria.common.view.IOSDialog
import com.selmeria.helper.ToastHelper
import com.selmeria.http.GsonUtil
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow

class FundWithDrawActivity : BaseActivity(), FundWithDrawView {

    //从哪里跳转过来 0为新增  1为转通知
    @Autowired()
    @JvmField
    var jumpType = 0

    //通知ID
    @Autowired()
    @JvmField
    var stepId = ""
    /**
     * Assigned in initData; the listeners wired in initView read presenter.myOrg only when
     * clicked.
     */
    lateinit var presenter: FundWithDrawPresenter
    private lateinit var tvFundSum: TextView
    private lateinit var tvSelectOrg: TextView
    private lateinit var rlBack: View
    private lateinit var layoutSelectType: RelativeLayout
    private lateinit var rlSelectCompany : RelativeLayout
    private lateinit var etInputNum: EditText
    private lateinit var etInputTip: EditText
    /**
     * Stays null until the presenter delivers a non-empty org list; transData refuses to build a
     * payload and the 辅助 action does nothing while it is null.
     */
    private var selectOrg: JournalOrg? = null
    private lateinit var tvLastMoney: TextView
    private var selectSum = 0.0
    /**
     * The orgId of the last org passed to dealOrgSum, handed to AuxiliaryInformationActivity as
     * the "orgId" extra.
     */
    private var localOrgId = ""
    /**
     * updateView runs from two presenter callbacks, so this flag keeps the step detail from being
     * fetched twice.
     */
    private var detailRequested = false

    override fun getContentViewId(): Int {
        return R.layout.activity_fund_with_draw;
    }

    override fun initView() {
        setTitle("提现")
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setRightText("辅助")
        titleView.setOnClickRight {
            if (selectOrg != null) {
                val intent = Intent(this, AuxiliaryInformationActivity::class.java)
                intent.putExtra("orgId", localOrgId)
                startActivity(intent)
            }
        }
        // Inserting at index 0 twice leaves 按提现金额 at 0 and 按核票金额 at 1; showType maps index 0 to
        // selectType 1 and index 1 to 2, and getHandleDetailUpdate relies on index 1 for type 2.
        myTicketType.add(0, TicketTypeBean("按核票金额"))
        myTicketType.add(0, TicketTypeBean("按提现金额"))
        tvFundSum = findViewById(R.id.tv_fund_sum)
        tvSelectOrg = findViewById(R.id.tv_select_org)
        tvLastMoney = findViewById(R.id.tv_last_money)
        rlBack = findViewById(R.id.rl_back)
        layoutSelectType = findViewById(R.id.layout_select_type)
        layoutSelectType.setOnClickListener { showType() }
        rlSelectCompany = findViewById(R.id.rl_select_company)
        // Both the org label and its row open the picker; getHandleDetailUpdate clears both
        // listeners to lock the org.
        tvSelectOrg.setOnClickListener { showPostPopupWindow(presenter.myOrg) }
        rlSelectCompany.setOnClickListener { showPostPopupWindow(presenter.myOrg) }
        etInputNum = findViewById(R.id.et_input_withdraw)
        etInputTip = findViewById(R.id.et_input_tip)
        etInputTip.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        val btnCommit = findViewById<Button>(R.id.btn_submit)
        val btnSave = findViewById<Button>(R.id.btn_save)
        etInputTip.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        btnCommit.setOnClickListener {
            // Clicks that ViewUtils.isFastClick flags are dropped, so one tap does not start two
            // uploads.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            commitData()
        }
        btnSave.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            saveData()
        }
        initPictureSelect()
    }

    private fun commitData() {
        uploadFile(1)
    }

    private fun uploadFile(type: Int) {
        // Validation in transData runs only after this upload finishes, so a missing org or amount
        // is reported after the attachments have been uploaded.
        UploadUtils.uploadAttach(baseContext, mPhotoFragment, object : OnFileCallBack {
            override fun callBack(list: ArrayList<Attachment>) {
                transData(type, list)
            }
        })
    }

    /**
     * Checks run in order: an org is selected, the amount is not blank, MoneyUtils.getMoneyDouble
     * parses it (the exception message is shown on failure), and the result is not empty. Type 3
     * sends the payload, with the whole selected org under "post", to agreeData with stepId. Any
     * other type wraps the JSON in an AffairStartDTO built from the org's department, org and post
     * fields and passes the type on to commitData.
     */
    private fun transData(type: Int, pictureArray: List<Attachment>?) {
        if (selectOrg == null) {
            showMessage("请选择您的公司")
            return
        }
        val withDraw = etInputNum.text.toString().trim()
        if (withDraw.isEmpty()) {
            showMessage("提现金额不能为空")
            return
        }
        var money = "";
        try {
            // The amount is sent as the string form of the parsed Double, not as the raw text that
            // was typed.
            money = MoneyUtils.getMoneyDouble(withDraw).toString();
        } catch (e: Exception) {
            e.printStackTrace()
            showMessage(e.message)
            return;
        }
        if (money.isEmpty()) {
            showMessage("提现金额不能为空")
            return
        }
        val param = LinkedHashMap<String, Any>()
        param["amount"] = money
        // The attachmentList key is left out entirely when the upload yields no files.
        if (!pictureArray.isNullOrEmpty()) {
            param["attachmentList"] = pictureArray
        }
        param["remark"] = etInputTip.text.toString().trim()
        param["type"] = selectType
        if (type == 3) { //同意
            param["post"] = selectOrg!!
            val json = GsonUtil.buildGson().toJson(param)
            presenter.agreeData(json, stepId)
        } else {
            val json = GsonUtil.buildGson().toJson(param)
            val dto = AffairStartDTO(
                json,
                selectOrg!!.departmentId,
                selectOrg!!.departmentName,
                selectOrg!!.orgId,
                selectOrg!!.orgName,
                selectOrg!!.postId,
                selectOrg!!.postName,
                AffairType.FUND_WITHDRAW.type
            )
            presenter.commitData(dto, type)
        }
    }

    private fun saveData() {
        uploadFile(2)
    }

    lateinit var mPhotoFragment: NewPhotoFragment
    private fun initPictureSelect() {
        mPhotoFragment = NewPhotoFragment()
        // At most five proof files; mode 2 and an empty attachment_list are passed to the fragment
        // as its arguments.
        mPhotoFragment.setmMaxCount(5)
        var bundle = Bundle()
        bundle.putInt("mode", 2)
        bundle.putString("name", getString(R.string.string_title_proof))
        bundle.putParcelableArrayList("attachment_list", null)
        mPhotoFragment.arguments = bundle
        val supportFragmentManager = this.supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.attachment_layout, mPhotoFragment)
        beginTransaction.commit()
        mPhotoFragment.setOnFileUpdate(object : NewPhotoFragment.OnFileUpdateListener {
            // The ticket-type selector is shown only while at least one photo is attached, and
            // hidden again when the last one is removed.
            override fun update() {
                var photos = mPhotoFragment.photos
                if (photos!!.isNotEmpty()) {
                    findViewById<View>(R.id.layout_select_type).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.layout_select_type).visibility = View.GONE
                }
            }
        })
    }

    /**
     * 1 means by withdrawal amount and 2 means by ticket-verified amount, matching the
     * myTicketType order; it stays 1 unless showType or a loaded detail changes it.
     */
    var selectType: Int = 1
    private val myTicketType: MutableList<TicketTypeBean> = ArrayList()
    private var selectTypeForTicket: TicketTypeBean? = null

    override fun initData() {
        // The presenter must exist before the three requests start; their results come back
        // through getBalanceUpdate, getMyPostUpdate and getPostBalanceUpdateNew.
        presenter = FundWithDrawPresenter(this)
        presenter.getUserBalance()
        presenter.getJournalMyPostList()
        presenter.getPostBalanceNew()
    }

    override fun getBalanceUpdate() {
        updateView()
    }

    /**
     * Both the balance and post-list callbacks land here. Each call resets the selection to the
     * first org, and in notification mode the step detail is requested only once. An empty org
     * list returns without changes.
     */
    fun updateView() {
        val post = presenter.myOrg
        if (post.isEmpty()) {
            return
        }
        selectOrg = post[0]
        dealOrgSum(post[0])
        if (jumpType == 1 && !detailRequested) { //从通知转过来的
            detailRequested = true
            presenter.getHandleDetailByNet(stepId)
        }
    }

    override fun getMyPostUpdate() {
        updateView()
    }

    override fun commitSuccess() {
        finish()
    }

    override fun getHandleDetailUpdate() {
        val detail = presenter.handleDetail
        // handleDetail is expected to be loaded by the time this callback fires; only the first
        // step entry's suggestion is shown.
        val list = detail!!.stepDetailList
        if (list.isNotEmpty()) {
            rlBack.visibility = View.VISIBLE
            val stepHandleDetail = list[0]
            findViewById<TextView>(R.id.tv_suggestion).text = stepHandleDetail.suggestion
        }
        //公司
        selectOrg = getSelectOrg(detail!!.postId)
        dealOrgSum(selectOrg!!)
        tvSelectOrg.setOnClickListener(null);
        rlSelectCompany.setOnClickListener(null);

        // The step's data JSON supplies the attachments, amount, remark and ticket type used to
        // prefill the form.
        val data = GsonUtil.buildGson().fromJson(
            presenter.handleDetail!!.data,
            HandleDetailData::class.java
        )
        if (data.attachmentList.isNotEmpty()) {
            mPhotoFragment.addAttachments(data.attachmentList)
        }
        etInputNum.setText(MoneyUtils.getMoney(data.amount))
        etInputTip.setText(data.remark)
        // In notification mode the save button becomes cancel: after confirmation it closes the
        // affair for stepId instead of saving a draft.
        findViewById<Button>(R.id.btn_save).text = getString(R.string.cancel)
        findViewById<Button>(R.id.btn_save).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            IOSDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("确认要关闭事务么？")
                .setPositiveButton(R.string.confirm) { dialog, which ->
                    presenter.closeAffair(stepId)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel) { dialog, which ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
        // Submit is rebound to type 3, so it agrees to the existing step instead of starting a new
        // affair.
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            uploadFile(3)
        }
        // Only type 2 changes the selector; any other type leaves selectType at 1 and the label
        // untouched.
        if (data.type == 2) { //按照核票金额显示
            selectTypeForTicket = myTicketType[1]
            selectType = 2
            findViewById<TextView>(R.id.tv_ticketType).text = selectTypeForTicket!!.showName
        }
    }

    /**
     * postId is compared against each entry's postId. If nothing matches, the first org is
     * returned, so an empty list throws.
     */
    private fun getSelectOrg(postId: String): JournalOrg {
        for (item in presenter.myOrg) {
            if (TextUtils.equals(postId, item.postId)) {
                return item
            }
        }
        return presenter.myOrg[0]
    }

    override fun showProgress(message: String?) {

    }

    override fun dismissProgress() {

    }

    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String?) {
        ToastHelper(this).showToast(message)
    }


    /**
     * 用来更新余额的方法
     */
    override fun getPostBalanceUpdate(data: String) {
        // Shows the available balance of the org most recently requested in dealOrgSum.
        tvLastMoney.text = "可用余额 ${MoneyUtils.getMoney(data)}"
    }

    override fun getPostBalanceUpdateNew(data: String) {
        selectSum = data.toDouble()
        tvFundSum.text = MoneyUtils.getMoney(selectSum)
    }

    /**
     * Called from updateView, the org picker and the detail callback; it updates the label,
     * requests that org's balance and records its orgId for the 辅助 action.
     */
    private fun dealOrgSum(post: JournalOrg) {
        tvSelectOrg.text = post.showName
        presenter.getPostBalance(post.orgId);
        localOrgId = post.orgId;
    }

    private fun showPostPopupWindow(myOrg: List<JournalOrg>?) {
        if (myOrg == null || myOrg.isEmpty()) {
            showMessage("没有你的公司")
            return
        }
        val glPopWindow = GLPopWindow(this, myOrg) { index ->
            val item = myOrg[index]
            // The picker returns an index into the same list that was shown, so the chosen item
            // comes straight from myOrg.
            selectOrg = item
            dealOrgSum(item)
        }
        glPopWindow.setTitle("公司")
        glPopWindow.showPopupWindow(window.decorView)
    }

    private fun showType() {
        val glPopWindow = GLPopWindow(this, myTicketType) { index ->
            selectTypeForTicket = myTicketType[index]
            findViewById<TextView>(R.id.tv_ticketType).text = selectTypeForTicket!!.showName
            // myTicketType has exactly two entries, so only indices 0 and 1 occur.
            when (index) {
                0 -> selectType = 1
                1 -> selectType = 2
            }
        }
        glPopWindow.showPopupWindow(window.decorView)
    }
}
