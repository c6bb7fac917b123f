/*
 * Shows leave and leave-cancellation applications, with two buttons that route to the two
 * application forms. On each onResume an empty-bodied POST fetches the list. On success, applyList
 * is cleared and refilled in place and the adapter is notified. On a failed result or an error,
 * the message is toasted. ApplyAdapter is bound to that same applyList instance, so in-place
 * mutation is what refreshes the rows. Each row derives its title, time text and status tag from
 * numeric codes, and a tap routes to the detail screen or back to a form depending on status.
 */
package com.selmeria.affair.askleave

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.model.LeaveApplyListVO
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils

class AskLeaveMainActivity : BaseTitleActivity() {

    private lateinit var tvAskLeave: TextView
    private lateinit var tvAskLeaveBack: TextView

    private lateinit var rvApply: RecyclerView

    /**
     * The adapter receives this exact list, so it is only ever cleared and refilled, never
     * reassigned; replacing it would leave the adapter showing the old list.
     */
    val applyList: MutableList<LeaveApplyListVO> = ArrayList()
    private lateinit var adapter: ApplyAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_ask_leave_main
    }

    override fun initView() {
        titleView?.setTitle("请销假")

        tvAskLeave = findViewById(R.id.tv_btn_ask_leave)
        tvAskLeaveBack = findViewById(R.id.tv_btn_ask_leave_back)

        // A click is dropped whenever ViewUtils.isFastClick() returns true, so rapid repeat taps
        // do not open the form twice; the same guard is used on the rows.
        tvAskLeave.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/affair/activity_apply_ask_leave").navigation()
        }

        tvAskLeaveBack.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/affair/activity_apply_ask_leave_back").navigation()
        }

        rvApply = findViewById(R.id.recycler_apply)
        rvApply.layoutManager = LinearLayoutManager(this)

        adapter = ApplyAdapter()
        // The adapter shows this view in place of rows whenever its data list is empty, including
        // after a refresh that returns no items.
        val emptyView: View = LayoutInflater.from(this)
            .inflate(R.layout.empty_data_view, null)
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.icon_empty_magic_box)
        emptyView.findViewById<TextView>(R.id.msg_tv).text = "暂无申请"
        emptyView.findViewById<TextView>(R.id.msg_tv).setTextColor(getColor(R.color.color_black_999999))
        adapter.setEmptyView(emptyView)

        // setNewInstance keeps the given list rather than copying it, which is what lets
        // getDataByNetwork update the rows by mutating applyList.
        adapter.setNewInstance(applyList)
        rvApply.adapter = adapter
    }

    override fun initData() {

    }

    /**
     * The list is refetched on every resume, so returning from a form or detail screen shows the
     * current state rather than a cached one.
     */
    override fun onResume() {
        super.onResume()
        getDataByNetwork()
    }

    private fun getDataByNetwork() {
        HttpManager.doPost("ideal-new-journal/api/journal/leave/leaveApplyList", emptyMap(), object : RxCallback(this, false){

            override fun onSuccess(result: RxResult) {
                if (result.success) {
                    val list = result.getList(Array<LeaveApplyListVO>::class.java)

                    // Clearing happens before the emptiness check, so an empty response removes
                    // stale rows and lets the empty view appear.
                    applyList.clear()
                    if (list!!.isNotEmpty()) {
                        applyList.addAll(list)
                    }

                    // A full notify is needed because the list changed underneath the adapter
                    // without going through its own add or remove methods.
                    adapter.notifyDataSetChanged()

                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }

        })
    }

    inner class ApplyAdapter : BaseQuickAdapter<LeaveApplyListVO, BaseViewHolder>(R.layout.affair_item_leave_apply) {

        override fun convert(holder: BaseViewHolder, item: LeaveApplyListVO) {
            // affairType 9 and 10 also decide which form a returned item reopens on tap; any other
            // value gets a blank title.
            when(item.affairType) {
                9 -> {
                    holder.setText(R.id.tv_title, "请假申请")
                }
                10 -> {
                    holder.setText(R.id.tv_title, "销假申请")
                }
                else -> {
                    holder.setText(R.id.tv_title, "")
                }
            }

            // type 1 shows a date range with clock times, type 2 shows an annual-leave deduction
            // for a month, and every other type shows a date range with a day count.
            when(item.type) {
                1 -> {
                    holder.setText(R.id.tv_time, "${item.startDate} ~ ${item.endDate}(${item.startTime}-${item.endTime})")
                    holder.setText(R.id.tv_leave_type, "请假类型：${item.leaveName}")
                }
                2 -> {
                    // 480 minutes are counted as one day
                    holder.setText(R.id.tv_time, "${item.month}(抵扣${if (item.yearLeaveType == 0) DateHelper.getMinterToHourH(item.annualMinutes!!) else "${item.annualMinutes!! / 480}天"})")
                    holder.setText(R.id.tv_leave_type, "请假类型：年休假抵扣")
                }
                else -> {
                    holder.setText(R.id.tv_time, "${item.startDate} ~ ${item.endDate}(${item.days}天)")
                    holder.setText(R.id.tv_leave_type, "请假类型：${item.leaveName}")
                }
            }

            // Row views are recycled, so visibility is reset first; otherwise a tag hidden for an
            // earlier item would stay hidden for a status 1 to 3 item.
            holder.setGone(R.id.tv_status_tag, false)

            // Only statuses 1, 2 and 3 get a visible tag, each with its own text, colour and
            // background; every other status hides it.
            when(item.status) {
                1 -> {
                    holder.setText(R.id.tv_status_tag, "待审核")
                    holder.setTextColor(R.id.tv_status_tag, Color.parseColor("#00B42A"))
                    holder.setBackgroundResource(R.id.tv_status_tag, R.drawable.drawable_back_eeffe5)
                }

                2 -> {
                    holder.setText(R.id.tv_status_tag, "已退回")
                    holder.setTextColor(R.id.tv_status_tag, Color.parseColor("#F53F3F"))
                    holder.setBackgroundResource(R.id.tv_status_tag, R.drawable.drawable_back_ffe5e5)
                }

                3 -> {
                    holder.setText(R.id.tv_status_tag, "待确认")
                    holder.setTextColor(R.id.tv_status_tag, Color.parseColor("#4D7BF6"))
                    holder.setBackgroundResource(R.id.tv_status_tag, R.drawable.drawable_back_e2eaf6)
                }

                else -> {
                    holder.setGone(R.id.tv_status_tag, true)
                }
            }

            holder.itemView.setOnClickListener {
                if (ViewUtils.isFastClick()) {
                    return@setOnClickListener
                }

                // Statuses 1 and 3 both open the detail screen with affairId, postId and the whole
                // item as a parcelable.
                if (item.status == 1) {
                    ARouter.getInstance().build("/affair/activity_ask_leave_main_detail")
                        .withString("id", item.affairId)
                        .withString("postId", item.postId)
                        .withParcelable("data", item)
                        .navigation()
                } else if (item.status == 3) {
                    ARouter.getInstance().build("/affair/activity_ask_leave_main_detail")
                        .withString("id", item.affairId)
                        .withString("postId", item.postId)
                        .withParcelable("data", item)
                        .navigation()
                }
                // A status 2 item reopens the matching form with its stepId, chosen by affairType,
                // and other statuses fall through with no navigation.
                if (item.status == 2) {
                    if (item.affairType == 9) {
                        ARouter.getInstance().build("/affair/activity_apply_ask_leave")
                            .withString("stepId", item.stepId)
                            .navigation()
                    }

                    if (item.affairType == 10) {
                        ARouter.getInstance().build("/affair/activity_apply_ask_leave_back")
                            .withString("stepId", item.stepId)
                            .navigation()
                    }
                }
            }
        }
    }

}
