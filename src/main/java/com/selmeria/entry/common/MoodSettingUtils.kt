/*
 * Builds a full-screen mood picker dialog and posts a chosen mood to the server. setMoodDialog
 * shows the dialog and stretches its window to the display size. It fills a four-column grid with
 * seven fixed mood keys and passes item taps to the caller's listener. remoteSetMood sends one key
 * as the "emoji" form field and reports the outcome in a long toast.
 */
package com.selmeria.entry.common

import android.app.Activity
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil

object MoodSettingUtils {
    fun setMoodDialog(mActivity: Activity,itemClickListener: OnItemClickListener):AlertDialog{
        val builder = AlertDialog.Builder(mActivity, R.style.FullDialog)
        val dialog: AlertDialog = builder.create()
        // The dialog is shown before its window is resized and given content, so the returned
        // dialog is already visible.
        dialog.show()
        val window = dialog.window
        val params: WindowManager.LayoutParams? = dialog.window?.attributes
        val defaultDisplay = mActivity.windowManager.defaultDisplay
        // Width and height come from the default display in pixels, so the dialog spans the whole
        // area that display reports.
        params?.width = defaultDisplay.width
        params?.height = defaultDisplay.height

        window?.attributes = params

        val view = mActivity.layoutInflater.inflate(R.layout.layout_mood_setting, null)
        view.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener {
                dialog.dismiss()
            }
        val rvMood = view.findViewById<RecyclerView>(R.id.rv_mood)
        val moodAdaptor = MoodAdaptor(mActivity,R.layout.item_mood)
        rvMood.layoutManager = GridLayoutManager(mActivity,4)
        rvMood.adapter = moodAdaptor
        // List order is grid order: with four columns the first four keys fill the first row and
        // the last three fill the second.
        val moodList = ArrayList<String>()
        moodList.add("gwkaixin")
        moodList.add("gwpingchangxin")
        moodList.add("gwbukaixin")
        moodList.add("gwgongzuo")
        moodList.add("gwhuiyi")
        moodList.add("gwqingjia")
        moodList.add("gwchucha")

        moodAdaptor.setList(moodList)
        // Taps go straight to the caller's listener, and nothing here dismisses the dialog when an
        // item is picked.
        moodAdaptor.setOnItemClickListener(itemClickListener)

        window?.setContentView(view)
        return dialog
    }

    fun remoteSetMood(context: Activity,mood: String) {
        val params = hashMapOf<String, String>()
        params["emoji"] = mood
        // A failed result shows the server message and a transport error shows the error text;
        // neither case is retried.
        HttpManager.doPostForm("ideal-new-user/api/user/emoji/save", params, object : RxCallback(context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    ToastUtil.showLongToast(activity, "设置成功")
                } else {
                    ToastUtil.showLongToast(activity, result.message)
                }

            }

            override fun onError(errorCode: Int, errorMsg: String) {
                ToastUtil.showLongToast(activity, errorMsg)
            }
        })
    }
}
