/*
 * Lists a topic's file attachments by name. Tapping a row opens that attachment's url and name in
 * `WebViewActivity`'s file preview. Rows use one layout, and the data is supplied after
 * construction, since the constructor passes null.
 */
package com.selmeria.affair.topic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.common.entity.FileAttachment
import com.sk.weichat.ui.tool.WebViewActivity

class TopicFileAdapter :
    BaseQuickAdapter<FileAttachment, BaseViewHolder>(R.layout.affair_item_topic_file, null) {
    override fun convert(holder: BaseViewHolder, item: FileAttachment) {

        holder.setText(R.id.item_file_name, item.name)
        holder.itemView.setOnClickListener {
            WebViewActivity.startFilePreView(context, item.url, item.name)
        }
    }
}
