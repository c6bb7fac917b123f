/*
 * Shows an instruction status change in chat as a single line of system-style text and, when
 * tapped, looks up that instruction to open one of two detail screens. fillData reads the message
 * content as JSON into InstructContentDto and combines it with fields on the message itself to
 * pick a status and an overdue flag. It then chooses a sentence based on the status and on whether
 * the current user sent the message. getCommandDetailInfo takes the message objectId and, once the
 * lookup succeeds, routes by who sent the instruction. initView has to run before fillData,
 * because fillData writes into the text view that initView looks up.
 */
package com.sk.weichat.view.chatHolder

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selmeria.bean.MyCommandItemBean
import com.selmeria.bean.UserInfoBean
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.StringUtils
import com.selmeria.utils.ViewUtils
import com.sk.weichat.R
import com.sk.weichat.bean.message.ChatMessage

/**
 *
 * 指令 消息 holder
 */
class CommandTipViewHolder : AChatHolderInterface() {

    private lateinit var mTvContent: TextView

    override fun itemLayoutId(isMysend: Boolean): Int = R.layout.chat_item_system


    override fun initView(view: View?) {
        mTvContent = view!!.findViewById(R.id.chat_content_tv)
        // The text view itself serves as the holder's root view.
        mRootView = mTvContent
    }

    @SuppressLint("SetTextI18n")
    override fun fillData(message: ChatMessage?) {
        var contentDto:InstructContentDto? = null
        // If parsing fails, contentDto stays null and the values below fall back to fields on the
        // message.
        try {
             contentDto = GsonUtil.buildGson().fromJson(message!!.content, InstructContentDto::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
        // The message's own status comes first, then the parsed one, then -1. For example, a null
        // message status with a parsed status of 3 gives 3.
        val status:Int = message!!.instructStatus ?: contentDto?.instructStatus ?: -1
        // The overdue flag is looked up in the opposite order: the parsed value first, then the
        // message field.
        val isOverdue = contentDto?.isOverdue ?: message.isOverdue
        val mColor = Color.parseColor("#4D7BF6")
        // matcherSearchTitle is given this keyword to colour with mColor inside each status
        // sentence.
        val mKeyword = "该指令"


        // The listener is set again on every fill, so a recycled view opens the message it is
        // showing now.
        mTvContent.setOnClickListener {
            // Taps that come too quickly in a row are dropped.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            val objectId = message.objectId

            getCommandDetailInfo(objectId, message)

        }

        // Only statuses 1, 3, 6 and 4 get their own sentence. Any other value, including the -1
        // fallback, ends up in the else branch.
        when(status){
            1 -> { //接收指令
                if (message.isMySend) {
                    mTvContent.text = StringUtils.matcherSearchTitle( mColor,"您已接收该指令",mKeyword)
                } else {
                    mTvContent.text =  StringUtils.matcherSearchTitle( mColor,"${message.fromUserName}已接收该指令",mKeyword)
                }
            }
            3 ->{ //核准为完成
                if (message.isMySend) {
                    if (isOverdue){
                        mTvContent.text =   StringUtils.matcherSearchTitle( mColor,"您已核准该指令为逾期完成",mKeyword)
                    }else{
                        mTvContent.text =  StringUtils.matcherSearchTitle( mColor,"您已核准该指令为完成",mKeyword)
                    }
                } else {
                    if (isOverdue){
                        mTvContent.text =StringUtils.matcherSearchTitle( mColor, "${message.fromUserName}已核准该指令为逾期完成",mKeyword)
                    }else{
                        mTvContent.text = StringUtils.matcherSearchTitle( mColor,"${message.fromUserName}已核准该指令为完成",mKeyword)
                    }
                }

            }
            6 -> { //核准为未完成
                if (message.isMySend) {
                    mTvContent.text =  StringUtils.matcherSearchTitle( mColor,"您已核准该指令为未完成",mKeyword)
                } else {
                    mTvContent.text =  StringUtils.matcherSearchTitle( mColor,("${message.fromUserName}已核准该指令为未完成"),mKeyword)
                }
            }
            4 ->{ //终止指令
                if (message.isMySend){
                   mTvContent.text =  StringUtils.matcherSearchTitle( mColor,"您已终止该指令",mKeyword)

                }else{
                    mTvContent.text =  StringUtils.matcherSearchTitle( mColor,"${message.fromUserName}已终止该指令",mKeyword)

                }

            }
            else ->{
                // Unlike the other branches, this text has no highlighted keyword.
                mTvContent.text = "指令内容变更"
            }
        }
    }


    /**
     * 单个指令详情
     */
    fun getCommandDetailInfo(instructionId: String, message: ChatMessage) {
        val params = HashMap<String, Any>()
        params["number"] = instructionId
        HttpManager.doGet("ideal-new-org/api/instruction/ListOfNumber", params, object : RxCallback(mContext, false) {
            override fun onSuccess(result: RxResult) {
                val data = Gson().fromJson<List<MyCommandItemBean>>(result.data,object :TypeToken<List<MyCommandItemBean>>(){}.type)
                // A null or empty result ends quietly, and only the first item is looked at.
                if (data == null || data.size == 0) return
                val bean = data[0]
                if (bean != null) {
                    // If the current user sent the instruction, the detail screen opens; anyone
                    // else gets the report screen. Both screens receive message.objectId.
                    if (bean.sendUserId == UserInfoBean.getInstance().userId) {
                        ARouter.getInstance().build("/gwyattend/gwy_activity_command_detail").withString("instructionId", message.objectId).navigation()
                    } else {
                        ARouter.getInstance().build("/gwyattend/gwy_activity_command_detail_report").withString("instructionId", message.objectId).navigation()
                    }
                }
            }

            // When the request fails, nothing is shown and the tap has no visible effect.
            override fun onError(errorCode: Int, errorMsg: String) {}
        })
    }

    override fun onRootClick(v: View) {
    }

    override fun isOnClick(): Boolean = false

    override fun isLongClick(): Boolean  = false

    override fun enableNormal(): Boolean  = false

}
