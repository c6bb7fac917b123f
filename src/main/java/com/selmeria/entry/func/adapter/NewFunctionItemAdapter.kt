/*
 * Binds one application tile with its name and icon. A tap on the tile hands the application code
 * to AppCodeUtils.transAppCodeToDo. It also sets the number in the tile's corner, which is
 * non-zero only for "app_0034" when conference data is present.
 */
package com.selmeria.entry.func.adapter

import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.bean.VoteConferenceRtcVO
import com.selmeria.entry.common.AppCodeUtils
import com.selmeria.entry.fragment.model.Application
import com.selmeria.entry.gwy.R
import com.selmeria.utils.UiUtils

/**
 * Description:<应用的子页面><br>
 */
class NewFunctionItemAdapter(val activity: AppCompatActivity) : BaseQuickAdapter<Application, BaseViewHolder>(R.layout.item_application) {
    /**
     * This value is set by the parent adapter before the list is filled. It is read each time a
     * tile is bound.
     */
    var voteConferenceRtcVO:VoteConferenceRtcVO? =null

    override fun convert(holder: BaseViewHolder, item: Application) {
        holder.setText(R.id.tv_application_name,item.applicationName)
                .setImageResource(R.id.iv_application_image, AppCodeUtils.transAppCodeToImageResource(item.applicationCode))

        // The listener is set again on every bind, so a recycled view acts on the code of the item
        // it now shows.
        holder.itemView.setOnClickListener { AppCodeUtils.transAppCodeToDo(activity, item.applicationCode) }
        //处理右上角的数字
        val tvNum = holder.getView<TextView>(R.id.num_tv)
        // The number view is made non-focusable and non-clickable, so it does not take focus or
        // clicks on the tile.
        tvNum.isFocusable =false
        tvNum.isFocusableInTouchMode =false
        tvNum.isClickable =false
        // Only "app_0034" shows a count, taken from rtc.cornerMarkSize. Every other tile, and this
        // one when the value is null, is explicitly given 0, so a recycled view never keeps an old
        // count.
        if(item.applicationCode == "app_0034"){
            if(voteConferenceRtcVO !=null) {
                UiUtils.updateNum(tvNum, voteConferenceRtcVO!!.rtc.cornerMarkSize)
            }else{
                UiUtils.updateNum(tvNum,0)
            }
        }else{
            UiUtils.updateNum(tvNum,0)
        }


    }
}
