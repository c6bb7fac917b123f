/*
 * Runs an approval screen for one submitted manuscript: it loads the manuscript and any saved
 * draft, lets the reviewer pick a plate and a classification and add an opinion and one image,
 * then saves a draft, approves or returns it. initData starts two independent GET requests, and
 * each response fills the same views and rebuilds the photo picker. Every button goes through
 * uploadFile, which uploads the picked image first and then calls putInBag or requestBackAndSubmit
 * with the uploaded attachments. The plate and classification are held only as the visible label
 * text of two TextViews, and each request turns those labels back into numeric codes.
 */
package com.selmeria.affair.approve

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.selmeria.affair.R
import com.selmeria.affair.entity.OrgSelectedBean
import com.selmeria.affair.entity.PutbagBean
import com.selmeria.affair.entity.SubmissionViewBean
import com.selmeria.base.BaseActivity
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.NewPhotoFragment
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.widget.GLPopWindow
import com.sk.weichat.ui.tool.WebViewActivity

class SubmissionActivity : BaseActivity() {
    /**
     * Read from the intent, defaulting to -1, and sent unchanged as bizType in the approve/return
     * request only.
     */
    private var bizType: Int = 0
    lateinit var tvApplyName: TextView
    lateinit var tvApplyOrg: TextView
    lateinit var tvDocType: TextView
    lateinit var tvPlanted: TextView
    lateinit var etInputTip: EditText
    /**
     * Sent as bizId in the approve/return request; the draft request does not use it.
     */
    private var stepId: String? = null
    /**
     * Stays null until the view response parses; every action checks it first and shows a toast
     * instead of sending. The first uploaded image is also written into it before a request is
     * built.
     */
    var bean: SubmissionViewBean? = null
    /**
     * Sent as the id for the view, draft-read and draft-save endpoints; it is -1 when the intent
     * lacks the extra.
     */
    private var manuscriptId: Int = 0
    /**
     * Stays null until a response calls initPictureSelect, so uploadFile refuses every button
     * press until one of the two loads has succeeded.
     */
    private var mPhotoFragment: NewPhotoFragment? = null
    /**
     * One shared option buffer for all three pickers; each click clears and refills it before
     * opening a popup.
     */
    private var mList = mutableListOf<OrgSelectedBean>()
    /**
     * Holds at most the one stored image and is handed to the photo fragment as its starting
     * attachment list.
     */
    val picList = ArrayList<Attachment>()
    lateinit var tvTypeSelect: TextView
    /**
     * The view response checks whether this is non-null, so a draft that loaded earlier is not
     * overwritten by the manuscript's own values.
     */
    var mPutBagBean: PutbagBean? = null

    override fun getContentViewId() = R.layout.activity_submission

    override fun initView() {
        // Missing extras give null here and -1 for the two Int reads below.
        stepId = intent.getStringExtra("stepId")
        manuscriptId = intent.getIntExtra("manuscriptId", -1)
        bizType = intent.getIntExtra("bizType", -1)
        setTitle("征文投稿")
        mList = mutableListOf()
        tvApplyName = findViewById(R.id.tv_apply_name)
        tvApplyOrg = findViewById(R.id.tv_apply_org)
        val tvSeeFile: TextView = findViewById(R.id.tv_see_file)
        tvDocType = findViewById(R.id.tv_doc_type)
        tvPlanted = findViewById(R.id.tv_plante)
        tvTypeSelect = findViewById(R.id.tv_type_select)
        val tvInformation: TextView = findViewById(R.id.tv_information)
        val llPutInBag: LinearLayout = findViewById(R.id.ll_put_in_bag)
        etInputTip = findViewById(R.id.et_input_tip)
        val btnBack: Button = findViewById(R.id.btn_back)
        val btnSubmit: Button = findViewById(R.id.btn_submit)
        val layoutSelectType3: RelativeLayout = findViewById(R.id.layout_select_type3)
        val layoutSelectType2: RelativeLayout = findViewById(R.id.layout_select_type2)
        // Makes a label whose range 4..5 covers only the trailing asterisk, the fifth character,
        // so only that mark is shown in the red colour.
        val builder = SpannableStringBuilder()
        builder.append("审批意见*")
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.red_text)),
            4,
            5,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvInformation.text = builder
        // The Int codes passed to uploadFile choose the action: 1 saves a draft, 3 approves, 4
        // returns; no other value is used.
        btnBack.setOnClickListener { uploadFile(4) }
        btnSubmit.setOnClickListener { uploadFile(3) }
        llPutInBag.setOnClickListener { uploadFile(1) }
        tvSeeFile.setOnClickListener {
            bean?.let {
                WebViewActivity.startFilePreView(this@SubmissionActivity, it.content, "征文投稿")
            }
        }
        // The document type picker offers a single option, and both load responses also set that
        // same label directly.
        tvDocType.setOnClickListener {
            mList.clear()
            mList.add(0, OrgSelectedBean("投稿稿件"))
            showGlPPWindow(mList, tvDocType, 1)
        }
        // Choosing a plate decides which classification list the second picker offers.
        layoutSelectType3.setOnClickListener {
            mList.clear()
            mList.add(0, OrgSelectedBean("业务快讯"))
            mList.add(1, OrgSelectedBean("行业资讯"))
            mList.add(2, OrgSelectedBean("政策学习"))
            showGlPPWindow(mList, tvPlanted, 2)
            // The classification label is cleared as soon as the plate picker opens, even if the
            // popup is dismissed, so a classification from another plate cannot stay selected.
            tvTypeSelect.text = ""
        }
        layoutSelectType2.setOnClickListener {
            mList.clear()
            // The options are chosen by the current plate label; with no plate selected none of
            // the branches match, and the popup opens with an empty list.
            val str: String = tvPlanted.text.toString()
            if (TextUtils.equals(str, "业务快讯")) {
                mList.add(0, OrgSelectedBean("星河设计"))
                mList.add(1, OrgSelectedBean("星河监理"))
                mList.add(2, OrgSelectedBean("星河房修"))
                mList.add(3, OrgSelectedBean("星河咨询"))
                mList.add(4, OrgSelectedBean("远山咨询"))
                mList.add(5, OrgSelectedBean("远山规划"))
                mList.add(6, OrgSelectedBean("青木管理"))
                mList.add(7, OrgSelectedBean("青木审计"))
                mList.add(8, OrgSelectedBean("云海检测"))
                mList.add(9, OrgSelectedBean("云海勘察"))
                mList.add(10, OrgSelectedBean("明川策划"))
                mList.add(11, OrgSelectedBean("明川网络"))
            } else if (TextUtils.equals(str, "行业资讯")) {
                mList.add(0, OrgSelectedBean("住房和城乡"))
                mList.add(1, OrgSelectedBean("发展和改革"))
                mList.add(2, OrgSelectedBean("工业和信息"))
                mList.add(3, OrgSelectedBean("交通、水利"))
                mList.add(4, OrgSelectedBean("资源、环境"))
                mList.add(5, OrgSelectedBean("财政、审计"))
                mList.add(6, OrgSelectedBean("其它"))
            } else if (TextUtils.equals(str, "政策学习")) {
                mList.add(0, OrgSelectedBean("法律法令"))
                mList.add(1, OrgSelectedBean("地方条例"))
                mList.add(2, OrgSelectedBean("行业规范"))
                mList.add(3, OrgSelectedBean("文件精神"))
                mList.add(4, OrgSelectedBean("部门规章"))
            }

            // Type 3 makes the popup callback write the chosen name into the classification label.
            showGlPPWindow(mList, tvTypeSelect, 3)
        }
    }

    override fun initData() {
        // Both GETs start together and may finish in either order; the mPutBagBean check in the
        // view response and the unconditional writes in the draft response decide which values end
        // up shown.
        requestManuscriptView(manuscriptId)
        requestManuscriptGetTemporaryStorage(manuscriptId)
    }

    /**
     * Sends the approve (3) or return (4) decision. It rebuilds the plate and classification codes
     * from the label text, takes the image from the first uploaded attachment if there is one, and
     * finishes the screen when the request succeeds.
     */
    fun requestBackAndSubmit(type: Int, list: ArrayList<Attachment>?) {
        // A return also needs a classification, so pressing the back button with an empty label is
        // blocked here as well.
        if (TextUtils.isEmpty(tvTypeSelect.text.toString())) {
            showToast("请选择分类！")
            return
        }
        // After this check bean is known to be non-null, which the later bean!! reads rely on.
        if (bean == null) {
            showToast("数据异常！")
            return
        }
        val map = HashMap<String, Any?>()
        map["bizId"] = stepId
        map["content"] = bean!!.content
        map["bizType"] = bizType
        val text = etInputTip.text.toString()
        // A blank opinion is sent as an empty string, never as null.
        map["suggestion"] = if (TextUtils.isEmpty(text)) "" else text
        map["operate"] = type
        map["fileType"] = 1
        // Maps the plate label to 1, 2 or 3 in picker order; an empty or unknown label is sent as
        // 0.
        var plante = 0
        var spType = tvPlanted.text.toString()
        if (TextUtils.equals(spType, "业务快讯")) {
            plante = 1
        } else if (TextUtils.equals(spType, "行业资讯")) {
            plante = 2
        } else if (TextUtils.equals(spType, "政策学习")) {
            plante = 3
        }
        // Labels map to codes in blocks per plate: the first plate's options give 101–112, the
        // second's 201–207 and the third's 301–305. For example, the last option of the second
        // plate gives 207. An unmatched label stays 0.
        var classification = 0
        spType = tvTypeSelect.text.toString()
        if (TextUtils.equals(spType, "星河设计")) {
            classification = 101
        } else if (TextUtils.equals(spType, "星河监理")) {
            classification = 102
        } else if (TextUtils.equals(spType, "星河房修")) {
            classification = 103
        } else if (TextUtils.equals(spType, "星河咨询")) {
            classification = 104
        } else if (TextUtils.equals(spType, "远山咨询")) {
            classification = 105
        } else if (TextUtils.equals(spType, "远山规划")) {
            classification = 106
        } else if (TextUtils.equals(spType, "青木管理")) {
            classification = 107
        } else if (TextUtils.equals(spType, "青木审计")) {
            classification = 108
        } else if (TextUtils.equals(spType, "云海检测")) {
            classification = 109
        } else if (TextUtils.equals(spType, "云海勘察")) {
            classification = 110
        } else if (TextUtils.equals(spType, "明川策划")) {
            classification = 111
        } else if (TextUtils.equals(spType, "明川网络")) {
            classification = 112
        } else if (TextUtils.equals(spType, "住房和城乡")) {
            classification = 201
        } else if (TextUtils.equals(spType, "发展和改革")) {
            classification = 202
        } else if (TextUtils.equals(spType, "工业和信息")) {
            classification = 203
        } else if (TextUtils.equals(spType, "交通、水利")) {
            classification = 204
        } else if (TextUtils.equals(spType, "资源、环境")) {
            classification = 205
        } else if (TextUtils.equals(spType, "财政、审计")) {
            classification = 206
        } else if (TextUtils.equals(spType, "其它")) {
            classification = 207
        } else if (TextUtils.equals(spType, "法律法令")) {
            classification = 301
        } else if (TextUtils.equals(spType, "地方条例")) {
            classification = 302
        } else if (TextUtils.equals(spType, "行业规范")) {
            classification = 303
        } else if (TextUtils.equals(spType, "文件精神")) {
            classification = 304
        } else if (TextUtils.equals(spType, "部门规章")) {
            classification = 305
        }
        map["plate"] = plante
        map["classification"] = classification
        // The list must be non-null. If it holds an attachment, the first one replaces the
        // manuscript's stored image name and URL; if it is empty, the image already stored on bean
        // is sent.
        if (list!!.size > 0) {
            bean!!.img = list[0].fileName
            bean!!.imgUrl = list[0].fileUrl
        }
        map["img"] = bean!!.img
        map["imgUrl"] = bean!!.imgUrl
        //提交
        HttpManager.doPost(
            "ideal-new-journal/api/manuscript/approve",
            map,
            object : RxCallback(this@SubmissionActivity, false) {
                // The toast text follows the operate code, and the screen closes after either one.
                override fun onSuccess(result: RxResult) {
                    if (type == 3) {
                        showToast("同意成功！")
                    } else if (type == 4) {
                        showToast("退回成功！")
                    }
                    finish()
                }

                // On failure the screen stays open so the reviewer can retry; only the server
                // message is shown.
                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Reads the saved draft and, when one parses, copies its image, opinion, classification and
     * plate into the form and rebuilds the picker around its image.
     */
    private fun requestManuscriptGetTemporaryStorage(manuscriptId: Int) {
        val map = HashMap<String, Any>()
        map["id"] = manuscriptId
        HttpManager.doGet(
            "ideal-new-journal/api/manuscript/getTemporaryStorage",
            map,
            object : RxCallback(this@SubmissionActivity, false) {
                override fun onSuccess(result: RxResult) {
                    // Parsing sets mPutBagBean whatever the view request has already done, and the
                    // block below overwrites any values that response filled in.
                    mPutBagBean = Gson().fromJson(result.data, PutbagBean::class.java)
                    mPutBagBean?.let {
                        picList.clear()
                        // Only a null URL is skipped here, while the view response also skips
                        // blank URLs.
                        if (it.imgUrl != null) {
                            val imgAtta = Attachment(it.img, it.imgUrl, 0)
                            picList.add(imgAtta)
                        }
                        // Must run after picList is filled, because the fragment gets the list
                        // through its arguments when it is built.
                        initPictureSelect()
                        etInputTip.setText(it.suggestion)
                        // Reverses the code table from requestBackAndSubmit. For example, 304
                        // falls through the first two whens and shows the fourth option of the
                        // third plate. Any unknown code clears the label, unlike the view
                        // response, which leaves it unchanged.
                        when (it.classification) {
                            101 -> tvTypeSelect.text = "星河设计"
                            102 -> tvTypeSelect.text = "星河监理"
                            103 -> tvTypeSelect.text = "星河房修"
                            104 -> tvTypeSelect.text = "星河咨询"
                            105 -> tvTypeSelect.text = "远山咨询"
                            106 -> tvTypeSelect.text = "远山规划"
                            107 -> tvTypeSelect.text = "青木管理"
                            108 -> tvTypeSelect.text = "青木审计"
                            109 -> tvTypeSelect.text = "云海检测"
                            110 -> tvTypeSelect.text = "云海勘察"
                            111 -> tvTypeSelect.text = "明川策划"
                            112 -> tvTypeSelect.text = "明川网络"
                            else -> when (it.classification) {
                                201 -> tvTypeSelect.text = "住房和城乡"
                                202 -> tvTypeSelect.text = "发展和改革"
                                203 -> tvTypeSelect.text = "工业和信息"
                                204 -> tvTypeSelect.text = "交通、水利"
                                205 -> tvTypeSelect.text = "资源、环境"
                                206 -> tvTypeSelect.text = "财政、审计"
                                207 -> tvTypeSelect.text = "其它"
                                else -> when (it.classification) {
                                    301 -> tvTypeSelect.text = "法律法令"
                                    302 -> tvTypeSelect.text = "地方条例"
                                    303 -> tvTypeSelect.text = "行业规范"
                                    304 -> tvTypeSelect.text = "文件精神"
                                    305 -> tvTypeSelect.text = "部门规章"
                                    else -> tvTypeSelect.text = ""
                                }
                            }
                        }
                        // An unknown plate code leaves the current plate label as it is.
                        when (it.plate) {
                            1 -> tvPlanted.text = "业务快讯"
                            2 -> tvPlanted.text = "行业资讯"
                            3 -> tvPlanted.text = "政策学习"
                        }
                        // The document type is set whenever a draft parses, so the picker for it
                        // never has to be used.
                        tvDocType.text = "投稿稿件"
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }

            }
        )
    }

    /**
     * Every action goes through here. The picked image is uploaded first, and the resulting
     * attachment list is passed on, depending on type, to putInBag or requestBackAndSubmit.
     */
    private fun uploadFile(type: Int) {
        // Without a picker built by a load response there is nothing to upload, so the action
        // stops with a toast.
        val photoFragment = mPhotoFragment ?: run {
            showToast("数据异常！")
            return
        }
        //附件上传
        UploadUtils.uploadAttach(
            this@SubmissionActivity,
            photoFragment,
            object : OnFileCallBack {
                // Runs after the upload and receives the uploaded attachments; a type other than
                // 1, 3 or 4 does nothing.
                override fun callBack(list: ArrayList<Attachment>) {
                    if (type == 1) {//存入草稿
                        putInBag(list)
                    } else if (type == 3) {//提交
                        // Approval reads the flags on bean below, so it stops here if the view
                        // response has not parsed.
                        if (bean == null) {
                            showToast("数据异常！")
                            return
                        }
                        // Which confirmations appear depends on the plate label. With an empty or
                        // unknown plate, no branch matches and nothing is sent.
                        val spType: String = tvPlanted.text.toString()
                        if (TextUtils.equals(spType, "业务快讯")) {
                            // For the first plate, an isBelow70 value of 0 asks for confirmation
                            // about similar content before sending; any other value sends at once.
                            if (bean!!.isBelow70 == 0) {
                                IOSDialog.Builder(this@SubmissionActivity)
                                    .setMessage("当前稿件全文已有相似的内容存在，是否继续同意？")
                                    .setPositiveButton("同意") { dialog, id ->
                                        dialog.dismiss()
                                        requestBackAndSubmit(type, list)
                                    }.setNegativeButton("取消") { dialog, id ->
                                        dialog.dismiss()
                                    }.create().show()
                            } else {
                                requestBackAndSubmit(type, list)
                            }
                        } else if (TextUtils.equals(spType, "行业资讯")
                            || TextUtils.equals(spType, "政策学习")
                        ) {
                            // For the second and third plates, status 1 with flag 1 shows two
                            // dialogs in a row: first the daily-count warning, then the similarity
                            // warning if isBelow70 is 0. Other status values with flag 1, or flag
                            // values other than 0 and 1, match no branch and send nothing.
                            if (bean!!.status == 1 && bean!!.flag == 1) {
                                IOSDialog.Builder(this@SubmissionActivity)
                                    .setMessage("今日行业资讯、政策学习已通过2篇稿件，是否继续同意？")
                                    .setPositiveButton("同意") { dialogs, id ->
                                        dialogs.dismiss()
                                        // Cancelling either dialog in this chain only closes it,
                                        // leaving the screen open.
                                        if (bean!!.isBelow70 == 0) {
                                            IOSDialog.Builder(this@SubmissionActivity)
                                                .setMessage("当前稿件全文已有相似的内容存在，是否继续同意？")
                                                .setPositiveButton("同意") { dialog, id ->
                                                    dialog.dismiss()
                                                    requestBackAndSubmit(type, list)
                                                }.setNegativeButton("取消") { dialog, id ->
                                                    dialog.dismiss()
                                                }.create().show()
                                        } else {
                                            requestBackAndSubmit(type, list)
                                        }
                                    }.setNegativeButton("取消") { dialogs, id ->
                                        dialogs.dismiss()
                                    }.create().show()
                            } else if (bean!!.status == 0 && bean!!.flag == 1) {
                                // With status 0 and flag 1 only the daily-count warning is shown,
                                // and no similarity check is made.
                                IOSDialog.Builder(this@SubmissionActivity)
                                    .setMessage("今日行业资讯、政策学习已通过2篇稿件，是否继续同意？")
                                    .setPositiveButton("同意") { dialogs, id ->
                                        dialogs.dismiss()
                                        requestBackAndSubmit(type, list)
                                    }.setNegativeButton("取消") { dialogs, id ->
                                        dialogs.dismiss()
                                        // This is the one cancel button that also closes the
                                        // screen, so nothing is sent and the form is discarded.
                                        finish()
                                    }.create().show()
                            } else if (bean!!.flag == 0) {
                                // With flag 0 the daily-count warning is skipped and only the
                                // similarity check applies.
                                if (bean!!.isBelow70 == 0) {
                                    IOSDialog.Builder(this@SubmissionActivity)
                                        .setMessage("当前稿件全文已有相似的内容存在，是否继续同意？")
                                        .setPositiveButton("同意") { dialog, id ->
                                            dialog.dismiss()
                                            requestBackAndSubmit(type, list)
                                        }.setNegativeButton("取消") { dialog, id ->
                                            dialog.dismiss()
                                        }.create().show()
                                } else {
                                    requestBackAndSubmit(type, list)
                                }
                            }
                        }
                    } else if (type == 4) {
                        // A return skips all the dialogs, but requestBackAndSubmit still requires
                        // a classification and the loaded manuscript.
                        requestBackAndSubmit(type, list)
                    }
                }
            })

    }

    /**
     * Saves the current form as a draft using the manuscript id and closes the screen on success.
     * Unlike approval, it does not require a classification, and an empty or unknown label is
     * saved as 0.
     */
    fun putInBag(list: ArrayList<Attachment>?) {
        if (bean == null) {
            showToast("数据异常！")
            return
        }
        // This map has no bizId, bizType or operate keys; it carries only the manuscript id and
        // the form fields.
        val map = HashMap<String, Any>()
        val spType: String = tvPlanted.text.toString()
        var plante = 0
        if (TextUtils.equals(spType, "业务快讯")) {
            plante = 1
        } else if (TextUtils.equals(spType, "行业资讯")) {
            plante = 2
        } else if (TextUtils.equals(spType, "政策学习")) {
            plante = 3
        }
        // Uses the same label-to-code table as requestBackAndSubmit, for example the first option
        // of the first plate gives 101, but the result is stored in a local named type.
        val tpe = tvTypeSelect.text.toString()
        var type = 0
        if (TextUtils.equals(tpe, "星河设计")) {
            type = 101
        } else if (TextUtils.equals(tpe, "星河监理")) {
            type = 102
        } else if (TextUtils.equals(tpe, "星河房修")) {
            type = 103
        } else if (TextUtils.equals(tpe, "星河咨询")) {
            type = 104
        } else if (TextUtils.equals(tpe, "远山咨询")) {
            type = 105
        } else if (TextUtils.equals(tpe, "远山规划")) {
            type = 106
        } else if (TextUtils.equals(tpe, "青木管理")) {
            type = 107
        } else if (TextUtils.equals(tpe, "青木审计")) {
            type = 108
        } else if (TextUtils.equals(tpe, "云海检测")) {
            type = 109
        } else if (TextUtils.equals(tpe, "云海勘察")) {
            type = 110
        } else if (TextUtils.equals(tpe, "明川策划")) {
            type = 111
        } else if (TextUtils.equals(tpe, "明川网络")) {
            type = 112
        } else if (TextUtils.equals(tpe, "住房和城乡")) {
            type = 201
        } else if (TextUtils.equals(tpe, "发展和改革")) {
            type = 202
        } else if (TextUtils.equals(tpe, "工业和信息")) {
            type = 203
        } else if (TextUtils.equals(tpe, "交通、水利")) {
            type = 204
        } else if (TextUtils.equals(tpe, "资源、环境")) {
            type = 205
        } else if (TextUtils.equals(tpe, "财政、审计")) {
            type = 206
        } else if (TextUtils.equals(tpe, "其它")) {
            type = 207
        } else if (TextUtils.equals(tpe, "法律法令")) {
            type = 301
        } else if (TextUtils.equals(tpe, "地方条例")) {
            type = 302
        } else if (TextUtils.equals(tpe, "行业规范")) {
            type = 303
        } else if (TextUtils.equals(tpe, "文件精神")) {
            type = 304
        } else if (TextUtils.equals(tpe, "部门规章")) {
            type = 305
        }
        map["classification"] = type
        map["fileType"] = 1
        map["id"] = manuscriptId
        map["content"] = bean!!.content
        map["plate"] = plante
        // As on approval, the list must be non-null, and the first uploaded attachment overwrites
        // the image stored on bean before it is sent.
        if (list!!.size > 0) {
            bean!!.img = list[0].fileName
            bean!!.imgUrl = list[0].fileUrl
        }
        map["img"] = bean!!.img
        map["imgUrl"] = bean!!.imgUrl
        val text = etInputTip.text.toString()
        map["suggestion"] = if (TextUtils.isEmpty(text)) "" else text
        HttpManager.doPost(
            "ideal-new-journal/api/manuscript/setTemporaryStorage",
            map,
            object : RxCallback(this@SubmissionActivity, false) {
                // The screen closes after saving, so the draft is seen only when the screen is
                // opened again and the draft-read request returns it.
                override fun onSuccess(result: RxResult) {
                    showToast("存入草稿成功！")
                    finish()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Loads the manuscript, which sets bean and so enables the actions. It always fills the
     * applicant fields, but fills the image, classification and plate only when no draft has been
     * parsed yet.
     */
    private fun requestManuscriptView(manuscriptId: Int) {
        val map = HashMap<String, Any>()
        map["id"] = manuscriptId
        HttpManager.doGet(
            "ideal-new-journal/api/manuscript/view",
            map,
            object : RxCallback(this@SubmissionActivity, false) {
                override fun onSuccess(result: RxResult) {
                    // The preview link and the approval flags read later all come from this
                    // object.
                    bean = Gson().fromJson(result.data, SubmissionViewBean::class.java)
                    bean?.let {
                        tvApplyName.text = it.applyUserName
                        tvApplyOrg.text = it.applyPost
                        // If the draft response arrived first, its values are kept. If this
                        // response arrives first, it fills the form and the draft response then
                        // overwrites it.
                        if (mPutBagBean == null) {
                            picList.clear()
                            // Both null and blank URLs are skipped, so the picker starts empty
                            // unless a real image URL is stored.
                            if (!it.imgUrl.isNullOrBlank()) {
                                val imgAtta = Attachment(it.img, it.imgUrl, 0)
                                picList.add(imgAtta)
                            }
                            initPictureSelect()
                            // Same code table as the draft response, except that an unknown code
                            // leaves the label unchanged.
                            when (it.classification) {
                                101 -> tvTypeSelect.text = "星河设计"
                                102 -> tvTypeSelect.text = "星河监理"
                                103 -> tvTypeSelect.text = "星河房修"
                                104 -> tvTypeSelect.text = "星河咨询"
                                105 -> tvTypeSelect.text = "远山咨询"
                                106 -> tvTypeSelect.text = "远山规划"
                                107 -> tvTypeSelect.text = "青木管理"
                                108 -> tvTypeSelect.text = "青木审计"
                                109 -> tvTypeSelect.text = "云海检测"
                                110 -> tvTypeSelect.text = "云海勘察"
                                111 -> tvTypeSelect.text = "明川策划"
                                112 -> tvTypeSelect.text = "明川网络"
                                else -> when (it.classification) {
                                    201 -> tvTypeSelect.text = "住房和城乡"
                                    202 -> tvTypeSelect.text = "发展和改革"
                                    203 -> tvTypeSelect.text = "工业和信息"
                                    204 -> tvTypeSelect.text = "交通、水利"
                                    205 -> tvTypeSelect.text = "资源、环境"
                                    206 -> tvTypeSelect.text = "财政、审计"
                                    207 -> tvTypeSelect.text = "其它"
                                    else -> when (it.classification) {
                                        301 -> tvTypeSelect.text = "法律法令"
                                        302 -> tvTypeSelect.text = "地方条例"
                                        303 -> tvTypeSelect.text = "行业规范"
                                        304 -> tvTypeSelect.text = "文件精神"
                                        305 -> tvTypeSelect.text = "部门规章"
                                        else -> {}
                                    }
                                }
                            }
                            // Setting the plate label here also decides which options the
                            // classification picker will offer later.
                            when (it.plate) {
                                1 -> tvPlanted.text = "业务快讯"
                                2 -> tvPlanted.text = "行业资讯"
                                3 -> tvPlanted.text = "政策学习"
                            }
                            tvDocType.text = "投稿稿件"
                        }
                    }

                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }

            })
    }

    /**
     * Opens a popup listing the names in list, anchored under v. The callback receives the tapped
     * index and writes that entry's showName into the label chosen by type: 1 for document type, 2
     * for plate, 3 for classification.
     */
    private fun showGlPPWindow(list: List<OrgSelectedBean>, v: View, type: Int) {
        GLPopWindow(this, list) {
            when (type) {
                // list is the shared mList, read when the item is tapped, so it still holds the
                // options that were filled in just before the popup opened.
                1 -> tvDocType.text = list[it].showName
                2 -> tvPlanted.text = list[it].showName
                3 -> tvTypeSelect.text = list[it].showName
            }
        }.showPopupWindow(v)
    }

    //初始化图片选择器
    fun initPictureSelect() {
        // A new fragment is built on each call, so a picked image that has not been uploaded is
        // lost if the second load response arrives.
        mPhotoFragment = NewPhotoFragment()
        // The limit of one image matches the requests, which send only the first attachment.
        mPhotoFragment!!.setmMaxCount(1)
        val arguments = Bundle()
        arguments.putInt("mode", 2)
        arguments.putString("name", "文章图片")
        // The fragment receives the current picList through its arguments, so picList has to be
        // filled before this call.
        arguments.putParcelableArrayList("attachment_list", picList)
        mPhotoFragment!!.arguments = arguments
        val supportFragmentManager = supportFragmentManager
        val beginTransaction =
            supportFragmentManager.beginTransaction()
        // Replacing the fragment, rather than adding a new one, keeps only one picker in the
        // container even when both responses call this method.
        beginTransaction.replace(R.id.attachment_layout, mPhotoFragment!!)
        beginTransaction.commit()
    }
}
