/*
 * Shows a dialog that leads to a bundled HTML guide in WebViewActivity, gated by a boolean flag
 * kept in MMKV. show reads the flag, which defaults to true, and returns at once when it is false.
 * Either dialog button opens the guide, closes the dialog and then writes the flag.
 */
package com.selmeria.entry.common.utils

import android.content.Context
import android.content.DialogInterface

import com.selmeria.utils.MMKVUtils
import com.sk.weichat.ui.tool.WebViewActivity
import com.sk.weichat.view.SelectionFrame

object GuideSettingUtils {
    private const val NEED_GUIDE_SETTING = "NEED_GUIDE_SETTING"

    private fun saveIsNeedGuide(needGuide: Boolean) {
        MMKVUtils.getInstance().encode(NEED_GUIDE_SETTING, needGuide)
    }

    private fun getIsNeedGuide(): Boolean {
        return MMKVUtils.getInstance().decodeBool(NEED_GUIDE_SETTING, true)
    }

    @JvmStatic
    fun show(context: Context) {
        if (!getIsNeedGuide()) {
            return
        }
        val dia = SelectionFrame(context)
        dia.setSomething("公务云设置指引文档", "为了保证公务云后台打卡持续稳定，即将跳转到设置指导文档页面，请根据文档检查权限设置和后台设置是否正常",
                "不再弹出", "下次弹出", object : SelectionFrame.OnSelectionFrameClickListener {
            override fun cancelClick() {
                goToURL(context)
                dia.dismiss()
                // Storing false makes every later show call return before the dialog is built,
                // while confirmClick stores true so the dialog keeps appearing.
                saveIsNeedGuide(false)
            }

            override fun confirmClick() {
                goToURL(context)
                dia.dismiss()
                saveIsNeedGuide(true)
            }
        })
        dia.setCanceledOnTouchOutside(false)
        // Returning true consumes every key, Back included, so with outside touches also off only
        // the two buttons can close the dialog.
        dia.setOnKeyListener(DialogInterface.OnKeyListener
        { di, i, event -> true })
        dia.show()
    }

    @JvmStatic
    fun goToURL(context: Context) {
        WebViewActivity.start(context, "file:///android_asset/html/AndroidGuideMD.html")
    }

    @JvmStatic
    fun goToURL(context: Context, url: String) {
        WebViewActivity.start(context, url)
    }
}
