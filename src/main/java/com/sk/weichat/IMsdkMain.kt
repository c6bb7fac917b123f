/*
 * Provides static entry points that tie the host app to the IM layer. They cover login over HTTP
 * followed by XMPP readiness checks and server time calibration, opening single and group chat
 * screens, creating rooms and inviting members, syncing rooms into the local friend table, keyword
 * search of chat history and a two-step avatar upload. Most network flows show a progress dialog
 * before the request and dismiss it in the response and error callbacks. Room, invite and time
 * calls read the access token from coreManager.selfStatus and return quietly when it is null, so
 * they depend on a completed login. Shared state sits in MyApplication (user status,
 * authentication flag, last created room key) and in the FriendDao and ChatMessageDao singletons.
 */
package com.sk.weichat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.selmeria.base.BaseApplication
import com.selmeria.bean.LoginInfoBean
import com.selmeria.bean.OrgInfoBean
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.utils.DeviceInfoUtil
import com.selmeria.common.utils.LogUtils
import com.selmeria.common.utils.PreferenceUtils
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.LogX
import com.selmeria.utils.ToastUtil
import com.j256.ormlite.stmt.DeleteBuilder
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.sk.weichat.bean.Area
import com.sk.weichat.bean.Friend
import com.sk.weichat.bean.LoginRegisterResult
import com.sk.weichat.bean.message.ChatMessage
import com.sk.weichat.bean.message.MucRoom
import com.sk.weichat.bean.message.NewFriendMessage
import com.sk.weichat.broadcast.MsgBroadcast
import com.sk.weichat.broadcast.MucgroupUpdateUtil
import com.sk.weichat.db.InternationalizationHelper
import com.sk.weichat.db.dao.ChatMessageDao
import com.sk.weichat.db.dao.FriendDao
import com.sk.weichat.helper.DialogHelper
import com.sk.weichat.helper.LoginHelper
import com.sk.weichat.helper.PrivacySettingHelper
import com.sk.weichat.sp.TableVersionSp
import com.sk.weichat.ui.base.BaseLoginActivity
import com.sk.weichat.ui.base.CoreManager
import com.sk.weichat.ui.message.ChatActivity
import com.sk.weichat.ui.message.MucChatActivity
import com.sk.weichat.util.Md5Util
import com.sk.weichat.util.TimeUtils
import com.sk.weichat.view.TipDialog
import com.xuan.xuanhttplibrary.okhttp.HttpUtils
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult
import com.xuan.xuanhttplibrary.okhttp.result.Result

import cz.msebera.android.httpclient.Header

import java.io.File
import java.io.FileNotFoundException
import java.sql.SQLException

import kotlin.text.Charsets

import okhttp3.Call

object IMsdkMain {

    /**
     * Maps MyApplication's mUserStatus to the title and text of a relogin dialog. Statuses 2 and 3
     * share the overdue title with different messages, 4 uses the logout pair, and any other value
     * keeps the default strings set above. A null context returns before anything is shown.
     */
    fun checkUserLogin(mContext: Context?) {
        if (mContext == null) return
        val status = MyApplication.getInstance().mUserStatus
        var title = "提示"
        var msg = "系统异常，请重新登录"
        when (status) {
            2 -> {
                title = mContext.getString(R.string.overdue_title)
                msg = mContext.getString(R.string.token_overdue_des)
            }

            3 -> {
                title = mContext.getString(R.string.overdue_title)
                msg = mContext.getString(R.string.deficiency_data_des)
            }

            4 -> {
                title = mContext.getString(R.string.logout_title)
                msg = mContext.getString(R.string.logout_des)
            }
        }
        // Shown for every status, including values that match no branch, so callers get a dialog
        // whenever they call this method.
        showUserLoginDialog(mContext, title, msg)

    }

    /**
     * Confirming the dialog looks up the login activity by class name through reflection, resolved
     * at run time. If the class cannot be loaded, the stack trace is printed and no screen opens.
     */
    private fun showUserLoginDialog(mContext: Context, title: String, msg: String) {
        val dialog = TipDialog(mContext).apply {
            setTitle(title)
            setmConfirmOnClickListener(msg) {
                try {
                    val c = Class.forName("com.selmeria.entry.account.LoginActivity")
                    mContext.startActivity(Intent(mContext, c))
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        dialog.show()
    }


    /**
     * Chooses one of three recovery steps from the connection state. With no ready service it
     * calls relogin. With a ready but unauthenticated service it calls login and schedules a
     * fallback check. With an authenticated session it only rejoins existing group rooms.
     */
    fun coreManagerReady(mBaseLoginActivity: BaseLoginActivity) {
        val coreManager = mBaseLoginActivity.coreManager
        if (!coreManager.isServiceReady) {
            Log.e("ImSdkMain", "CoreService为空，重新绑定")
            coreManager.relogin();
        } else if (!coreManager.isLogin) { // service不为空, 并且未验证
            // Reset before login, so the check in onFinish sees false unless something sets the
            // flag to true within the next six seconds.
            MyApplication.isAuthenticated = false
            Log.e("zq", "XMPP未验证，重新登录")
            coreManager.login();
            // 登录, 等待验证，6秒后检查
            object : CountDownTimer(6000, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                    Log.e("zq", "XMPP未验证" + millisUntilFinished)

                }

                override fun onFinish() {
                    Log.e("zq", "6s后xmpp还未连接上，重新创建一个mConnect对象登录xmpp")
                    if (!MyApplication.isAuthenticated) {
                        coreManager.autoReconnect(mBaseLoginActivity)
                    }
                }
            }.start()
        } else { // service不为空，并且已验证
            Log.e("zq", "XMPP已认证，检查群组是否加入")
            coreManager.joinExistGroup() // 加入聊天室
        }
    }


    interface OnLoginListener {
        fun onSuccess()
        fun onFail()
    }

    /**
     * Validates the input, posts the credentials to the configured login URL and, on success,
     * stores the login user and prepares the IM session. Validation failures, a missing or
     * non-http URL and a server rejection all call BaseApplication.broadcastLogin. The
     * network-error callback only dismisses the dialog and shows a network toast.
     */
    @JvmStatic
    fun login(mContext: BaseLoginActivity, phoneNumber: String?, password: String?) {
        // The area code is fixed to 86, both in preferences and in the request map below; no
        // caller input changes it.
        PreferenceUtils.putInt(mContext, "areCode", 86);

        // Checked from both empty, then phone empty, then password empty, so each case gets its
        // own toast. TextUtils.isEmpty treats null like an empty string.
        if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(password)) {
            Toast.makeText(mContext, "请输入账号与密码", Toast.LENGTH_SHORT).show()
            Reporter.post("账号密码错误，Phone=$phoneNumber")
            BaseApplication.broadcastLogin(mContext)
            return
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(mContext, "请输入账号", Toast.LENGTH_SHORT).show()
            Reporter.post("账号异常，Phone=$phoneNumber")
            BaseApplication.broadcastLogin(mContext)
            return
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(mContext, InternationalizationHelper.getString("JX_InputPassWord"), Toast.LENGTH_SHORT).show()
            Reporter.post("密码异常，Phone=$phoneNumber")
            BaseApplication.broadcastLogin(mContext)
            return
        }

        // Only the MD5 hash of the phone number is sent as telephone, while the password goes into
        // the map as given.
        val md5Phone = Md5Util.toMD5(phoneNumber)
        DialogHelper.showDefaulteMessageProgressDialog(mContext)
        val map = HashMap<String, String?>()
        map["areaCode"] = (86).toString()
        map["telephone"] = md5Phone
        map["password"] = password
        map["xmppVersion"] = "1" // Xmpp协议版本号
        map["model"] = DeviceInfoUtil.getModel() // 设备型号
        map["osVersion"] = DeviceInfoUtil.getOsVersion() // 设备操作系统版本
        map["serial"] = DeviceInfoUtil.getDeviceId(mContext)
        var latitude = MyApplication.getInstance().bdLocationHelper.latitude
        var longitude = MyApplication.getInstance().bdLocationHelper.longitude
        // Zero is taken to mean no location fix, so each coordinate is sent only when it is
        // non-zero. For example, latitude 0.0 with longitude 116.4 sends only longitude.
        if (latitude != 0.0) {
            map["latitude"] = latitude.toString() + ""
        }
        if (longitude != 0.0) {
            map["longitude"] = longitude.toString() + ""
        }
        // With clustering on, a stored cluster_area preference is forwarded as area. A missing or
        // empty value leaves the key out.
        if (MyApplication.IS_OPEN_CLUSTER) {
            var clusterArea = PreferenceUtils.getString(mContext, "cluster_area")
            if (!TextUtils.isEmpty(clusterArea)) {
                map["area"] = clusterArea
            }
        }

        val loginUrl = CoreManager.getInstance(mContext).config.USER_LOGIN
        // A blank URL here and a URL not starting with http (the final else) take the same path:
        // dismiss the dialog, toast, report and broadcast.
        if (TextUtils.isEmpty(loginUrl)) {
            DialogHelper.dismissProgressDialog()
            Toast.makeText(mContext, "获取配置文件错误", Toast.LENGTH_SHORT).show()
            Reporter.post("获取配置文件错误，Phone=$phoneNumber")
            BaseApplication.broadcastLogin(mContext)
            return
        }
        if (loginUrl.startsWith("http")) {
            HttpUtils.post().url(loginUrl).params(map).build().execute(object : BaseCallback<LoginRegisterResult>(LoginRegisterResult::class.java) {
                override fun onResponse(result: ObjectResult<LoginRegisterResult>) {
                    DialogHelper.dismissProgressDialog()
                    // Result.checkSuccess decides failure. Code 1040306 gets its own fixed toast,
                    // and every other failure shows the server's resultMsg.
                    if (!Result.checkSuccess(mContext, result)) {
                        if (Result.checkError(result, 1040306)) {
                            ToastUtil.showToast(mContext, "IM账号未注册")
                        } else {
                            ToastUtil.showToast(mContext, result.resultMsg)
                        }
                        BaseApplication.broadcastLogin(mContext)
                        return
                    }
                    // setLoginUser stores the response as the current user. The login_from_act
                    // flag is cleared whatever the call returns.
                    val setLoginUser = LoginHelper.setLoginUser(mContext, mContext.coreManager, phoneNumber, password, result)
                    PreferenceUtils.putBoolean(mContext, "login_from_act", false)
                    if (setLoginUser) {
                        LogUtils.e("IM", "IM登录成功")
                        // A successful save with no data stops here, without the session setup or
                        // the success broadcast below.
                        if (result.data == null) {
                            return
                        }
                        val data = result.data!!
                        // Order of steps: pay password and privacy settings from the response,
                        // then initMulti, then connection readiness and time calibration, and
                        // finally the IM login broadcast.
                        MyApplication.getInstance().initPayPassword(data.userId, data.payPassword)
                        PrivacySettingHelper.setPrivacySettings(mContext, data.settings)
                        MyApplication.getInstance().initMulti()
                        coreManagerReady(mContext)
                        checkTime(mContext.coreManager)
                        LoginHelper.broadcastLoginIm(mContext)
                    } else {
                        Reporter.post("登陆出错，Phone=$phoneNumber")
                        val string = if (TextUtils.isEmpty(result.resultMsg)) "信息不完整，请检查昵称是否为空" else result.resultMsg
                        // When login_from_act_do is true, the failure is only reported, with no
                        // toast and no broadcast.
                        if (!PreferenceUtils.getBoolean(mContext, "login_from_act_do", false)) {
                            ToastUtil.showToast(mContext, string)
                            Log.d("TAG", "onResponse: $string")
                            BaseApplication.broadcastLogin(mContext)
                        }
                    }
                }

                // Unlike the other failure paths, a transport error neither reports nor calls
                // broadcastLogin.
                override fun onError(call: Call, e: java.lang.Exception) {
                    DialogHelper.dismissProgressDialog()
                    ToastUtil.showErrorNet(mContext)
                }
            })
        } else {
            DialogHelper.dismissProgressDialog()
            Toast.makeText(mContext, "获取配置文件错误", Toast.LENGTH_SHORT).show()
            Reporter.post("获取配置文件错误，Phone=$phoneNumber")
            BaseApplication.broadcastLogin(mContext)
        }
    }

    @JvmStatic
    fun checkTime(coreManager: CoreManager) {
        if (coreManager.selfStatus == null) return

        val map = HashMap<String, String>()
        map["access_token"] = coreManager.selfStatus!!.accessToken
        HttpUtils.get().url(coreManager.config.GET_CURRENT_TIME).params(map).build().execute(object : BaseCallback<Any>(Any::class.java) {
            override fun onResponse(result: ObjectResult<Any>) {
                Log.e("TimeUtils", "----校准时间成功:" + result.currentTime)
                TimeUtils.responseTime(result.currentTime)
            }

            override fun onError(call: Call, e: java.lang.Exception) {
                Log.e("TimeUtils", "----校准时间失败", e)
            }
        })
    }

    @JvmStatic
    fun openMsgSend(mContext: Context, mLoginUserId: String, friendId: String) {
        var friend = FriendDao.getInstance().getFriend(mLoginUserId, friendId)
        MsgBroadcast.broadcastMsgUiUpdate(mContext)
        MsgBroadcast.broadcastMsgNumReset(mContext)
        if (friend == null) {
            friend = Friend()
            friend.ownerId = mLoginUserId
            friend.userId = friendId
            if (mLoginUserId == friendId) {
                friend.isDevice = 1
            }
        }
        // fromOrgIds holds a Gson JSON string of the organisation's bloc ids. Without an
        // OrgInfoBean instance, the field keeps whatever value it had.
        if (OrgInfoBean.getInstance() != null)
            friend.fromOrgIds = GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds())

        FriendDao.getInstance().createOrUpdateFriend(friend)
        val intent = Intent(mContext, ChatActivity::class.java);
        intent.putExtra("friend", friend);
        mContext.startActivity(intent);
    }

    @JvmStatic
    fun openMsgSendToGroup(mContext: Context, roomJid: String?, roomName: String?) {
        val intent = Intent(mContext, MucChatActivity::class.java);
        intent.putExtra("userId", roomJid)
        intent.putExtra("nickName", roomName)
        intent.putExtra("isGroupChat", true)
        mContext.startActivity(intent);
    }

    @JvmStatic
    fun createOrUpdateNewFriend(mLoginUserId: String?, friendId: String?, friendName: String?) {
        val newFriend = NewFriendMessage()
        newFriend.ownerId = mLoginUserId
        newFriend.userId = friendId
        newFriend.nickName = friendName
        newFriend.companyId = 0
        FriendDao.getInstance().createOrUpdateFriendByNewFriend(newFriend, 2)
    }

    @JvmStatic
    fun createGroupChat(
        mContext: Context,
        coreManager: CoreManager,
        mSelectPositions: List<String>,
        roomName: String,
        roomDesc: String,
        isRead: Int,
        isLook: Int,
        isNeedVerify: Int,
        isShowMember: Int,
        isAllowSendCard: Int,
    ) {

        val roomJid = coreManager.createMucRoom(roomName)
        if (TextUtils.isEmpty(roomJid)) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.create_room_failed))
            return
        }
        // Holds the new jid until the server answers. Both failure callbacks below overwrite it
        // with the sentinel "compatible".
        MyApplication.mRoomKeyLastCreate = roomJid!!

        if (coreManager.selfStatus == null) return
        val map = HashMap<String, String>()
        map["access_token"] = coreManager.selfStatus!!.accessToken
        map["jid"] = roomJid
        map["name"] = roomName
        map["desc"] = roomDesc
        map["countryId"] = "${Area.getDefaultCountyId()}"// 群组所属国家
        map["showRead"] = (isRead).toString() // 是否显示消息已读
        // The preference key appends the jid, for example is_show_read followed by the jid, so
        // each room keeps its own flag. It is true only when isRead is exactly 1; is_send_card
        // works the same way for isAllowSendCard.
        PreferenceUtils.putBoolean(mContext, "is_show_read" + roomJid, (isRead == (1)))
        map["isLook"] = "$isLook" // 设置群是否可查看
        map["isNeedVerify"] = (isNeedVerify).toString() // 设置群是否需要验证
        map["showMember"] = (isShowMember).toString() // 设置群成员是否可见
        map["allowSendCard"] = (isAllowSendCard).toString() // 设置是否允许互相发名片
        // Invite, file upload, conference and course permissions are always sent as 1, whatever
        // the caller chose for the other flags.
        map["allowInviteFriend"] = 1.toString() // 设置是否允许普通成员邀请好友
        map["allowUploadFile"] = (1).toString() // 设置是否允许普通群成员上传群文件
        map["allowConference"] = (1).toString() // 设置是否允许普通群成员发起会议
        map["allowSpeakCourse"] = (1).toString() // 设置是否允许普通群成员发起演讲课件
        PreferenceUtils.putBoolean(mContext, "is_send_card" + roomJid, (isAllowSendCard == (1)))

        // Province, city and district come from the Area defaults. The district is looked up only
        // under the default city, and any level that is null is left out of the request.
        val province: Area? = Area.getDefaultProvince()
        if (province != null) map["provinceId"] = province.id.toString()

        var city: Area? = Area.getDefaultCity()
        if (city != null) {
            map["cityId"] = city.id.toString()
            var area = Area.getDefaultDistrict(city.id)
            if (area != null) map["areaId"] = area.id.toString()
        }

        var latitude = MyApplication.getInstance().bdLocationHelper.latitude
        var longitude = MyApplication.getInstance().bdLocationHelper.longitude
        if (latitude != 0.0) {
            map["latitude"] = latitude.toString() + ""
        }
        if (longitude != 0.0) {
            map["longitude"] = longitude.toString() + ""
        }

        DialogHelper.showDefaulteMessageProgressDialog(mContext)
        HttpUtils.post().url(coreManager.config.ROOM_ADD).params(map).build()
            .execute(object : BaseCallback<MucRoom>(MucRoom::class.java) {

                override fun onResponse(result: ObjectResult<MucRoom>) {
                    DialogHelper.dismissProgressDialog()
                    // Only resultCode 1 counts as success, and data is then expected to be present
                    // for the room id.
                    if (result.resultCode == 1) {
                        val data = result.data!!
                        val id = data.id
                        createRoomSuccess(mContext, coreManager, mSelectPositions, id, roomJid, roomName, roomDesc)
                    } else {
                        MyApplication.mRoomKeyLastCreate = "compatible" // 创建群组失败，value值置为compatible
                        if (!TextUtils.isEmpty(result.resultMsg)) {
                            ToastUtil.showToast(mContext, result.resultMsg)
                        } else {
                            ToastUtil.showToast(mContext, R.string.tip_server_error)
                        }
                    }
                }

                override fun onError(call: Call, e: Exception) {
                    DialogHelper.dismissProgressDialog()
                    MyApplication.mRoomKeyLastCreate = "compatible"// 创建群组失败，value值置为compatible
                    ToastUtil.showErrorNet(mContext)
                }
            })
    }

    /**
     * Records the new room locally as a Friend row with roomFlag 1 and status 2 and saves a type
     * 10 notice message into the room's history. It then serializes the selected ids to a JSON
     * array with fastjson and invites them. The context must be an Activity for the cast in the
     * final call to succeed.
     */
    private fun createRoomSuccess(
        mContext: Context,
        coreManager: CoreManager,
        mSelectPositions: List<String>,
        roomId: String,
        roomJid: String,
        roomName: String,
        roomDesc: String?
    ) {
        val friend = Friend()
        friend.ownerId = MyApplication.getInstance().getSkUserId()
        friend.userId = roomJid
        friend.nickName = roomName
        friend.description = roomDesc
        friend.roomFlag = 1
        friend.roomId = roomId
        friend.roomCreateUserId = MyApplication.getInstance().getSkUserId()
        friend.timeSend = TimeUtils.sk_time_current_time()
        friend.status = 2
        if (OrgInfoBean.getInstance() != null)
            friend.fromOrgIds = GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds())

        FriendDao.getInstance().createOrUpdateFriend(friend)
        MucgroupUpdateUtil.broadcastUpdateUi(mContext)

        // Without selfStatus the room row stays saved, but no notice message, invite or navigation
        // follows.
        if (coreManager.selfStatus == null) return

        // 创建群组时，在本地保存一条提示消息
        val message = ChatMessage()
        message.type = 10
        message.fromUserId = MyApplication.getInstance().getSkUserId()
        message.fromUserName = coreManager.self!!.nickName
        message.toUserId = roomJid

        message.content = InternationalizationHelper.getString("NEW_FRIEND_CHAT")
        message.packetId = coreManager.self!!.nickName
        message.doubleTimeSend = TimeUtils.sk_time_current_time_double()
        if (OrgInfoBean.getInstance() != null)
            message.fromOrgIds = GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds())

        val saveSuccess = ChatMessageDao.getInstance().saveNewSingleChatMessage(MyApplication.getInstance().getSkUserId(), roomJid, message)
        // The message UI refresh goes out only when the DAO reports that the notice was saved.
        if (saveSuccess)
            MsgBroadcast.broadcastMsgUiUpdate(mContext)

        val noticeFriendList = arrayOfNulls<String>(mSelectPositions.size)
        val insertUsers = java.util.ArrayList<String>()
        val size = mSelectPositions.size
        for (i in 0 until size) {
            val userId = mSelectPositions[i]
            insertUsers.add(userId)
        }
        val arr = JSON.toJSONString(insertUsers)
        inviteFriend(mContext as Activity, coreManager, mSelectPositions, arr, roomId, roomJid, roomName, noticeFriendList)
    }

    /**
     * Serializes the ids to a JSON array string with fastjson and delegates to the String
     * overload.
     */
    @JvmStatic
    fun inviteFriend(
        mContext: Activity,
        coreManager: CoreManager,
        inviteUsers: List<String>?,
        roomId: String?
    ) {
        inviteFriend(mContext,coreManager, JSON.toJSONString(inviteUsers),roomId)
    }

    /**
     * Same as the List overload, but for a set; the set's iteration order decides the order in the
     * JSON array.
     */
    fun inviteFriend(
        mContext: Activity,
        coreManager: CoreManager,
        inviteUsers: Set<String>?,
        roomId: String?
    ) {
        inviteFriend(mContext,coreManager, JSON.toJSONString(inviteUsers),roomId)
    }

    /**
     * Posts the JSON id array as text to ROOM_MEMBER_UPDATE for roomId. Any response, whatever its
     * result code, sets RESULT_OK and finishes the activity. A network error only shows a toast
     * and leaves the activity open.
     */
    fun inviteFriend(
        mContext: Activity,
        coreManager: CoreManager,
        inviteUsers: String?,
        roomId: String?
    ) {
        if (coreManager.selfStatus == null) return

        val params : Map<String, String?> = HashMap<String, String?>().apply {
            put("access_token", coreManager.selfStatus!!.accessToken)
            put("roomId", roomId)
            put("text", inviteUsers)
        }

        DialogHelper.showDefaulteMessageProgressDialog(mContext)
        HttpUtils.post().url(coreManager.config.ROOM_MEMBER_UPDATE).params(params).build()
            .execute(object : BaseCallback<Void>(Void::class.java) {
                override fun onResponse(result: ObjectResult<Void?>) {
                    DialogHelper.dismissProgressDialog()
                    mContext.setResult(Activity.RESULT_OK)
                    mContext.finish()
                }

                override fun onError(call: Call, e: Exception) {
                    DialogHelper.dismissProgressDialog()
                    ToastUtil.showErrorNet(mContext)
                }
            })
    }


    /**
     * Called after room creation. With no selected users it opens the new room's chat and finishes
     * the caller at once. Otherwise it posts the invite, and any response opens the room with the
     * group_join_notice extra, sets RESULT_OK and finishes the caller.
     */
    private fun inviteFriend(mContext: Activity, mCoreManager: CoreManager, mSelectPositions: List<String>, inivteUsers: String, roomId: String, roomJid: String, roomName: String, noticeFriendList: Array<String?>) {
        if (mSelectPositions.size<=0) {
            val intent = Intent(mContext, MucChatActivity::class.java)
            intent.putExtra("userId", roomJid)
            intent.putExtra("nickName", roomName)
            intent.putExtra("isGroupChat", true)
            mContext.startActivity(intent)
            mContext.finish()
            return
        }
        // With users selected but no selfStatus, nothing is sent or opened and the activity stays
        // as it is.
        if (mCoreManager.selfStatus == null) return

        val params : Map<String, String> = HashMap<String, String>().apply {
            put("access_token", mCoreManager.selfStatus!!.accessToken)
            put("roomId", roomId)
            put("text", inivteUsers)
        }

        DialogHelper.showDefaulteMessageProgressDialog(mContext)
        HttpUtils.post().url(mCoreManager.config.ROOM_MEMBER_UPDATE).params(params).build()
            .execute(object : BaseCallback<Void>(Void::class.java) {
                override fun onResponse(result: ObjectResult<Void?>) {
                    DialogHelper.dismissProgressDialog()
                    mContext.setResult(Activity.RESULT_OK)
                    val intent = Intent(mContext, MucChatActivity::class.java)
                    intent.putExtra("userId", roomJid)
                    intent.putExtra("nickName", roomName)
                    intent.putExtra("isGroupChat", true)
                    intent.putExtra("group_join_notice", noticeFriendList)
                    mContext.startActivity(intent)
                    mContext.finish()
                }

                override fun onError(call: Call, e: Exception) {
                    DialogHelper.dismissProgressDialog()
                    ToastUtil.showErrorNet(mContext)
                }
            })
    }

    @JvmStatic
    fun updateRoomsToDB(mContext: Activity?, createUserId: String?, roomId: String?, roomJid: String, roomName: String?, roomDesc: String?, roomFlag: Int) {

        val mLoginUserId = MyApplication.getInstance().getSkUserId()
        val tableVersion = TableVersionSp.getInstance(MyApplication.getApplication()).getFriendTableVersion(mLoginUserId) + 1
        // 更新本地版本号+1
        var room = FriendDao.getInstance().getMucFriendByUserId(mLoginUserId, roomJid)
        // A new row starts with timeSend 0 and status 2. An existing row keeps its own timeSend,
        // which is then passed to joinMucChat.
        if (room == null) {
            room = Friend()
            room.ownerId = mLoginUserId
            room.userId = roomJid
            room.timeSend = 0
            room.status = 2
        }
        room.nickName = roomName
        room.description = roomDesc
        // An empty or null createUserId keeps the stored creator rather than clearing it.
        if (!TextUtils.isEmpty(createUserId)) {
            room.roomCreateUserId = createUserId
        }
        room.roomId = roomId
        room.roomFlag = roomFlag
        room.version = tableVersion
        room.fromOrgIds = GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds())
        FriendDao.getInstance().createOrUpdateFriend(room)
        // 保存本地好友表版本号
        TableVersionSp.getInstance(MyApplication.getApplication()).setFriendTableVersion(mLoginUserId, tableVersion)

        // The nullable cast lets a null context skip the join. A non-null context that is not a
        // BaseLoginActivity makes the cast throw.
        val activity = mContext as BaseLoginActivity?
        if (activity != null && activity.coreManager != null) {
            if (activity.coreManager.isServiceReady) {
                if (activity.coreManager.isLogin) {
                    activity.coreManager.joinMucChat(roomJid, room.timeSend)
                }
            }
        }
        MucgroupUpdateUtil.broadcastUpdateUi(mContext)

        // An SQLException from the delete is printed and swallowed, and the upsert and version
        // update above remain in place.
        try {
            val deleteBuilder: DeleteBuilder<Friend, Int> = FriendDao.getInstance().friendDao.deleteBuilder()
            deleteBuilder.where().eq("ownerId", mLoginUserId).and().eq("roomFlag", 1).and().gt("roomFlag", 1000).and().eq("status", 2).and().ne("version", tableVersion)
            FriendDao.getInstance().friendDao.delete(deleteBuilder.prepare())
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    // 根据文本字串内容查询列表，返回关联的聊天列表
    fun queryChatMessageByKeyword(keyword: String?): List<List<Friend?>> {
        // Goes through the current user's recent-conversation friends and keeps, for each one, the
        // non-empty result list from ChatMessageDao for the keyword. Friends with no match add
        // nothing, so the outer list can be shorter than the friend list, or empty.
        val friends: MutableList<List<Friend?>> = java.util.ArrayList<List<Friend?>>()
        val friendList: List<Friend?> = FriendDao.getInstance().getNearlyFriendMsg(MyApplication.getInstance().getSkUserId())
        val size = friendList.size

        for (i in 0 until size) {
            val friend: Friend? = friendList[i]
            val list: List<Friend>? = ChatMessageDao.getInstance().queryChatMessageByContent(friend, keyword)
            if (list != null && list.size > 0) {
                friends.add(list)
            }
        }
        return friends
    }

    /**
     * Callback for uploadAvatar, invoked only after both the file upload and the follow-up avatar
     * update succeed.
     */
    interface OnUploadAvatarListener {
        fun onSuccess()
    }

    /**
     * Reserved ids for built-in conversation types. isContainType matches a userId against exactly
     * these eight values.
     */
    const val TYPE_STEP_COUNTER = "TYPE_STEP_COUNTER" // 计步
    const val TYPE_METTING_LIST = "TYPE_METTING_LIST" // 会议管理
    const val TYPE_NEED_DEAL_LIST = "TYPE_NEED_DEAL_LIST" // 审批通知里面的需要处理的数据列表
    const val TYPE_TASK_LIST = "TYPE_TASK_LIST" // 任务查看
    const val TYPE_NOTIFICATION = "TYPE_NOTIFICATION"//系统通知
    const val TYPE_ASSISTANT = "TYPE_ASSISTANT"//消息助手
    const val TYPE_NOTICE_LIST = "TYPE_NOTICE_LIST" // 审批通知里面的消息列表
    const val TYPE_COMMAND_LIST = "TYPE_COMMAND_LIST"


    @JvmStatic
    fun uploadAvatar(baseActivity: Context, file: File, onUploadAvatarListener: OnUploadAvatarListener?) {
        if (!file.exists()) return

        DialogHelper.showDefaulteMessageProgressDialog(baseActivity)
        val params = RequestParams()
        params.put("userId", CoreManager.requireSelf(baseActivity).userId)
        try {
            // If the file disappears between the exists check and this put, the trace is printed
            // and the request is still sent without file1.
            params.put("file1", file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        val httpClient = AsyncHttpClient()
        val requestURL = CoreManager.requireConfig(baseActivity).AVATAR_UPLOAD_URL
        httpClient.post(requestURL, params, object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray) {
                // Any path that does not reach uploadToGwy falls through to the dismiss and
                // failure toast below. Those paths are a non-200 status, an unparsable body, a
                // resultCode other than 1, missing data or an empty tUrl.
                if (statusCode == 200) {
                    try {
                        val resultObject = JSON.parseObject(String(responseBody, Charsets.UTF_8))
                        if (resultObject != null) {
                            LogX.e("---" + resultObject)
                            val state = resultObject.getIntValue("resultCode")
                            val returnObject = resultObject.getJSONObject("data")
                            if (state == 1 && returnObject != null) {
                                val tUrl = returnObject.getString("tUrl")
                                if (!TextUtils.isEmpty(tUrl)) {
                                    try {
                                        uploadToGwy(baseActivity, tUrl, onUploadAvatarListener)
                                        return
                                    } catch (e2: java.lang.Exception) {
                                        e2.printStackTrace()
                                        return
                                    }
                                }
                            }
                        }
                    } catch (e2: java.lang.Exception) {
                        e2.printStackTrace()
                    }
                }
                DialogHelper.dismissProgressDialog()
                ToastUtil.showToast(baseActivity, R.string.upload_avatar_failed)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header?>?, responseBody: ByteArray?, error: Throwable?) {
                DialogHelper.dismissProgressDialog()
                ToastUtil.showToast(baseActivity, R.string.upload_avatar_failed)
            }
        })
    }

    /**
     * Sends the uploaded url as portraitUrl in a form post to the relative avatar endpoint through
     * HttpManager. On success it updates the current user's Friend row and the cached
     * LoginInfoBean, saves the bean as Gson JSON and then notifies the listener. Every outcome
     * dismisses the dialog.
     */
    private fun uploadToGwy(activity: Context, tUrl: String, onUploadAvatarListener: OnUploadAvatarListener?) {
        val params = HashMap<String, String>().apply {
            put("portraitUrl", tUrl)
        }
        val requestURL = "ideal-new-user/api/user/avatar"
        HttpManager.doPostForm(requestURL, params, object : RxCallback(activity, false) {
            override fun onSuccess(result: RxResult) {
                DialogHelper.dismissProgressDialog()
                if (result.isSuccess) {
                    ToastUtil.showToast(activity, R.string.upload_avatar_success)
                    val friend = FriendDao.getInstance().getFriend(CoreManager.getUserId(), UserInfoBean.getInstance().skUserId)
                    if (friend != null) {
                        // The appended millisecond timestamp, as in tUrl?1234, makes each stored
                        // url differ from the previous one. Each of the three assignments reads
                        // the clock separately, so their suffixes may differ slightly.
                        friend.portraitUrl = tUrl + "?" + System.currentTimeMillis()
                        FriendDao.getInstance().createOrUpdateFriend(friend)
                    }

                    LoginInfoBean.getInstance().portraitUrl = tUrl + "?" + System.currentTimeMillis()
                    LoginInfoBean.getInstance().userInfo.portraitUrl = tUrl + "?" + System.currentTimeMillis()
                    LoginInfoBean.saveInfo(activity, GsonUtil.buildGson().toJson(LoginInfoBean.getInstance()))

                    if (onUploadAvatarListener != null) {
                        onUploadAvatarListener!!.onSuccess()
                    }
                } else {
                    ToastUtil.showToast(activity, R.string.upload_avatar_failed)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                DialogHelper.dismissProgressDialog()
                ToastUtil.showToast(activity, R.string.upload_avatar_failed)
            }
        })
    }


    /** 消息列表更新最后的聊天记录  */
    fun updateLastChatHistory(coreManager: CoreManager?) {
        // A null manager is ignored; otherwise the work is left entirely to CoreManager.
        if (coreManager != null) {
            coreManager.updateLastChatHistory()
        }
    }

    @JvmStatic
    fun isContainType(userId: String): Boolean {
        return when (userId) {
            TYPE_STEP_COUNTER,
            TYPE_METTING_LIST,
            TYPE_NEED_DEAL_LIST,
            TYPE_TASK_LIST,
            TYPE_NOTIFICATION,
            TYPE_ASSISTANT,
            TYPE_NOTICE_LIST,
            TYPE_COMMAND_LIST,
            -> true

            else -> false
        }
    }
}
