/*
 * Prompts the user toward the job-hunting info screen when their profile has no ID card.
 * validateShowJobDialog fetches the current user's centre info by userId. Only when idCard is null
 * or blank does it call showJobDialog. That builds a custom-layout AlertDialog whose go-next
 * button navigates through ARouter and whose close icon only dismisses it.
 */
package com.selmeria.entry.common.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.syderen.contacts.outereach.bean.UserCenterInfoBean
import com.selmeria.bean.UserInfoBean
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

object JobHuntingUtils {
    @JvmStatic
    fun gotoJobHunting() {
        ARouter.getInstance().build("/gwycontacts/activity_job_hunting_info").navigation()
    }

    @JvmStatic
    fun validateShowJobDialog(context: Context) {
        val map = HashMap<String, Any>()
        val userId = UserInfoBean.getInstance().userId
        map["userId"] = userId
        HttpManager.doGet("ideal-new-user/api/user/centreInfo", map, object : RxCallback(context, false) {
            override fun onSuccess(result: RxResult) {
                val bean = result.getData(UserCenterInfoBean::class.java)
                val idCard = bean.idCard
                // isNullOrBlank treats null, empty and whitespace-only values alike, so any of
                // them triggers the dialog; a failed request goes to onError and shows nothing.
                if (idCard.isNullOrBlank()) {
                    showJobDialog(context)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
            }

        })
    }

    @JvmStatic
    fun showJobDialog(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_item_show_job_hunt, null)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .create()
        val tvGoNext = view.findViewById<Button>(R.id.btn_go_next)
        tvGoNext.setOnClickListener {
            // A tap that ViewUtils.isFastClick flags is dropped, so quick repeated taps neither
            // navigate twice nor run the dismiss again.
            val fastClick = ViewUtils.isFastClick()
            if (fastClick) return@setOnClickListener
            JobHuntingUtils.gotoJobHunting()
            dialog.dismiss()
        }
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            val fastClick = ViewUtils.isFastClick()
            if (fastClick) return@setOnClickListener
            dialog.dismiss()
        }
        val window = dialog.window
        // The window is non-null once create() has run; it gets a transparent background behind
        // the inflated layout in place of the dialog's default one.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}
