/*
 * Builds a screen for sending an instruction to one subordinate post (sourceType 0, from a chat
 * with a person) or to several picked members (any other sourceType, from a group room). The
 * receivers end up in mySelectSubIdentityList, which sets the rows shown, the schedule check
 * behind tvTips and the postUserList sent on submit. Receivers come from the postList request
 * (first relation preselected) or from the member picker activity. Deadline chips are built only
 * after the checkUserWorkOffTime request returns. submitCommand validates receivers, text and
 * deadline, confirms, posts, optionally sends an IM message and finishes the host activity.
 */
package com.syderen.attendance.activity.command.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.entity.node.BaseNode
import com.syderen.attendance.activity.command.CommandIMUtils
import com.syderen.attendance.activity.command.SendCommandApplySelectMemberActivity
import com.syderen.attendance.bean.InstructNewDto
import com.syderen.attendance.bean.InstructionPostDTO
import com.syderen.attendance.bean.InstructionPostVo
import com.syderen.attendance.bean.PostInstructionDTO
import com.syderen.attendance.bean.SendCommandBean.PostUserListBean
import com.syderen.attendance.bean.SendCommandSubIdentityBean
import com.selmeria.attendance.R
import com.selmeria.base.BaseFragment
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.entity.BaseMultiNode
import com.selmeria.common.utils.LogUtils
import com.selmeria.common.view.IOSDialog
import com.selmeria.common.view.flowlayout.FlowLayout
import com.selmeria.common.view.flowlayout.TagAdapter
import com.selmeria.common.view.flowlayout.TagFlowLayout
import com.selmeria.common.widget.MultiSelectSingleDialog
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import com.sk.weichat.bean.Friend
import com.sk.weichat.bean.assistant.KeyWord
import com.sk.weichat.db.dao.FriendDao
import java.util.Calendar

/**
 * Fragment whose arguments must come from getBundle, since initView reads the same keys.
 */
class SendCommandFragment : BaseFragment() {
    /**
     * Read in initView and passed to submitCommand; 0 takes the personal branch, every other value
     * the group branch.
     */
    private var sourceType = 0
    private lateinit var tvRelation: TextView
    private lateinit var tvAddMember: TextView
    private lateinit var etRemark: EditText
    private lateinit var btnSubmit: Button
    private lateinit var tvTime: TextView
    private var skUserId: String = "" //skuserId
    private var userId: String = ""

    private var userName: String = ""
    private var roomId: String = ""
    /**
     * Current receivers. In the personal branch setRelation keeps it at exactly one entry; in the
     * group branch it is rebuilt from the picker result and shrunk by the row close buttons.
     */
    private var mySelectSubIdentityList: ArrayList<SendCommandSubIdentityBean> = arrayListOf()

    private lateinit var mKeyWordAdapter: KeyWordAdapter
    private lateinit var mFlowLayout: TagFlowLayout
    private lateinit var postLayout: FlowLayout

    private var mKeyWordData: ArrayList<KeyWord> = ArrayList()
    /**
     * Full candidate list for the member picker; its isChecked flags are synced from the selection
     * before the picker opens and read back in onActivityResult.
     */
    var mySubIdentityList: ArrayList<SendCommandSubIdentityBean> = arrayListOf()

    /**
     * Last chip of mKeyWordData; its label is swapped between the placeholder text and the picked
     * date, so it must be the same object that sits in the list.
     */
    private lateinit var customTimeKeyWord: KeyWord
    /**
     * Posts grouped by organisation from the postList request; stays empty until that request
     * succeeds, and the relation dialog does nothing while empty.
     */
    var myPostList: List<PostInstructionDTO> = ArrayList()
    /**
     * Relation chosen in the personal branch; its instructionSet decides whether the schedule
     * check runs and whether submit can be disabled.
     */
    var selectPost: InstructionPostDTO? = null

    private lateinit var tvTips: TextView

    //结束时间
    var endTime = ""

    override fun getLayoutId(): Int = R.layout.fragment_send_command

    override fun initView(view: View) {
            // Bundle.getString with a default yields "" both for a missing key and for a null
            // stored by getBundle, so these fields are never null.
            arguments?.run {
                sourceType = getInt("sourceType", 0)
                userId = getString("userId", "")
                skUserId = getString("id", "")
                userName = getString("name", "")
                roomId = getString("roomId", "")
            }
        tvRelation = view.findViewById(R.id.tv_command_relation)
        tvAddMember = view.findViewById(R.id.tv_add_member)
        etRemark = view.findViewById(R.id.et_remark)
        tvTime = view.findViewById(R.id.tv_time)
        btnSubmit = view.findViewById(R.id.btn_submit)
        mFlowLayout = view.findViewById(R.id.flowLayout)
        postLayout = view.findViewById(R.id.layout_flow)
        tvTips = view.findViewById(R.id.tv_tips)
        if (sourceType == 0) {
            //个人指令
            tvAddMember.visibility = View.GONE
            view.findViewById<View>(R.id.layout_command_relation).visibility =
                View.VISIBLE
            view.findViewById<View>(R.id.fl_receive_post).visibility = View.GONE
            // Async: on success setRelation picks the first child of the first post, so the
            // receiver appears without any tap.
            getMySubIdentityByUser(userId)
            tvRelation.setOnClickListener {
                if (myPostList.isNotEmpty()) {
                    val multiNodes: ArrayList<BaseNode?> = ArrayList()
                    // One post with showOrg false gives a flat list of its children at level 0;
                    // otherwise each post becomes a non-selectable orgName parent with its
                    // children at level 1. Example: two posts with three children each give two
                    // parents and six leaves.
                    if (myPostList.size == 1 && !myPostList[0].showOrg) {
                        if (!myPostList[0].children.isNullOrEmpty()) {
                            for (sendCommand in myPostList[0].children) {
                                multiNodes.add(
                                    BaseMultiNode(
                                        0,
                                        sendCommand,
                                        sendCommand.data,
                                        null,
                                        true
                                    )
                                )
                            }
                        }
                    } else {
                        // The grouped branch does not null-check children, unlike the flat branch
                        // above.
                        for (postVo in myPostList) {
                            val subNodes: ArrayList<BaseNode> = ArrayList()
                            for (postDto in postVo.children) {
                                subNodes.add(BaseMultiNode(1, postDto, postDto.data, null, true))
                            }
                            multiNodes.add(
                                BaseMultiNode(
                                    0,
                                    postVo.orgName,
                                    postVo.orgName,
                                    subNodes,
                                    false
                                )
                            )
                        }
                    }
                    // selectPost?.data is passed as the current choice, so the dialog can mark the
                    // relation already shown in tvRelation.
                    MultiSelectSingleDialog.showDialog(
                        mActivity,
                        "请选择",
                        multiNodes,
                        object : MultiSelectSingleDialog.DialogListener {
                            override fun callBack(`object`: Any?) {
                                // Parent nodes carry the orgName string, so only leaf picks reach
                                // setRelation.
                                if (`object` is InstructionPostDTO) {
                                    setRelation(`object`)
                                }
                            }
                        },
                        selectPost?.data
                    )
                }
            }
        } else {
            //群聊中
            tvAddMember.visibility = View.VISIBLE
            view.findViewById<View>(R.id.layout_command_relation).visibility =
                View.GONE
            view.findViewById<View>(R.id.fl_receive_post).visibility = View.VISIBLE
            //获得我的下属 -基于群
            tvAddMember.setOnClickListener {
                if (mySubIdentityList.isNotEmpty()) {
                    for (sub in mySubIdentityList) {
                        // contains relies on the bean's equals, so rows removed with a close
                        // button come back unchecked in the picker.
                        sub.isChecked = mySelectSubIdentityList.contains(sub)
                    }
                }
                SendCommandApplySelectMemberActivity.gotoActivity(mActivity, mySubIdentityList, 0)
            }
            getMySubIdentityByRoom(roomId)
        }

        // At this point the selection is still empty, so the first check sends an empty id list;
        // the chips appear only when that request returns.
        updateCommandTime(mySelectSubIdentityList)


        btnSubmit.setOnClickListener {
            // When ViewUtils.isFastClick reports true the tap is dropped, which keeps a double tap
            // from opening two confirm dialogs.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            submitCommand(sourceType, userId)
        }
    }

    //群里我的下属
    private fun getMySubIdentityByRoom(roomId: String) {
        val params = HashMap<String, Any>()
        params["roomId"] = roomId
        HttpManager.doGet(
            "ideal-new-org/api/instruction/postUserList",
            params,
            object : RxCallback(activity, true) {
                override fun onSuccess(value: RxResult) {
                    // Only the candidate list is replaced; updateUsers then redraws from
                    // mySelectSubIdentityList, which this response does not change.
                    mySubIdentityList = ArrayList(
                        value.getList(
                            Array<SendCommandSubIdentityBean>::class.java
                        )
                    )
                    updateUsers()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    LogUtils.i(javaClass.name, errorMsg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful picker result with data is handled; anything else leaves the selection
        // as it was.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == SendCommandApplySelectMemberActivity.request_code) {
            val list_ = data.getParcelableArrayListExtra<SendCommandSubIdentityBean>("list_data")
            mySubIdentityList = list_!!
            if (mySubIdentityList != null) {
                // The selection is rebuilt from the isChecked flags, so receivers unchecked in the
                // picker drop out. Example: five returned beans with two checked leave two
                // receivers.
                mySelectSubIdentityList.clear()
                for (sub in mySubIdentityList!!) {
                    if (sub.isChecked) {
                        mySelectSubIdentityList.add(sub)
                    }
                }
            }
            updateUsers()
            // A new work-off check rebuilds the chips, which resets the deadline to the first
            // chip.
            updateCommandTime(mySelectSubIdentityList)
        }
    }

    /**
     * Rebuilds every receiver row from scratch, then asks for schedule info on the selected posts;
     * called after each selection change.
     */
    fun updateUsers() {
        postLayout.removeAllViews()
        for (u in mySelectSubIdentityList) {
            val rowView =
                LayoutInflater.from(getContext()).inflate(R.layout.item_row_poster, null, false)
            val tvName = rowView.findViewById<TextView>(R.id.tv_name)
            tvName.text = u.postName + "(" + u.userName + ")"
            // Removing a row redraws the rows and repeats the schedule check for the remaining
            // posts, but does not rerun updateCommandTime.
            rowView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { v ->
                mySelectSubIdentityList.remove(u)
                updateUsers()
            }
            postLayout.addView(rowView)
        }
        // Beans with a null postId are skipped, so a selection with no post ids ends in an empty
        // list and no request.
        val postIds: MutableList<String> = ArrayList()
        if (mySelectSubIdentityList.isNotEmpty()) {
            for (sub in mySelectSubIdentityList) {
                if (sub.postId != null) {
                    postIds.add(sub.postId!!)
                }
            }
        }
        getMySubUserAttend(postIds, false)
    }

    //获取下属用户排班信息
    private fun getMySubUserAttend(postIds: MutableList<String>, isSingle: Boolean) {
        // Tips are hidden first, so an empty id list or a failed request leaves them hidden.
        tvTips.visibility = View.GONE
        if (postIds.isEmpty()) {
            return
        }
        val params = HashMap<String, Any>()
        params["postIds"] = postIds
        HttpManager.doPostJson(
            "ideal-new-attend/api/attend/home/checkUserPostHasSchedule",
            params,
            object : RxCallback(context, true) {
                override fun onSuccess(result: RxResult) {
                    val subVo =
                        result.getList(Array<InstructionPostVo>::class.java)
                    // Single mode comes from setRelation and only reacts when exactly one result
                    // comes back; more or fewer leave the tips hidden.
                    if (isSingle) {
                        if (subVo!!.isNotEmpty() && subVo.size == 1) {
                            val vo = subVo[0]
                            if (!vo.attendance) {
                                tvTips.visibility = View.VISIBLE
                                // With officeBack set and a next start time, the tip names when
                                // the post will get the instruction; otherwise it reports no
                                // shift.
                                if (vo.officeBack && vo.nextAttendStartTime
                                        .isNotEmpty()
                                ) {
                                    tvTips.text = "该属员将于" + vo.nextAttendStartTime + "收到指令"
                                } else {
                                    tvTips.text = "该属员岗位暂无班次"
                                }
                                // instructionSet 3 with no attendance also disables submit;
                                // setRelation re-enables it the next time a relation is chosen.
                                selectPost?.apply{
                                    if (instructionSet == 3) {
                                        tvTips.text = "该属员岗位暂无班次"
                                        btnSubmit.isEnabled = false
                                    }
                                }
                            }
                        }
                    } else {
                        // Group mode shows one shared tip when any selected post is not attending,
                        // and hides it when all are.
                        val have = getUserIsNotAttend(subVo)
                        tvTips.visibility =
                            if (have) View.VISIBLE else View.GONE
                        tvTips.text = "成员将于出勤时间内收到指令"
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    LogUtils.d(javaClass.name, errorMsg)
                    ToastUtil.showToast(this@SendCommandFragment.context, errorMsg)
                }
            })
    }

    /**
     * Returns true on the first entry with attendance false; an empty list returns false.
     */
    fun getUserIsNotAttend(subVo: List<InstructionPostVo>): Boolean {
        if (subVo.isNotEmpty()) {
            for (vo in subVo) {
                if (!vo.attendance) {
                    return true
                }
            }
        }
        return false
    }

    //获得指令关系
    private fun getMySubIdentityByUser(userId: String) {
        val params = HashMap<String, Any>()
        params["userId"] = userId
        HttpManager.doGet(
            "ideal-new-org/api/new/instruction/postList",
            params,
            object : RxCallback(context, true) {
                override fun onSuccess(result: RxResult) {
                    myPostList = result.getList(
                        Array<PostInstructionDTO>::class.java
                    )
                    // The first child of the first post becomes the default relation; an empty
                    // list or childless first post leaves the relation blank and the selection
                    // empty.
                    if (myPostList!!.isNotEmpty() && !myPostList!![0].children.isNullOrEmpty()) {
                        setRelation(myPostList!![0].children[0])
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    LogUtils.d(javaClass.name, errorMsg)
                }
            })
    }

    /**
     * Replaces the selection with one bean built from the chosen relation plus this fragment's
     * skUserId, userId and userName, so each relation change sends to a single receiver.
     */
    fun setRelation(sendComm: InstructionPostDTO) {
        tvRelation.text = sendComm.data
        val postIds: MutableList<String> = ArrayList()
        postIds.add(sendComm.postId)
        selectPost = sendComm
        mySelectSubIdentityList.clear()
        mySelectSubIdentityList.add(
            SendCommandSubIdentityBean(
                sendComm.orgId, "",
                sendComm.postId, sendComm.postName, sendComm.sendOrgId,
                sendComm.sendPostId, skUserId, sendComm.sendPostName, userId, userName, true
            )
        )
        // Undoes a disable from an earlier instructionSet 3 result before the new check runs.
        btnSubmit.isEnabled = true
        // instructionSet 2 skips the schedule request and just hides the tips; every other value
        // checks the single post.
        if (selectPost != null && selectPost!!.instructionSet == 2) {
            tvTips.visibility = View.GONE
        } else {
            getMySubUserAttend(postIds, true)
        }
    }

    class PostAdapter(val context: Context, val data: ArrayList<SendCommandSubIdentityBean>) : TagAdapter<SendCommandSubIdentityBean?>(data){
        override fun getView(parent: FlowLayout, position: Int, t: SendCommandSubIdentityBean?): View {
            val rowView =
                LayoutInflater.from(context).inflate(R.layout.item_row_poster, null, false)
                t?.apply {
                    rowView.findViewById<TextView>(R.id.tv_name).text = "$postName($userName)"
                    rowView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                        data.removeAt(position)
                        notifyDataChanged()
                    }
                }
            return rowView
        }

    }

    //发起指令接口
    private fun submitCommand(sourceType: Int, userId: String) {
        // Checks run in order receiver, content, deadline, each stopping at its first failure with
        // a toast.
        if (mySelectSubIdentityList.size == 0) {
            showToast("请选择接收人")
            return
        }

        val remark = etRemark.text.toString().trim()
        if (TextUtils.isEmpty(remark)) {
            showToast("请输入指令内容")
            return
        }
        val params = HashMap<String, Any>()
        // The selected-index set of the chip layout; initFlowLayoutView preselects index 0, so it
        // is empty only if the chips were never built.
        val flowList: MutableSet<Int> = mFlowLayout.getSelectedList()
        if (flowList.isEmpty()) {
            showToast("请选择截止时间")
            return
        }
        // Only the first index of the set is used. Example: with the five chips from initKeyData,
        // index 4 is the custom chip and needs endTime; indexes 0 to 3 send no endTime.
        val keyWordIndex = flowList.toTypedArray<Any>()[0] as Int
        if (keyWordIndex == mKeyWordData.size - 1) {
            if (endTime.isEmpty()) {
                showToast("请选择截止时间")
                return
            }
            params["endTime"] = endTime
        }
        val postUserList: MutableList<PostUserListBean> = ArrayList()
        for (sub in mySelectSubIdentityList) {
            val workPostUserIdentityModelDTO = PostUserListBean()
            workPostUserIdentityModelDTO.receiveOrgId = sub.orgId
            workPostUserIdentityModelDTO.receivePostId = sub.postId
            workPostUserIdentityModelDTO.receiveUserId = sub.userId
            workPostUserIdentityModelDTO.sendOrgId = sub.sendOrgId
            workPostUserIdentityModelDTO.sendPostId = sub.sendPostId
            postUserList.add(workPostUserIdentityModelDTO)
        }
        // Personal instructions go to the chat partner's skUserId; group ones to the room's
        // userId, found from the logged-in user's id and roomId.
        if (sourceType == 0) {
            params["ifGroup"] = false
            params["jid"] = skUserId
        } else {
            // When no room is stored for this user and roomId, submit stops without any toast or
            // dialog.
            val loginUserId: String = UserInfoBean.getInstance().getSkUserId()
            val room: Friend = FriendDao.getInstance().getMucFriendByRoomId(loginUserId, roomId)
                ?: return
            params["ifGroup"] = true
            params["jid"] = room.userId
        }

        params["content"] = remark
        params["postUserList"] = postUserList
        // The chip's type goes to the server as is; the deadline meaning is decided there.
        params["type"] = mKeyWordData[keyWordIndex]
            .type

        // The request is only sent after the user confirms; cancel just closes the dialog and
        // keeps all input.
        IOSDialog.Builder(context).setTitle("确定发送指令吗？")
            .setNegativeButton(
                "取消"
            ) { dialog, which -> dialog.dismiss() }.setPositiveButton(
                "确认"
            ) { dialog, which ->
                dialog.dismiss()

                HttpManager.doPost("ideal-new-org/api/instruction/new", params,
                    object : RxCallback(getActivity(), true) {
                        override fun onSuccess(t: RxResult) {
                            // A success callback can still carry a failed result, whose message is
                            // shown and the screen stays open.
                            if (t!!.isSuccess) {
                                showToast("成功")
                                val instructNewDto = t.getData(
                                    InstructNewDto::class.java
                                )
                                // Personal instructions send the IM message only when the server
                                // sets sendImMessage; group instructions always send it.
                                if (sourceType == 0) {
                                    if (instructNewDto.sendImMessage) {
                                        sendImMsg(
                                            instructNewDto.number,
                                            remark
                                        )
                                    }
                                } else {
                                    sendImMsg(instructNewDto.number, remark)
                                }
                                // Finishing only after the IM call means the message is queued
                                // using this fragment's selection and ids before the screen
                                // closes.
                                if (activity != null) {
                                    this@SendCommandFragment.activity!!.finish()
                                }
                            } else {
                                showToast(t.message)
                            }
                        }

                        override fun onError(errorCode: Int, errorMsg: String) {
                            LogUtils.i(
                                javaClass.name, errorMsg
                            )
                            showToast(errorMsg)
                        }
                    })
            }.create().show()
    }


    /**
     * Collects the seventh component of each selected bean, skipping nulls, and hands them with
     * roomId, skUserId, content and the server's instruction number to CommandIMUtils.
     */
    fun sendImMsg(instructId: String, content: String) {
        val postIds: MutableList<String> = ArrayList()
        for (sub in mySelectSubIdentityList) {
            sub.component7()?.let {
                postIds.add(it)
            }
        }
        CommandIMUtils.sendImMessage(
            mActivity,
            roomId,
            skUserId,
            postIds,
            content,
            instructId,
            0,
            null,
            false
        )
    }

    //查询接收人是否下班
    private fun updateCommandTime(mySelectSubIdentityList: ArrayList<SendCommandSubIdentityBean>) {
        // Receivers with a null userId are left out, so the list can be shorter than the
        // selection.
        val userIds: MutableList<String?> = ArrayList()
        for (sub in mySelectSubIdentityList) {
            sub.userId?.let {
                userIds.add(it)
            }
        }
        val params = HashMap<String, Any>()
        // The ids are sent as one JSON string parameter; an empty selection becomes "[]".
        val json = GsonUtil.buildGson().toJson(userIds)
        params["receiveUserIds"] = json
        HttpManager.doGet(
            "ideal-new-org/api/instruction/checkUserWorkOffTime",
            params,
            object : RxCallback(context, false) {
                override fun onSuccess(result: RxResult) {
                    // Chips are built here only on code 200, and both data values build the same
                    // chips. On error the same chips are built, so a deadline can still be chosen.
                    if (result.code == 200) {
                        if (result.data.equals("true")) {
                            //下属下班
                            initKeyData()
                            initFlowLayoutView()
                        } else {
                            initKeyData()
                            initFlowLayoutView()
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    LogUtils.d(javaClass.name, errorMsg)
                    initKeyData()
                    initFlowLayoutView()
                }
            })
    }

    /**
     * Makes a fresh list and a fresh custom chip each time, so a date picked earlier is dropped
     * from the label while endTime keeps its last value.
     */
    private fun initKeyData() {
        mKeyWordData = ArrayList()
        mKeyWordData.add(KeyWord(2, "30分钟内"))
        mKeyWordData.add(KeyWord(5, "两小时"))
        mKeyWordData.add(KeyWord(3, "当天"))
        mKeyWordData.add(KeyWord(6, "本周"))
        // Must be added last, because submitCommand and the tag click treat index size - 1 as the
        // custom deadline.
        customTimeKeyWord = KeyWord(0, "自定义时间")
        mKeyWordData.add(customTimeKeyWord)
    }

    /**
     * Renders each keyword chip from row_command_keyword with the keyword as its text.
     */
    class KeyWordAdapter(val context: Context, data: List<KeyWord>) : TagAdapter<KeyWord>(data) {

        override fun getView(parent: FlowLayout, position: Int, keyWord: KeyWord): View {
            val rowView =
                LayoutInflater.from(context).inflate(R.layout.row_command_keyword, null, false)
            val tvKeyWord = rowView.findViewById<TextView>(R.id.tv)
            tvKeyWord.isEnabled = false
            tvKeyWord.text = keyWord.keyword
            return rowView
        }
    }

    private fun initFlowLayoutView() {
        mKeyWordAdapter = KeyWordAdapter(mActivity, mKeyWordData)
        mFlowLayout.adapter = mKeyWordAdapter
        // Index 0 is preselected on each rebuild, so the user always has a deadline after the
        // chips appear.
        mKeyWordAdapter.setSelectedList(0)
        mFlowLayout.setOnTagClickListener { view, position, parent ->
            mKeyWordAdapter.setSelectedList(position)
            // The last chip opens the date picker; any other chip clears endTime and restores the
            // placeholder label, so a stale custom date is not sent.
            if (position == mKeyWordData.size - 1) {
                showStartTimeAlert()
            } else {
                endTime = ""
                customTimeKeyWord.keyword = "自定义时间"
                mKeyWordAdapter.notifyDataChanged()
            }
            false
        }
    }

    /**
     * Lets the user pick the custom deadline, storing it with seconds in endTime for the request
     * and without seconds in tvTime and the custom chip label.
     */
    private fun showStartTimeAlert() {
        val selectedDate = Calendar.getInstance()
        val yearDate = Calendar.getInstance()
        // The picker range runs from now to one year ahead, so past dates cannot be chosen.
        yearDate.add(Calendar.YEAR, 1)
        // The flags passed to setType below hide the year and seconds columns and show month, day,
        // hour and minute.
        val pvTime = TimePickerBuilder(mActivity) { date, v ->
            endTime =
                DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", date.time)
            tvTime.text = DateHelper.formatDate("yyyy-MM-dd HH:mm", date.time)
            customTimeKeyWord.keyword =
                DateHelper.formatDate("yyyy-MM-dd HH:mm", date.time)
            mKeyWordAdapter.notifyDataChanged()
        }
            .setType(booleanArrayOf(false, true, true, true, true, false))
            .setRangDate(selectedDate, yearDate)
            .build()
        pvTime.show()
    }

    companion object {
        @JvmStatic
        fun getBundle(
            sourceType: Int,
            userId: String?,
            userName: String?,
            skUserId: String?,
            roomId: String?
        ): Bundle {
            // The keys must match initView: "id" carries skUserId and "name" carries userName;
            // nulls are stored as given and read back as "".
            val bundle = Bundle()
            bundle.putInt("sourceType", sourceType)
            bundle.putString("userId", userId)
            bundle.putString("name", userName)
            bundle.putString("id", skUserId)
            bundle.putString("roomId", roomId)
            return bundle
        }
    }
}
