/*
 * Shows one saved collection record and lets the user forward or delete it. initView reads the
 * record from the intent extra DATA into recordsBean, reveals only the views that match its
 * fileType, and puts a three-item menu on the title bar that leads to doTransfer or doDelete.
 * doTransfer turns the same record into a ChatMessage and hands it to the "/org/transmit" route;
 * doDelete asks for confirmation, then posts the record's messageId to the remove endpoint and
 * closes the screen on success. recordsBean is the state all these methods share, and onDestroy
 * stops the shared VoicePlayer used by the audio branch.
 */
package com.selmeria.entry.collection

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.entry.collection.bean.CollectionBean
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow
import com.selmeria.widget.SimpleGLItemBean
import com.sk.weichat.R
import com.sk.weichat.audio.VoiceAnimView
import com.sk.weichat.audio.VoicePlayer
import com.sk.weichat.bean.message.ChatMessage
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.ui.base.CoreManager
import com.sk.weichat.ui.mucfile.MucFileDetails
import com.sk.weichat.ui.mucfile.XfileUtils
import com.sk.weichat.ui.mucfile.bean.MucFileBean
import com.sk.weichat.ui.tool.SingleImagePreviewActivity
import com.sk.weichat.ui.tool.WebViewActivity
import com.sk.weichat.util.link.HttpTextView
import com.sk.weichat.video.ChatVideoPreviewActivity
import com.sk.weichat.xmpp.util.MessageUtils
import java.io.Serializable
import java.util.Locale

class CollectionDetailActivity : BaseTitleActivity() {

    /**
     * Assigned once in initView from the DATA extra. It stays null if that extra is missing; then
     * no content view is made visible here, and both menu actions stop with a toast.
     */
    private var recordsBean: CollectionBean.RecordsBean? = null
    /**
     * Assigned in initView before any branch uses it; only the "text" and "conf" branches show it.
     */
    private lateinit var mTvCollectDetail: HttpTextView

    override fun initView() {
        setTitle("详情")
        titleView?.run {
            setRightImage(R.mipmap.ic_title_more)
            setRightImageVisibility(View.VISIBLE)
            setOnClickRight {
                // Declared nullable before construction so the item callback can refer to the
                // window and dismiss it; the callback only runs after a tap, by which time the
                // variable is assigned.
                var popWindow: GLPopWindow? = null
                val list: java.util.ArrayList<SimpleGLItemBean> = java.util.ArrayList<SimpleGLItemBean>()
                list.add(SimpleGLItemBean("转发"))
                list.add(SimpleGLItemBean("删除"))
                list.add(SimpleGLItemBean("取消"))
                popWindow = GLPopWindow(this@CollectionDetailActivity,
                                        list) { position: Int ->
                    when (position) {
                        // Positions follow the list order: 0 forwards, 1 deletes, and 2 ("取消")
                        // matches no branch and only dismisses.
                        0 -> {
                            doTransfer()
                        }
                        1 ->{
                            doDelete()
                        }
                    }
                    // Runs for every position, so the menu closes after any choice, including
                    // cancel.
                    popWindow?.dismiss()
                }
                popWindow.showPopupWindow(it)
            }
        }

        recordsBean = intent?.getParcelableExtra(DATA)

        mTvCollectDetail = findViewById(com.selmeria.entry.gwy.R.id.tv_text_detail)
        val tvTextDesc = findViewById<TextView>(com.selmeria.entry.gwy.R.id.tv_text_desc)
        // Both the description line and the type-specific view depend on the record being present.
        if (recordsBean != null) {
            tvTextDesc.visibility = View.VISIBLE
            tvTextDesc.text = "来自${recordsBean!!.sendUserName} ${recordsBean!!.showTime()}"
            // The string fileType picks exactly one branch; a value not listed here leaves only
            // the description line visible.
            when (recordsBean!!.fileType) {
                "text" -> {
                    mTvCollectDetail.visibility = View.VISIBLE
                    mTvCollectDetail.setUrlText(recordsBean!!.name)
                }
                "image" -> {
                    val ivImage: ImageView = findViewById(com.selmeria.entry.gwy.R.id.iv_image)
                    ivImage.visibility = View.VISIBLE
                    Glide.with(this).load(recordsBean!!.url)
                        .placeholder(R.drawable.icon_img)
                        .into(ivImage)
                    // The preview screen receives the remote URL rather than a local file.
                    ivImage.setOnClickListener {
                        val intent = Intent(this, SingleImagePreviewActivity::class.java)
                        intent.putExtra("image_uri", recordsBean!!.url)
                        startActivity(intent)
                    }
                }
                "video" -> {
                    val ivImage: ImageView = findViewById(com.selmeria.entry.gwy.R.id.iv_image)
                    ivImage.visibility = View.VISIBLE
                    // The thumbnail is loaded from the online video URL; tapping opens the video
                    // preview with the same URL.
                    AvatarHelper.getInstance().asyncDisplayOnlineVideoThumb(recordsBean!!.url, ivImage)

                    ivImage.setOnClickListener {
                        val intent = Intent(this, ChatVideoPreviewActivity::class.java)
                        intent.putExtra("video_file_path", recordsBean!!.url)
                        startActivity(intent)
                    }

                }
                "conf" -> {
                    // For meeting notices, name is passed through dealMeetingStatusByCollect
                    // before it is displayed.
                    mTvCollectDetail.visibility = View.VISIBLE
                    // 会议通知
                    mTvCollectDetail
                        .setUrlText(
                            MessageUtils
                                .dealMeetingStatusByCollect(recordsBean!!.name))
                }

                // pdf、word 在线预览
                "pdf", "word" -> {
                    // pdf and word open an in-app web preview of the URL, unlike the types in the
                    // next branch, which go to MucFileDetails.
                    findViewById<View>(com.selmeria.entry.gwy.R.id.layout_file).visibility = View.VISIBLE
                    findViewById<View>(com.selmeria.entry.gwy.R.id.layout_file).setOnClickListener {
                        WebViewActivity.startFilePreView(this, recordsBean!!.url, "文件预览")
                    }
                    // The three views come from three different R classes; initFileView fills in
                    // the name, the type label with size, and the icon.
                    initFileView(recordsBean!!, findViewById(com.selmeria.affair.R.id.tv_file_size), findViewById(com.selmeria.common.R.id.tv_file_name), findViewById(R.id.iv_file_icon))
                }

                "excel", "ppt", "other", "txt" -> {
                    findViewById<View>(com.selmeria.entry.gwy.R.id.layout_file).visibility = View.VISIBLE
                    findViewById<View>(com.selmeria.entry.gwy.R.id.layout_file).setOnClickListener {
                        val bean = MucFileBean()
                        val realUrl = recordsBean!!.url

                        // Falls back to the URL when name is empty, so a display name can still be
                        // cut from its last path segment.
                        val fileName = if (TextUtils.isEmpty(recordsBean!!.name)) {
                            realUrl
                        } else {
                            recordsBean!!.name
                        }
                        val fileSize = recordsBean!!.fileSize.toInt()
                        // lastIndexOf returns -1 when there is no slash, so substring(0) keeps the
                        // whole string; for example "docs/Report.XLSX" becomes "Report.XLSX" and
                        // then "report.xlsx".
                        var startIndex = fileName.lastIndexOf("/")
                        val name = fileName.substring(startIndex + 1)
                        val lowerCase = name.lowercase(Locale.getDefault())
                        bean.nickname = lowerCase
                        bean.url = realUrl
                        bean.name = lowerCase
                        bean.size = fileSize
                        bean.state = 0
                        // The file-type code is derived from fileType by fillFileInco on the
                        // record.
                        bean.type = recordsBean!!.fillFileInco(recordsBean!!.fileType)

                        val specialIntent = Intent(this, MucFileDetails::class.java)
                        // The cast selects the Serializable overload of putExtra.
                        specialIntent.putExtra("data", bean as Serializable)
                        startActivity(specialIntent)
                    }
                    initFileView(recordsBean!!, findViewById(com.selmeria.affair.R.id.tv_file_size), findViewById(com.selmeria.common.R.id.tv_file_name), findViewById(R.id.iv_file_icon))
                }

                    // 音频
                "amr" -> {
                    // Builds a ChatMessage from the record because the voice view is filled from a
                    // message: messageId becomes packetId, the URL becomes content, and timeLen
                    // sets the duration.
                    val voicePlayer = findViewById<VoiceAnimView>(com.selmeria.affair.R.id.chat_voice)
                    voicePlayer.visibility = View.VISIBLE
                    // Playback goes through the VoicePlayer singleton, which onDestroy stops.
                    voicePlayer.setOnClickListener { VoicePlayer.instance().playVoice(voicePlayer) }
                    val chatMessage = ChatMessage()
                    chatMessage.isMySend = false
                    chatMessage.packetId = recordsBean!!.messageId
                    chatMessage.filePath = ""
                    chatMessage.content = recordsBean!!.url
                    chatMessage.timeLen = recordsBean!!.timeLen.toInt()
                    voicePlayer.fillData(chatMessage)
                }
            }
        }
    }

    private fun doTransfer() {
        // Repeated quick taps return early so the forward screen is not opened twice.
        val isFastClick = ViewUtils.isFastClick()
        if (isFastClick) {
            //防抖
            return
        }
        if (recordsBean == null) {
            showToast("数据异常")
            return
        }
        val message = ChatMessage()
        message.isUpload = true

        // itemType maps to message type: 1 is file (9), 2 is image (2) or video (6), 3 is text
        // (1), 4 is merged messages (1006), 5 is voice (3), and anything else is sent as a file
        // (9).
        when (recordsBean!!.itemType) {
            1 -> {
                // 转发文件
                message.type = 9
                message.content = recordsBean!!.url
                message.filePath = recordsBean!!.name
            }
            // If fileType is neither "image" nor "video", type keeps the value ChatMessage starts
            // with.
            2 -> {
                // image: 图片  video: 视频
                if (recordsBean!!.fileType == "image") {
                    message.type = 2
                }
                if (recordsBean!!.fileType == "video") {
                    message.type = 6
                }
                message.content = recordsBean!!.url
                message.filePath = recordsBean!!.name
            }
            3 -> {
                // 转发文字
                message.type = 1
                message.content = recordsBean!!.name
            }
            4 -> {
                // 转发合并转发消息
                message.type = 1006

                message.content = recordsBean!!.name
            }
            5 -> {
                // 转发语音
                message.type = 3
                message.content = recordsBean!!.url
                message.timeLen = recordsBean!!.timeLen.toInt()
            }
            else ->{
                // 默认按文件转发
                message.type = 9
                message.content = recordsBean!!.url
                message.filePath = recordsBean!!.name
            }
        }
        // 文件大小
        message.fileSize = recordsBean!!.fileSize.toInt()
        // fileSize has already been set for every branch; the message travels as the "shareMsg"
        // parcelable, and navigation opens whatever screen is registered at this path.
        ARouter.getInstance().build("/org/transmit")
            .withBoolean("is_true", true)
            .withParcelable("shareMsg", message)
            .withInt("selectType", 0)
            .navigation()
    }

    private fun doDelete() {
        // Deletion only happens after the positive button; the negative button just closes the
        // dialog.
        IOSDialog.Builder(this@CollectionDetailActivity).setTitle("是否确定删除？")
            .setNegativeButton("取消") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setPositiveButton("确定") { dialog: DialogInterface, which: Int ->
                val hashMap = hashMapOf<String,String>()
                val set = hashSetOf<String>()
                // Checked inside the confirm handler, so a missing record shows a toast and sends
                // no request.
                if (recordsBean == null) {
                    showToast("数据异常")
                    return@setPositiveButton
                }
                // The id is wrapped in quotes, so the set's toString yields a JSON-style array;
                // for example, messageId abc becomes ["abc"] in the messageIds field.
                set.add("\"" + recordsBean!!.messageId + "\"")
                hashMap["messageIds"] = set.toString()
                // The access token comes from the logged-in user's status and is sent with the
                // form.
                hashMap["access_token"] = CoreManager.requireSelfStatus(this@CollectionDetailActivity).accessToken
                HttpManager.doPostForm("ideal-new-imapi/api/file/collect/remove", hashMap, object : RxCallback(this@CollectionDetailActivity, false){
                    override fun onSuccess(t: RxResult) {
                        showToast("删除成功")
                        // Closes the detail screen once the server confirms removal.
                        finish()
                    }

                    override fun onError(errorCode: Int, msg: String) {
                        // On failure the server message is shown and the screen stays open.
                        showToast(msg)
                    }
                })
                // The dialog is dismissed as soon as the request starts, without waiting for the
                // result.
                dialog.dismiss()
            }.create().show()
    }

    override fun getContentViewId(): Int {
        // The layout holds every type-specific view; initView decides which ones to show.
        return com.selmeria.entry.gwy.R.layout.activity_collect_detail
    }

    override fun initData() {

    }


    /**
     * Picks an icon and an uppercase label by fileType, then appends the size formatted by
     * XfileUtils.fromatSize from fileSize as a Long. initView only calls this for pdf, word,
     * excel, ppt, other and txt, so the image and video cases are not reached from this screen.
     */
    private fun initFileView(
        recordsBean: CollectionBean.RecordsBean,
        tvFileSize: TextView,
        tvFileName: TextView,
        ivFile: ImageView,
    ) {
        tvFileName.text = recordsBean.name
        when (recordsBean.fileType) {
            "word" -> {
                Glide.with(this).load(com.selmeria.entry.gwy.R.drawable.icon_collection_word).into(ivFile)
                tvFileSize.text = "WORD  " + XfileUtils.fromatSize(recordsBean.fileSize.toLong())
            }
            "excel" -> {
                Glide.with(this).load(com.selmeria.entry.gwy.R.drawable.icon_collection_excel).into(ivFile)
                tvFileSize.text = "XLS  " + XfileUtils.fromatSize(recordsBean.fileSize.toLong())
            }
            "ppt" -> {
                Glide.with(this).load(com.selmeria.entry.gwy.R.drawable.icon_collection_ppt).into(ivFile)
                tvFileSize.text = "PPT  " + XfileUtils.fromatSize(recordsBean.fileSize.toLong())
            }
            "pdf" -> {
                Glide.with(this).load(com.selmeria.entry.gwy.R.drawable.icon_collection_pdf).into(ivFile)
                tvFileSize.text = "PDF  " + XfileUtils.fromatSize(recordsBean.fileSize.toLong())
            }
            "txt" -> {
                Glide.with(this).load(com.selmeria.entry.gwy.R.drawable.icon_collection_txt).into(ivFile)
                tvFileSize.text = "TXT  " + XfileUtils.fromatSize(recordsBean.fileSize.toLong())
            }
            "image" -> {
                Glide.with(this).load(com.selmeria.entry.gwy.R.drawable.icon_collection_png).into(ivFile)
                tvFileSize.text = "IMAGE  " + XfileUtils.fromatSize(recordsBean.fileSize.toLong())
            }
            "video" -> {
                Glide.with(this).load(com.selmeria.entry.gwy.R.drawable.icon_collection_video).into(ivFile)
                tvFileSize.text = "VIDEO  " + XfileUtils.fromatSize(recordsBean.fileSize.toLong())
            }
            "other" -> {
                Glide.with(this).load(com.selmeria.entry.gwy.R.drawable.icon_collection_other).into(ivFile)
                tvFileSize.text = "OTHER  "+XfileUtils.fromatSize(recordsBean.fileSize.toLong())
            }
            else -> {
                // Unknown types get the "other" icon and show the size with no label.
                Glide.with(this).load(com.selmeria.entry.gwy.R.drawable.icon_collection_other).into(ivFile)
                tvFileSize.text = XfileUtils.fromatSize(recordsBean.fileSize.toLong())
            }
        }
    }


    companion object {
        /**
         * Intent key under which initView expects the RecordsBean parcelable.
         */
        const val DATA = "DATA"
        const val KEY_CONTENT = "KEY_CONTENT"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any voice clip started from this screen so it does not keep playing after the
        // screen is gone.
        VoicePlayer.instance().stop()
    }
}
