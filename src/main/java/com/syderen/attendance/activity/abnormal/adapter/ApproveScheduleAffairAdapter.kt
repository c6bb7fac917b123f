/*
 * Binds one row per day of one person's attendance approval. Each row shows the date, the submit
 * time, and planned against actual attendance, plus a link that opens the footprint screen. Below
 * these sit two nested vertical lists: free-schedule items and abnormal-schedule items. On every
 * bind each nested list is cleared and then rebuilt with a fresh adapter, which gets the same
 * activity and callback passed in here.
 */
package com.syderen.attendance.activity.abnormal.adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.FreeAndExceptionApproveInfoVO
import com.syderen.attendance.bean.MultiDayInfo
import com.selmeria.attendance.R
import com.selmeria.utils.DateHelper

/**
 * Every row takes its user id, name and portrait from the single approveInfoVO given here, not
 * from the day item.
 */
class ApproveScheduleAffairAdapter(
    private val mActivity: Activity,
    private val approveInfoVO: FreeAndExceptionApproveInfoVO,
    private val listener: ChangeCallback
) : BaseQuickAdapter<MultiDayInfo, BaseViewHolder>(R.layout.item_approve_schedule_affair) {


    override fun convert(holder: BaseViewHolder, item: MultiDayInfo) {

        // submitTime is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "MM-dd HH:mm"; planMinute and
        // actualMinute go through DateHelper.getMinterToHourH.
        holder.setText(R.id.tv_attend_date,"${item.attendDate} ${item.weekDate}")
            .setText(R.id.tv_create_time,"发起时间："+ DateHelper.formatDate(item.submitTime,"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"))
            .setText(R.id.tv_apply_sum,"应出勤"+ DateHelper.getMinterToHourH(item.planMinute) +"/实出勤"+ DateHelper.getMinterToHourH(item.actualMinute))


        holder.getView<View>(R.id.tv_see_foot).setOnClickListener { v ->
            ARouter.getInstance().build("/attendance/activity_footprint")
                .withString("date_or_time", item.attendDate)
                .withString("where_from_footpoint", "from_day_attendance")
                .withString("user_id", approveInfoVO.userId)
                .withString("sk_user_id", approveInfoVO.userId)
                .withString("name", approveInfoVO.userName)
                .withString("url", approveInfoVO.portraitUrl).navigation()
        }

        // Holders are recycled, so without this reset a day with no free items would still show an
        // earlier day's list.
        holder.getView<RecyclerView>(R.id.rv_list_apply_matter).adapter = null
        if (item.freeInfoVO != null) {
            if (item.freeInfoVO.freeApproveScheduleInfoDTOS != null
                && !item.freeInfoVO.freeApproveScheduleInfoDTOS.isNullOrEmpty()){
                val rvList=holder.getView<RecyclerView>(R.id.rv_list_apply_matter)
                rvList.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )

                // Each bind builds a new adapter over a mutable copy of the day's list, sharing
                // the row callback.
                val listAdapter = ApproveScheduleFreeApplyAdapter(mActivity, listener)
                listAdapter.setNewInstance(item.freeInfoVO.freeApproveScheduleInfoDTOS.toMutableList())
                rvList.adapter = listAdapter
            }
        }

        // Reset for the same recycling reason as the free list above.
        holder.getView<RecyclerView>(R.id.rv_list_apply_abnormal).adapter = null
        if (item.exceptionInfoVO != null) {
            if (item.exceptionInfoVO.scheduleInfoVOS != null
                && !item.exceptionInfoVO.scheduleInfoVOS.isNullOrEmpty()){
                val rvList=holder.getView<RecyclerView>(R.id.rv_list_apply_abnormal)
                rvList.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                // Whether abnormal entries are modifiable comes from each day's exceptionInfoVO,
                // not from approveInfoVO.
                val listAdapter = ApproveScheduleAbnormalAdapter(
                    mActivity,
                    item.exceptionInfoVO.approveAbnormalModifiable,
                    listener
                )
                listAdapter.setNewInstance(item.exceptionInfoVO.scheduleInfoVOS.toMutableList())
                rvList.adapter = listAdapter
            }
        }

    }

}
