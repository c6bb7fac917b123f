/*
 * Drives a single vote-application form in one of three modes chosen by type: creating a vote,
 * re-submitting an existing application, or reviewing one read-only. initView binds the views,
 * sets up the selection adapter and creates the presenter; initData then uses both to request room
 * and/or detail data and wire the buttons. The presenter answers through onGetRoom and
 * onGetVoteDetail, which fill the form. Voters, result viewers and vote selections live in three
 * lists. These are shared by the member flow layouts, the adapter, the child screens whose results
 * come back in onActivityResult, and the submit check.
 */
package com.selmeria.entry.charmber.vote.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.syderen.contacts.bean.MemberBean
import com.selmeria.affair.entity.Selection
import com.selmeria.affair.entity.VoteDetail
import com.selmeria.affair.entity.VotePeople
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.FlowLayout
import com.selmeria.common.view.IOSDialog
import com.selmeria.common.view.RoundImageView
import com.selmeria.entry.charmber.vote.adapter.VoteSelectionAdapter
import com.selmeria.entry.charmber.vote.ui.presenter.CreateVotePresenter
import com.selmeria.entry.charmber.vote.ui.view.CreateVoteView
import com.selmeria.utils.DateHelper
import com.selmeria.utils.InputUtils
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow
import com.sk.weichat.helper.AvatarHelper

import io.realm.react.R

import java.util.Calendar

class CreateVoteActivity : BaseTitleActivity(), CreateVoteView {

    /**
     * Mode selector holding CREATE, RECREATE or APPROVE. The injector assigns it from the "type"
     * extra and falls back to CREATE; initData and onGetVoteDetail branch on it.
     */
    @JvmField
    @Autowired
    var type: Int = CREATE

    /**
     * Id of the application being re-submitted or reviewed; empty when no extra is given, and
     * passed unchanged to the presenter's detail, delete, approve and submit calls.
     */
    @JvmField
    @Autowired
    var approveId: String = ""
    /**
     * Set by initData before any data arrives; addMembersLayout reads it to decide whether
     * add/delete tiles are appended after the member avatars.
     */
    var viewCanEdit: Boolean = true


    private lateinit var rvList: RecyclerView
    private lateinit var etName: EditText
    private lateinit var tvGroupName: TextView
    private lateinit var tvStartDate: TextView
    private lateinit var tvEndDate: TextView
    private lateinit var etRemark: EditText
    private lateinit var switchOpen: SwitchCompat
    private lateinit var tvVoteSetting: TextView
    private lateinit var tvVoteOpenNum: TextView
    private lateinit var etSuggestion: EditText
    private lateinit var tvVotePepPleNum: TextView
    private lateinit var flVoteMember: FlowLayout
    private lateinit var flVoteAllowSeeMember: FlowLayout
    private lateinit var btnReject: Button
    private lateinit var btnSubmit: Button

    private lateinit var selectionAdapter: VoteSelectionAdapter
    /**
     * The adapter was given this very instance in initView, so the list is only cleared and
     * refilled in place and then notifyDataSetChanged is called; reassigning it would leave the
     * adapter on the old list.
     */
    var voteSelections = arrayListOf<Selection>()
    /**
     * Voters. Unlike voteSelections this list may be replaced wholesale, because setVoteView
     * rebuilds its tiles from the current list each time.
     */
    var votePeoples = mutableListOf<VotePeople>()
    /**
     * People allowed to see the result when the vote is not open; reset to a copy of votePeoples
     * whenever a room is chosen or the switch is turned off by hand.
     */
    private var voteOpenPeoples = mutableListOf<VotePeople>()
    /**
     * Stays empty until showGroupName or setHandleDetailView sets it; sent with the submission.
     */
    private var selectRoomId = ""
    lateinit var createVotePresenter: CreateVotePresenter


    override fun initView() {
        setTitle("投票申请表")
        etName = findViewById(R.id.tv_name)
        tvGroupName = findViewById(com.selmeria.affair.R.id.tv_group)
        tvStartDate = findViewById(com.selmeria.entry.gwy.R.id.tv_start_date)
        tvEndDate = findViewById(com.selmeria.entry.gwy.R.id.tv_end_date)
        etRemark = findViewById(com.selmeria.entry.gwy.R.id.et_remark)
        switchOpen = findViewById(com.selmeria.entry.gwy.R.id.sb_is_open)
        tvVoteSetting = findViewById(com.selmeria.entry.gwy.R.id.tv_vote_setting)
        tvVotePepPleNum = findViewById(com.selmeria.entry.gwy.R.id.tv_vote_people_num)
        tvVoteOpenNum = findViewById(com.selmeria.entry.gwy.R.id.tv_num_allow_see)
        rvList = findViewById(R.id.rv_list)
        flVoteMember = findViewById(com.selmeria.entry.gwy.R.id.fl_vote_member_list)
        flVoteAllowSeeMember = findViewById(com.selmeria.entry.gwy.R.id.fl_allow_see_result)
        etSuggestion = findViewById(com.selmeria.entry.gwy.R.id.et_suggestion)
        btnReject = findViewById(com.selmeria.entry.gwy.R.id.btn_reject)
        btnSubmit = findViewById(R.id.btn_submit)

        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        selectionAdapter = VoteSelectionAdapter()
        // Binds the adapter directly to voteSelections, which is why later code mutates that list
        // rather than handing the adapter a new one.
        selectionAdapter.setNewInstance(voteSelections)
        rvList.adapter = selectionAdapter

        createVotePresenter = CreateVotePresenter(this)

    }

    /**
     * Attaches the date pickers, the open switch and the selection-config link; only CREATE and
     * RECREATE call this, so in APPROVE mode those views stay inert.
     */
    private fun setEditAction() {
        tvStartDate.setOnClickListener {
            // Returns early on a rapid repeat tap so only one picker opens.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            InputUtils.hideInputMethod(this)
            // The type flags enable year, month, day, hour and minute but not seconds; the chosen
            // date is stored as text in the view, and invalidDataCommit reads that text back for
            // submission.
            TimePickerBuilder(this) { date, _ ->
                tvStartDate.text = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", date.time)
            }.setType(booleanArrayOf(true, true, true, true, true, false)).setDate(Calendar.getInstance()).build().show()
        }

        tvEndDate.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            InputUtils.hideInputMethod(this)
            val maxDate = Calendar.getInstance()
            // End dates are limited to the range from now to 20 years ahead; the start picker sets
            // no range.
            maxDate.add(Calendar.YEAR, 20)
            TimePickerBuilder(this) { date, _ ->
                tvEndDate.text = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", date.time)
            }.setType(booleanArrayOf(true, true, true, true, true, false))
                .setDate(Calendar.getInstance())
                .setRangDate(Calendar.getInstance(), maxDate)
                .build()
                .show()
        }

        switchOpen.setOnCheckedChangeListener { button, isChecked ->
            if (!button.isPressed) return@setOnCheckedChangeListener
            isSwitchCheck(isChecked)
        }

        tvVoteSetting.setOnClickListener {
            // Hands the live selection list to the configuration screen; its answer arrives under
            // REQUEST_SELECTION and replaces the list contents.
            val selectionsList = voteSelections
            ARouter.getInstance().build("/vote/gwy_activity_voting_configuration")
                .withParcelableArrayList("list", selectionsList)
                .navigation(this, REQUEST_SELECTION)
        }
    }

    /**
     * Checked (open) hides the result-viewer section. Unchecked shows it and resets viewers to all
     * voters; e.g. with 5 voters and 2 picked viewers, turning the switch off leaves 5 viewers.
     */
    private fun isSwitchCheck(isChecked: Boolean) {
        if (isChecked) {
            findViewById<View>(com.selmeria.entry.gwy.R.id.layout_allow_see_result).visibility = View.GONE
        } else {
            findViewById<View>(com.selmeria.entry.gwy.R.id.layout_allow_see_result).visibility = View.VISIBLE
            voteOpenPeoples.clear()
            voteOpenPeoples.addAll(votePeoples)
            setVoteOpenView()
        }
    }


    /**
     * Rebuilds the layout from scratch: one avatar tile per person, then, when editable, two
     * trailing tiles with add and delete icons that both open the member picker for addType.
     */
    private fun addMembersLayout(layout: FlowLayout, peoples: MutableList<VotePeople>, canEdit: Boolean, addType: Int) {
        layout.removeAllViews()
        peoples.forEach {
            addMember(layout, it)
        }
        if (canEdit) {
            val mView = LayoutInflater.from(this).inflate(com.selmeria.entry.gwy.R.layout.gwy_item_vote_member, null)
            val rivAvatar: RoundImageView = mView.findViewById(com.selmeria.affair.R.id.member_avatar)
            rivAvatar.setImageResource(com.selmeria.affair.R.drawable.add_member_icon)
            mView.setOnClickListener { jumpToSelectMember(addType) }
            layout.addView(mView)
            val mView1 = LayoutInflater.from(this).inflate(com.selmeria.entry.gwy.R.layout.gwy_item_vote_member, null)
            val rivAvatar1: RoundImageView = mView1.findViewById(com.selmeria.affair.R.id.member_avatar)
            rivAvatar1.setImageResource(com.selmeria.affair.R.drawable.delete_member_icon)
            mView1.setOnClickListener { jumpToSelectMember(addType) }
            layout.addView(mView1)
        }
    }

    // addType 0: voters, otherwise: members allowed to see the result
    private fun jumpToSelectMember(addType: Int) {
        if (addType == 0) {
            // Current members are handed to the picker as MemberBean entries; the picker returns
            // the whole new set, which onActivityResult swaps in for the old list.
            val selectedMember = arrayListOf<MemberBean>()
            votePeoples.forEach {
                selectedMember.add(MemberBean(it.skUserId, it.userId, it.userName, 3, true))
            }
            ARouter.getInstance().build("/contact/new_contract_select")
                .withParcelableArrayList("listData", selectedMember)
                .navigation(this, REQUEST_ADD_MANAGER)
        } else {
            val selectedMember = arrayListOf<MemberBean>()
            voteOpenPeoples.forEach {
                selectedMember.add(MemberBean(it.skUserId, it.userId, it.userName, 3, true))
            }
            ARouter.getInstance().build("/contact/new_contract_select")
                .withParcelableArrayList("listData", selectedMember)
                .navigation(this, REQUEST_ADD_MANAGER_OPEN)
        }
    }

    private fun addMember(layout: FlowLayout, people: VotePeople) {
        val mView = LayoutInflater.from(this).inflate(com.selmeria.entry.gwy.R.layout.gwy_item_vote_member, null)
        val rivAvatar: RoundImageView = mView.findViewById(com.selmeria.affair.R.id.member_avatar)
        // The last argument is true for every sex value except 1.
        AvatarHelper.getInstance().displayAvatar(people.userName, people.skUserId, rivAvatar, true, people.sex != 1)
        mView.findViewById<TextView>(R.id.tv_name).text = people.userName
        layout.addView(mView)
    }


    /**
     * CREATE and RECREATE enable editing and request the room list (answered in onGetRoom).
     * RECREATE and APPROVE also request the stored application (answered in onGetVoteDetail).
     * APPROVE rewires the two buttons to approveVote with status 3 and 1 instead of delete and
     * submit.
     */
    override fun initData() {
        when (type) {
            CREATE -> {
                // Set before the presenter requests, so member tiles built in later callbacks see
                // the right mode.
                viewCanEdit = true
                createVotePresenter.getVoteRoom()
                setEditAction()
                btnSubmit.setOnClickListener { invalidDataCommit() }
            }
            RECREATE -> {
                viewCanEdit = true
                createVotePresenter.getVoteRoom()
                createVotePresenter.getVoteApproveDetail(approveId)

                setEditAction()
                btnReject.visibility = View.VISIBLE
                btnReject.setOnClickListener { deleteVote() }
                btnSubmit.setOnClickListener { invalidDataCommit() }
            }
            APPROVE -> {
                viewCanEdit = false
                createVotePresenter.getVoteApproveDetail(approveId)
                findViewById<LinearLayout>(com.selmeria.entry.gwy.R.id.layout_suggestion).visibility = View.VISIBLE
                btnReject.visibility = View.VISIBLE
                btnReject.text = "退回"
                btnReject.setOnClickListener {
                    approveVote(3)
                }
                btnSubmit.text = "同意"
                btnSubmit.setOnClickListener {
                    approveVote(1)
                }
            }
        }

    }

    /**
     * A blank review remark blocks the call with a toast; status comes from the tapped button (3
     * for the left one, 1 for the right) and goes to handVoteApprove unchanged.
     */
    private fun approveVote(status: Int) {
        if (ViewUtils.isFastClick()) {
            return
        }
        val remark = etSuggestion.text.toString()
        if (remark.isNotBlank()) {
            createVotePresenter.handVoteApprove(approveId, remark, status)
        } else {
            showToast("审核意见不能为空")
        }
    }


    private fun deleteVote() {
        if (ViewUtils.isFastClick()) {
            return
        }
        // Deletion runs only from the dialog's positive button; the negative button just dismisses
        // it.
        IOSDialog.Builder(this)
            .setTitle("是否删除投票")
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .setPositiveButton("确定") { dialog, _ ->
                createVotePresenter.deleteVotePending(approveId)
                dialog.dismiss()
            }.create().show()
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, start, end,
     * description, voters, viewers (only for a closed vote), then selections. E.g. voters present,
     * switch off and no viewers gives the viewer toast, and nothing is posted.
     */
    private fun invalidDataCommit() {
        if (ViewUtils.isFastClick()) {
            return
        }
        val vName = etName.text.toString().trim()
        if (vName.isBlank()) {
            showToast("投票名称不能为空")
            return
        }
        val startDate = tvStartDate.text.toString()
        val endDate = tvEndDate.text.toString()
        if (startDate.isBlank()) {
            showToast("开始时间不能为空")
            return
        }
        if (endDate.isBlank()) {
            showToast("结束时间不能为空")
            return
        }
        val remark = etRemark.text.toString()
        if (remark.isBlank()) {
            showToast("投票说明不能为空")
            return
        }
        val params: MutableMap<String, Any> = mutableMapOf()
        params["title"] = vName
        params["description"] = remark
        params["startTime"] = startDate
        params["endTime"] = endDate
        // Puts the live selection list itself into the map, not a copy.
        params["selectionList"] = voteSelections
        val open = switchOpen.isChecked

        val memberIds = arrayListOf<String>()
        val openIds = arrayListOf<String>()
        if (votePeoples.isNotEmpty()) {
            // Viewers are required only when the vote is not open; an open vote may submit with an
            // empty viewer list.
            if (!open && voteOpenPeoples.isEmpty()) {
                showToast("公开人不能为空")
                return
            }
            if (voteSelections.isNotEmpty()) {
                votePeoples.forEach {
                    memberIds.add(it.userId)
                }
                // Viewer ids are collected whatever the switch state; turning the switch on does
                // not clear voteOpenPeoples.
                voteOpenPeoples.forEach {
                    openIds.add(it.userId)
                }
                // Sends user ids only, with the open flag, room id and the params map of text
                // fields and selections.
                createVotePresenter.postVoteApproveStart(approveId, memberIds, openIds, open, selectRoomId, params)
            } else {
                showToast("投票配置不能为空")
            }
        } else {
            showToast("投票人不能为空")
        }
    }


    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun finishView() {
        finish()
    }

    /**
     * Auto-selects the first room only while the group field is blank. In RECREATE the detail's
     * room ends up shown whichever callback comes first: a later detail overwrites the auto-pick,
     * and an earlier one blocks it.
     */
    override fun onGetRoom() {
        val groupName = tvGroupName.text
        if ((groupName == null || groupName.isBlank()) && createVotePresenter.getContactsRoomList().isNotEmpty()) {
            showGroupName(0)
        }
        // Attached here rather than in setEditAction because the popup needs the loaded room list;
        // APPROVE never requests rooms, so the group field stays unclickable there.
        tvGroupName.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            InputUtils.hideInputMethod(this)
            GLPopWindow(
                this,
                createVotePresenter.getContactsRoomList()
            ) { position ->
                showGroupName(position)
            }.also {
                it.setTitle("选择群组")
            }.showPopupWindow(tvGroupName)
        }
    }

    override fun onGetVoteDetail(handleDetail: VoteDetail?) {
        // A null detail is ignored. CREATE never requests a detail, so only RECREATE (editable)
        // and APPROVE (read-only) are handled.
        if (handleDetail == null) return
        if (type == RECREATE) {
            setHandleDetailView(true, handleDetail)
        }
        if (type == APPROVE) {
            setHandleDetailView(false, handleDetail)
        }
    }

    private fun setHandleDetailView(canEdit: Boolean, detail: VoteDetail) {
        etName.setText(detail.title)
        tvGroupName.text = detail.roomName
        selectRoomId = detail.roomId
        tvStartDate.text = detail.startTime
        tvEndDate.text = detail.endTime
        etRemark.setText(detail.description)
        switchOpen.isChecked = detail.open
        // Called directly because setting isChecked in code does not pass the isPressed filter of
        // the switch listener.
        isSwitchCheck(detail.open)
        voteSelections.clear()
        voteSelections.addAll(detail.selectionList)
        selectionAdapter.canCheck = canEdit
        selectionAdapter.notifyDataSetChanged()
        votePeoples = detail.votePeoples.toMutableList()
        setVoteView()
        // Replaces the voter copy that isSwitchCheck(false) just made with the stored viewer list.
        voteOpenPeoples = detail.openUserPeoples.toMutableList()
        setVoteOpenView()
        // Read-only mode disables the inputs and removes the picker indicators; member tiles
        // already lack add/delete because viewCanEdit is false.
        if (!canEdit) {
            etName.isEnabled = false
            etRemark.isEnabled = false
            tvVoteSetting.visibility = View.GONE
            tvStartDate.setCompoundDrawables(null, null, null, null)
            tvEndDate.setCompoundDrawables(null, null, null, null)
            tvGroupName.setCompoundDrawables(null, null, null, null)
            switchOpen.isEnabled = false
        }

    }

    /**
     * addType 1 makes the trailing edit tiles open the picker under REQUEST_ADD_MANAGER_OPEN.
     */
    private fun setVoteOpenView() {
        tvVoteOpenNum.text = "已选择${voteOpenPeoples.size}人"
        addMembersLayout(flVoteAllowSeeMember, voteOpenPeoples, viewCanEdit, 1)
    }

    private fun setVoteView() {
        tvVotePepPleNum.text = "已选择${votePeoples.size}人"
        addMembersLayout(flVoteMember, votePeoples, viewCanEdit, 0)
    }

    /**
     * pos must index into getContactsRoomList. Choosing a room replaces voters with all its
     * members and resets viewers to the same people, dropping earlier picks; e.g. a 12-member room
     * gives 12 voters and 12 viewers.
     */
    private fun showGroupName(pos: Int) {
        val roomDto = createVotePresenter.getContactsRoomList()[pos]
        selectRoomId = roomDto.id
        tvGroupName.text = roomDto.name
        votePeoples.clear()
        roomDto.userList.forEach {
            votePeoples.add(VotePeople(it.portraitUrl, it.userId, it.nickname, it.gwyUserId, 0))
        }
        setVoteView()
        voteOpenPeoples.clear()
        voteOpenPeoples.addAll(votePeoples)
        setVoteOpenView()
    }

    override fun getContentViewId(): Int {
        return com.selmeria.entry.gwy.R.layout.activity_create_vote
    }

    companion object {
        /**
         * Mode values carried by the "type" extra.
         */
        const val CREATE = 0 //新建
        const val RECREATE = 1 //重新申请
        const val APPROVE = 2 //审核
        const val REQUEST_ADD_MANAGER = 1001 // 投票人
        const val REQUEST_DELETE_MANAGER = 1002
        const val REQUEST_ADD_MANAGER_OPEN = 1003 // 公开给
        const val REQUEST_DELETE_MANAGER_OPEN = 1004
        const val REQUEST_SELECTION = 1005 // 投票配置
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Both request codes replace the whole voter list with what the picker returned; a
                // missing "list_data" extra empties it.
                REQUEST_ADD_MANAGER, REQUEST_DELETE_MANAGER -> {
                    val listData = data.getParcelableArrayListExtra<MemberBean>("list_data") ?: listOf()
                    votePeoples.clear()
                    listData.forEach {
                        votePeoples.add(VotePeople("", it.id, it.name, it.gwyUserId, it.sex))
                    }
                    setVoteView()
                }
                REQUEST_ADD_MANAGER_OPEN, REQUEST_DELETE_MANAGER_OPEN -> {
                    val listData = data.getParcelableArrayListExtra<MemberBean>("list_data") ?: listOf()
                    voteOpenPeoples.clear()
                    listData.forEach {
                        voteOpenPeoples.add(VotePeople("", it.id, it.name, it.gwyUserId, it.sex))
                    }
                    setVoteOpenView()
                }
                REQUEST_SELECTION -> {
                    val selectionsList = data.getParcelableArrayListExtra<Selection>("list")
                    // A missing or empty list clears all selections, so coming back with nothing
                    // configured removes the previous config.
                    if (!selectionsList.isNullOrEmpty()) {
                        voteSelections.clear()
                        voteSelections.addAll(selectionsList)
                    } else {
                        voteSelections.clear()
                    }
                    // Needed because the adapter holds this same list, which was changed in place.
                    selectionAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
