/*
 * Screen that either lets the current user fill in and submit a request to create an interest
 * group, or shows an existing request read-only so an approver can accept or reject it. The mode
 * is held in type, which the generated injector fills from the Intent, and it decides which
 * presenter call initData makes and which click handlers get wired. In request mode, the
 * presenter's post list arrives through getPosterList and the picked cover image is uploaded with
 * its URL kept in groupUrl. Member lists come back from a contact picker through onActivityResult,
 * and createGroup validates everything before posting. In the approval modes, the presenter
 * answers through getApproveDetail, which fills and locks the form and rebinds both buttons to
 * doApproveAction.
 */
package com.selmeria.entry.charmber.interest.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.syderen.contacts.bean.MemberBean
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.entity.Attachment
import com.selmeria.common.entity.PostDto
import com.selmeria.common.helper.UploadHelper
import com.selmeria.common.utils.ToastHelper
import com.selmeria.common.view.FlowLayout
import com.selmeria.common.view.RoundImageView
import com.selmeria.entry.charmber.interest.ui.presenter.InterestGroupCreatePresenter
import com.selmeria.entry.charmber.interest.ui.view.InterestGroupCreateView
import com.selmeria.entry.entity.InterestGroupApproveDetailVO
import com.selmeria.entry.entity.UserDTO
import com.selmeria.entry.gwy.R
import com.selmeria.selector.GlideEngine
import com.selmeria.utils.MimeTypeUtils
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil
import com.selmeria.widget.GLPopWindow
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sk.weichat.helper.AvatarHelper

import java.io.File

class InterestGroupCreateActivity :
    BaseTitleActivity(),
    InterestGroupCreateView {
    // 0创建申请 1创建审批 2解散审批
    @JvmField
    var type: Int = 0

    /**
     * Id of the request under review; it is passed to getApproveDetail and approveFunction only in
     * modes 1 and 2.
     */
    @JvmField
    var approveId = ""

    private lateinit var presenter: InterestGroupCreatePresenter

    private lateinit var tvUserName: TextView
    private lateinit var tvPosterName: TextView
    private lateinit var etGroupName: EditText
    private lateinit var etGroupType: EditText
    private lateinit var etGroupDesc: EditText
    private lateinit var tvDesc: TextView
    private lateinit var tvSheetName: TextView
    lateinit var ivImageView: ImageView
    lateinit var ivImageDelete: ImageView
    private lateinit var layoutFlowStaticMember: FlowLayout
    private lateinit var layoutFlowUnAllowMember: FlowLayout
    private lateinit var etSuggestion: EditText
    private lateinit var layoutSuggestion: LinearLayout
    private lateinit var btnCommit: TextView
    private lateinit var btnCancel: TextView

    /**
     * Defaulted to the first entry of presenter.posterList by getPosterList and changed through
     * the popup; createGroup refuses to submit while it is null.
     */
    var selectPost: PostDto? = null
    /**
     * Set only after a successful upload and cleared to empty by the delete icon; createGroup
     * rejects null or blank.
     */
    var groupUrl: String? = null

    /**
     * Replaced wholesale in onActivityResult, drawn by addFlowLayout and sent as gwyUserId lists
     * by createGroup.
     */
    var staticMemberList = mutableListOf<MemberBean>()
    var notAllowMemberList = mutableListOf<MemberBean>()

    /**
     * Binds every view field used later; the lateinit fields throw if they are read before this
     * runs.
     */
    override fun initView() {
        tvUserName = findViewById(R.id.tv_user_name)
        tvPosterName = findViewById(R.id.tv_poster)
        etGroupName = findViewById(R.id.et_name)
        etGroupType = findViewById(R.id.et_type)
        etGroupDesc = findViewById(R.id.et_desc)
        tvDesc = findViewById(R.id.tv_desc)
        tvSheetName = findViewById(R.id.tv_sheet_name)
        ivImageView = findViewById(R.id.iv_image)
        ivImageDelete = findViewById(R.id.iv_delete_image)
        layoutFlowStaticMember = findViewById(R.id.layout_flow_static_member)
        layoutFlowUnAllowMember = findViewById(R.id.layout_flow_dont_allow_member)
        etSuggestion = findViewById(R.id.et_suggestion)
        layoutSuggestion = findViewById(R.id.layout_suggestion)
        btnCommit = findViewById(R.id.btn_submit)
        btnCancel = findViewById(R.id.btn_cancel)
    }

    override fun initData() {
        presenter = InterestGroupCreatePresenter(this)

        // A type outside 0 to 2 leaves the sheet name unchanged here but still takes the else
        // branch below, so it behaves as request mode.
        when (type) {
            1, 0 -> tvSheetName.text = "创建兴趣小组信息"
            2 -> tvSheetName.text = "解散兴趣小组信息"
        }

        // The approval modes only load the detail and show the suggestion box, and their buttons
        // are rebound later in getApproveDetail. Only request mode wires the create actions.
        when (type) {
            1 -> {
                setTitle("创建兴趣小组审批")
                presenter.getApproveDetail(approveId)
                layoutSuggestion.visibility = View.VISIBLE
            }
            2 -> {
                setTitle("解散兴趣小组审批")
                presenter.getApproveDetail(approveId)
                layoutSuggestion.visibility = View.VISIBLE
            }
            else -> {
                setTitle("创建兴趣小组申请表")
                presenter.getFuncPostList()
                initCreateAction()
            }
        }
    }

    /**
     * Request mode: the user name comes from the logged-in profile, then the cover picker and
     * upload, both member layouts and the cancel and submit buttons are set up.
     */
    private fun initCreateAction() {
        tvUserName.text = UserInfoBean.getInstance().userName
        ivImageDelete.setOnClickListener {
            groupUrl = ""
            ivImageView.setImageResource(R.drawable.ic_add_blue)
            ivImageDelete.visibility = View.GONE
        }
        ivImageView.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            PictureSelector
                .create(context)
                .openGallery(
                    SelectMimeType.ofImage(),
                ).setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(2)
                .isDisplayCamera(true)
                .setMaxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onCancel() {
                        // 取消时的回调
                    }

                    // The real path of each picked item is wrapped in a File and uploaded. The
                    // cover changes only once onAllFilesUploaded yields at least one attachment.
                    override fun onResult(realPhotoData: ArrayList<LocalMedia>) {
                        val photoPathList = ArrayList<String>()
                        for (localMedia in realPhotoData) {
                            val realPath = localMedia.realPath
                            photoPathList.add(realPath)
                        }
                        if (photoPathList.size < 0) {
                            return
                        }
                        val fileList = photoPathList.map { File(it) }
                        // 调用上传接口
                        val uploadHelper = UploadHelper(context)
                        uploadHelper.setUploadListener(
                            object : UploadHelper.UploadListener {
                                override fun onSingleFileUploaded(
                                    file: File?,
                                    url: String?,
                                ) {
                                }

                                override fun onAllFilesUploaded(
                                    recordInfo: Any?,
                                    fileUrlMap: Map<File, String>,
                                ) {
                                    // Each uploaded file becomes an Attachment holding its name,
                                    // returned URL, size and MIME type; only the first
                                    // attachment's URL is kept as groupUrl.
                                    val attachmentList =
                                        fileUrlMap
                                            .map { (file, s) ->
                                                Attachment(file.name, s, file.length(), MimeTypeUtils.getMimeType(file))
                                            }.toList()
                                    fileUrlMap.keys.forEach {
                                        val fileUrl = fileUrlMap[it]
                                        fileUrl?.let { it1 -> Log.i("TAG", it1) }
                                    }
                                    if (attachmentList.isNotEmpty()) {
                                        groupUrl = attachmentList[0].fileUrl
                                        ImageUtil.load(context, ivImageView, groupUrl)
                                        ivImageDelete.visibility = View.VISIBLE
                                    }
                                }

                                override fun onUploadError(
                                    recordInfo: Any?,
                                    errorMsg: String,
                                ) {
                                    // On failure, groupUrl and the image keep their previous
                                    // values.
                                    ToastHelper(context).showToast("文件上传失败")
                                }
                            },
                        )
                        uploadHelper.upload(fileList)
                    }
                })
        }
        // While the lists are still empty, each layout shows only its add tile.
        addFlowLayout(layoutFlowStaticMember, staticMemberList, 1)
        addFlowLayout(layoutFlowUnAllowMember, notAllowMemberList, 2)

        btnCancel.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            finish()
        }
        btnCommit.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            createGroup()
        }
    }

    /**
     * Rebuilds the layout from scratch: one avatar tile per member with the name hidden, then a
     * trailing add tile that opens the picker for type (1 for fixed members, 2 for blocked
     * members). Because removeAllViews runs first, redrawing after each picker result never
     * duplicates tiles.
     */
    private fun addFlowLayout(
        flowLayout: FlowLayout,
        memberList: List<MemberBean>,
        type: Int,
    ) {
        flowLayout.removeAllViews()
        for (bean in memberList) {
            val view =
                LayoutInflater.from(this).inflate(R.layout.gwy_item_vote_member, null)
            val memberAvatar: ImageView = view.findViewById(R.id.member_avatar)
            AvatarHelper.getInstance().displayAvatar(bean.name, bean.id.toString(), memberAvatar, true, bean.sex != 1)
            val tvName = view.findViewById<TextView>(R.id.tv_name)
            tvName.visibility = View.GONE
            flowLayout.addView(view)
        }
        // 添加一个+
        val view =
            LayoutInflater.from(this).inflate(R.layout.gwy_item_vote_member, null)
        val ivAvatar: RoundImageView = view.findViewById(R.id.member_avatar)
        ivAvatar.setImageResource(R.drawable.add_member_icon)
        view.setOnClickListener {
            jumpToAddView(type)
        }
        flowLayout.addView(view)
    }

    /**
     * Read-only variant for the approval modes: it builds the same avatar tiles from UserDTO data
     * but adds no add tile and no click handler.
     */
    private fun addFlowLayoutApprove(
        flowLayout: FlowLayout,
        memberList: List<UserDTO>,
    ) {
        flowLayout.removeAllViews()
        for (bean in memberList) {
            val view =
                LayoutInflater.from(this).inflate(R.layout.gwy_item_vote_member, null)
            val memberAvatar: ImageView = view.findViewById(R.id.member_avatar)
            AvatarHelper.getInstance().displayAvatar(bean.userName, bean.userId.toString(), memberAvatar, true, true)
            val tvName = view.findViewById<TextView>(R.id.tv_name)
            tvName.visibility = View.GONE
            flowLayout.addView(view)
        }
    }

    /**
     * Opens the contact picker preloaded with the current list, using a request code that
     * onActivityResult maps back to the same list. Any other type keeps code 0 and an empty list,
     * which onActivityResult ignores.
     */
    private fun jumpToAddView(type: Int) {
        val memberList = arrayListOf<MemberBean>()
        var requestCode = 0
        if (type == 1) {
            memberList.addAll(staticMemberList)
            requestCode = ADD_STATIC_MEMBER
        }
        if (type == 2) {
            memberList.addAll(notAllowMemberList)
            requestCode = ADD_NOT_ALLOW_MEMBER
        }
        // The list is sent under listData, while onActivityResult reads the answer under
        // list_data.
        ARouter
            .getInstance()
            .build("/contact/new_contract_select")
            .withParcelableArrayList("listData", memberList)
            .navigation(this, requestCode)
    }

    /**
     * Checks run in order and stop at the first failure with a toast: post, name, type,
     * description, cover, at least one fixed member, and no person in both lists. Only then are
     * both lists reduced to gwyUserId values, in list order, and posted.
     */
    private fun createGroup() {
        // The run block returns from createGroup, so selectPost is non-null when it is read below.
        selectPost = selectPost ?: run {
            showToast("请选择岗位")
            return
        }
        val groupName = etGroupName.text.toString()
        // TextUtils.isEmpty checks length only, so whitespace-only text counts as filled in,
        // unlike the isNullOrBlank check on groupUrl.
        if (TextUtils.isEmpty(groupName)) {
            showToast("请填写群组名称")
            return
        }
        val groupType = etGroupType.text.toString()
        if (TextUtils.isEmpty(groupType)) {
            showToast("请填写群组类型")
            return
        }
        val desc = etGroupDesc.text.toString()
        if (TextUtils.isEmpty(desc)) {
            showToast("请填写群组描述")
            return
        }
        if (groupUrl.isNullOrBlank()) {
            showToast("请上传群组图标")
            return
        }
        if (staticMemberList.isEmpty()) {
            showToast("固定成员不能为空")
            return
        }
        // Members are compared with MemberBean equals. For example, picking the same person as
        // both fixed and blocked makes the intersection non-empty and stops the submit.
        if (CollectionUtils.intersection(staticMemberList, notAllowMemberList).isNotEmpty()) {
            showToast("固定成员与不允许入组成员发生冲突")
            return
        }
        val fixedMembers = staticMemberList.map { it.gwyUserId }.toList()
        val blockedMembers = notAllowMemberList.map { it.gwyUserId }.toList()
        presenter.postInterestGroupCreate(
            selectPost!!.postId,
            groupName,
            groupType,
            desc,
            groupUrl!!,
            fixedMembers,
            blockedMembers,
        )
    }

    /**
     * A null detail shows a toast and closes the screen. Otherwise the form is filled and locked:
     * name and type are disabled, the description moves to a plain TextView, members are drawn
     * without add tiles, and the buttons become agree and reject.
     */
    override fun getApproveDetail(detailVO: InterestGroupApproveDetailVO?) {
        detailVO ?: run {
            showToast("信息异常")
            finish()
            return
        }
        tvUserName.text = detailVO.launchUserName
        // The template goes through toString, so a null value would show as the text null.
        tvPosterName.text = "${detailVO.launchUserPost}"
        etGroupName.setText(detailVO.groupName)
        etGroupName.isEnabled = false
        etGroupType.setText(detailVO.groupType)
        etGroupType.isEnabled = false
        tvDesc.text = detailVO.groupDesc
        etGroupDesc.setVisibility(View.GONE)
        tvDesc.setVisibility(View.VISIBLE)
        // No click listener is set on the image in these modes, so it only displays the cover.
        ImageUtil.load(context, ivImageView, detailVO.coverUrl)
        addFlowLayoutApprove(layoutFlowStaticMember, detailVO.fixedMembers)
        addFlowLayoutApprove(layoutFlowUnAllowMember, detailVO.blockedMembers)
        btnCommit.text = "同意"
        btnCommit.setOnClickListener {
            doApproveAction(1)
        }
        btnCancel.text = "拒绝"
        btnCancel.setOnClickListener {
            doApproveAction(2)
        }
    }

    /**
     * status is 1 from the agree button and 2 from reject, and actionType mirrors the mode, else
     * 0. Example: rejecting in mode 2 sends approveId, 2, 2 and the suggestion. An empty
     * suggestion is not checked here.
     */
    private fun doApproveAction(status: Int) {
        val actionType =
            when (type) {
                1 -> 1
                2 -> 2
                else -> 0
            }
        val suggestion = etSuggestion.text.toString()
        presenter.approveFunction(approveId, actionType, status, suggestion)
    }

    /**
     * Preselects the first post so createGroup passes the post check without user action. If the
     * list is empty, nothing is set and submitting shows the select-post toast.
     */
    override fun getPosterList() {
        if (presenter.posterList.isNotEmpty()) {
            selectPost = presenter.posterList[0]
            tvPosterName.text = selectPost?.showName
            tvPosterName.setOnClickListener {
                if (ViewUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // The popup is built on every tap from the current posterList, and its callback
                // position indexes that same list.
                GLPopWindow(
                    this,
                    presenter.posterList,
                ) { position ->
                    selectPost = presenter.posterList[position]
                    tvPosterName.text = selectPost?.showName
                }.apply {
                    setTitle("选择岗位")
                    showPopupWindow(tvPosterName)
                }
            }
        }
    }

    override fun onFinish() {
        finish()
    }

    /**
     * The activity itself serves as the context for the picker, the upload and the toasts.
     */
    override fun getContext(): Context = this

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun getContentViewId(): Int = R.layout.activity_interest_group_create

    /**
     * Only RESULT_OK with data changes anything, so a cancelled picker keeps the lists. A null or
     * empty returned list clears the matching list; otherwise it replaces it, and the layout is
     * redrawn with its add tile.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == ADD_STATIC_MEMBER) {
                val listFix = data.getParcelableArrayListExtra<MemberBean>("list_data")
                if (listFix.isNullOrEmpty()) {
                    staticMemberList.clear()
                } else {
                    staticMemberList.clear()
                    staticMemberList.addAll(listFix)
                }
                addFlowLayout(layoutFlowStaticMember, staticMemberList, 1)
            }
            if (requestCode == ADD_NOT_ALLOW_MEMBER) {
                val listNotAllow = data.getParcelableArrayListExtra<MemberBean>("list_data")
                if (listNotAllow.isNullOrEmpty()) {
                    notAllowMemberList.clear()
                } else {
                    notAllowMemberList.clear()
                    notAllowMemberList.addAll(listNotAllow)
                }
                addFlowLayout(layoutFlowUnAllowMember, notAllowMemberList, 2)
            }
        }
    }

    /**
     * These request codes must differ so that onActivityResult can tell which list a picker result
     * belongs to.
     */
    companion object {
        const val ADD_STATIC_MEMBER = 1101
        const val ADD_NOT_ALLOW_MEMBER = 1102
    }
}
