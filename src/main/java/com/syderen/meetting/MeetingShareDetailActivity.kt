/*
 * Shows one request to share meeting minutes and, depending on type, lets the user approve or
 * reject it. initData fetches the detail by approveId. The success callback fills the header
 * fields, switches between a read-only opinion and an editable remark with action buttons, builds
 * the share-target list and wires the buttons. Each button calls one of two approval methods that
 * post the remark and a result code to different endpoints and close the screen on success. Both
 * type and approveId are read inside these calls, so they must be set before initData runs.
 */
package com.syderen.meetting

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syderen.meetting.adapter.ShareObjAdapter
import com.syderen.meetting.model.ConferenceAbstractShareApproveDetailVO
import com.syderen.meetting.model.ShareObject
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.sk.weichat.R

class MeetingShareDetailActivity : BaseTitleActivity(){


    /**
     * Selects the mode: 0 shows the stored opinion read-only with no buttons, 1 approves through
     * the chairMan endpoint, and 2 approves through the room endpoint and lists rooms only.
     */
    @JvmField var type: Int = 0
    /**
     * Sent as approveId both when fetching the detail and in every approve request; it stays empty
     * unless set before initData.
     */
    @JvmField var approveId: String = ""



    private lateinit var tvUserName: TextView
    private lateinit var tvMeetName: TextView
    private lateinit var tvMeetTopic: TextView
    private lateinit var layoutFile: View
    private lateinit var rvUser: RecyclerView
    private lateinit var etRemark: EditText
    private lateinit var tvRemark: TextView
    private lateinit var btnAgree: Button
    private lateinit var btnReject: Button


    override fun getContentViewId(): Int = R.layout.activity_meeting_share_detail

    override fun initView() {
        titleView?.setTitle("会议纪要分享审批")
        tvUserName = findViewById(R.id.tv_apply_name)
        tvMeetName = findViewById(R.id.tv_meet_name)
        tvMeetTopic = findViewById(R.id.tv_meet_topic)
        layoutFile = findViewById(R.id.layout_meet_book)
        rvUser = findViewById(R.id.rv_member)
        etRemark = findViewById(R.id.et_remark)
        tvRemark = findViewById(R.id.tv_remark)
        btnAgree = findViewById(R.id.btn_agree)
        btnReject = findViewById(R.id.btn_reject)

    }


    override fun initData() {
        getApproveDetail()
    }

    private fun getApproveDetail() {
        val map = mutableMapOf<String,Any>().apply {
            put("approveId",approveId)
        }
        // Views are filled only inside this callback, so until the response arrives the screen
        // shows the layout defaults and the buttons do nothing.
        HttpManager.doGet("ideal-new-org//api/conference/conferenceAbstract/share/approve/detail",map,object :RxCallback(this,false){
            override fun onSuccess(result: RxResult) {
                val data = result.getData(ConferenceAbstractShareApproveDetailVO::class.java)
                tvUserName.text = data.operateUser
                tvMeetName.text = data.conferenceName
                tvMeetTopic.text = data.conferenceSubject
                // Any nonzero type, including values other than 1 or 2, shows the edit box and the
                // bottom bar.
                if(type == 0){
                    etRemark.visibility = View.GONE
                    tvRemark.visibility = View.VISIBLE
                    tvRemark.text = data.approveOpinion ?: "-"
                    findViewById<View>(R.id.layout_bottom).visibility = View.GONE
                }else{
                    findViewById<View>(R.id.layout_bottom).visibility = View.VISIBLE
                    etRemark.visibility = View.VISIBLE
                    tvRemark.visibility = View.GONE
                }
                layoutFile.setOnClickListener {
                    MeettingNewMaterialsActivity.gotoActivity(this@MeetingShareDetailActivity,1,"",data.conferenceAbstract,4,false)
                }
                rvUser.layoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false)
                // Rooms are added before users and tagged 1, users are tagged 0, and a null or
                // empty list adds nothing; with 2 rooms and 3 users, type 2 gives a list of 2 and
                // other types give 5.
                val list = mutableListOf<ShareObject>()
                if(type == 2){
                    data.shareRooms?.takeIf { it.isNotEmpty() }?.forEach {
                        list.add(ShareObject(1,it))
                    }
                }else{
                    data.shareRooms?.takeIf { it.isNotEmpty() }?.forEach {
                        list.add(ShareObject(1,it))
                    }
                    data.shareUsers?.takeIf { it.isNotEmpty() }?.forEach {
                        list.add(ShareObject(0,it))
                    }
                }

                val adapter = ShareObjAdapter()
                adapter.setNewInstance(list)
                rvUser.adapter = adapter

                // 审批
                if (type == 1) {
                    // 审批人员
                    btnReject.setOnClickListener {
                        shareApprove(2)
                    }
                    btnAgree.setOnClickListener {
                        shareApprove(1)
                    }
                }
                // For a type other than 1 or 2, neither button gets a listener.
                if (type == 2) {
                    // 审批人员
                    btnReject.setOnClickListener {
                        shareGroupApprove(2)
                    }
                    btnAgree.setOnClickListener {
                        shareGroupApprove(1)
                    }
                }

            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }

        })
    }

    /**
     * Sends the typed remark, possibly empty, with approveResult (1 for agree and 2 for reject, as
     * wired above) to the room approval endpoint. On success it finishes the activity. An error
     * only shows a toast and keeps the screen open.
     */
    private fun shareGroupApprove(approveResult :Int) {
        val remark =  etRemark.text.toString()
        val map = mutableMapOf<String,Any>().apply {
            put("approveId",approveId)
            put("approveOpinion",remark)
            put("approveResult",approveResult)
        }
        HttpManager.doPostJson("ideal-new-org//api/conference/conferenceAbstract/share/approve/room",map,object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult?) {
                showToast("审批成功")
                finish()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }

        })
    }
    /**
     * Builds the same body as shareGroupApprove but posts it to the chairMan endpoint; it is used
     * when type is 1.
     */
    private fun shareApprove(approveResult :Int) {
        val remark =  etRemark.text.toString()
        val map = mutableMapOf<String,Any>().apply {
            put("approveId",approveId)
            put("approveOpinion",remark)
            put("approveResult",approveResult)
        }
        HttpManager.doPostJson("ideal-new-org//api/conference/conferenceAbstract/share/approve/chairMan",map,object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult?) {
                showToast("审批成功")
                finish()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }

        })
    }



}
