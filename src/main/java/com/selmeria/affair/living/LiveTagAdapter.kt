/*
 * Shows tag names in a list and highlights each occurrence of the current search key.
 */
package com.selmeria.affair.living

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.LiveRoomTagVO

class LiveTagAdapter : BaseQuickAdapter<LiveRoomTagVO, BaseViewHolder>(R.layout.item_dialog_live_tag) {
    /**
     * An empty key turns highlighting off.
     */
    var key: String = ""

    override fun convert(holder: BaseViewHolder, item: LiveRoomTagVO) {
        if (key.isNotEmpty()) {
            // Every occurrence is wrapped in a coloured font tag and rendered as HTML, so key ab
            // turns abcab into two highlighted parts.
            holder.setText(R.id.tv_tag, Html.fromHtml(item.tagName!!.replace(key, "<font color='#7396FD'>$key</font>")))
        } else {
            holder.setText(R.id.tv_tag, item.tagName)
        }
    }

    fun setKeyValue(key: String) {
        this.key = key
        notifyDataSetChanged()
    }

}
