/*
 * Shows one interest group's details and members, and lets the user dissolve the group, leave it,
 * or invite people into it. initView binds the views, then initData calls getGroupDetail, whose
 * parsed response goes to renderView. renderView stores the detail, fills the fields and member
 * tiles, and uses the creator flag and canExitMemberUserIds to decide what the bottom text view
 * offers. Creators get a two-request dissolve flow, and listed non-creators can send an exit
 * request with a reason. The add tile opens a contact picker, and onActivityResult filters the
 * picks and calls inviteMember, which reloads the detail on success, so renderView can run several
 * times.
 */
package com.selmeria.entry.charmber.interest.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.syderen.contacts.bean.MemberBean
import com.selmeria.affair.entity.JournalPost
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.view.FlowLayout
import com.selmeria.common.view.IOSDialog
import com.selmeria.common.view.IOSLeftInputDialog
import com.selmeria.common.view.RoundImageView
import com.selmeria.entry.entity.GroupMember
import com.selmeria.entry.entity.InterestGroupDetail
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class InterestGroupDetailActivity : BaseTitleActivity() {

    // Filled from the "id" extra by InterestGroupDetailActivity$$ARouter$$Autowired
    @JvmField
    var groupId: String = ""

    /**
     * Last group passed to renderView, null until the first successful load. jumpToSelectMember
     * returns early while it is null, and onActivityResult skips its member and blocked-user
     * filtering.
     */
    var detail: InterestGroupDetail? = null

    /**
     * Bound in initView; reading any of these before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutFlow: FlowLayout
    lateinit var ivHead: HeadView
    lateinit var tvName: TextView
    lateinit var tvHot: TextView
    lateinit var tvCreateTime: TextView
    lateinit var tvType: TextView
    lateinit var tvDesc: TextView
    lateinit var tvDissolute: TextView
    lateinit var tvGroupNum: TextView

    override fun getContentViewId(): Int {
        return R.layout.activity_interest_group_detail
    }

    override fun initView() {
        // With no group id, finish() is requested, but the view binding below still runs in the
        // same call.
        if (groupId.isBlank()) {
            finish()
        }
        ivHead = findViewById(R.id.iv_head)
        tvName = findViewById(io.realm.react.R.id.tv_name)
        tvHot = findViewById(R.id.tv_hot)
        tvCreateTime = findViewById(R.id.tv_create_time)
        tvType = findViewById(R.id.tv_type)
        tvDesc = findViewById(com.sk.weichat.R.id.tv_desc)
        tvGroupNum = findViewById(R.id.tv_group_num)
        tvDissolute = findViewById(R.id.tv_dissolution)
        layoutFlow = findViewById(R.id.layout_flow)
    }

    override fun initData() {
        getGroupDetail()
    }

    private fun getGroupDetail() {
        val params = mutableMapOf<String, Any>().apply {
            put("groupId", groupId)
        }
        // The response arrives in a callback; renderView receives the parsed body, and a null body
        // closes the screen there.
        HttpManager.doGet("ideal-new-org/api/interestGroup/detail", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val group = result.getData(InterestGroupDetail::class.java)
                    renderView(group)
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)

            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun renderView(detail: InterestGroupDetail?) {
        // A null body from a successful response closes the screen instead of rendering empty
        // fields.
        if (null == detail) {
            finish()
            return
        }

        // Stored so the member picker and its result handler can check against the current member
        // and blocked lists.
        this.detail = detail
        // The title carries the member count, e.g. name "Chess" with 3 members gives "Chess(3)".
        setTitle(detail.name + "(${detail.groupMember.size})")

        tvName.text = detail.name
        //头像
        AvatarHelper.getInstance().displayUrlNameAvatar(detail.coverUrl, detail.name, ivHead.headImage, true);

        // A null hot value is shown as 0.
        tvHot.text = "热点：${detail.hot ?: "0"}"
        tvCreateTime.text = "创建时间  ${detail.createTime}"
        tvType.text = "小组类型  ${detail.groupTypeName}"
        tvDesc.text = detail.groupDesc
        //小组成员 包含人数
        tvGroupNum.text = "小组成员(${detail.groupMember.size}/${detail.groupMember.size})"
        // The creator flag also decides editing, so only creators get the trailing add tile.
        addMembersLayout(layoutFlow, detail.groupMember, detail.creator)

        // Each render applies one of three states to the bottom text view: dissolve for creators,
        // exit for listed non-creators, and hidden for everyone else.
        if (detail.creator) {
            tvDissolute.visibility = View.VISIBLE
            tvDissolute.setOnClickListener {
                if (ViewUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // Dissolving starts only from the positive button, and the dialog is dismissed
                // right after dissoluteGroup() starts its asynchronous request.
                IOSDialog.Builder(this).setTitle("注意")
                    .setMessage("是否确定解散群组？")
                    .setNegativeButton("取消") { dialog, i ->
                        dialog.dismiss()
                    }.setPositiveButton("确定") { dialog, i ->
                        dissoluteGroup()
                        dialog.dismiss()
                    }.create().show()
            }
        } else {
            // Whether the exit action is offered depends on the logged-in user's id appearing in
            // canExitMemberUserIds.
            if (detail.canExitMemberUserIds.contains(UserInfoBean.getInstance().userId)) {
                tvDissolute.visibility = View.VISIBLE
                tvDissolute.text = "退出小组"
                tvDissolute.setOnClickListener {
                    if (ViewUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    IOSLeftInputDialog.Builder(this).setTitle("退出原因").setMessageHint("请输入退出原因")
                        .setNegativeButton("取消") { dialog, i ->
                            dialog.dismiss()
                        }.setPositiveButton("退出") {
                            // The text typed into the input dialog becomes the reason field, sent
                            // with type 2.
                            commitApprove(2, it)
                        }.create().show()
                }
            } else {
                tvDissolute.visibility = View.GONE
                // The listener is replaced with an empty one in case an earlier render, for
                // example before an invite reload, attached a real one.
                tvDissolute.setOnClickListener { }
            }

        }


    }

    /**
     * 解散小组
     */
    private fun dissoluteGroup() {
        // This is the first step of dissolving: fetch posts with these form fields, then pass the
        // single returned post to dissoluteGroupAction.
        val params = mutableMapOf<String, String>().apply {
            put("ifAll", "false")
            put("operationCode", "800101041")
        }
        HttpManager.doPostForm("ideal-new-org/api/org/journal/myPaymentPostList", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val array = result.getList(Array<JournalPost>::class.java)
                    // The code proceeds only when exactly one post comes back; with zero or
                    // several posts, nothing further happens and no message is shown.
                    if (array.isNotEmpty() && array.size == 1) {
                        dissoluteGroupAction(array[0])
                    }
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)

            }
        })

    }

    private fun dissoluteGroupAction(journalPost: JournalPost) {
        val params = mutableMapOf<String, Any>().apply {
            // The post's postId goes out as launchPostId together with the group id, and success
            // closes the screen.
            put("launchPostId", journalPost.postId)
            put("groupId", groupId)
        }
        HttpManager.doGet("ideal-new-org/api/interestGroup/deleteInterestGroup", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    showToast("提交成功")
                    finish()
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)

            }
        })

    }

    /**
     * 提交审批
     */
    private fun commitApprove(type: Int, reason: String) {
        // The fields are sent as a JSON body.
        val params = mutableMapOf<String, Any>().apply {
            put("groupId", groupId)
            put("type", type)
            put("reason", reason)
        }
        HttpManager.doPostJson("ideal-new-org/api/interestGroup/commitGroupApprove", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                showToast("申请成功")
                finish()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    private fun addMembersLayout(
        layout: FlowLayout,
        peoples: List<GroupMember>,
        canEdit: Boolean
    ) {
        // Cleared first so that repeated renders rebuild the tiles instead of appending
        // duplicates.
        layout.removeAllViews()
        for (people in peoples) {
            addMember(layout, people)
        }
        if (canEdit) {
            // The add tile reuses the member item layout with its avatar replaced by an add icon,
            // and it is appended after all member tiles.
            val addView = LayoutInflater.from(this).inflate(R.layout.gwy_item_vote_member, null)
            val headView = addView.findViewById<RoundImageView>(com.selmeria.affair.R.id.member_avatar)
            headView.setImageResource(com.selmeria.affair.R.drawable.add_member_icon)
            addView.setOnClickListener {
                jumpToSelectMember()
            }
            layout.addView(addView)
        }
    }

    private fun jumpToSelectMember() {
        if (null == detail) {
            return
        }
        val ids = arrayListOf<MemberBean>()
        // Opens the contact picker with an empty preselection under "listData". The picks return
        // to onActivityResult under "list_data" with request code RESULT_FOR_ADD_MEMBER.
        ARouter.getInstance().build("/contact/new_contract_select")
            .withParcelableArrayList("listData", ids).navigation(this, RESULT_FOR_ADD_MEMBER)
    }

    private fun addMember(layout: FlowLayout, people: GroupMember) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.gwy_item_vote_member, null)
        val headView = inflate.findViewById<RoundImageView>(com.selmeria.affair.R.id.member_avatar)
        // The avatar is resolved from the user name and skUserId converted to a string.
        AvatarHelper.getInstance()
            .displayAvatar(people.userName, people.skUserId.toString(), headView, true, true)
        val tvName = inflate.findViewById<TextView>(io.realm.react.R.id.tv_name)
        tvName.text = people.userName
        layout.addView(inflate)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK &&
            requestCode == RESULT_FOR_ADD_MEMBER
        ) {
            if (data == null) {
                return
            }
            val list: ArrayList<MemberBean>? =
                data.getParcelableArrayListExtra<MemberBean>("list_data")
            val userIds = ArrayList<String>()

            if (list != null) {
                for (item in list) {
                    userIds.add(item.gwyUserId)
                }
            }
            // Worked example: picks a, b and c, with b already a member, leave a and c. If c is in
            // blockedMemberUser, a toast names c and the method returns without inviting anyone;
            // otherwise a and c are invited.
            detail?.let { detail ->
                detail.groupMember?.let { groupMember ->
                    if (groupMember.isNotEmpty()) {
                        for (i in detail.groupMember) {
                            // Existing members are matched by userId against the picked gwyUserId
                            // values and removed.
                            userIds.removeIf { s -> s == i.userId }
                        }
                    }
                }

                for (uid in userIds) {
                    detail.blockedMemberUser?.let { blockedList ->
                        for (i in blockedList) {
                            if (i.userId == uid) {
                                showToast("${i.userName}是不允许入组成员")
                                return
                            }
                        }

                    }

                }
            }

            // Also reached when the picker returned no list, in which case an empty id list is
            // sent.
            inviteMember(groupId, userIds)
        }
    }


    private fun inviteMember(interestGroupId: String, userIds: List<String>) {
        val params = mutableMapOf<String, Any>().apply {
            put("interestGroupId", interestGroupId)
            put("userIds", userIds)
        }
        HttpManager.doPostJson(
            "ideal-new-org/api/interestGroup/interestGroupInviteMember",
            params,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        showToast("已发出邀请")
                        // Reloads the detail so the member tiles and counts reflect the invite.
                        getGroupDetail()
                    } else {
                        showToast(result.message)
                    }

                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)

                }
            })
    }

    companion object {
        /**
         * The request code shared by jumpToSelectMember's navigation and the check in
         * onActivityResult.
         */
        const val RESULT_FOR_ADD_MEMBER = 1002
    }
}
