/*
 * Binds one house-inspection record: building and public numbers, a status label with its colour,
 * room numbers decoded from JSON, and the creation date. Tapping the row opens the approval-info
 * screen. The edit button, visible only for status 2, opens the public-area inspection screen.
 * Both routes pass the record's inspectId and type 1 through ARouter.
 */
package com.selmeria.affair.inspecthousehold.adapter

import android.graphics.Color
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.StringSplitUtils
import com.selmeria.affair.entity.HouseInspectData
import com.selmeria.http.GsonUtil
import com.selmeria.utils.DateHelper

class HouseInspectAdapter : BaseQuickAdapter<HouseInspectData, BaseViewHolder>(R.layout.affair_house_inspect) {
    override fun convert(holder: BaseViewHolder, item: HouseInspectData) {
        holder.setText(R.id.tv_building_num, item.buildingNum)
            .setText(R.id.tv_public_num, item.publicNum)
        // setGone(true) hides the edit button, so of statuses 0 to 3 only status 2 leaves it
        // visible.
        when (item.status) {
            0//待审核
            -> {
                holder.setText(R.id.tv_status, "审批中")
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FAAD14"))
                holder.setGone(R.id.btn_edit,true)
            }
            1//已通过
            -> {
                holder.setText(R.id.tv_status, "通过")
                holder.setTextColor(R.id.tv_status, Color.parseColor("#52C41A"))
                holder.setGone(R.id.btn_edit,true)
            }
            2//已拒绝
            -> {
                holder.setText(R.id.tv_status, "拒绝")
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FA541C"))
                holder.setGone(R.id.btn_edit,false)
            }
            3//暂存
            -> {
                holder.setText(R.id.tv_status, "暂存（撤回）")
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"))
                holder.setGone(R.id.btn_edit,true)
            }
        }
        // roomNums holds a JSON string array. For example, ["101","102"] decodes to a two-element
        // list, which is then passed to getStringFrom with "、" for the 门牌 label.
        val list: List<String> = GsonUtil.buildGson().fromJson(item.roomNums, RoomNumListTypeToken().type)
        val rooms =
            StringSplitUtils.getStringFrom(list,"、")
        holder.setText(R.id.tv_room_num,"门牌：$rooms")
        // createTime is parsed as yyyy-MM-dd HH:mm:ss and shown with only its yyyy-MM-dd date
        // part.
        holder.setText(R.id.tv_create_time,DateHelper.formatDate(item.createTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"))
        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/affair/activity_inspect_approve_info")
                .withString("inspectId",item.inspectId)
                .withInt("type",1)
                .navigation()
        }
        // The listener is set on every bind, but a gone button cannot be tapped, so it acts only
        // on status 2 rows.
        holder.getView<Button>(R.id.btn_edit).setOnClickListener {
            ARouter.getInstance().build("/affair/activity_inspecting_new_public_area")
                .withString("inspectId",item.inspectId)
                .withInt("type",1)
                .navigation()
        }
    }
}
