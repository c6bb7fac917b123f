/*
 * Shows the live rooms that are currently running, loaded by a single GET request when the screen
 * is created. The adapter wraps mList, and the request callback clears and refills that same list
 * in place before telling the adapter to redraw. Two title-bar icons open other screens through
 * ARouter: the first right image opens the apply screen, with a fast-click guard, and the second
 * opens the history screen. A custom empty view is built and given to the adapter for when there
 * are no rooms.
 */
package com.selmeria.affair.living

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.R
import com.selmeria.affair.approve.adapter.LivingHistoryAdapter
import com.selmeria.affair.entity.LivingHistoryBean
import com.selmeria.common.base.BaseNActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

class LivingRoomActivity : BaseNActivity() {

    lateinit var adapter: LivingHistoryAdapter
    lateinit var rvLiving: RecyclerView
    /**
     * This is the same list instance passed to the adapter, so the callback changes it in place
     * instead of replacing it; a new list would leave the adapter holding the old one.
     */
    val mList = mutableListOf<LivingHistoryBean>()


    override fun getContentViewId(): Int {
        return R.layout.activity_living_room
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.showRightImage(R.mipmap.icon_living_add)
        setTitle("直播间")
        titleView.showRightSecImage(R.mipmap.icon_living_history).setOnClickListener {
            ARouter.getInstance().build("/affair/activity_live_room_history").navigation();
        }
        titleView.rightImageView.setOnClickListener {
            // If ViewUtils reports the tap as too fast, it is dropped, so the apply screen is not
            // opened twice.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/affair/activity_live_room_apply").navigation();
        }

        rvLiving = findViewById(R.id.rv_living) as RecyclerView
        rvLiving.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        );


        adapter = LivingHistoryAdapter(mList)
        // The shared empty_data_view layout is inflated without a parent, and its icon, text and
        // text colour are set for this screen only.
        var inflate = LayoutInflater.from(this).inflate(R.layout.empty_data_view, null)
        (inflate.findViewById(R.id.iv_empty) as ImageView).setImageResource(R.drawable.icon_no_living)
        (inflate.findViewById(R.id.msg_tv) as TextView).setText("暂无直播")
        (inflate.findViewById(R.id.msg_tv) as TextView).setTextColor(Color.parseColor("#c9cdd4"))
        adapter.setEmptyView(inflate)
        rvLiving.setAdapter(adapter)
        // The request is sent only after the adapter is created and attached, because onSuccess
        // reads the lateinit adapter.
        getDataByNetwork()
    }

    private fun getDataByNetwork() {
        HttpManager.doGet(
            "ideal-new-rtc/api/rtc/getCurrentList",
            mapOf<String, Any>(), object : RxCallback(this,false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // Clearing first means each load replaces the rows rather than adding to
                        // them. If getList returns null, the list stays empty and the adapter is
                        // still notified.
                        mList.clear()
                        val list = result.getList(Array<LivingHistoryBean>::class.java)
                        if (list != null) {
                            mList.addAll(list)
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                    // On failure only a toast is shown, and the rows already on screen are kept.
                    showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
                }

            })
    }
}
