/*
 * Binds each schedule detail entry of an application to an item_apply_detail row. The row's attend
 * model id decides which location lines and nested list appear: outside mode gets a nested
 * OutsideAddressAdapter list, and free mode decodes its remark as JSON into a
 * FreeApplyAttendAdapter list. Comments, the time range and a status tag follow. The tag depends
 * first on the outSideStatus given to the constructor for the whole list, and only then on the
 * row's own status.
 */
package com.syderen.attendance.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.FreeApplyAttendDto
import com.syderen.attendance.bean.ScheduleDetailBean
import com.selmeria.http.GsonUtil
import com.selmeria.utils.DateHelper
import com.litesuits.http.data.TypeToken
import com.sk.weichat.R

class ApplyListItemDetailAdapter(
    list: MutableList<ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean>?,
    private val mContext: Context,
    private val outSideStatus: Int
) : BaseQuickAdapter<ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean, BaseViewHolder>(
    R.layout.item_apply_detail, list
) {
    override fun convert(
        holder: BaseViewHolder,
        item: ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean
    ) {
        holder.setText(R.id.tv_attendDate, item.getAttendDate())
        val attendModelId = item.getAttendModelId()
        // The title and minutes are reset to the applied values on every bind. The free-mode
        // branch may replace them with the approved title and actual minutes, and a reused holder
        // would otherwise keep those.
        holder.setText(R.id.tv_duration_title, "申请时长")
        holder.setText(R.id.tv_planMinute, DateHelper.getMinterToHourH(item.getPlanMinute()))

        // Ids other than 1 to 4 match no branch and leave the model label, location lines and
        // nested list as the holder last had them.
        when (attendModelId) {

            // Modes 1 and 2 show only the start location, without a prefix, and no nested list.
            1 -> {
                holder.setText(R.id.tv_attend_model_id, "打卡")
                holder.setVisible(R.id.tv_startLocationName, true)
                holder.setGone(R.id.tv_endLocationName, true)
                holder.setGone(R.id.recycler_view, true)
                holder.setText(R.id.tv_startLocationName, item.getStartLocationName())
            }

            2 -> {
                holder.setText(R.id.tv_attend_model_id, "断点")
                holder.setVisible(R.id.tv_startLocationName, true)
                holder.setGone(R.id.tv_endLocationName, true)
                holder.setGone(R.id.recycler_view, true)
                holder.setText(R.id.tv_startLocationName, item.getStartLocationName())
            }

            // Outside mode shows both addresses with prefixes. The nested list gets a fresh layout
            // manager and adapter on each bind.
            3 -> {
                holder.setText(R.id.tv_attend_model_id, "外勤")
                holder.setVisible(R.id.tv_startLocationName, true)
                holder.setVisible(R.id.tv_endLocationName, true)
                holder.setVisible(R.id.recycler_view, true)
                val detailBeans = item.getAttendApplyScheduleOutsideDTOList()
                // With a null or empty outside list, the recycler is hidden.
                if (detailBeans != null && !detailBeans.isEmpty()) {
                    val mRecyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
                    mRecyclerView.layoutManager = (LinearLayoutManager(mContext))
                    val outsideAddressAdapter = OutsideAddressAdapter(detailBeans)
                    mRecyclerView.adapter = (outsideAddressAdapter)
                } else {
                    holder.setGone(R.id.recycler_view, true)
                }
                holder.setText(R.id.tv_startLocationName, "起始地址：" + item.getStartLocationName())
                holder.setText(R.id.tv_endLocationName, "结束地址：" + item.getEndLocationName())
            }

            // Free mode hides both location lines and shows a nested list only if the remark
            // parses as a JSON list of FreeApplyAttendDto.
            4 -> {
                holder.setText(R.id.tv_attend_model_id, "自由")
                holder.setGone(R.id.tv_startLocationName, true)
                holder.setGone(R.id.tv_endLocationName, true)
                val free = item.getReMark()
                if (free == null || free.isBlank()) {
                    holder.setGone(R.id.recycler_view, true)
                } else {
                    var details: List<FreeApplyAttendDto?>? = null
                    // A parse error is caught and treated like a missing list, so a malformed
                    // remark hides the list and keeps the applied duration instead of crashing.
                    try {
                        details = GsonUtil.buildGson().fromJson(
                            item.getReMark(),
                            object :
                                TypeToken<List<FreeApplyAttendDto?>?>() {}.getType()
                        ) as List<FreeApplyAttendDto?>?
                    } catch (e: Exception) {
                        e.printStackTrace()
                        details = null
                    }

                    if (details == null) {
                        holder.setGone(R.id.recycler_view, true)
                    } else {
                        // After a successful parse, the duration line switches to the approved
                        // title with actual minutes. An empty JSON array still reaches here and
                        // shows an empty list, and null entries are dropped before the adapter
                        // gets them.
                        holder.setText(R.id.tv_duration_title, "核准时长")
                        holder.setText(
                            R.id.tv_planMinute,
                            DateHelper.getMinterToHourH(item.getActualMinute())
                        )
                        holder.setVisible(R.id.recycler_view, true)
                        val mRecyclerView2 = holder.getView<RecyclerView>(R.id.recycler_view)
                        mRecyclerView2.layoutManager = (LinearLayoutManager(mContext))
                        val freeApplyAttendAdapter = FreeApplyAttendAdapter()
                        freeApplyAttendAdapter.setNewInstance(details.filterNotNull().toMutableList())
                        mRecyclerView2.adapter = (freeApplyAttendAdapter)
                    }
                }
            }
        }

        // Remarks appear with a prefix only when comments are non-empty. Both cases set
        // visibility, so a recycled row never keeps a stale remark.
        if (TextUtils.isEmpty(item.getComments())) {
            holder.setGone(R.id.tv_remarks, true)
        } else {
            holder.setGone(R.id.tv_remarks, false)
            holder.setText(R.id.tv_remarks, "批改意见:" + item.getComments())
        }

        // Start and end are joined as start~end; a null side appears as the text null.
        holder.setText(R.id.tv_start_end, "" + item.getStartTime() + "~" + item.getEndTime())

        val tv_status_tag = holder.getView<AppCompatTextView>(R.id.tv_status_tag)

        val status = item.getStatus()
        // An outSideStatus of 2, 3 or 4 hides every row's tag, 1 or 5 lets the row status decide,
        // and any other value also hides it. For example, with outSideStatus 1 and row status 2
        // the tag shows the rejected label in red, but with outSideStatus 3 the same row shows no
        // tag.
        if (outSideStatus == 2
            ||
            outSideStatus == 3
            ||
            outSideStatus == 4
        ) {
            tv_status_tag.visibility = View.GONE
        } else if (
            outSideStatus == 1
            ||
            outSideStatus == 5) {
            // Row statuses 1 and 5, and any status not listed, show no tag. Statuses 3 and 99
            // share the expired label, and 4 uses the same grey style with the withdrawn label.
            when (status) {
                1,5
                    -> {
                    tv_status_tag.visibility = View.GONE
                }

                2
                    -> {
                    tv_status_tag.visibility = View.VISIBLE
                    tv_status_tag.text = "已拒绝"
                    tv_status_tag.background =
                        AppCompatResources.getDrawable(mContext, com.selmeria.attendance.R.drawable.bg_tv_regikt)
                    tv_status_tag.setTextColor(Color.parseColor("#F53F3F"))
                }

                3, 99
                    -> {
                    tv_status_tag.visibility = View.VISIBLE
                    tv_status_tag.background =
                        AppCompatResources.getDrawable(mContext, com.selmeria.attendance.R.drawable.bg_tv_back)
                    tv_status_tag.setTextColor(Color.parseColor("#C9CDD4"))
                    tv_status_tag.text = "已失效"
                }

                4
                    -> {
                    tv_status_tag.visibility = View.VISIBLE
                    tv_status_tag.text = "已撤回"
                    tv_status_tag.background =
                        AppCompatResources.getDrawable(mContext, com.selmeria.attendance.R.drawable.bg_tv_back)
                    tv_status_tag.setTextColor(Color.parseColor("#C9CDD4"))
                }

                6
                    -> {
                    tv_status_tag.visibility = View.VISIBLE
                    tv_status_tag.background =
                        AppCompatResources.getDrawable(mContext, com.selmeria.attendance.R.drawable.bg_text_task_green)
                    tv_status_tag.setTextColor(Color.parseColor("#00B42A"))
                    tv_status_tag.text = "已修改"
                }

                else -> {
                    tv_status_tag.visibility = View.GONE

                }
            }
        } else {
            tv_status_tag.visibility = View.GONE
        }


    }
}
