/*
 * Shows one department evaluation record and lets the user either accept it or file an appeal
 * against it. The id field, which the router injector fills from the intent extras, keys a GET for
 * the detail; showViewWithData then renders it into a status label, text fields and five score
 * sections. Confirm and appeal both go through checkInfoByNet as one JSON POST that differs only
 * in type (1 or 2) and the appeal text. A successful reply closes the screen, while any failure
 * just shows a toast.
 */
package com.selmeria.entry.evaluate

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.InputViewDialog
import com.selmeria.entry.entity.ScoreEvaluateDetail
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

class DeptEvaluateDetailActivity: BaseTitleActivity() {
    @JvmField
    var id:String ?= null
    private lateinit var tvOrgName: TextView
    private lateinit var tvStatus: TextView
    private lateinit var tvCycle: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvName: TextView
    private lateinit var tvRemark: TextView
    private lateinit var llScore: LinearLayout
    private lateinit var btnReject: Button
    private lateinit var btnConfirm: Button
    /**
     * Binds the views and wires both buttons; each click handler returns early whenever
     * ViewUtils.isFastClick() reports true, so such a tap does nothing.
     */
    override fun initView() {
        titleView?.setTitle("考评详情")
        tvOrgName = findViewById(R.id.tv_org_name)
        tvStatus = findViewById(R.id.tv_status_tag)
        tvCycle = findViewById(R.id.tv_cycle)
        tvTime = findViewById(R.id.tv_time)
        tvName = findViewById(R.id.tv_name)
        tvRemark = findViewById(R.id.tv_remarks)
        llScore = findViewById(R.id.ll_score)
        btnReject = findViewById(R.id.btn_reject)
        btnConfirm =  findViewById(R.id.btn_confirm)
        btnReject.setOnClickListener {
            if(ViewUtils.isFastClick()){
                return@setOnClickListener
            }
            // Reject opens an input dialog, and only its confirm callback submits, passing the
            // typed text to goToAppeal, which refuses empty text.
            InputViewDialog.Builder(this@DeptEvaluateDetailActivity)
                    .setTitle("申诉")
                    .setHint("请填写申诉内容")
                    .setConfirmText("提交")
                    .setAbleDismiss(true)
                    .setDismissListener(object : InputViewDialog.OnDismissListener{
                        override fun onConfirm(input: String) {
                            goToAppeal(input)
                        }
                        // Closing the dialog this way discards the typed text and sends no
                        // request.
                        override fun onDismiss(input: String) {

                        }
                    })
                    .create().show()
        }
        btnConfirm.setOnClickListener {
            if(ViewUtils.isFastClick()){
                return@setOnClickListener
            }
            goConfirm()
        }
    }

    /**
     * Submits acceptance as type 1 with an empty grievance text; it does nothing, with no toast,
     * when id is null or empty.
     */
    private fun goConfirm() {
        if(id.isNullOrEmpty()){
            return
        }
        checkInfoByNet(id!!,1,"")
    }

    /**
     * All three keys are always sent, so a confirm still carries grievanceSuggestion as an empty
     * string. A success result finishes the activity; a non-success result or a transport error
     * only shows a toast and leaves the screen open for another try.
     */
    private fun checkInfoByNet(id:String ,type:Int,grievanceSuggestion:String) {
        val params:MutableMap<String,  Any> = mutableMapOf()
        params["id"] = id
        params["type"] = type
        params["grievanceSuggestion"] = grievanceSuggestion
        HttpManager.doPostJson("ideal-new-org/api/departmentScore/checkInformation",params,object : RxCallback(this, false){
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    showToast("提交成功")
                    finish()
                }else{
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }

        })
    }

    /**
     * The input is checked before the id, so empty text always gets the prompt toast, while text
     * such as "x" with a null id returns silently with no request.
     */
    fun goToAppeal(input: String) {
        if(TextUtils.isEmpty(input)){
            showToast("请填写申诉理由")
            return
        }
        if(id.isNullOrEmpty()){
            return
        }
        checkInfoByNet(id!!,2,input)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_dept_evaluate_detail
    }


    /**
     * Only a null id skips the fetch; an empty string still sends a request with id "". The
     * response data is parsed as ScoreEvaluateDetail and handed to showViewWithData, and a
     * non-success result only shows a toast.
     */
    override fun initData() {
        if(null == id){
            return
        }
        val params:MutableMap<String, Any> = mutableMapOf<String,Any>()
        params["id"] = id!!
        HttpManager.doGet("ideal-new-org/api/departmentScore/getEvaluateDetail",params ,object : RxCallback(this, false){
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    showViewWithData(result.getData(ScoreEvaluateDetail::class.java))
                }else{
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }

        })
    }
    /**
     * Missing detail data is treated as fatal: the user sees a toast and the screen closes.
     */
    fun showViewWithData(data: ScoreEvaluateDetail?) {
        if(null == data){
            showToast("数据错误")
            finish()
            return
        }
        tvOrgName.text = data.orgDepartmentName
        tvCycle.text = "考评周期  ${EvaluateUtils.getAppraisalCycleString(data.appraisalCycle)}"
        tvTime.text = "考评时间：${data.createTime}"
        tvName.text = "考评人员  ${data.departmentPostName}"
        // The remark text and its title are hidden or shown together, hidden when suggestion is
        // null or empty.
        if(data.oldScore.suggestion.isNullOrEmpty()){
            tvRemark.visibility = View.GONE
            findViewById<View>(R.id.tv_remarks_title).visibility = View.GONE
        }else{
            tvRemark.visibility = View.VISIBLE
            findViewById<View>(R.id.tv_remarks_title).visibility = View.VISIBLE
            tvRemark.text = data.oldScore.suggestion
        }
        // The button bar is hidden first and shown again only for acceptStatus 1, so the confirm
        // and reject buttons appear for no other status.
        findViewById<View>(R.id.ll_bottom).visibility = View.GONE
        // Statuses 1 to 5 each set their own label and colour; any other value, e.g. 0 or 6,
        // clears the label and hides it.
        when(data.acceptStatus){
            1 -> {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = "待确认"
                tvStatus.setTextColor(getColor(R.color.green))
                findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
            }
            2 -> {
                tvStatus.text = "待审核"
                tvStatus.setTextColor(getColor(R.color.red_color_00))
                tvStatus.visibility = View.VISIBLE
            }
            3 -> {
                tvStatus.text = "已确认"
                tvStatus.visibility = View.VISIBLE
                tvStatus.setTextColor(getColor(R.color.color_black_999999))
            }
            4 -> {
                tvStatus.text = "申诉通过"
                tvStatus.visibility = View.VISIBLE
                tvStatus.setTextColor(getColor(R.color.color_black_999999))
            }
            5 -> {
                tvStatus.text = "申诉拒绝"
                tvStatus.visibility = View.VISIBLE
                tvStatus.setTextColor(getColor(R.color.color_black_999999))
            }
            else -> {
                tvStatus.text = ""
                tvStatus.visibility = View.GONE
            }
        }
        // Clearing first keeps repeated calls from stacking sections. The five sections are then
        // added in fixed order, and each passes its index 1 to 5 to both getTitleBack and
        // getDeptScoreAndType along with the matching oldScore field.
        llScore.removeAllViews()
        var layoutView = EvaluateUtils.getLayoutInflate(this,"团队管理",EvaluateUtils.getTitleBack(1),data.oldScore.teamManagement,
        EvaluateUtils.getDeptScoreAndType(data.oldScore.teamManagement,1))
        llScore.addView(layoutView)
        layoutView = EvaluateUtils.getLayoutInflate(this,"基础技能",EvaluateUtils.getTitleBack(2),data.oldScore.basicFunction,
                EvaluateUtils.getDeptScoreAndType(data.oldScore.basicFunction,2))
        llScore.addView(layoutView)
        layoutView = EvaluateUtils.getLayoutInflate(this,"内部协同",EvaluateUtils.getTitleBack(3),data.oldScore.cooperationInside,
                EvaluateUtils.getDeptScoreAndType(data.oldScore.cooperationInside,3))
        llScore.addView(layoutView)
        layoutView = EvaluateUtils.getLayoutInflate(this,"文化建设",EvaluateUtils.getTitleBack(4),data.oldScore.cultureConstruction,
                EvaluateUtils.getDeptScoreAndType(data.oldScore.cultureConstruction,4))
        llScore.addView(layoutView)
        layoutView = EvaluateUtils.getLayoutInflate(this,"精神面貌",EvaluateUtils.getTitleBack(5),data.oldScore.mentalOutlook,
                EvaluateUtils.getDeptScoreAndType(data.oldScore.mentalOutlook,5))
        llScore.addView(layoutView)

    }
}
