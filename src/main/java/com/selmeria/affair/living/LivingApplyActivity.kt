/*
 * Collects a live-room application into one LiveRoomInfo object while LivingApplyPresenter holds
 * the post lists, the tag list and the chosen applying post and host. initData creates the
 * presenter and takes one of two paths: with a stepId it loads an existing approval, and without
 * one it loads the function post list. The presenter then calls back through the LivingApplyView
 * methods to fill the views. Click handlers write picker results, uploaded media URLs and typed
 * text into the model, and tag choices come back through EventBus. The submit button runs
 * validateDataAndCommit, which checks the fields in a fixed order and then hands the model to
 * startLivingAffair.
 */
package com.selmeria.affair.living

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.affair.R
import com.selmeria.affair.entity.LiveRoomApprovalDetailBean
import com.selmeria.affair.entity.LiveRoomInfo
import com.selmeria.affair.entity.LiveRoomTagVO
import com.selmeria.affair.entity.LiveTagEvent
import com.selmeria.affair.entity.PostList
import com.selmeria.affair.living.presenter.LivingApplyPresenter
import com.selmeria.affair.living.view.LivingApplyView
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.entity.Attachment
import com.selmeria.common.entity.BaseMultiNode
import com.selmeria.common.helper.UploadHelper
import com.selmeria.common.utils.CheckPermissionUtil
import com.selmeria.common.utils.ToastHelper
import com.selmeria.common.view.FlowLayout
import com.selmeria.common.view.InputViewDialog
import com.selmeria.common.widget.MultiSelectSingleDialog
import com.selmeria.selector.GlideEngine
import com.selmeria.utils.DateHelper
import com.selmeria.utils.MimeTypeUtils
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil
import com.selmeria.widget.GLItemBean
import com.selmeria.widget.GLPopAdapter
import com.selmeria.widget.GLPopWindow
import com.selmeria.widget.SimpleGLItemBean
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sk.weichat.ui.tool.WebViewActivity

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivingApplyActivity : BaseTitleActivity(), LivingApplyView {
    // filled in by LivingApplyActivity$$ARouter$$Autowired
    @JvmField
    var stepId: String? = null
    private lateinit var tvApplyName: TextView
    lateinit var tvHostUserName: TextView
    lateinit var tvTitle: TextView
    private lateinit var tvLiveType: TextView
    private lateinit var tvLiveMode: TextView
    private lateinit var tvLiveTime: TextView
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var flowTag: FlowLayout
    private lateinit var rgOpen: RadioGroup
    private lateinit var ivAddImage: ImageView
    private lateinit var ivImageDelete: ImageView
    /**
     * Form state shared by every handler. onGetLiveApproveBean replaces the whole object, and the
     * handlers read this property each time they run, so after a load they write into the loaded
     * instance.
     */
    private var mLiveRoomInfo = LiveRoomInfo()
    /**
     * Assigned in initData. The click handlers and the view callbacks all dereference it, so none
     * of them may run before initData.
     */
    lateinit var presenter: LivingApplyPresenter
    /**
     * The list order is part of the data: the chosen index plus one is stored as liveType, so the
     * first entry gives 1 and the third gives 3.
     */
    private val liveTypeList = mutableListOf<GLItemBean>(
        SimpleGLItemBean("培训"),
        SimpleGLItemBean("活动"),
        SimpleGLItemBean("大会"),
        SimpleGLItemBean("其他")
    )
    /**
     * Index 0 is stored as liveMode 1 and index 1 as liveMode 2. inflateLiveMode and
     * validateDataAndCommit treat 2 as the recorded form that needs start time, end time and a
     * file.
     */
    private val liveStyleList = mutableListOf<GLItemBean>(
        SimpleGLItemBean("直播"),
        SimpleGLItemBean("录播")
    )

    /**
     * Binds the views and wires every listener. Each handler except cancel first asks
     * ViewUtils.isFastClick and drops the click when it returns true.
     */
    override fun initView() {
        titleView?.setTitle("直播间申请事务表")
        tvApplyName = findViewById(R.id.tv_apply_name)
        tvHostUserName = findViewById(R.id.tv_hostUserName)
        tvTitle = findViewById(R.id.tv_tittle)
        tvLiveType = findViewById(R.id.tv_liveType)
        tvApplyName.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // When posterList is empty the click does nothing, because there is nothing to choose
            // from.
            if (presenter.posterList.isNotEmpty()) {
                GLPopWindow(
                    this,
                    presenter.posterList,
                    GLPopAdapter.GLPopCallback { position ->
                        presenter.selectPost = presenter.posterList[position]
                        // Choosing another applying post clears the host in the presenter, in the
                        // model and on screen. The host candidates are then reloaded by
                        // getRangePostList for the new post, so an old host cannot carry over.
                        presenter.selectPost?.let { select ->
                            tvApplyName.text = select.showName
                            presenter.selectHostBean = null
                            mLiveRoomInfo.hostPostId = null
                            tvHostUserName.text = null
                            presenter.getRangePostList(select.postId)
                        }
                    }).showPopupWindow(tvApplyName)
            }
        }
        tvHostUserName.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Builds a two-level tree for the dialog. Each department becomes a parent node, and
            // each of its posts becomes a child labelled postName-userName with the last flag
            // true. Departments with an empty or null postList are still listed, with no children
            // and the flag false.
            if (presenter.deptPostList.isNotEmpty()) {
                //显示级联选项框
                val dataList = ArrayList<BaseNode>()

                for (deptPost in presenter.deptPostList) {
                    deptPost.postList?.let { postList ->
                        if (postList.isNotEmpty()) {
                            val postNodeList = ArrayList<BaseNode>()
                            for (post in postList) {
                                postNodeList.add(
                                    BaseMultiNode(
                                        0,
                                        post, "${post.postName}-${post.userName}", null, true
                                    )
                                )
                            }
                            dataList.add(
                                BaseMultiNode(
                                    0,
                                    deptPost,
                                    deptPost.departmentName,
                                    postNodeList,
                                    false
                                )
                            )
                        } else {
                            dataList.add(
                                BaseMultiNode(
                                    0,
                                    deptPost, deptPost.departmentName, null, false
                                )
                            )
                        }
                    } ?: let { dataList.add(BaseMultiNode(0, deptPost, deptPost.departmentName, null, false)) }
                }

                // The callback keeps the selection only when it is a PostList, so a department
                // node that comes back is ignored and the host stays unchanged.
                MultiSelectSingleDialog.showDialog(this, "选择主持人", dataList,
                    object : MultiSelectSingleDialog.DialogListener {
                        override fun callBack(selectId: Any?) {
                            selectId?.let { b ->
                                if (b is PostList) {
                                    presenter.selectHostBean = b
                                    tvHostUserName.text = "${b.postName}-${b.userName}"
                                }
                            }
                        }
                    }, "")
            }
        }
        tvTitle.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // The dialog is pre-filled with the current title, so reopening it edits the stored
            // value instead of starting empty.
            InputViewDialog.Builder(this)
                .setTitle("标题名称")
                .setHint("请输入标题名称")
                .setContent(mLiveRoomInfo.title ?: "")
                .setConfirmText("确定")
                .setAbleDismiss(true)
                .setDismissListener(object : InputViewDialog.OnDismissListener {
                    // The confirmed text goes to both the label and the model;
                    // validateDataAndCommit reads only the model.
                    override fun onConfirm(input: String) {
                        tvTitle.text = input
                        mLiveRoomInfo.title = input
                    }

                    override fun onDismiss(input: String) {

                    }
                })
                .create().show()
        }
        tvLiveType.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            GLPopWindow(this, liveTypeList) { position ->
                tvLiveType.text = liveTypeList[position].showName
                // Converts the zero-based index to the stored code, for example index 2 gives
                // liveType 3.
                mLiveRoomInfo.liveType = position + 1
            }.showPopupWindow(tvLiveType)
        }
        tvLiveMode = findViewById(R.id.tv_liveMode)
        tvLiveMode.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            GLPopWindow(this, liveStyleList) { position ->
                tvLiveMode.text = liveStyleList[position].showName
                mLiveRoomInfo.liveMode = position + 1
                // Must run after liveMode is set so the time section matches the new mode.
                inflateLiveMode()
            }.showPopupWindow(tvLiveMode)
        }
        tvLiveTime = findViewById(R.id.tv_live_time)
        tvStartTime = findViewById(R.id.tv_start_time)
        tvEndTime = findViewById(R.id.tv_end_time)
        tvLiveTime.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // The picker range runs from now to ten years ahead. setType with six trues shows year
            // through second. The date is stored as a formatted string, not as a timestamp. The
            // start and end time pickers below work the same way.
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            endDate.add(Calendar.YEAR, 10)
            TimePickerBuilder(this) { date, _ ->
                tvLiveTime.text = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", date.time)
                // Reading the value back from the label stores exactly the formatted text that is
                // shown.
                mLiveRoomInfo.liveTime = tvLiveTime.text.toString()
            }.setType(booleanArrayOf(true, true, true, true, true, true))
                .setRangDate(startDate, endDate)
                .build().show()
        }
        tvStartTime.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            endDate.add(Calendar.YEAR, 10)
            TimePickerBuilder(this) { date, _ ->
                tvStartTime.text = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", date.time)
                // Filled only in recorded mode; validation requires it when liveMode is 2.
                mLiveRoomInfo.recordStartTime = tvStartTime.text.toString()
            }.setType(booleanArrayOf(true, true, true, true, true, true))
                .setRangDate(startDate, endDate)
                .build().show()
        }
        tvEndTime.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            endDate.add(Calendar.YEAR, 10)
            TimePickerBuilder(this) { date, _ ->
                tvEndTime.text = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", date.time)
                // Validation checks only that this field is present; it does not compare it with
                // the start time.
                mLiveRoomInfo.recordEndTime = tvEndTime.text.toString()
            }.setType(booleanArrayOf(true, true, true, true, true, true))
                .setRangDate(startDate, endDate)
                .build().show()
        }
        findViewById<ImageView>(R.id.iv_add_video).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Uploads the chosen video and stores its URL and name as the record file.
            selectVideo()
        }
        findViewById<View>(R.id.iv_delete_record).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Both URL and name are cleared so that inflateRecordView falls back to the add button
            // and validation sees no record file.
            mLiveRoomInfo.recordFileUrl = null
            mLiveRoomInfo.recordFileName = null
            inflateRecordView()
        }
        findViewById<View>(R.id.tv_record_file_name).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // A blank URL means no file has been uploaded yet, so there is nothing to preview.
            if (!mLiveRoomInfo.recordFileUrl.isNullOrBlank()) {
                WebViewActivity.startFilePreView(
                    this@LivingApplyActivity,
                    mLiveRoomInfo.recordFileUrl,
                    mLiveRoomInfo.title
                )
            }
        }
        flowTag = findViewById(R.id.flow_tag)
        // Tag chips are limited to one line in the form.
        flowTag.setMaxLine(1)
        findViewById<View>(R.id.layout_tag).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Passes the current selection, or an empty list when none exists. The dialog's result
            // arrives later in helloEventBus rather than as a return value.
            LiveTagDialog.showDialog(
                this,
                presenter.tagList, mLiveRoomInfo.liveRoomTagDTOS ?: ArrayList()
            )
        }
        rgOpen = findViewById(R.id.rg_open)
        // isPublic stays null until a button is checked, and validateDataAndCommit rejects null.
        // Checking a button from code also runs this listener.
        rgOpen.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_open_true -> {
                    mLiveRoomInfo.isPublic = true
                }

                R.id.rb_open_false -> {
                    mLiveRoomInfo.isPublic = false
                }
            }
        }
        val etTopic = findViewById<EditText>(R.id.et_topic)
        val tvTopicNum = findViewById<TextView>(R.id.tv_topic_num)
        etTopic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Runs after every edit, including setText from onGetLiveApproveBean, so the model and
            // the counter stay in step with the field. The 200 is only displayed here; nothing in
            // this method cuts the text.
            override fun afterTextChanged(s: Editable?) {
                mLiveRoomInfo.liveTopic = s.toString()
                tvTopicNum.text = "${s?.length ?: 0}/200"
            }

        })
        val etApplyReason = findViewById<EditText>(R.id.et_apply_reason)
        val tvApplyReasonNum = findViewById<TextView>(R.id.tv_apply_remark_num)
        etApplyReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Same pattern as the topic field: each edit copies the text into applyReason and
            // refreshes the length counter.
            override fun afterTextChanged(s: Editable?) {
                mLiveRoomInfo.applyReason = s.toString()
                tvApplyReasonNum.text = "${s?.length ?: 0}/200"
            }

        })
        ivAddImage = findViewById(R.id.iv_add_topic_image)
        ivImageDelete = findViewById(R.id.iv_image_delete)
        ivAddImage.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // The gallery opens only after the permission check succeeds.
            selectImageWithPermission()
        }
        ivImageDelete.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Clearing the URL makes inflateImageView restore the add icon and hide the delete
            // button.
            mLiveRoomInfo.posterUrl = null
            inflateImageView()
        }
        // Syncs the poster and record areas with the starting model, which has no poster or file,
        // so the add controls are shown.
        inflateImageView()
        inflateRecordView()
        // Cancel closes the page without validating or saving anything.
        findViewById<Button>(R.id.bt_cancel).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.bt_submit).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            validateDataAndCommit()
        }
    }

    /**
     * liveMode 2 shows the recording start and end section and hides the live time row. Any other
     * value, including null before a choice, shows the live time row.
     */
    private fun inflateLiveMode() {
        if (mLiveRoomInfo.liveMode == 2) {
            //直播类型是录播
            findViewById<View>(R.id.ll_live_time).visibility = View.GONE
            findViewById<View>(R.id.layout_record_time).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.ll_live_time).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_record_time).visibility = View.GONE
        }
    }

    /**
     * A non-blank recordFileUrl shows the file row with its name and hides the add button.
     * Otherwise the row is hidden and the add button is shown.
     */
    fun inflateRecordView() {
        if (!mLiveRoomInfo.recordFileUrl.isNullOrBlank()) {
            findViewById<View>(R.id.ll_item_file).visibility = View.VISIBLE
            findViewById<View>(R.id.iv_add_video).visibility = View.GONE
            findViewById<TextView>(R.id.tv_record_file_name).text = mLiveRoomInfo.recordFileName
        } else {
            findViewById<View>(R.id.ll_item_file).visibility = View.GONE
            findViewById<View>(R.id.iv_add_video).visibility = View.VISIBLE
        }
    }

    /**
     * Wraps selectImage in the camera/storage permission check. Nothing happens when permission is
     * not granted, because only onSuccess is handled.
     */
    private fun selectImageWithPermission() {
        CheckPermissionUtil.checkTakePicturePermisions(this, object :
            CheckPermissionUtil.CheckPermissionListener {
            override fun onSuccess() {
                selectImage()
            }
        })
    }

    /**
     * Opens the gallery for one image with no camera entry. The size cap is 1024 * 5 = 5120 KB.
     */
    private fun selectImage() {
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDisplayCamera(false)
            .setMaxSelectNum(1) //设置最大选择数
            .setSelectMaxFileSize((1024 * 5).toLong()) //设置图片最大可选大小(单位kb)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    //图片选择回调
                    val paths = ArrayList<String>()
                    for (localMedia in result) {
                        paths.add(localMedia.realPath)
                    }
                    val filePaths = ArrayList<File>()
                    for (path in paths) {
                        filePaths.add(File(path))
                    }
                    // A new helper and listener are created for each pick, so results from
                    // separate picks do not share state.
                    val uploadHelper = UploadHelper(this@LivingApplyActivity)
                    uploadHelper.setUploadListener(object : UploadHelper.UploadListener {
                        override fun onAllFilesUploaded(
                            recordInfo: Any?,
                            fileUrlMap: MutableMap<File, String>
                        ) {
                            val attachments = mutableListOf<Attachment>()
                            for (file in fileUrlMap.keys) {
                                attachments.add(
                                    Attachment(
                                        file.name,
                                        fileUrlMap.get(file),
                                        file.length(),
                                        MimeTypeUtils.getMimeType(file)
                                    )
                                )
                            }
                            // The poster is replaced only when the upload yields exactly one
                            // attachment; any other count leaves posterUrl unchanged.
                            if (attachments.isNotEmpty() && attachments.size == 1) {
                                val attachment = attachments[0]
                                mLiveRoomInfo.posterUrl = attachment.fileUrl
                                inflateImageView()
                            }
                        }

                        override fun onSingleFileUploaded(file: File, url: String) {
                        }

                        // On failure only a toast is shown, and the previous posterUrl is kept.
                        override fun onUploadError(recordInfo: Any?, errorMsg: String) {
                            ToastHelper(this@LivingApplyActivity).showToast("文件上传失败")
                        }
                    })
                    uploadHelper.upload(filePaths)
                }

                override fun onCancel() {
                    //取消
                }
            })
    }

    /**
     * Shows the uploaded poster with its delete button when posterUrl is set. Otherwise it
     * restores the add icon and hides the delete button.
     */
    fun inflateImageView() {
        if (!mLiveRoomInfo.posterUrl.isNullOrBlank()) {
            ImageUtil.load(this, ivAddImage, mLiveRoomInfo.posterUrl)
            ivImageDelete.visibility = View.VISIBLE
        } else {
            ivAddImage.setImageResource(R.drawable.icon_add_square_blue)
            ivImageDelete.visibility = View.GONE
        }
    }

    /**
     * Same flow as selectImage, but for one video with a cap of 1024 * 500 = 512000 KB. It skips
     * the permission check.
     */
    private fun selectVideo() {
        PictureSelector.create(context).openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDisplayCamera(false)
            .setMaxSelectNum(1) //设置最大选择数
            .setSelectMaxFileSize((1024 * 500).toLong()) //设置视频最大可选大小(单位kb)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    //视频选择回调
                    val paths = ArrayList<String>()
                    for (localMedia in result) {
                        paths.add(localMedia.realPath)
                    }
                    val filePaths = ArrayList<File>()
                    for (path in paths) {
                        filePaths.add(File(path))
                    }
                    val uploadHelper = UploadHelper(this@LivingApplyActivity)
                    uploadHelper.setUploadListener(object : UploadHelper.UploadListener {
                        override fun onAllFilesUploaded(
                            recordInfo: Any?,
                            fileUrlMap: MutableMap<File, String>
                        ) {
                            val attachments = mutableListOf<Attachment>()
                            for (file in fileUrlMap.keys) {
                                attachments.add(
                                    Attachment(
                                        file.name,
                                        fileUrlMap.get(file),
                                        file.length(),
                                        MimeTypeUtils.getMimeType(file)
                                    )
                                )
                            }
                            // A single uploaded video sets both URL and file name. The name is
                            // what the file row shows and what the delete button clears.
                            if (attachments.isNotEmpty() && attachments.size == 1) {
                                val attachment = attachments[0]
                                mLiveRoomInfo.recordFileUrl = attachment.fileUrl
                                mLiveRoomInfo.recordFileName = attachment.fileName
                                inflateRecordView()
                            }
                        }

                        override fun onSingleFileUploaded(file: File, url: String) {
                        }

                        // The upload listener reports failure only by toast; any record file
                        // already stored stays in place.
                        override fun onUploadError(recordInfo: Any?, errorMsg: String) {
                            ToastHelper(this@LivingApplyActivity).showToast("文件上传失败")
                        }
                    })
                    uploadHelper.upload(filePaths)
                }

                override fun onCancel() {
                    //取消
                }
            })
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns. The user
     * sees one missing field at a time, and nothing is sent until every check passes.
     */
    private fun validateDataAndCommit() {
        if (presenter.selectPost == null) {
            showToast("请选择申请岗位")
            return
        }
        // A new application (no stepId) needs a host picked in this session. When editing, a
        // hostPostId already in the loaded model also counts as a host.
        if (stepId.isNullOrBlank()) {
            if (presenter.selectHostBean == null) {
                showToast("请选择主持人")
                return
            }
        } else {
            if (presenter.selectHostBean == null && mLiveRoomInfo.hostPostId.isNullOrBlank()) {
                showToast("请选择主持人")
                return
            }
        }
        if (mLiveRoomInfo.title.isNullOrBlank()) {
            showToast("标题名称不能为空")
            return
        }
        if (mLiveRoomInfo.liveType == null) {
            showToast("请选择直播类型")
            return
        }
        if (mLiveRoomInfo.liveMode == null) {
            showToast("请选择直播形式")
            return
        }
        // Live mode 1 needs a live time; mode 2 needs start time, end time and a record file. The
        // other mode's fields are not checked.
        if (mLiveRoomInfo.liveMode == 1 && mLiveRoomInfo.liveTime.isNullOrBlank()) {
            showToast("请选择直播时间")
            return
        }
        if (mLiveRoomInfo.liveMode == 2) {
            if (mLiveRoomInfo.recordStartTime.isNullOrBlank()) {
                showToast("请选择录播开始时间")
                return
            }
            if (mLiveRoomInfo.recordEndTime.isNullOrBlank()) {
                showToast("请选择录播结束时间")
                return
            }
            if (mLiveRoomInfo.recordFileUrl.isNullOrBlank()) {
                showToast("请添加录播文件")
                return
            }
        }
        // A null list and an empty list are both rejected; tags removed through the chip delete
        // buttons shrink this same list.
        if (mLiveRoomInfo.liveRoomTagDTOS == null || mLiveRoomInfo.liveRoomTagDTOS?.isEmpty() == true) {
            showToast("请选择标签")
            return
        }
        if (mLiveRoomInfo.isPublic == null) {
            showToast("请选择是否平台公开")
            return
        }
        if (mLiveRoomInfo.liveTopic.isNullOrBlank()) {
            showToast("请输入主题内容")
            return
        }
        if (mLiveRoomInfo.applyReason.isNullOrBlank()) {
            showToast("请输入申请原因")
            return
        }
        // The poster is the last field checked before the model is sent.
        if (mLiveRoomInfo.posterUrl.isNullOrBlank()) {
            showToast("请上传直播海报")
            return
        }
        // Copies a host picked in this session into the model. Without a new pick, a host already
        // in a loaded model is kept.
        presenter.selectHostBean?.let { mLiveRoomInfo.setHostInfo(it) }
        // selectPost is non-null here because the first check returns when it is null.
        presenter.startLivingAffair(mLiveRoomInfo, presenter.selectPost!!.postId, stepId)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_living_apply
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * The tag list is always requested. A non-blank stepId means an existing approval is being
     * edited, so it is loaded first. Otherwise the post list is requested directly.
     */
    override fun initData() {
        presenter = LivingApplyPresenter(this)
        presenter.getLiveTagList()
        if (!stepId.isNullOrBlank()) {
            // The function post list for this path is requested later, from onGetLiveApproveBean,
            // once the approval has arrived.
            presenter.getApprove(stepId!!)
        } else {
            presenter.getFunctionPostList()
        }
    }

    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * An empty post list shows a toast and closes the page. When editing a loaded approval, it
     * preselects the post whose postId equals launchPostId; if several match, the last one wins.
     */
    override fun getPosterList() {
        if (presenter.posterList.isEmpty()) {
            showToast("暂无发起岗位")
            showFinishView()
        }
        if (!stepId.isNullOrBlank() && presenter.mBean != null) {
            for (entity in presenter.posterList) {
                if (entity.postId == presenter.mBean!!.launchPostId) {
                    presenter.selectPost = entity
                }
            }
        }
    }

    override fun onGetDeptPost() {
    }

    override fun showFinishView() {
        finish()
    }

    /**
     * Replaces the whole model with the loaded one and only then requests the post list, so
     * getPosterList can match launchPostId. It then copies every field into the views. A null bean
     * is ignored.
     */
    override fun onGetLiveApproveBean(mBean: LiveRoomApprovalDetailBean?) {
        mBean?.let { bean ->
            mLiveRoomInfo = bean.liveRoomInfo
            presenter.getFunctionPostList()
            tvApplyName.text = "${bean.launchOrgName}-${bean.launchDepartmentName}-${bean.launchPostName}"
            tvHostUserName.text = "${mLiveRoomInfo.hostPostName}-${mLiveRoomInfo.hostUserName}"
            tvTitle.text = mLiveRoomInfo.title
            tvLiveType.text = mLiveRoomInfo.liveTypeDesc
            tvLiveMode.text = mLiveRoomInfo.liveModeDesc
            tvLiveTime.text = mLiveRoomInfo.liveTime
            tvStartTime.text = mLiveRoomInfo.recordStartTime
            tvEndTime.text = mLiveRoomInfo.recordEndTime
            inflateLiveMode()
            inflateRecordView()
            inflateImageView()
            // Anything but true checks the false button. Because the check runs the group's
            // listener, a null isPublic becomes false in the model.
            if (mLiveRoomInfo.isPublic == true) {
                rgOpen.check(R.id.rb_open_true)
            } else {
                rgOpen.check(R.id.rb_open_false)
            }
            // addLayout keeps a reference to this list, so deleting a chip edits the loaded model
            // directly.
            mLiveRoomInfo.liveRoomTagDTOS?.let { addLayout(it, flowTag) }
            findViewById<EditText>(R.id.et_apply_reason).setText(mLiveRoomInfo.applyReason)
            findViewById<EditText>(R.id.et_topic).setText(mLiveRoomInfo.liveTopic)
        }
    }

    /**
     * Receives the result of LiveTagDialog on the main thread, since it changes views. It replaces
     * both the presenter's tag list and the model's selected tags, then redraws the chips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun helloEventBus(message: LiveTagEvent) {
        presenter.tagList = message.tagList
        mLiveRoomInfo.liveRoomTagDTOS = message.selectTags
        addLayout(mLiveRoomInfo.liveRoomTagDTOS!!, flowTag)
    }

    /**
     * The hint is hidden only when at least one tag is selected; a null or empty list shows it.
     */
    private fun inflateTagHint() {
        if (mLiveRoomInfo.liveRoomTagDTOS != null && mLiveRoomInfo.liveRoomTagDTOS?.isNotEmpty() == true) {
            findViewById<View>(R.id.tv_tag_hint).visibility = View.GONE
        } else {
            findViewById<View>(R.id.tv_tag_hint).visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the chip row from scratch: existing views are removed, then one chip is added per
     * tag. Both callers pass the model's own tag list.
     */
    private fun addLayout(selectTags: MutableList<LiveRoomTagVO>, layoutFlowTag: FlowLayout) {
        layoutFlowTag.removeAllViews();
        for (liveRoomTagVO in selectTags) {
            val layoutView: View =
                LayoutInflater.from(layoutFlowTag.context).inflate(R.layout.item_tag_view, null)
            layoutView.findViewById<TextView>(R.id.tv_name)
                .setText(liveRoomTagVO.tagName)
            // Stores the tag object on its chip view.
            layoutView.tag = liveRoomTagVO
            layoutView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                //刷新页面
                selectTags.remove(liveRoomTagVO)
                layoutFlowTag.removeView(layoutView)
                inflateTagHint()
            }
            layoutFlowTag.addView(layoutView)
        }
        inflateTagHint()
    }
}
