/*
 * Lets the user pick members and choose which parts of a meeting they may access (summary, audio,
 * video), then posts that grant to the server. The chosen members live in memberBeanList.
 * notifyView copies them into showMemberList, cut to 14 entries when collapsed, and refresh hands
 * that list to MemberAdapter for the grid. The grid ends with an add cell that opens a contact
 * picker, and the picker's result replaces memberBeanList in onActivityResult. Delete buttons in
 * the grid remove members by index and then re-run notifyView. The meeting arrives through item,
 * which is injected from the intent.
 */
package com.syderen.meetting

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.GridView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.syderen.contacts.bean.MeettingDetailBean
import com.syderen.contacts.bean.MeettingMemberBean
import com.syderen.contacts.bean.MemberBean
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.RoundImageView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.LogX
import com.selmeria.utils.ViewUtils
import com.sk.weichat.R
import com.sk.weichat.helper.AvatarHelper

class MeetingShareActivity : BaseTitleActivity() {
    lateinit var cbVideo: CheckBox
    lateinit var cbVoice: CheckBox
    lateinit var cbConferenceSummary: CheckBox
    lateinit var cbAll: CheckBox
    lateinit var tvMore: TextView
    lateinit var adapter: MemberAdapter
    private var memberBeanList = ArrayList<MemberBean>()
    /**
     * Visible subset of memberBeanList; the adapter keeps a reference to this same list object, so
     * it is cleared and refilled in place rather than replaced.
     */
    private var showMemberList = ArrayList<MemberBean>()
    /**
     * When true and more than 14 members are chosen, only the first 14 are shown; tvMore flips it.
     */
    var hide = true


    // Filled from the "data" extra by MeetingShareActivity$$ARouter$$Autowired
    @JvmField
    var item: MeettingDetailBean? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_meeting_share
    }

    override fun initView() {
        titleView?.setTitle("分享会议")
        adapter = MemberAdapter()
        val mGridView = findViewById<GridView>(R.id.gv_member)
        tvMore = findViewById(R.id.tv_see_more)
        tvMore.setOnClickListener {
            hide = !hide
            notifyView()
        }
        mGridView.adapter = adapter

        // The add cell sits at index showMemberList.size, one past the last shown member, because
        // the adapter count is that size plus one; the full current selection goes to the picker
        // under listData.
        mGridView.setOnItemClickListener { _, _, position, _ ->
            if (position == showMemberList.size) {
                //单击事件
                ARouter.getInstance().build("/contact/new_contract_select")
                    .withParcelableArrayList("listData", memberBeanList).navigation(
                        this,
                        RESULT_FOR_ADD_MEMBER
                    )
            }
        }

        cbAll = findViewById(R.id.cb_all)
        cbConferenceSummary = findViewById(R.id.cb_conference_summary)
        cbVoice = findViewById(R.id.cb_voice)
        cbVideo = findViewById(R.id.cb_video)

        cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            cbConferenceSummary.isChecked = isChecked
            cbVoice.isChecked = isChecked
            cbVideo.isChecked = isChecked
        }


        // Unchecking any one item clears cbAll; checking all three by hand does not set it again.
        cbConferenceSummary.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                cbAll.isChecked = false
            }
        }

        cbVoice.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                cbAll.isChecked = false
            }
        }
        cbVideo.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                cbAll.isChecked = false
            }
        }


        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // Drops rapid repeat taps so the share request is not posted twice.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            shareSubmit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing or empty list from the picker keeps the current selection, but the grid is
        // still redrawn.
        if (requestCode == RESULT_FOR_ADD_MEMBER && resultCode == RESULT_OK && data != null) {
            val userList =
                data!!.getParcelableArrayListExtra<MemberBean>("list_data")
            if (userList != null && !userList.isEmpty()) {
                memberBeanList.clear()
                for (memberBean in userList) {
                    memberBeanList.add(memberBean)
                }
            }
            notifyView()
        }
    }


    /**
     * 提交分享信息
     */
    private fun shareSubmit() {
        // Without an injected meeting the button silently does nothing.
        if (item == null) {
            return
        }
        // Each MemberBean maps to a MeettingMemberBean: its id becomes skUserId and its gwyUserId
        // becomes userId.
        val list=ArrayList<MeettingMemberBean>()
        for (bean in memberBeanList) {
            val meetingMemberBean = MeettingMemberBean()
            meetingMemberBean.name = bean.name
            meetingMemberBean.skUserId = bean.id
            meetingMemberBean.userId = bean.gwyUserId
            list.add(meetingMemberBean)
        }

        if (list.isEmpty()) {
            showToast("请选择对应人员分享")
            return
        }
        LogX.e("提交的参数=====" + JSON.toJSONString(memberBeanList))
        val map = HashMap<String, Any>()
        // Throws if the meeting has no id. Content access is always granted as 1, the other three
        // flags follow their checkboxes as 1 or 0, and both id lists are sent empty.
        map["conferenceId"] = item!!.id!!
        map["authConferenceContent"] = 1
        map["authConferenceSummary"] = if (cbConferenceSummary.isChecked) 1 else 0
        map["authConferenceAudio"] = if (cbVoice.isChecked) 1 else 0
        map["authConferenceVideo"] = if (cbVideo.isChecked) 1 else 0
        map["videoIds"] = ArrayList<String>()
        map["audioIds"] = ArrayList<String>()
        map["shareUsers"] = list

        // On success the screen closes; on error the server message is shown and the selection
        // stays for another try.
        HttpManager.doPost("ideal-new-org/api/conference/shae/auth", map, object : RxCallback(this, true) {
            override fun onSuccess(vo: RxResult) {
                showToast("分享成功")
                finish()
            }

            override fun onError(errCode: Int, errMsg: String) {
                showToast(errMsg)
            }
        })
    }

    /**
     * Adapter positions index memberBeanList directly, which holds because showMemberList is
     * always a prefix of it.
     */
    private fun deleteView(position: Int) {
        memberBeanList.removeAt(position)
        notifyView()
    }


    private fun notifyView() {
        val resources = getResources()
        showMemberList.clear()
        // With 20 members and hide true, grid positions 0 to 13 are members, 14 is the add cell,
        // and the counter still reads 20; with hide false all 20 show. At 14 or fewer the toggle
        // is hidden and every member shows.
        if (memberBeanList.size > 14) {
            tvMore.visibility = View.VISIBLE
            if (hide) {
                showMemberList.addAll(memberBeanList.subList(0, 14))
                tvMore.text = "查看更多"
                val drawable = resources.getDrawable(R.drawable.icon_arrow_down_dark)
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // first or the arrow does not appear.
                drawable.setBounds(0, 0, 30, 20);
                tvMore.setCompoundDrawables(null, null, drawable, null)

            } else {
                tvMore.text = "收起"
                val drawable = resources.getDrawable(R.drawable.icon_arrow_up_dark)
                drawable.setBounds(0, 0, 30, 20);
                tvMore.setCompoundDrawables(null, null, drawable, null)
                showMemberList.addAll(memberBeanList)
            }
        } else {
            tvMore.visibility = View.GONE
            showMemberList.addAll(memberBeanList)
        }
        refresh()
    }


    /**
     * 刷新界面显示
     */
    private fun refresh() {
        // Counts the whole selection, not just the rows shown.
        findViewById<TextView>(R.id.tv_num).text = "已选择（" + memberBeanList.size + "）人"
        adapter.setData(showMemberList)
    }


    override fun initData() {

    }

    inner class MemberAdapter : BaseAdapter() {
        private var memberList = ArrayList<MemberBean>()

        fun setData(showMemberList: ArrayList<MemberBean>) {
            memberList = showMemberList
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            // One extra slot for the trailing add cell.
            return memberList.size + 1
        }

        override fun getItem(position: Int): MemberBean? {
            // The add cell has no member, and the null makes getView skip member binding.
            return if (position >= count - 1) {
                null
            } else memberList[position]

        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A new row is inflated for every position and convertView is not reused, so no state
            // from an earlier row needs resetting.
            val itemView = LayoutInflater.from(this@MeetingShareActivity)
                .inflate(R.layout.item_meeting_member_share, null, false)
            val holder = ViewHolder(itemView)
            itemView.tag = holder
            if (position == count - 1) {
                // 最后一个“添加”按钮
                holder.viewDelete.visibility = View.INVISIBLE
                holder.member_avatar.setBackgroundResource(R.drawable.ic_add_member_new)
                holder.member_avatar.setImageResource(R.drawable.ic_add_member_new)
                holder.member_name.text = ""
            }
            val memberBean = getItem(position)
            if (memberBean != null) {
                holder.viewDelete.visibility = View.VISIBLE
                holder.member_avatar.background = null
                AvatarHelper.getInstance()
                    .displayAvatarCircle(memberBean.name, memberBean.id, holder!!.member_avatar)
                holder.member_name.text = memberBean.name

                // The lambda captures the position at bind time; notifyView rebinds every row
                // after a delete, so later positions shift correctly.
                holder!!.viewDelete.setOnClickListener {
                    //删除
                    deleteView(position)
                }

            }

            return itemView
        }


        inner class ViewHolder(view: View) {
            var member_avatar: RoundImageView
            var viewDelete: View
            var member_name: TextView

            init {
                member_avatar = view.findViewById(R.id.member_avatar)
                viewDelete = view.findViewById(R.id.view_delete)
                member_name = view.findViewById(R.id.tv_name)
                // Names are assigned in getView but stay hidden, since nothing makes this view
                // visible again.
                member_name!!.visibility = View.GONE
            }

        }
    }

    companion object {
        /**
         * Request code that onActivityResult matches for the contact picker result.
         */
        const val RESULT_FOR_ADD_MEMBER = 1011
    }
}
