/*
 * Binds file search results. Each row shows the file name, a readable size, a "sender发送给receiver
 * time" line and an icon picked from the file's type string. The adapter works on the list passed
 * to its constructor.
 */
package com.selmeria.entry.organization.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.gwy.R
import com.selmeria.entry.organization.bean.SearchAllBean
import com.sk.weichat.ui.mucfile.XfileUtils

class SearchFileAdapter(data: MutableList<SearchAllBean.FileListBean>) :
    BaseQuickAdapter<SearchAllBean.FileListBean, BaseViewHolder>(R.layout.item_search_file, data){

    override fun convert(helper: BaseViewHolder, item: SearchAllBean.FileListBean) {
        val tvName = helper.getView<TextView>(com.selmeria.common.R.id.tv_file_name)
        val size = helper.getView<TextView>(com.selmeria.affair.R.id.tv_file_size)
        tvName.text = item.name
        // Rows whose type is "text" hide the size view. Its text is still set below.
        size.visibility = if(item.fileType == "text") View.GONE else View.VISIBLE
        // fileSize arrives as a string and is parsed with toLong, which throws on text that is not
        // a number. An empty or null size is shown as the formatted value of 0.
        if(!TextUtils.isEmpty(item.fileSize)){
            size.text = XfileUtils.fromatSize(item.fileSize.toLong())
        }else{
            size.text = XfileUtils.fromatSize(0)
        }
        // Builds the line from the sender name, the receiver name and the item's own formatted
        // time.
        helper.setText(R.id.tv_name_time,"${item.sendUserName}发送给${item.receiveName} ${item.showTime()}")
        val ivIcon = helper.getView<ImageView>(com.selmeria.affair.R.id.iv_icon)
        // Picks the icon by exact, case-sensitive type string. "other" and any unlisted type both
        // fall back to the generic icon.
        when(item.fileType){
            "pdf"->Glide.with(context).load(R.drawable.icon_collection_pdf).into(ivIcon)
            "ppt"->Glide.with(context).load(R.drawable.icon_collection_ppt).into(ivIcon)
            "txt"->Glide.with(context).load(R.drawable.icon_collection_txt).into(ivIcon)
            "word"->Glide.with(context).load(R.drawable.icon_collection_word).into(ivIcon)
            "excel"->Glide.with(context).load(R.drawable.icon_collection_excel).into(ivIcon)
            "image"->Glide.with(context).load(R.drawable.icon_collection_png).into(ivIcon)
            "other"->Glide.with(context).load(R.drawable.icon_collection_other).into(ivIcon)
            "video"->Glide.with(context).load(R.drawable.icon_collection_video).into(ivIcon)
            else->Glide.with(context).load(R.drawable.icon_collection_other).into(ivIcon)
        }
    }
}
