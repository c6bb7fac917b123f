/*
 * Shows and edits which message types members of a group room may send. Each time the screen
 * resumes it posts ROOM_GET, and showAllBanedView draws the whole-group mute state, sets every
 * switch from the room's allowSend flags and attaches the tap listeners. A tap posts only the
 * changed flags through updateMessageTypeControl, which refetches the room on success so the
 * switches are redrawn from server data. The view fields are lateinit, so showAllBanedView depends
 * on initView having assigned them first.
 */
package com.sk.weichat.ui.message.multi

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.base.BaseTitleActivity
import com.sk.weichat.R
import com.sk.weichat.bean.message.MucRoom
import com.sk.weichat.ui.base.CoreManager
import com.sk.weichat.util.Constants
import com.xuan.xuanhttplibrary.okhttp.HttpUtils
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult

import okhttp3.Call

@Route(path = "/chat/message_control")
class MessageControlActivity : BaseTitleActivity() {
    /**
     * Created lazily in initCore; its selfStatus supplies the access token, and getBanState sends
     * nothing while either is null.
     */
    var coreManager: CoreManager? = null

    /**
     * Filled from the "roomId" extra by the ARouter injector; it stays an empty string when the
     * extra is absent and is sent as roomId in every request.
     */
    @JvmField
    @Autowired(name = "roomId")
    var mRoomId = ""

    /**
     * Forwarded unchanged to the ban-member route; this screen's own requests do not use it.
     */
    @JvmField
    @Autowired(required = true)
    var userId: String? = ""
    lateinit var layoutBaned: FrameLayout
    /**
     * Dimmed to 0.4 alpha while a whole-group mute is active.
     */
    lateinit var layoutBanedFunction: LinearLayout
    lateinit var tvBanedStatus: TextView
    /**
     * Master switch; it shows as checked only when all seven allowSend flags are 1.
     */
    lateinit var switchCompatAll: SwitchCompat
    lateinit var switchCompatComment: SwitchCompat
    lateinit var switchCompatFile: SwitchCompat
    lateinit var switchCompatImgVideo: SwitchCompat
    lateinit var switchCompatVoiceMsg: SwitchCompat
    lateinit var switchCompatTxtEmoj: SwitchCompat
    lateinit var switchCompatAtMsg: SwitchCompat
    lateinit var switchCompatMeet: SwitchCompat
    lateinit var switchCompatLocation: SwitchCompat

    /**
     * Empty because loading happens in onResume, which repeats it each time the screen returns to
     * the foreground.
     */
    override fun initData() {

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_message_control
    }

    override fun initView() {
        initCore()
        titleView?.setTitle("消息控制")
        layoutBaned = findViewById(R.id.layout_banned)
        // Opens the member-ban screen with both ids; coming back triggers onResume, which reloads
        // the state.
        layoutBaned.setOnClickListener {
            ARouter.getInstance()
                .build("/chat/ban_room_member")
                .withString("roomId", mRoomId)
                .withString("userId", userId)
                .navigation()
        }
        layoutBanedFunction = findViewById(R.id.layout_ban_function)
        tvBanedStatus = findViewById(R.id.tv_ban_status)
        switchCompatAll = findViewById(R.id.sb_baned_all)
        switchCompatComment = findViewById(R.id.sb_banned_comment)
        switchCompatFile = findViewById(R.id.sb_banned_file)
        switchCompatImgVideo = findViewById(R.id.sb_banned_img_video)
        switchCompatVoiceMsg = findViewById(R.id.sb_banned_voice_message)
        switchCompatTxtEmoj = findViewById(R.id.sb_banned_text_emoj)
        switchCompatAtMsg = findViewById(R.id.sb_banned_at_message)
        switchCompatMeet = findViewById(R.id.sb_banned_meeting)
        switchCompatLocation = findViewById(R.id.sb_banned_location)
    }

    override fun onResume() {
        super.onResume()
        // Refetching here picks up changes made on other screens, such as the ban-member page.
        getBanState()
    }

    fun initCore() {
        // Reuses an existing instance, but init is still called on every initCore call.
        if (coreManager == null) coreManager = CoreManager.getInstance(application)
        coreManager?.init(false, false)
    }

    /**
     * 获取禁言状态
     */
    fun getBanState() {
        // Without a token no request is made and no message is shown, so the switches keep their
        // layout defaults.
        if (coreManager != null && coreManager!!.selfStatus != null) {
            val params: MutableMap<String, String> = HashMap()
            params["access_token"] = coreManager!!.selfStatus!!.accessToken
            params["roomId"] = mRoomId
            params["pageSize"] = Constants.MUC_MEMBER_PAGE_SIZE
            HttpUtils.post()
                .url(coreManager!!.config.ROOM_GET)
                .params(params)
                .build()
                .execute(object : BaseCallback<MucRoom>(MucRoom::class.java) {
                    override fun onResponse(result: ObjectResult<MucRoom>) {
                        // Only resultCode 1 with non-null data redraws the view; any other
                        // response is silently ignored.
                        if (result.resultCode == 1) {
                            if (result.data != null) {
                                val mucRoom = result.data
                                showAllBanedView(mucRoom)
                            }
                        }
                    }

                    override fun onError(call: Call?, e: Exception?) {
                        showToast(e?.message)
                    }
                })
        }
    }

    /**
     * Writes token, roomId and pageSize into the caller's map, so each request carries the toggled
     * flags plus these keys; the token is left out when selfStatus is null.
     */
    fun updateMessageTypeControl(params: HashMap<String, String>, successMsg: String) {
        if (coreManager != null && coreManager!!.selfStatus != null) params["access_token"] =
            coreManager!!.selfStatus!!.accessToken
        params["roomId"] = mRoomId
        params["pageSize"] = Constants.MUC_MEMBER_PAGE_SIZE
        HttpUtils.post()
            .url(coreManager!!.config.ROOM_UPDATE_MESSAGE_CONTROL)
            .params(params)
            .build()
            .execute(object : BaseCallback<MucRoom>(MucRoom::class.java) {
                override fun onResponse(result: ObjectResult<MucRoom>) {
                    // The refetch redraws every switch from server data; on a failure code only a
                    // toast appears, so the switch stays where the user moved it until the next
                    // reload.
                    if (result.resultCode == 1) {
                        showToast(successMsg)
                        getBanState()
                    } else {
                        showToast("变更失败")
                    }
                }

                override fun onError(call: Call?, e: Exception?) {
                    showToast(e?.message)
                }
            })
    }

    fun showAllBanedView(mucRoom: MucRoom) {
        val talkTime = mucRoom.talkTime
        // talkTime is compared in seconds: if now is 1000 and talkTime is 1600, the room stays
        // muted for another 600 seconds.
        val now = System.currentTimeMillis() / 1000
        var isBaned = false
        if (talkTime > now) {
            isBaned = true
            tvBanedStatus.text = "全员禁言"
            layoutBanedFunction.alpha = 0.4f
        } else {
            tvBanedStatus.text = ""
            layoutBanedFunction.alpha = 1f
        }
        // While muted, every switch this method sets is disabled, so no type change can be sent.
        switchCompatAll.isEnabled = !isBaned
        switchCompatFile.isEnabled = !isBaned
        switchCompatImgVideo.isEnabled = !isBaned
        switchCompatVoiceMsg.isEnabled = !isBaned
        switchCompatTxtEmoj.isEnabled = !isBaned
        switchCompatAtMsg.isEnabled = !isBaned
        switchCompatMeet.isEnabled = !isBaned
        switchCompatLocation.isEnabled = !isBaned
        // Example: six flags at 1 and allowSendFile at 0 give an unchecked master switch, even
        // though most types are allowed.
        switchCompatAll.isChecked =
            mucRoom.allowSendSound == 1
                    && mucRoom.allowSendAT == 1
                    && mucRoom.allowSendFile == 1
                    && mucRoom.allowSendMeeting == 1
                    && mucRoom.allowSendPictureAndVideo == 1
                    && mucRoom.allowSendPosition == 1
                    && mucRoom.allowSendWordsAndEmo == 1
        switchCompatFile.isChecked = mucRoom.allowSendFile == 1
        switchCompatImgVideo.isChecked = mucRoom.allowSendPictureAndVideo == 1
        switchCompatVoiceMsg.isChecked = mucRoom.allowSendSound == 1
        switchCompatTxtEmoj.isChecked = mucRoom.allowSendWordsAndEmo == 1
        switchCompatAtMsg.isChecked = mucRoom.allowSendAT == 1
        switchCompatMeet.isChecked = mucRoom.allowSendMeeting == 1
        switchCompatLocation.isChecked = mucRoom.allowSendPosition == 1
        // The isPressed check lets only a user's tap send a request; listeners attached on earlier
        // refreshes stay in place, so the isChecked assignments above would otherwise fire them
        // with their own values.
        switchCompatAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            // The master switch sets all seven flags to the same value in a single request.
            val params = HashMap<String, String>()
            params["allowSendFile"] = if (isChecked) "1" else "0"
            params["allowSendPictureAndVideo"] = if (isChecked) "1" else "0"
            params["allowSendSound"] = if (isChecked) "1" else "0"
            params["allowSendWordsAndEmo"] = if (isChecked) "1" else "0"
            params["allowSendAT"] = if (isChecked) "1" else "0"
            params["allowSendMeeting"] = if (isChecked) "1" else "0"
            params["allowSendPosition"] = if (isChecked) "1" else "0"
            updateMessageTypeControl(params, "可发送消息类型变更成功")
        }
        switchCompatFile.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            val params = HashMap<String, String>()
            params["allowSendFile"] = if (isChecked) "1" else "0"
            updateMessageTypeControl(params, "可发送消息类型变更成功")
        }
        switchCompatImgVideo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            val params = HashMap<String, String>()
            params["allowSendPictureAndVideo"] = if (isChecked) "1" else "0"
            updateMessageTypeControl(params, "可发送消息类型变更成功")
        }
        switchCompatVoiceMsg.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            val params = HashMap<String, String>()
            params["allowSendSound"] = if (isChecked) "1" else "0"
            updateMessageTypeControl(params, "可发送消息类型变更成功")
        }
        switchCompatTxtEmoj.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            val params = HashMap<String, String>()
            params["allowSendWordsAndEmo"] = if (isChecked) "1" else "0"
            // Turning text and emoji off also turns @ off, so @ is never allowed without text;
            // turning text back on leaves @ unchanged.
            if (!isChecked) {
                params["allowSendAT"] = "0" // 关闭文本，同时关闭@
            }
            updateMessageTypeControl(params, "可发送消息类型变更成功")
        }
        switchCompatAtMsg.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            val params = HashMap<String, String>()
            params["allowSendAT"] = if (isChecked) "1" else "0"
            // Turning @ on also turns text on, which keeps the same rule; turning @ off leaves
            // text as it is.
            if (isChecked) {
                params["allowSendWordsAndEmo"] = "1" // 开启@，同时开启文本
            }
            updateMessageTypeControl(params, "可发送消息类型变更成功")
        }
        switchCompatMeet.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            val params = HashMap<String, String>()
            params["allowSendMeeting"] = if (isChecked) "1" else "0"
            updateMessageTypeControl(params, "可发送消息类型变更成功")
        }
        // Like the other single-type switches, this sends only its own flag, and the master
        // switch's state is recomputed on the refetch.
        switchCompatLocation.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            val params = HashMap<String, String>()
            params["allowSendPosition"] = if (isChecked) "1" else "0"
            updateMessageTypeControl(params, "可发送消息类型变更成功")
        }
    }
}
