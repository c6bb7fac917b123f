/*
 * Shows a dialog asking the user to grant location and health-data access, with an HTML list as
 * its body, until they answer it once. The MMKV flag defaults to true. Both buttons write false,
 * and the confirm button first opens PrivacyManagerActivity.
 */
package com.selmeria.entry.common.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import com.selmeria.entry.PrivacyManagerActivity
import com.selmeria.utils.MMKVUtils
import com.sk.weichat.view.SelectionDialog

object PermissionGuideUtils {
    private const val NEED_AUTO_START = "NEED_AUTO_START"

    private fun saveIsNeedGuide(needGuide: Boolean) {
        MMKVUtils.getInstance().encode(NEED_AUTO_START, needGuide)
    }

    private fun getIsNeedGuide(): Boolean {
        return MMKVUtils.getInstance().decodeBool(NEED_AUTO_START, true)
    }

    @JvmStatic
    fun show(context: Context) {
        if (!getIsNeedGuide()) {
            return
        }
        val autoDia = SelectionDialog(context)
        autoDia.setSomething("授权公务云获取一下信息为你服务", "<ul>\n" +
                "<li><strong>获取定位采点信息</strong> <br>\n" +
                "通过网络或卫星对您的设备进行定位</li>\n" +
                "<li><strong>运动健康服务</strong> <br>\n" +
                "允许读取个人运动健康数据</li>\n" +
                "</ul>", "跳过", "去设置", object : SelectionDialog.OnSelectionFrameClickListener {
            override fun cancelClick() {
                saveIsNeedGuide(false)
                autoDia.dismiss()
            }

            override fun confirmClick() {
                // The flag is cleared whether the user goes to settings or skips, so show returns
                // early on every later call.
                context.startActivity(Intent(context, PrivacyManagerActivity::class.java))
                saveIsNeedGuide(false)
                autoDia.dismiss()
            }
        })
        autoDia.setCanceledOnTouchOutside(false)
        // Consuming all keys, Back included, leaves the two buttons as the only way to close the
        // dialog.
        autoDia.setOnKeyListener(DialogInterface.OnKeyListener
        { di, i, event -> true })
        autoDia.show()
    }

}
