/*
 * Shows one meeting's details and member list, and lets the current user invite members and, when
 * they are host, hand the host role to another member. Loading starts with a detail request whose
 * result is kept in detailBean. initDataView then fills the header views, binds the member list
 * and requests the meeting settings, which decide whether the invite entry shows and overwrite
 * every member's mute flag. Inviting runs as a chain: fetch the users who cannot be invited, open
 * the contact picker, then in onActivityResult drop those users and post the rest. A successful
 * host transfer reloads the detail, so every view is rebuilt from the new data.
 */
package com.syderen.meetting

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.activity.ContactSelectMemberActivity
import com.syderen.contacts.bean.MeetingSettingBean
import com.syderen.contacts.bean.MeettingDetailBean
import com.syderen.contacts.bean.MeettingMemberBean
import com.syderen.contacts.bean.MemberBean
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.LogX
import com.selmeria.widget.GLDialog
import com.sk.weichat.R
import com.sk.weichat.helper.AvatarHelper

class MeetInfoActivity:BaseTitleActivity() {

    /**
     * Meeting id injected by the router from the extra named data; it keys the first detail
     * request and the first invite listener.
     */
    @JvmField
    @Autowired(name = "data")
    var meetId:String = ""

    /**
     * Set in initView to this activity and used as the context for dialogs, requests and the
     * picker intent, so it must be set before any of those run.
     */
    lateinit var mContext: Activity

    lateinit var mAdapter:MemberAdapter

    /**
     * Request code for the contact picker; onActivityResult only handles results carrying this
     * code.
     */
    val RESULT_FOR_ADD_MEMBER=1

    /**
     * Last loaded meeting detail, null until the first detail request succeeds; isHost, the
     * adapter, and the invite and host-transfer calls all read it.
     */
    var detailBean: MeettingDetailBean? =null
    /**
     * Ids of users the server reports as not invitable. It is refreshed on each invite tap before
     * the picker opens, and each picked member's gwyUserId is compared against it.
     */
    var listCantInviteUsers:List<String>?=null

    override fun getContentViewId(): Int {
        return R.layout.activity_meet_info
    }

    override fun initView() {
        titleView?.setTitle("会议信息")
        mContext = this
        var rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
        mAdapter= MemberAdapter()
        rvList.adapter = mAdapter
    }

    override fun initData() {
        getMeetDetailData()
    }

    /**
     * Requests the detail by meetId. On success it replaces detailBean and redraws the whole page;
     * on failure it only shows the server message and keeps the old data.
     */
    fun getMeetDetailData(){
        val paras = HashMap<String, Any>()
        paras["id"] = meetId
        HttpManager.doGet(
            "ideal-new-org/api/conference/detail",
            paras,
            object : RxCallback(this, true) {
                override fun onSuccess(result: RxResult) {
                    detailBean =result.getData(MeettingDetailBean::class.java)
                    initDataView(detailBean)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }
    /**
     * Only the current host gets the confirmation dialog; for anyone else the tap does nothing.
     * Cancel just closes the dialog.
     */
    private fun hostOnoff(item: MeettingMemberBean) {
        if (isHost()==false){
            return
        }
        GLDialog.build(mContext)
            .setTitle("转让主持人")
            .setMsg("您是否将主持人转让给"+item.name)
            .setLeftButton("取消") {}
            .setRightButton("确定") {
                hostOnoff2(item)
            }
            .show()
    }

    /**
     * True only when a detail is loaded, it has a host, and that host's skUserId equals the
     * signed-in user's skUserId; false before loading finishes.
     */
    private fun isHost(): Boolean {
        if (detailBean!=null){
            if (detailBean!!.host!=null){
                if(detailBean!!.host.skUserId == UserInfoBean.getInstance().getSkUserId()){
                    return true
                }
            }
        }
        return false
    }
    /**
     * Reached only after isHost succeeded, so detailBean is non-null here. It sends the meeting id
     * and the chosen member's skUserId as form fields, then reloads the detail so the crown and
     * transfer icons move to the new host.
     */
    private fun hostOnoff2(item: MeettingMemberBean) {
        val params = HashMap<String, String>()
        var  id = detailBean!!.id
        params["conferenceId"] = id
        var  skUserId = item.skUserId
        params["userId"] = skUserId
        HttpManager.doPostForm(
            "ideal-new-org/api/conference/host/change/request",
            params,
            object : RxCallback(mContext, true) {
                override fun onSuccess(result: RxResult) {
                    showToast("成功")
                    getMeetDetailData()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    inner class MemberAdapter :BaseQuickAdapter<MeettingMemberBean,BaseViewHolder>(R.layout.item_meeting_member_info){
        /**
         * Host rows are found by comparing userId with the host's userId, whereas isHost compares
         * skUserId. Both branches set every view they touch so a recycled row does not keep the
         * other row style.
         */
        override fun convert(holder: BaseViewHolder, item: MeettingMemberBean) {
            var  userId = item.userId

            if (detailBean != null && userId == detailBean!!.host.userId) {
                AvatarHelper.getInstance().displayAvatarCircle(item.name, item.userId, holder.getView(R.id.iv_image))
                //主持人
                holder.getView<FrameLayout>(R.id.layout_iv_image).setBackgroundResource(R.drawable.drawable_round_orange_stroke)
                holder.getView<ImageView>(R.id.iv_image_king).setBackgroundResource(R.drawable.icon_king_orange)
                holder.getView<TextView>(R.id.tv_host).visibility=View.VISIBLE
            } else {
                AvatarHelper.getInstance().displayAvatarCircle(item.name, item.userId, holder.getView(R.id.iv_image))
                holder.getView<FrameLayout>(R.id.layout_iv_image).setBackgroundResource(R.color.white)
                holder.getView<ImageView>(R.id.iv_image_king).setBackgroundResource(R.color.white)
                holder.getView<TextView>(R.id.tv_host).visibility=View.GONE
            }

            holder.setText(R.id.tv_name,item.name)
            var checkBox: CheckedTextView=holder.getView(R.id.cb_voice_onoff)
            checkBox.isChecked = item.isMute


            // The transfer icon and mute checkbox show only to the host, and only on other
            // members' rows; non-hosts see neither. Example: when the host views three members,
            // two rows show both controls.
            if (isHost()==true){
                if (TextUtils.equals(userId,detailBean!!.host.userId)){
                    //主持人  不显示转让标志
                    holder.getView<ImageView>(R.id.iv_change).visibility=View.GONE
                    checkBox.visibility=View.GONE
                }else{
                    //其他成员    显示转让标志
                    holder.getView<ImageView>(R.id.iv_change).visibility=View.VISIBLE
                    // Rebound on every bind so the tap always targets the member currently shown
                    // in this row.
                    holder.getView<ImageView>(R.id.iv_change).setOnClickListener {
                        hostOnoff(item)
                    }
                    checkBox.visibility=View.VISIBLE
                }
            }else{
                holder.getView<ImageView>(R.id.iv_change).visibility=View.GONE
                checkBox.visibility=View.GONE
            }
            checkBox.setOnClickListener {
                //语音开关设置
                voiceOnoff(item, checkBox)
            }
        }
    }

    /**
     * Ignores a null detail. Fills the header from the start time, duration code and member count,
     * then wires the invite and material actions and binds members. It requests settings last, and
     * their answer can change the invite entry and mute flags set up here.
     */
    fun initDataView(detailBean: MeettingDetailBean?) {
        if (detailBean==null) return
        findViewById<TextView>(R.id.tv_meet_title).text=detailBean.getName()
        // The same start time is passed with the full date-time pattern plus a date-only pattern
        // here and a time-only pattern below, giving separate date and clock texts.
        var strDate: String = DateHelper.formatDate(detailBean.getStartTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd")
        findViewById<TextView>(R.id.tv_meet_date).text=strDate
        var strTimeHm: String = DateHelper.formatDate(detailBean.getStartTime(), "yyyy-MM-dd HH:mm", "HH:mm")
        findViewById<TextView>(R.id.tv_start_time).text=strTimeHm
        var duration = detailBean.duration
        var strDuration: String =""
        // Duration is a code: 0 maps to thirty minutes, and 1 to 5 map to that many hours, so 3
        // gives the three-hour label. Any other value leaves the field blank.
        when(duration){
            0->{
                strDuration="30分钟"
            }
            1->{
                strDuration="1小时"
            }
            2->{
                strDuration="2小时"
            }
            3->{
                strDuration="3小时"
            }
            4->{
                strDuration="4小时"
            }
            5->{
                strDuration="5小时"
            }

        }
        findViewById<TextView>(R.id.tv_duration).text=strDuration
        findViewById<TextView>(R.id.tv_member).text="参会人员（"+detailBean.mustMember.size+")"

        var layoutInvite=findViewById<View>(R.id.layout_invite)
        // checkMemberInvite below replaces this listener, so taps end up using detailBean.id
        // instead of meetId.
        layoutInvite.setOnClickListener {
            getCantInviteList(meetId)
        }

        //会议资料
        if (detailBean.material==null || detailBean.material.isEmpty()){
            //未上传
            findViewById<TextView>(R.id.tv_material_more).text="会议资料(0)"
        }else{
            findViewById<TextView>(R.id.tv_material_more).text="会议资料（"+detailBean.material.size+")"
        }
        // The tap re-checks the list, so an empty or missing material list gives a toast instead
        // of opening the materials page.
        findViewById<TextView>(R.id.tv_material_more).setOnClickListener {
            //跳转到查看资料页面
            if (detailBean.material==null || detailBean.material.size==0){
                showToast("暂无会议资料")
                return@setOnClickListener
            }
            MeettingMaterialsActivity.gotoActivity(this,0,detailBean.id)
        }
        checkMemberInvite()
        mAdapter.setNewInstance(detailBean.mustMember)
        // Settings are fetched after the adapter and invite layout are set up, because their
        // handler changes both.
        getData(detailBean!!.id)
    }

    /**
     * Only meetings whose name contains the private-room marker are restricted; there the invite
     * entry is visible only when ifOrganizer is 1. For other names the visibility is left as it
     * was. The click listener is rebound with the loaded meeting's id every time.
     */
    fun checkMemberInvite(){
        var layoutInvite=findViewById<View>(R.id.layout_invite)
        var name = detailBean!!.name
        if(name.contains("私人会议室")){
            //私人会议室仅组织者可邀请
            if (detailBean!!.ifOrganizer == 1){
                layoutInvite.visibility=View.VISIBLE
            }else{
                layoutInvite.visibility=View.GONE
            }
        }
        layoutInvite.setOnClickListener {
            getCantInviteList(detailBean!!.id)
        }
    }


    /**
     * Each invite tap fetches the excluded users first, and the picker opens only after that
     * succeeds, so onActivityResult filters against a fresh list. On failure the picker is not
     * opened.
     */
    fun getCantInviteList(id: String){
        val paras = HashMap<String, Any>()
        paras["id"] = id
        HttpManager.doGet(
            "ideal-new-org/api/conference/cant/invite",
            paras,
            object : RxCallback(mContext, true) {
                override fun onSuccess(result: RxResult) {
                    listCantInviteUsers = result.getList(Array<String>::class.java)
                    var intent = Intent(mContext, ContactSelectMemberActivity::class.java)
                    intent.putExtra("TYPE", 5)
                    startActivityForResult(intent,RESULT_FOR_ADD_MEMBER)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }
    /**
     * 添加邀请参会人员跳转
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful, non-null result for the add-member request is handled. An empty or
        // missing list_data ends here with no request.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_FOR_ADD_MEMBER && resultCode == RESULT_OK && data != null) {
            val checkedMembers: ArrayList<MemberBean>? =
                data.getParcelableArrayListExtra("list_data")
            if (checkedMembers == null || checkedMembers.isEmpty()) {
                return
            }
            var memberList= ArrayList<MeettingMemberBean>()
            for(item in checkedMembers){
                // With no excluded list, every picked member is invited. If every pick is
                // excluded, nothing is sent.
                if (listCantInviteUsers!=null){
                    if(listCantInviteUsers!!.contains(item.gwyUserId)){
                        //包含  过滤掉
                        LogX.e("---已邀请或已加入会议---")
                        continue
                    }
                }
                // Picker fields are mapped across: the picker's id becomes skUserId, and its
                // gwyUserId becomes userId, the id the exclusion list and host row check use.
                var bean = MeettingMemberBean()
                bean.name = item.name
                bean.skUserId = item.id
                bean.userId = item.gwyUserId
                memberList.add(bean)
            }
            if (memberList.isEmpty()) {
                return
            }
            //邀请成员
            inviteMembers(memberList)
        }
    }

    /**
     * Posts the filtered invitees under the meeting's recordId rather than its id. The member list
     * is not refreshed here on success.
     */
    private fun inviteMembers(memberListData: List<MeettingMemberBean>) {
        if (detailBean == null) return
        val params = HashMap<String, Any>()
        params["inviteeUsers"] = memberListData
        params["recordId"] = detailBean!!.recordId
        HttpManager.doPost(
            "ideal-new-org/api/conference/invite/apply",
            params,
            object : RxCallback(mContext, true) {
                override fun onSuccess(result: RxResult) {
                    showToast("已邀请")
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })

    }

    private fun voiceOnoff(item: MeettingMemberBean, checkBox: CheckedTextView) {
        //语音开关设置
        showToast("功能暂未上线")
    }

    /**
     * Loads per-meeting settings by conference id. A locked meeting hides the invite entry
     * outright, overriding the organizer rule; otherwise checkMemberInvite reapplies that rule.
     * Then every member's mute flag is overwritten with the all-mute setting. With all-mute on,
     * every row's checkbox draws checked after notifyDataSetChanged. An empty member list is
     * skipped.
     */
    fun getData(id:String) {
        val params = HashMap<String, Any>()
        params["conferenceId"] = id
        HttpManager.doGet(
            "ideal-new-org/api/conference/set/get", params,
            object : RxCallback(mContext, true) {
                override fun onSuccess(result: RxResult) {
                    var settingBean = result.getData(MeetingSettingBean::class.java)
                    if (settingBean != null) {
                        //锁定信息   控制成员邀请按钮显隐
                        //是否全员禁语   成员禁语开关根据全员禁语整体状态更新
                        if (settingBean!!.isLock){
                            findViewById<View>(R.id.layout_invite).visibility=View.GONE
                        }else{
                            checkMemberInvite()
                        }
                        if (detailBean!!.mustMember !=null&&detailBean!!.mustMember.size>0){
                            for(item in detailBean!!.mustMember){
                                item.isMute = settingBean.isFullMute
                            }
                            mAdapter.notifyDataSetChanged()
                        }

                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

}
