/*
 * Shows a group's members, with a switch to mute each member and a header switch that mutes the
 * whole group. onCreate builds the list with its header row, and then getDataNetwork loads the
 * room. That load stores some group settings, sets the header switch from the room's talkTime and
 * fills the adapter. Toggling the header posts talkTime through updateSingleAttribute, which
 * reloads the room on success; toggling a member row sends that member's talkTime through
 * setSingleBaned. A talkTime in seconds later than now means muted, banTime is the value sent to
 * mute and 0 lifts the mute.
 */
package com.sk.weichat.ui.message

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.common.utils.PreferenceUtils
import com.selmeria.utils.ToastUtil
import com.sk.weichat.MyApplication
import com.sk.weichat.R
import com.sk.weichat.bean.message.MucRoom
import com.sk.weichat.bean.message.MucRoomMember
import com.sk.weichat.helper.DialogHelper
import com.sk.weichat.router.RouterPath
import com.sk.weichat.ui.base.BaseActivity
import com.sk.weichat.util.Constants
import com.xuan.xuanhttplibrary.okhttp.HttpUtils
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult
import com.xuan.xuanhttplibrary.okhttp.result.Result
import me.jessyan.autosize.internal.CustomAdapt
import okhttp3.Call

@Route(path = RouterPath.BAN_ROOM_MEMBER)
class BanRoomMemberActivity : BaseActivity(), CustomAdapt {
    /**
     * Room whose members are listed; filled from the "roomId" extra by ARouter injection and sent
     * as roomId in every request here.
     */
    @Autowired
    @JvmField
    var mRoomId = ""
    /**
     * Seconds value far beyond any current time, so once sent as talkTime it always compares
     * greater than System.currentTimeMillis() / 1000 and the mute reads as on.
     */
    val banTime = 9999999999L
    /**
     * Replaced as a whole on every load by the room's members, sorted by MucRoomMember's own
     * ordering.
     */
    var memberList: MutableList<MucRoomMember> = ArrayList()
    var adapter: BanRoomAdapter? = null
    /**
     * Lives in the inflated header row, not the activity layout, and is assigned in initView; the
     * load callback writes to it.
     */
    lateinit var switchAll: SwitchCompat

    /**
     * Filled from the "userId" extra by ARouter injection.
     */
    @Autowired
    @JvmField
    var userId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ban_room_member)
        initActionBar()
        // initView must run before initData, because the load callback uses switchAll and adapter.
        initView()
        initData()
    }

    private fun initActionBar() {
        val actionBar = supportActionBar
        // The native bar is hidden and the layout's own title row is used instead.
        actionBar?.hide()
        findViewById<View>(R.id.iv_title_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title_center).setText(R.string.banned_voice)
    }

    private fun initData() {
        getDataNetwork()
    }

    private fun initView() {
        val tvDescribe = findViewById<TextView>(R.id.tv_describe)
        tvDescribe.text = "禁止以下成员在群内发言"
        // Reuses the member row layout as the "all" header, so its switch becomes switchAll.
        val view = layoutInflater.inflate(R.layout.gwy_item_ban_roommember, null)
        view.findViewById<TextView>(R.id.tv_name).setText("全部")
        switchAll = view.findViewById<SwitchCompat>(R.id.sb_banned)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_member)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        adapter = BanRoomAdapter()
        adapter!!.setHeaderView(view)
        recyclerView.adapter = adapter
    }

    fun getDataNetwork() {
        // Nothing is requested while there is no logged-in status, and the screen stays empty.
        if (coreManager.selfStatus == null) {
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["access_token"] = coreManager.selfStatus!!.accessToken
        params["roomId"] = mRoomId
        params["pageSize"] = Constants.MUC_MEMBER_PAGE_SIZE
        HttpUtils.post().url(coreManager.config.ROOM_GET)
                .params(params)
                .build()
                .execute(object : BaseCallback<MucRoom>(MucRoom::class.java) {
                    override fun onResponse(result: ObjectResult<MucRoom>) {
                        // Only resultCode 1 with a room body counts as success; otherwise a
                        // data-error toast shows and the list is left unchanged.
                        if (result.resultCode == 1 && result.data != null) {
                            val room = result.data
                            val myApplication = MyApplication.getInstance()
                            myApplication.saveGroupPartStatus(room.jid, room.showRead, room.allowSendCard,
                                    room.allowConference, room.allowSpeakCourse, room.talkTime)
                            // Keys carry the room jid as a suffix, so each group keeps its own
                            // flag; the value is true only when the server field equals 1.
                            PreferenceUtils.putBoolean(MyApplication.getContext(), "is_need_owner_allow_normal_invite_friend" + room.jid, room.isNeedVerify == 1)
                            PreferenceUtils.putBoolean(MyApplication.getContext(), "is_allow_normal_send_upload" + room.jid, room.allowUploadFile == 1)
                            // 更新全员禁言开关
                            switchAll.setOnCheckedChangeListener(null)
                            // talkTime is in seconds, so the current millis are divided by 1000;
                            // for example, talkTime 0 gives false and banTime gives true.
                            val isAllBanned = room.talkTime > System.currentTimeMillis() / 1000
                            switchAll.isChecked = isAllBanned
                            switchAll.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                                if (!buttonView.isPressed) {
                                    return@OnCheckedChangeListener
                                }
                                if (isChecked) {
                                    updateSingleAttribute("talkTime", banTime.toString() + "")
                                } else {
                                    updateSingleAttribute("talkTime", "0")
                                }
                            })
                            // 更新成员列表
                            memberList = room.members
                            // Sorts in place, so memberList and the adapter's data share one
                            // ordered list.
                            memberList.sort()
                            // Set before setNewInstance so that rows are bound with the group-wide
                            // mute state.
                            adapter?.isAllBand = isAllBanned
                            adapter?.setNewInstance(memberList)
                            adapter?.notifyDataSetChanged()
                        } else {
                            ToastUtil.showErrorData(mContext)
                        }
                    }

                    override fun onError(call: Call, e: Exception) {
                        ToastUtil.showErrorNet(mContext)
                    }
                })
    }

    /**
     * attributeKey为talkTime时， 表示群禁言设置 attributeValue为时间戳，1970.1.1到现在的时间差，时间单位为秒
     */
    private fun updateSingleAttribute(attributeKey: String, attributeValue: String) {
        if (coreManager.selfStatus == null) {
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["access_token"] = coreManager.selfStatus!!.accessToken
        params["roomId"] = mRoomId
        params[attributeKey] = attributeValue
        DialogHelper.showDefaulteMessageProgressDialog(this)
        HttpUtils.post().url(coreManager.config.ROOM_UPDATE)
                .params(params)
                .build()
                .execute(object : BaseCallback<Void>(Void::class.java) {
                    override fun onResponse(result: ObjectResult<Void>) {
                        DialogHelper.dismissProgressDialog()
                        if (result.resultCode == 1) {
                            ToastUtil.showToast(mContext, R.string.modify_succ)
                            getDataNetwork()
                        } else {
                            ToastUtil.showToast(mContext, R.string.modify_fail)
                        }
                    }

                    override fun onError(call: Call, e: Exception) {
                        DialogHelper.dismissProgressDialog()
                        ToastUtil.showErrorNet(mContext)
                        // Flips the header switch back to where it was before the user's toggle
                        // after a network failure.
                        switchAll.isChecked = !switchAll.isChecked
                    }
                })
    }

    /**
     * AutoSize scales this screen as if its width were 350dp; isBaseOnWidth makes width the basis.
     */
    override fun getSizeInDp(): Float {
        return 350f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Binds one row per member; while isAllBand is true every visible switch is shown on and
     * locked.
     */
    inner class BanRoomAdapter : BaseQuickAdapter<MucRoomMember, BaseViewHolder>(R.layout.gwy_item_ban_roommember) {
        var isAllBand = false
        override fun convert(helper: BaseViewHolder, item: MucRoomMember) {
            val sb = helper.getView<SwitchCompat>(R.id.sb_banned)
            // Rows with role 1 or 2 show the icon and role name and hide the switch; all other
            // roles get the switch and an empty description.
            if (item.role == 1 || item.role == 2) {
                helper.setGone(R.id.iv_title, false)
                helper.setText(R.id.tv_describe, item.roleName)
                sb.visibility = View.GONE
            } else {
                helper.setGone(R.id.iv_title, true)
                helper.setText(R.id.tv_describe, "")
                sb.visibility = View.VISIBLE
            }
            helper.setText(R.id.tv_name, item.nickName)
            if (isAllBand) {
                // Returning true consumes every touch, so the user cannot change the switch while
                // the whole group is muted.
                sb.setOnTouchListener { v: View?, event: MotionEvent? -> true }
                sb.isChecked = true
            } else {
                // Removes the touch lock that a recycled row may still carry from a binding made
                // while the group was muted.
                sb.setOnTouchListener(null)
                // 更新禁言开关
                sb.setOnCheckedChangeListener(null)
                // A member counts as muted when their talkTime in seconds is later than now.
                sb.isChecked = item.talkTime > System.currentTimeMillis() / 1000
                sb.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                    if (!buttonView.isPressed) {
                        return@OnCheckedChangeListener
                    }
                    if (isChecked) {
                        // Uses the item captured at bind time, so the request targets the member
                        // shown in this row.
                        setSingleBaned(item.userId, banTime)
                    } else {
                        setSingleBaned(item.userId, 0)
                    }
                })
            }
        }

        /**
         * Sends one member's talkTime to ROOM_MEMBER_UPDATE as a GET request, with banTime to mute
         * and 0 to unmute. Unlike the header switch, it does not reload the room afterwards.
         */
        private fun setSingleBaned(userId: String, talkTime: Long) {
            if (coreManager.selfStatus == null) {
                return
            }
            val params: MutableMap<String, String> = HashMap()
            params["access_token"] = coreManager.selfStatus!!.accessToken
            params["roomId"] = mRoomId
            params["userId"] = userId
            params["talkTime"] = talkTime.toString()
            DialogHelper.showDefaulteMessageProgressDialog(mContext)
            HttpUtils.get().url(coreManager.config.ROOM_MEMBER_UPDATE)
                    .params(params)
                    .build()
                    .execute(object : BaseCallback<Void>(Void::class.java) {
                        override fun onResponse(result: ObjectResult<Void>) {
                            DialogHelper.dismissProgressDialog()
                            // Result.checkSuccess decides success; the toast is chosen by
                            // talkTime, where 0 means the mute was lifted.
                            if (Result.checkSuccess(mContext, result)) {
                                if (talkTime == 0L) ToastUtil.showToast(mContext, R.string.canle_banned_succ) else ToastUtil.showToast(mContext, R.string.banned_succ)
                            }
                        }

                        override fun onError(call: Call, e: Exception) {
                            DialogHelper.dismissProgressDialog()
                            ToastUtil.showErrorNet(mContext)
                        }
                    })
        }
    }
}
