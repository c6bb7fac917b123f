/*
 * Manages a floating customer service button and the contact popup it opens. getCustomerSetting
 * reads the user's layout settings from the server, stores the result and shows or dismisses the
 * float. showCustomerServiceView shows the float only while the locally stored flag is true.
 * Tapping the float fetches the service user through getCustomerServiceUser, then opens a popup
 * offering a chat screen or a call event. Tapping its close icon dismisses the float and stores
 * false, so later show calls do nothing.
 */
package com.selmeria.entry.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import com.selmeria.bean.OrgInfoBean
import com.selmeria.bean.UserInfoBean
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.MMKVUtils
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLItemDefaultBean
import com.selmeria.widget.GLPopWindow
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.sk.weichat.IMsdkMain
import com.sk.weichat.MyApplication
import com.sk.weichat.bean.message.BaseSettingModuleUserDTO
import com.sk.weichat.bean.message.MemberInfo
import com.sk.weichat.db.dao.FriendDao
import com.sk.weichat.event.VideoCallEvent
import com.sk.weichat.ui.message.ChatActivity
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

object CustomerServiceHelper {
    /**
     * MMKV key for the float's close state; decodeBool defaults it to true when it was never
     * written.
     */
    private const val CUSTOM_SERVICE = "CUSTOM_SERVICE"
    /**
     * MMKV key for the server-side show setting, also defaulting to true.
     */
    private const val CUSTOM_SERVICE_SETTING = "CUSTOM_SERVICE_SETTING"

    @JvmStatic
    fun showCustomerServiceView(context: Activity) {
        if (getShowCustomerServiceView()) {
            val floatView = LayoutInflater.from(context)
                .inflate(R.layout.item_float_custom_service, null)
            floatView.findViewById<View>(R.id.iv_close).setOnClickListener { view ->

                closeCustomService()
            }
            floatView.findViewById<View>(R.id.iv_customer).setOnClickListener { view ->
                getCustomerServiceUser(context, object : CustomCallBack {
                    override fun callBack(data: MemberInfo) {
                        showCustomerDialog(context,data)
                    }

                })
            }
            // Without a window manager the method returns and no float appears.
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                ?: return
            val screenPoint = Point()
            manager.defaultDisplay.getSize(screenPoint)
            // Position example: on a 1080x1920 screen where dp2px(50) gives 150, the float starts
            // at x 930 and y 1344, which is 70% of the height.
            EasyFloat.with(context)
                .setLayout(floatView) {}
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY) //仅当前页面显示
                .setSidePattern(SidePattern.RESULT_HORIZONTAL) //靠左右
                .setGravity(Gravity.RIGHT) //对齐方式
                .setLocation(
                    screenPoint.x - ViewUtils.dp2px(context, 50f),
                    (screenPoint.y * 0.7).toInt()
                )
                .show()
        }
    }

    @JvmStatic
    fun showCustomerDialog(context: Activity, data: MemberInfo) {
        IMsdkMain.createOrUpdateNewFriend(UserInfoBean.getInstance().skUserId, data.skUserId, data.userName)
        // The friend is read after the create-or-update call above and may still be null.
        val friend = FriendDao.getInstance().getFriend(MyApplication.getInstance().skUserId, data.skUserId)
        val list = ArrayList<GLItemDefaultBean>()
        list.add(GLItemDefaultBean("发送IM消息"))
        list.add(GLItemDefaultBean("拨打IM电话"))
        val popWindow = GLPopWindow(context, list) { position ->
            if (ViewUtils.isFastClick()) {
                return@GLPopWindow
            }
            if (position == 0) {
                val intent = Intent(context, ChatActivity::class.java)
                // A null friend is passed through as a null extra.
                intent.putExtra("friend", friend as Serializable?)
                context.startActivity(intent)
            }
            if (position == 1) {
                // The non-null assertion throws if no friend record was found.
                EventBus.getDefault().post(VideoCallEvent(1, friend!!))
            }
        }
        popWindow.setTitle("请选择联系方式")
        popWindow.showPopupWindow(context.window.decorView)
    }

    /**
     * Dismisses whatever float EasyFloat currently shows and stores false, so
     * showCustomerServiceView stops showing it.
     */
    fun closeCustomService() {
        EasyFloat.dismiss()
        saveShowCustomerServiceView(false)
    }

    @JvmStatic
    fun getCustomerServiceUser(context: Activity, callback: CustomCallBack) {
        val params = mutableMapOf<String, Any>()
        HttpManager.doGet("ideal-new-org/api/customerServiceSet/getCustomerServiceUser", params, object : RxCallback(context, false) {
            override fun onSuccess(result: RxResult) {

                if (result.isSuccess) {
                    // The callback runs only when the call succeeds and the data parses to a
                    // non-null MemberInfo; otherwise a toast is shown.
                    val data = result.getData(MemberInfo::class.java)
                    if (data != null) {
                        callback.callBack(data)
                    } else {
                        ToastUtil.showToast(context, "暂无客服信息")
                    }
                } else {
                    ToastUtil.showToast(context, result.message)
                }

            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast(context, errorMsg)
            }
        })
    }

    @JvmStatic
    fun getCustomerSetting(
        context: ComponentActivity,
    ) {
        val params = mutableMapOf<String, Any>()
        HttpManager.doGet(
            "ideal-new-user/api/user/layoutModule/getUserSetting",
            params,
            object : RxCallback(context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {

                        val array = result.getList(Array<BaseSettingModuleUserDTO>::class.java)
                        Log.d("TAG", "onSuccess: " + result.data)
                        // Defaults to showing when no entry has bizCode "2". If several entries
                        // have it, the last one wins: [{"2","0"}] gives false and
                        // [{"2","0"},{"2","1"}] gives true.
                        var needShow = true
                        for (settingModuleUserDTO in array) {
                            if (settingModuleUserDTO.bizCode == "2") {
                                needShow = settingModuleUserDTO.bizValue == "1"
                            }
                        }
                        // The setting is stored before deciding, whatever branch follows.
                        saveShowCustomerBlockSetting(needShow)
                        // Both the setting and a non-empty orgIds list are needed; the stored
                        // close flag is checked inside showCustomerServiceView.
                        if (needShow && OrgInfoBean.getInstance().orgIds.isNotEmpty()) {
                            showCustomerServiceView(context)
                        } else {
                            // Otherwise any current float is dismissed.
                            EasyFloat.dismiss()
                        }

                    } else {
                        ToastUtil.showToast(context, result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    ToastUtil.showToast(context, errorMsg)
                }
            })
    }

    @JvmStatic
    fun getShowCustomerServiceView(): Boolean {
        return MMKVUtils.getInstance().decodeBool(CUSTOM_SERVICE, true)
    }

    @JvmStatic
    fun saveShowCustomerServiceView(show: Boolean) {
        MMKVUtils.getInstance().encode(CUSTOM_SERVICE, show)
    }

    @JvmStatic
    fun getShowCustomerBlockSetting(): Boolean {
        return MMKVUtils.getInstance().decodeBool(CUSTOM_SERVICE_SETTING, true)
    }

    @JvmStatic
    fun saveShowCustomerBlockSetting(show: Boolean) {
        MMKVUtils.getInstance().encode(CUSTOM_SERVICE_SETTING, show)
    }

    /**
     * Receives the service user only on a successful, non-empty response.
     */
    interface CustomCallBack{
        fun callBack(data: MemberInfo)
    }
}
