/*
 * Lets the user accept or reject a recruitment invite named by bizId and bizType. initData loads
 * the invite text through ApproveDirectInviteDetailCallback; initView wires a referrer switch,
 * referrer name and phone fields, a consent check box and two buttons. Each button confirms in an
 * IOSDialog and then calls dealInvite, whose reply ApproveDirectInviteDealCallback handles by
 * closing the screen.
 */
package com.selmeria.affair.approve

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.selmeria.affair.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager

class ApproveDirectInviteDetailActivity : BaseTitleActivity(){


    override fun getContentViewId(): Int {
        return R.layout.activity_approve_direct_invite_detail
    }

    @JvmField
    var bizType = ""

    @JvmField
    var bizId = ""

    override fun initView() {
        titleView?.setTitle("处理邀约")

        //内推通道
        var recommender = 0
        // recommender and investigation are locals captured by the listeners below: the switch and
        // check box write them, and the dialog handlers read them at confirm time, so the request
        // carries the latest toggle states.
        var investigation = 0

       val sbSwitch : SwitchCompat = findViewById(R.id.sb_switch)
       val tvDesc : TextView = findViewById(R.id.tv_switch_desc)
        val layoutInfo :LinearLayout = findViewById(R.id.layout_reco_info)
        // On shows the referrer fields and sets recommender to 1; off hides them and sets it back
        // to 0.
        sbSwitch.setOnCheckedChangeListener{ buttonView, b ->
            if(b){
                tvDesc.text = "有"
                layoutInfo.visibility = View.VISIBLE
                recommender = 1
            }else{
                tvDesc.text = "无"
                layoutInfo.visibility = View.GONE
                recommender = 0

            }
        }

        val etName :TextView = findViewById(R.id.et_name)
        val etPhone: TextView = findViewById(R.id.et_number)

        val mCheckBox :CheckBox = findViewById(R.id.check_box)
        val tvCheckbox : TextView = findViewById(R.id.tv_checkbox)
        // Tapping the label toggles the box, which fires the listener below.
        tvCheckbox.setOnClickListener {
            mCheckBox.isChecked = !mCheckBox.isChecked
        }
        // investigation mirrors the tick: 1 when ticked, 0 otherwise.
        mCheckBox.setOnCheckedChangeListener{ buttonView, isChecked ->
            if(isChecked){
                investigation = 1
            }else{
                investigation = 0
            }
        }



        val btnAffairAgree : Button = findViewById(R.id.btn_affair_agree)
        val btnAffairBack : Button = findViewById(R.id.btn_affair_back)


        // Confirming accept sends operate 1; name and phone are read and trimmed at confirm time.
        btnAffairAgree.setOnClickListener {
            IOSDialog.Builder(this)
                    .setTitle("提醒")
                    .setMessage("是否要接收该邀约")
                    .setPositiveButton("确定") { dialog, which ->
                        this.dealInvite(1,recommender, investigation, etName.text.trim().toString(),etPhone.text.trim().toString())
                        dialog?.dismiss()
                    }
                    .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }.create().show()

        }

        // Reject sends operate 0, unlike the contract screen's reject action 2.
        btnAffairBack.setOnClickListener {
            IOSDialog.Builder(this)
                    .setTitle("提醒")
                    .setMessage("是否要拒绝该邀约")
                    .setPositiveButton("确定") { dialog, which ->
                        this.dealInvite(0,recommender, investigation,etName.text.trim().toString(),etPhone.text.trim().toString())
                        dialog?.dismiss()
                    }
                    .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }.create().show()

        }

    }

    override fun initData() {
        getApproveDetail()
    }

    private fun getApproveDetail(){
        val params: MutableMap<String,Any?> = mutableMapOf()
        params["bizId"] = this.bizId
        params["bizType"] = this.bizType
        HttpManager.doPostJson("ideal-new-user/api/direct/recruit/invite/detail",params,ApproveDirectInviteDetailCallback(this))


    }


    /**
     * Name and phone are added only when recommender is 1, so text typed before turning the switch
     * off is not sent. Example: accept with the switch on and box ticked posts bizId, bizType,
     * operate 1, recommender 1, recommenderName, recommenderPhone and investigation 1.
     */
    private fun dealInvite(operate: Int,recommender : Int, investigation :Int ,recommenderName:String, recommenderPhone:String){
        val params : MutableMap<String,Any?> = mutableMapOf()
        params["bizId"] = bizId
        params["bizType"] = bizType
        params["operate"] = operate
        params["recommender"] = recommender
        if(recommender ==1 ){
            params["recommenderName"] = recommenderName
            params["recommenderPhone"] = recommenderPhone

        }
        params["investigation"] = investigation

        HttpManager.doPostJson("ideal-new-user/api/direct/recruit/invite/deal",params,ApproveDirectInviteDealCallback(this))

    }
}
