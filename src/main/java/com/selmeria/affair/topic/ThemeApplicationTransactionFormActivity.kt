/*
 * Collects and submits one approval request for either a theme notice or an official announcement,
 * selected by the integer type extra (1 means announcement, anything else theme). Loading is a
 * chain of callbacks: initData fetches the poster's posts, picking a post fetches its rooms and
 * its type dictionary, and in the resubmit case (isBack) the earlier request's detail is fetched
 * afterwards and written back into the form. The pickers share mutable state: selectPost,
 * selectRoomDto, managerList and manageUserType, and changing an upstream choice clears the
 * managers chosen under it. Submitting first uploads the attachment from fileFragment, then
 * requestStart checks the fields in a fixed order and posts one parameter map.
 */
package com.selmeria.affair.topic

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.affair.R
import com.selmeria.affair.entity.ApplyListForThemeBean
import com.selmeria.affair.entity.ContactsRoomUserDTO
import com.selmeria.affair.entity.LiveRoomApprovalDetailBean
import com.selmeria.affair.entity.PostSimpleDTO
import com.selmeria.affair.entity.RoomWithPostsDTO
import com.selmeria.affair.entity.Selection
import com.selmeria.affair.entity.TopicInfoDTO
import com.selmeria.affair.entity.TopicTypeDictDTO
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.entity.Attachment
import com.selmeria.common.entity.BaseMultiNode
import com.selmeria.common.entity.FileAttachment
import com.selmeria.common.fragment.FileSelectFragment
import com.selmeria.common.fragment.PhotoFragment
import com.selmeria.common.helper.UploadHelper
import com.selmeria.common.utils.CheckPermissionUtil
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import com.selmeria.common.view.FlowLayout
import com.selmeria.common.widget.MultiSelectDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.selector.GlideEngine
import com.selmeria.utils.DateHelper
import com.selmeria.utils.InputManager
import com.selmeria.utils.InputUtils
import com.selmeria.utils.MimeTypeUtils
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil
import com.selmeria.widget.GLItemBean
import com.selmeria.widget.GLPopWindow
import com.selmeria.widget.SimpleGLItemBean
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

// 主题公务公告申请
class ThemeApplicationTransactionFormActivity : BaseTitleActivity() {
    var isBack: Boolean = false//是否驳回重新发起
    private lateinit var mTvHostUserName: AppCompatTextView
    /**
     * Read from the "stepId" extra; used as the key when fetching the earlier request's detail and
     * sent back as approveStepId only when isBack is set.
     */
    private var approveStepId: String? = null
    lateinit var mTvApprovalType: AppCompatTextView
    lateinit var mEtApprovalTypeDesc: EditText
    lateinit var mTvSelectRoom: TextView
    lateinit var mTvSelectManager: TextView
    private lateinit var mTvSelectUserOrPost: TextView
    private lateinit var layoutFlow: FlowLayout
    lateinit var switchComment: SwitchCompat
    lateinit var switchDownload: SwitchCompat
    lateinit var switchVote: SwitchCompat
    lateinit var tvVoteType: TextView
    lateinit var mTvApproveTypeTitle: TextView
    lateinit var mEtTittle: EditText
    lateinit var mEtTopName: EditText
    lateinit var mEtTopicReason: EditText
    private lateinit var tvTopicReasonNum: TextView
    lateinit var tvStartDate: TextView
    lateinit var tvEndDate: TextView
    private lateinit var tvSeeVote: TextView
    private lateinit var ivAddImage: ImageView
    private lateinit var ivAddDelete: ImageView
    private lateinit var mBtnCancel: Button
    private lateinit var mBtSubmit: Button
    /**
     * URL of the uploaded cover picture; null or blank means no cover, which requestStart refuses.
     */
    private var portraitUrl: String? = null
    /**
     * Reassigned by every initFileSelect call, so the submit click always reads the instance
     * currently shown in attachment_layout.
     */
    private lateinit var fileFragment: FileSelectFragment
    /**
     * The type value of the chosen dictionary entry; null means the custom option, which shows
     * mEtApprovalTypeDesc and makes its text mandatory on submit.
     */
    var approveType: Int? = null
    /**
     * The launching post; nothing that fetches rooms or types runs while it is null.
     */
    var selectPost: ApplyListForThemeBean? = null
    /**
     * The room picked from roomWithPostsDTOList; its userList and postList supply the manager
     * choices.
     */
    var selectRoomDto: RoomWithPostsDTO? = null
    var type = 0//0 新建主题，1 新建公务公告
    /**
     * Index into voteTypes (0, 1 or 2), sent as the vote type and used to restore the label.
     */
    var voteType = 0
    /**
     * Replaced wholesale by each getTypes response.
     */
    var topicTypes: MutableList<TopicTypeDictDTO> = ArrayList()
    /**
     * Posts the user may launch from, replaced by requestApplyPostList.
     */
    var mList: MutableList<ApplyListForThemeBean> = ArrayList()
    val voteTypes: MutableList<GLItemBean> = ArrayList()
    /**
     * Holds ContactsRoomUserDTO or PostSimpleDTO entries; only those two kinds are drawn and sent,
     * and the kind that counts depends on manageUserType.
     */
    var managerList : MutableList<Any> =ArrayList()
    /**
     * Rooms for the current post, replaced by each getPostRoomIds response; empty until a post is
     * chosen and its rooms arrive.
     */
    var roomWithPostsDTOList: MutableList<RoomWithPostsDTO> = ArrayList()
    private var manageUserType: Int = 1 // 1按人员 2 按岗位
    /**
     * Vote options returned by the voting configuration screen; requestStart refuses a vote with
     * none.
     */
    var voteSelections: ArrayList<Selection> = ArrayList()
    override fun getContentViewId(): Int {
        return R.layout.activity_theme_application_transaction_form
    }

    /**
     * Reads the launch extras, binds the views and wires every picker; the network loading starts
     * from initData, not here.
     */
    override fun initView() {
        isBack=intent.getBooleanExtra("back",false)
        approveStepId=intent.getStringExtra("stepId")
        type = intent.getIntExtra("type", 0)

        mTvHostUserName = findViewById<AppCompatTextView>(R.id.tv_hostUserName)
        mTvApprovalType = findViewById(R.id.tv_approvel_type)
        mEtApprovalTypeDesc = findViewById(R.id.et_approve_type_desc)
        mTvSelectRoom = findViewById(R.id.tv_select_room)
        mTvSelectManager = findViewById(R.id.tv_select_manager)
        mTvSelectUserOrPost = findViewById(R.id.tv_select_user_or_post)
        layoutFlow = findViewById(R.id.flowLayout)
        switchComment = findViewById(R.id.switch_comment)
        switchDownload = findViewById(R.id.switch_download)
        switchVote = findViewById(R.id.switch_vote)
        tvVoteType = findViewById(R.id.tv_vote_type)
        mTvApproveTypeTitle = findViewById(R.id.tv_approve_type_title)
        mEtTittle = findViewById(R.id.et_tittle)
        mEtTopName = findViewById(R.id.et_top_name)
        mEtTopicReason = findViewById(R.id.et_topic_reason)
        tvTopicReasonNum = findViewById(R.id.tv_topic_reason_num)
        tvStartDate = findViewById(R.id.tv_vote_start_time)
        tvEndDate = findViewById(R.id.tv_vote_end_time)
        tvSeeVote = findViewById(R.id.tv_see_vote)
        // The 200 limit matches the counter below, so the counter text never exceeds 200/200.
        mEtTopicReason.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        mEtTopicReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {


            }

            override fun afterTextChanged(s: Editable?) {
                // For example 57 characters gives "57/200"; a null Editable counts as 0.
                tvTopicReasonNum.setText("${s?.length ?: 0}/" + 200)
            }

        })
        mBtnCancel=findViewById(R.id.bt_cancle)
        mBtSubmit = (findViewById(R.id.bt_submit))


        // The attachment is uploaded first and requestStart runs only inside the callback, with
        // the uploaded list converted to FileAttachment.
        mBtSubmit.setOnClickListener {
            // Skipped when ViewUtils.isFastClick() returns true, so a second quick tap does not
            // start a second upload.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            UploadUtils.uploadAttach(this, fileFragment, object : OnFileCallBack {
                override fun callBack(list: ArrayList<Attachment>) {
                    requestStart(UploadUtils.attachmentToFile(list))
                }
            })
        }

        mBtnCancel.setOnClickListener {
            finish()
        }

        // Each popup listener below hides the keyboard before showing, and only when the activity
        // window exists.
        mTvHostUserName.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            val window = GLPopWindow(
                this@ThemeApplicationTransactionFormActivity, mList, GLPopWindow.Callback2 { index ->
                    if (mList[index] != selectPost) {
                        selectRoomDto = null // 切换岗位时清理之前的数据
                        mTvSelectRoom.text = ""
                        managerList.clear()
                        initFlowLayout(managerList)
                    }
                    selectPost = mList[index]
                    mTvHostUserName.text = mList[index].showName
                    getPostRoomIds(null)
                    getTypes(null)
                })
            if (getWindow() != null) {
                InputManager.hideImm(this@ThemeApplicationTransactionFormActivity, getWindow().decorView)
                window.showPopupWindow(getWindow().decorView)
            }
        }
        // Picking an entry whose type is null switches to the custom description field.
        mTvApprovalType.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            val window = GLPopWindow(this@ThemeApplicationTransactionFormActivity, topicTypes, GLPopWindow.Callback2 { index ->
                mTvApprovalType.text = topicTypes[index].showName
                approveType = topicTypes[index].type
                if (approveType == null) mEtApprovalTypeDesc.visibility = View.VISIBLE else mEtApprovalTypeDesc.visibility=View.GONE
            })
            if (getWindow() != null) {
                InputManager.hideImm(this@ThemeApplicationTransactionFormActivity, getWindow().decorView)
                window.showPopupWindow(getWindow().decorView)
            }
        }
        mTvSelectRoom.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // Empty when no post is chosen yet, when the room fetch has not returned, or when the
            // post has no rooms.
            if (roomWithPostsDTOList.isEmpty()) {
                showToast("请先选择岗位")

                return@setOnClickListener
            }
            val window = GLPopWindow(this@ThemeApplicationTransactionFormActivity, roomWithPostsDTOList, GLPopWindow.Callback2 { index ->
                if (selectRoomDto != roomWithPostsDTOList[index]) {
                    managerList.clear()
                    initFlowLayout(managerList)
                }
                selectRoomDto = roomWithPostsDTOList[index]
                mTvSelectRoom.text = roomWithPostsDTOList[index].showName
            })
            if (getWindow() != null) {
                InputManager.hideImm(this@ThemeApplicationTransactionFormActivity, getWindow().decorView)
                window.showPopupWindow(getWindow().decorView)
            }
        }

        mTvSelectManager.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            val list: MutableList<GLItemBean> = ArrayList<GLItemBean>()
            list.add(SimpleGLItemBean("按人员"))
            list.add(SimpleGLItemBean("按岗位"))
            // Index 0 gives manageUserType 1 and index 1 gives 2; switching mode always clears the
            // chosen managers, because the list may hold only one kind.
            val window = GLPopWindow(this@ThemeApplicationTransactionFormActivity, list, GLPopWindow.Callback2 { index ->
                manageUserType = index + 1
                mTvSelectManager.text = list[index].showName
                managerList.clear()
                initFlowLayout(managerList)
            })
            if (getWindow() != null) {
                InputManager.hideImm(this@ThemeApplicationTransactionFormActivity, getWindow().decorView)
                window.showPopupWindow(getWindow().decorView)
            }
        }

        mTvSelectUserOrPost.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // Managers come from the chosen room, so one must be picked first.
            if (selectRoomDto == null) {
                showToast("请先选择可见范围")
                return@setOnClickListener

            }
            // Mode 1 offers the room's users, any other value its posts.
            if (manageUserType == 1) {
                MultiSelectDialog.showDialog(
                    this@ThemeApplicationTransactionFormActivity,
                    "按人员",
                    transUserBaseNode(selectRoomDto!!.userList),
                    object : MultiSelectDialog.OnDialogListener {
                        // The returned selection replaces the whole list; a null result leaves it
                        // empty.
                        override fun onReceiveDialog(list: MutableList<Any>?) {
                            managerList.clear()
                            list?.forEach {
                                managerList.add(it)
                            }
                            initFlowLayout(managerList)
                        }

                    })
            } else {
                MultiSelectDialog.showDialog(
                    this@ThemeApplicationTransactionFormActivity,
                    "按岗位",
                    transPostBaseNode(selectRoomDto!!.postList),
                    object : MultiSelectDialog.OnDialogListener {
                        override fun onReceiveDialog(list: MutableList<Any>?) {
                            managerList.clear()
                            list?.forEach {
                                managerList.add(it)
                            }
                            initFlowLayout(managerList)
                        }

                    })
            }
        }

        // Also fires when the restore path sets isChecked, so the vote section follows a restored
        // vote too.
        switchVote.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<View>(R.id.layout_vote).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.layout_vote).visibility = View.GONE
            }
        }
        tvSeeVote.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // Started for result with REQUEST_SELECTION, passing the current options and vote
            // type; the edited options come back through onActivityResult.
            ARouter.getInstance().build("/vote/gwy_activity_voting_configuration")
                    .withParcelableArrayList("list", voteSelections)
                    .withInt("type",voteType)
                    .navigation(this, REQUEST_SELECTION)

        }
        tvStartDate.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            InputUtils.hideInputMethod(this)
            // The picker allows from now up to twenty years ahead.
            val end = Calendar.getInstance()
            end.add(Calendar.YEAR, 20)
            // The six flags show year through minute and hide seconds, matching the "yyyy-MM-dd
            // HH:mm" text that requestStart later parses.
            TimePickerBuilder(this) { date: Date, _: View? ->
                tvStartDate.text = DateHelper.formatDate("yyyy-MM-dd HH:mm", date.time)
            }.setType(booleanArrayOf(true, true, true, true, true, false))
                    .setDate(Calendar.getInstance())
                    .setRangDate(Calendar.getInstance(), end).build()
                    .show()
        }
        // Same picker as the start time; the shown code does not compare the two times.
        tvEndDate.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            InputUtils.hideInputMethod(this)
            val end = Calendar.getInstance()
            end.add(Calendar.YEAR, 20)
            TimePickerBuilder(this) { date: Date, _: View? ->
                tvEndDate.text = DateHelper.formatDate("yyyy-MM-dd HH:mm", date.time)
            }.setType(booleanArrayOf(true, true, true, true, true, false))
                .setDate(Calendar.getInstance())
                .setRangDate(Calendar.getInstance(),end).build()
                    .show()
        }

        // The order fixes the index stored in voteType, so a restored type value is looked up by
        // position in this list.
        voteTypes.add(SimpleGLItemBean("记名"))
        voteTypes.add(SimpleGLItemBean("记名（需个人签名）"))
        voteTypes.add(SimpleGLItemBean("匿名"))
        tvVoteType.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            val window = GLPopWindow(this@ThemeApplicationTransactionFormActivity, voteTypes, GLPopWindow.Callback2 { index ->
                this@ThemeApplicationTransactionFormActivity.voteType = index
                tvVoteType.text = voteTypes[index].showName
            })
            if (getWindow() != null) {
                window.showPopupWindow(getWindow().decorView)
            }
        }
        ivAddImage = findViewById(R.id.iv_add_topic_image)
        ivAddDelete = findViewById(R.id.iv_image_delete)
        ivAddImage.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            selectImageWithPermission()
        }
        // Clearing the URL and redrawing brings back the add placeholder and hides this button.
        ivAddDelete.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            portraitUrl = null
            inflateImageView()
        }
        // Draws the empty state, then installs an attachment fragment with no files so
        // fileFragment exists before any submit.
        inflateImageView()
        initFileSelect(ArrayList())
    }

    /**
     * Starts the loading chain; everything that depends on a post waits for this response.
     */
    override fun initData() {
        requestApplyPostList()
    }

    /**
     * Null entries are skipped; each user becomes a BaseMultiNode carrying the object and its
     * showName.
     */
    private fun transUserBaseNode(userList: List<ContactsRoomUserDTO?>): MutableList<BaseNode> {
        val list: MutableList<BaseNode> = ArrayList()
        for (userPostDTO in userList) {
            userPostDTO?.let {
                val multiNode = BaseMultiNode(0, it, it.showName, null)
                list.add(multiNode)
            }
        }
        return list
    }

    /**
     * Same wrapping as transUserBaseNode, for the room's posts.
     */
    private fun transPostBaseNode(postList: List<PostSimpleDTO?>): MutableList<BaseNode> {
        val list: MutableList<BaseNode> = ArrayList()
        for (userPostDTO in postList) {
            userPostDTO?.let {
                val multiNode = BaseMultiNode(0, it, it.showName, null)
                list.add(multiNode)
            }
        }
        return list
    }

    /**
     * Fetches the rooms of the selected post. With a null argument it only refreshes the list;
     * with a TopicInfoDTO it also restores the room and the managers from that DTO.
     */
    fun getPostRoomIds(topicInfoDTO: TopicInfoDTO?) {
        if (selectPost == null) return
        val params: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        params["postId"] = selectPost!!.postId
        HttpManager.doGet("ideal-new-org/api/topic/getRoomsByPostId",
            params, object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    // The lists inside these rooms are what the manager dialogs and the restore
                    // step read.
                    roomWithPostsDTOList = result.getList(
                        Array<RoomWithPostsDTO>::class.java
                    )
                    // A non-null topicInfoDTO means a rejected request is being restored. The room
                    // is matched by roomId, then managerList is rebuilt by matching manageIds
                    // against gwyUserId or postId, as chosen by the restored manageUserType.
                    topicInfoDTO?.let { dto ->
                        roomWithPostsDTOList.forEach {
                            // If no room matches roomId, selectRoomDto keeps its previous value,
                            // and when that is null no managers are restored.
                            if (it.id == dto.roomId) {
                                selectRoomDto = it
                            }
                        }
                        managerList.clear()
                        selectRoomDto?.apply {
                            dto.manageIds?.let {
                              it.forEach {
                                  // Reads the DTO's manageUserType, not the field, so it does not
                                  // matter that the detail callback sets the field after starting
                                  // this call.
                                  if (dto.manageUserType == 1) {
                                      selectRoomDto!!.userList.forEach {user->
                                          if (user.gwyUserId == it) {
                                              managerList.add(user)
                                          }
                                      }

                                  } else {
                                      selectRoomDto!!.postList.forEach {post->
                                          if (post.postId == it) {
                                              managerList.add(post)
                                          }
                                      }
                                  }
                              }
                            }
                        }
                        // Runs even when nothing matched, which clears any chips left from before.
                        initFlowLayout(managerList)

                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Fetches the type dictionary for the selected post. A null argument means a fresh choice and
     * selects the first entry; a non-null one leaves the type already restored from the earlier
     * request untouched.
     */
    fun getTypes(topicInfoDTO: TopicInfoDTO?) {
        if (selectPost == null) return
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["orgId"] = selectPost!!.postId
        // Announcement (type 1) maps to bizType 4, anything else to 3; requestStart sends the same
        // mapping and the detail restore reverses it.
        params["bizType"] = if (type == 1) 4 else 3
        HttpManager.doGet("ideal-new-org/api/topic/typeDict/getByBizType",
            params, object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                   topicTypes= result.getList(Array<TopicTypeDictDTO>::class.java)
                    if (topicInfoDTO == null) {
                        // An empty dictionary leaves the previous type and label as they were.
                        if (topicTypes.isNotEmpty()) {
                            approveType=topicTypes[0].type
                            mTvApprovalType.text = topicTypes[0].typeDesc
                            if (approveType == null) {
                                mEtApprovalTypeDesc.visibility=View.VISIBLE
                            } else {
                                mEtApprovalTypeDesc.visibility=View.GONE
                            }
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Replaces whatever fragment is in attachment_layout with a new one preloaded with attList;
     * passing an empty list gives an empty picker.
     */
    fun initFileSelect(attList: ArrayList<Attachment>?) {
        fileFragment = FileSelectFragment()
        // One file at most.
        fileFragment.setmMaxCount(1)
        val bundle = Bundle()
        bundle.putInt("mode", 2) //选择模式
        bundle.putString("name", "上传文件")
        bundle.putParcelableArrayList("attachment_list", attList)
        fileFragment.arguments = bundle
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.attachment_layout,
            fileFragment,
            PhotoFragment::class.java.simpleName
        )
        fragmentTransaction.commit()
    }

    /**
     * The gallery opens only from the permission success callback.
     */
    private fun selectImageWithPermission() {
        CheckPermissionUtil.checkTakePicturePermisions(
            this,
            object : CheckPermissionUtil.CheckPermissionListener {
                override fun onSuccess() {
                    selectImage()
                }
            })
    }

    /**
     * Single image selection without the camera tile, with a size limit of 10240 passed to the
     * picker; the chosen file is uploaded right away and its URL becomes the cover.
     */
    private fun selectImage() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDisplayCamera(false)
            .setMaxSelectNum(1)
            .setSelectMaxFileSize(10240)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    val filePaths: MutableList<String> = ArrayList()
                    for (localMedia in result) {
                        // Uploads from the realPath of each result.
                        val realPath = localMedia!!.realPath
                        filePaths.add(realPath)
                    }
                    val files =
                        ArrayList<File>()
                    for (path in filePaths) {
                        files.add(File(path))
                    }
                    val uploadHelper = UploadHelper(this@ThemeApplicationTransactionFormActivity)
                    uploadHelper.setUploadListener(object : UploadHelper.UploadListener {

                        // Per-file progress is ignored; the cover is set only once all uploads
                        // finish.
                        override fun onSingleFileUploaded(
                            file: File,
                            url: String
                        ) {
                        }

                        override fun onAllFilesUploaded(
                            recordInfo: Any?,
                            fileUrlMap: MutableMap<File, String>
                        ) {
                            //上传完成后，返回map（file,fileUrl）
                            val list: MutableList<Attachment> =
                                ArrayList()
                            for (files in fileUrlMap.keys) {
                                val attachment =
                                    Attachment(
                                        files.name,
                                        fileUrlMap[files],
                                        files.length(),
                                        MimeTypeUtils.getMimeType(files)
                                    )
                                list.add(attachment)
                            }
                            // Only a result with exactly one file sets the cover, which is what
                            // single selection with a maximum of one produces.
                            if (list.isNotEmpty() && list.size == 1) {
                                val attachment = list[0]
                                portraitUrl = attachment.fileUrl
                                inflateImageView()
                            }
                        }

                        override fun onUploadError(recordInfo: Any?, errorMsg: String) {
                            showToast("文件上传失败")
                        }
                    })
                    uploadHelper.upload(files)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Redraws the cover from portraitUrl and shows the delete button only when a cover exists.
     */
    fun inflateImageView() {
        if (portraitUrl == null || portraitUrl!!.isBlank()) {
            ivAddImage.setImageResource(R.drawable.icon_add_square_blue)
            ivAddDelete.visibility = View.GONE
        } else {
            ImageUtil.load(this, ivAddImage, portraitUrl)
            ivAddDelete.visibility = View.VISIBLE
        }
    }

    /**
     * Validates the form and posts it. Checks run in order (post, custom type text, room, title,
     * reason, cover, then vote fields if voting is on), and the first failure shows a toast and
     * returns without any request.
     */
    fun requestStart(fileList:ArrayList<FileAttachment>){
        val params: MutableMap<String, Any?> = HashMap()
        if (isBack) {
            params["approveStepId"] = approveStepId
        }
        // For example type 1 sends bizType 4 and noticeInfo; type 0 sends bizType 3 and topicInfo.
        params["bizType"] = if (type == 1) 4 else 3
        // A fixed value at the map level, separate from topicInfoDTO.type, which carries the
        // chosen dictionary type.
        params["approveType"] = 1
        if (selectPost != null) {
            params["launchPostId"]= selectPost!!.postId
        } else {
            showToast("请选择发起岗位")
            return
        }
        val topicInfoDTO = TopicInfoDTO()
        topicInfoDTO.type=approveType
        val typeDesc = mEtApprovalTypeDesc.text.toString()
        // A null type is the custom option and needs a non-blank description; with a dictionary
        // type the field's text is sent anyway.
        if (approveType == null) {
            if (typeDesc.isBlank()) {
                showToast("请输入自定义类型")
                return
            }
        }
        topicInfoDTO.typeDesc=typeDesc
        if (selectRoomDto != null) {
            topicInfoDTO.roomId=selectRoomDto!!.id
        } else {
            showToast("请选择群组")
            return
        }
        topicInfoDTO.manageUserType=manageUserType
        // With no managers chosen, manageIds is never set on the DTO.
        if (managerList.isNotEmpty()) {
            val manageIds = ArrayList<String>()
            managerList.forEach {
                // User entries contribute gwyUserId, which is also the key used when restoring
                // users in getPostRoomIds.
                if (manageUserType == 1 && it is ContactsRoomUserDTO) {
                    manageIds.add(it.gwyUserId)
                }else if ( it is PostSimpleDTO){
                    manageIds.add(it.postId)
                }
            }
            topicInfoDTO.manageIds=manageIds
        }

        val tittle = mEtTittle.text.toString()
        if (TextUtils.isEmpty(tittle)) {
            ToastUtils.showShort("请输入主题名称！")
            return
        }
        topicInfoDTO.name=tittle
        topicInfoDTO.desc=mEtTopName.text.toString()

        val topicReason = mEtTopicReason.text.toString()
        if (TextUtils.isEmpty(topicReason)) {
            ToastUtils.showShort("请输入事由！")
            return
        }
        topicInfoDTO.reason=topicReason
        // TextUtils.isEmpty treats a null URL as empty, so a missing cover stops the submit here.
        if (TextUtils.isEmpty(portraitUrl)) {
            ToastUtils.showShort("请上传封面海报！")
            return
        }
        topicInfoDTO.pic=portraitUrl
        topicInfoDTO.fileList=fileList
        topicInfoDTO.openComment=switchComment.isChecked
        topicInfoDTO.openDownload=switchDownload.isChecked

        // Vote data is sent only while the switch is on; otherwise any options or times already
        // entered are left out.
        if (switchVote.isChecked) {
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
            if (voteSelections.isEmpty()) {
                showToast("请设置投票配置")
                return
            }
            val voteDTO = mutableMapOf<String, Any?>()
            // Adds the seconds field by reparsing the picker's minute-precision text into
            // "yyyy-MM-dd HH:mm:ss".
            val dateStart = DateHelper.formatDate(startDate, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss")
            voteDTO["startTime"] = dateStart
            val dateEnd = DateHelper.formatDate(endDate, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss")
            voteDTO["endTime"] = dateEnd
            voteDTO["selectionList"] = voteSelections
            voteDTO["type"] = voteType
            params["voteInfo"] = voteDTO
        }
        if (type == 1) {
            params["noticeInfo"] = topicInfoDTO
        } else {
            params["topicInfo"] = topicInfoDTO
        }
        HttpManager.doPost(
            "ideal-new-org/api/org/functionalAreaApprove/start",
            params,
            object : RxCallback(this, true) {
                override fun onSuccess(result: RxResult) {
                    // On success the screen closes; on error it stays open with the form intact.
                    ToastUtils.showShort("提交成功！")
                    finish()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Restores a rejected request into the form. It runs after the post list has loaded, so the
     * launching post can be matched against mList; the rooms, managers and type list are then
     * refetched with the DTO.
     */
    fun requestFunctionAlAreaApproveDetail() {
        val params: MutableMap<String, Any?> = HashMap()
        params["approveStepId"] = approveStepId
        HttpManager.doGet("ideal-new-org/api/org/functionalAreaApprove/approveDetail",
            params, object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    val bean = result.getData(
                        LiveRoomApprovalDetailBean::class.java
                    )
                    bean?.run {
                        topicInfoDTO?.run {

                            val bizType = topicInfoDTO!!.bizType
                            // bizType 4 gives type 1 and any other value, null included, gives 0,
                            // mirroring the mapping used when sending.
                            this@ThemeApplicationTransactionFormActivity.type = if (bizType != null && bizType == 4) 1 else 0
                            if (this@ThemeApplicationTransactionFormActivity.type == 1) {
                                title = "新建公务公告"
                                mTvApproveTypeTitle.text = "公告类型"
                            } else {
                                title = "新建主题公告"
                                mTvApproveTypeTitle.text = "主题类型"
                            }
                            // If no post matches launchPostId, the first post chosen in
                            // requestApplyPostList stays selected.
                            if (mList.isNotEmpty()) {
                                for (postBean in mList) {
                                    if (postBean.postId == topicInfoDTO!!.launchPostId) {
                                        selectPost = postBean
                                        mTvHostUserName.text = postBean.showName
                                    }
                                }
                            }
                            approveType=topicInfoDTO!!.type
                            if (approveType == null) {
                                mTvApprovalType.text="自定义"
                                mEtApprovalTypeDesc.visibility=View.VISIBLE
                                mEtApprovalTypeDesc.setText(topicInfoDTO!!.typeDesc)
                            } else {
                                mTvApprovalType.text=topicInfoDTO!!.typeDesc
                                mEtApprovalTypeDesc.visibility=View.GONE
                            }
                            // The room name is shown at once from the DTO; selectRoomDto itself is
                            // only set once getPostRoomIds returns.
                            mTvSelectRoom.text = topicInfoDTO!!.roomName
                            getPostRoomIds(topicInfoDTO)
                            // A manageUserType of 1 restores by-person mode; any other value, null
                            // included, restores by-post mode.
                            this@ThemeApplicationTransactionFormActivity.manageUserType = if (topicInfoDTO!!.manageUserType == 1) 1 else 2
                            mTvSelectManager.text = if (topicInfoDTO!!.manageUserType == 1) "按人员" else "按岗位"
                            mEtTittle.setText(topicInfoDTO!!.name)
                            mEtTopName.setText(topicInfoDTO!!.desc)
                            mEtTopicReason.setText(topicInfoDTO!!.reason)
                            this@ThemeApplicationTransactionFormActivity.portraitUrl=topicInfoDTO!!.pic
                            inflateImageView()
                            // Replaces the empty attachment fragment from initView with one
                            // holding the earlier files.
                            initFileSelect(UploadUtils.fileToAttachment(topicInfoDTO!!.fileList))
                            switchComment.isChecked=topicInfoDTO!!.openComment
                            switchDownload.isChecked=topicInfoDTO!!.openDownload
                            // Setting the switch runs its listener, which shows or hides the vote
                            // section.
                            switchVote.isChecked=voteInfo != null
                            if (voteInfo != null) {
                                if (voteInfo.selectionList != null && !voteInfo.selectionList!!
                                        .isEmpty()
                                ) {
                                    // Appends to the current options rather than replacing them.
                                    voteSelections.addAll(voteInfo.selectionList!!)
                                }
                                voteType=voteInfo.type!!
                                tvVoteType.text=voteTypes[voteType].showName
                                tvStartDate.text = voteInfo.startTime
                               tvEndDate.text=voteInfo.endTime
                            }
                            // Called with the DTO, so the dictionary reloads without overwriting
                            // the restored type.
                            getTypes(topicInfoDTO)
                        }

                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }
            })
    }
    companion object{
         /**
          * Request code shared by the voting configuration launch and onActivityResult.
          */
         const val REQUEST_SELECTION=1005
    }
    /**
     * Rebuilds every chip from the given list; callers pass the managerList field, so a chip's
     * delete button removes the entry from that field as well as the view.
     */
    fun initFlowLayout(managerList:MutableList<Any>){
        layoutFlow.removeAllViews()
       managerList.forEach {
           if (it is PostSimpleDTO) {
               val root = LayoutInflater.from(this).inflate(R.layout.item_flow_org, null)
               val tvLabel = root.findViewById<TextView>(R.id.tv_name)
               tvLabel.text = it.showName
               // The chip's tag is the post's postId.
               root.tag = it.postId
               root.findViewById<View>(R.id.iv_delete)
                   .setOnClickListener { _ ->
                       managerList.remove(it)
                       layoutFlow.removeView(root)
                   }
               layoutFlow.addView(root)
           }
           if (it is ContactsRoomUserDTO) {
               val root = LayoutInflater.from(this).inflate(R.layout.item_flow_org, null)
               val tvLabel = root.findViewById<TextView>(R.id.tv_name)
               tvLabel.text = it.showName
               // The chip's tag is the user's userId.
               root.tag = it.userId
               root.findViewById<View>(R.id.iv_delete)
                   .setOnClickListener { _ ->
                       managerList.remove(it)
                       layoutFlow.removeView(root)
                   }
               layoutFlow.addView(root)
           }
       }

    }

    /**
     * Loads the posts with no parameters. A non-empty result selects the first post and fetches
     * its rooms and types; afterwards either the earlier request is restored (isBack) or the title
     * is set from type.
     */
    private fun requestApplyPostList(){
        val params: MutableMap<String, Any?> = HashMap()
        HttpManager.doGet(
            "ideal-new-org/api/org/functionalAreaApprove/applyPostList",
            params, object: RxCallback(this,false) {
                override fun onSuccess(result: RxResult) {
                    mList= result.getList(Array<ApplyListForThemeBean>::class.java)
                    val isNotEmpty = mList.isNotEmpty()
                    if (isNotEmpty) {
                        selectPost = mList[0]
                        mTvHostUserName.text = mList[0].showName
                        getPostRoomIds(null)
                        getTypes(null)
                    }
                    if (isBack) {
                        requestFunctionAlAreaApproveDetail()
                    } else {
                        if (type == 1) {
                            title = "新建公务公告"
                            mTvApproveTypeTitle.text = "公告类型"
                        } else {
                            title = "新建主题公告"
                            mTvApproveTypeTitle.text = "主题类型"
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }

            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (data == null) return
            // A cancelled or data-less result leaves voteSelections unchanged.
            if (requestCode == REQUEST_SELECTION) {
                val selections = data.getParcelableArrayListExtra<Selection>("list")
                // An empty or missing list clears all options, which makes requestStart refuse a
                // vote until options are set again.
                if (selections != null && !selections.isEmpty()) {
                    voteSelections.clear()
                    voteSelections.addAll(selections)
                } else {
                    voteSelections.clear()
                }
            }
        }
    }
}
