/*
 * Binds each Application row to its name, an icon chosen by AppCodeUtils from the application
 * code, and a number badge. The badge shows a count only for code "app_0034", where it reads the
 * shared voteConferenceRtcVO; every other code, or a null value, gets 0.
 */
package com.selmeria.entry.fragment.schedule.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.bean.VoteConferenceRtcVO
import com.selmeria.entry.common.AppCodeUtils
import com.selmeria.entry.fragment.model.Application
import com.selmeria.entry.gwy.R
import com.selmeria.utils.UiUtils

class ApplicationAdapter(data: MutableList<Application>?) :
    BaseQuickAdapter<Application, BaseViewHolder>(R.layout.item_application, data) {

    /**
     * Read again on every bind, so after assigning it the adapter must redraw its rows before the
     * "app_0034" badge shows the new cornerMarkSize.
     */
    var voteConferenceRtcVO: VoteConferenceRtcVO? = null

    override fun convert(holder: BaseViewHolder, item: Application) {
        holder.setText(R.id.tv_application_name, item.applicationName)
        holder.setImageResource(
            R.id.iv_application_image,
            AppCodeUtils.transAppCodeToImageResource(item.applicationCode)
        )
        val view = holder.getView<TextView>(com.selmeria.affair.R.id.num_tv)
        // The badge is made non-focusable and non-clickable, so it takes neither focus nor clicks
        // itself.
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.isClickable = false
        when (item.applicationCode) {
            "app_0034" -> {
                voteConferenceRtcVO?.let {
                    UiUtils.updateNum(view, it.rtc.cornerMarkSize)
                } ?: UiUtils.updateNum(view, 0)
            }
            else -> {
                UiUtils.updateNum(view, 0)
            }
        }
    }
}
