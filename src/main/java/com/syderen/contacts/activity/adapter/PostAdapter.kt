/*
 * Builds one post label per row by joining organization, department and post names with hyphens.
 */
package com.syderen.contacts.activity.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.bean.Post
import com.sk.weichat.R

class PostAdapter : BaseQuickAdapter<Post, BaseViewHolder>(R.layout.gwy_item_post) {

    override fun convert(holder: BaseViewHolder, item: Post) {
        val builder = StringBuilder()
        // The prefix prefers the short org name, then the full org name, else the post name; e.g.
        // short "A", department "B", post "C" gives "A-B-C", and no org names gives "C-B-C".
        if (!item.orgShortName.isNullOrEmpty()) {
            builder.append(item.orgShortName)
        } else if (!item.orgName.isNullOrEmpty()) {
            builder.append(item.orgName)
        } else {
            builder.append(item.postName)
        }
        if (!builder.isBlank()) {
            builder.append("-")
        }
        builder.append(item.departmentName).append("-").append(item.postName)
        holder.setText(R.id.tv_post, builder.toString())
    }
}
