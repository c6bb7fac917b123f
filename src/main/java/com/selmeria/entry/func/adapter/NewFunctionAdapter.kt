/*
 * Lists application categories. Each category row holds a heading and a nested five-column grid of
 * its applications. On every bind, a fresh NewFunctionItemAdapter is built, given the current
 * conference value, and filled with that category's application list.
 */
package com.selmeria.entry.func.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.bean.VoteConferenceRtcVO
import com.selmeria.entry.fragment.model.ApplicationType
import com.selmeria.entry.gwy.R

/**
 * Description:<功能列表><br>
 */
class NewFunctionAdapter(val activity:AppCompatActivity) : BaseQuickAdapter<ApplicationType, BaseViewHolder>(R.layout.item_application_type) {
    /**
     * The nested adapters copy this value only when a row is bound. A change made afterwards shows
     * up only after the rows are bound again.
     */
    var voteConferenceRtcVO:VoteConferenceRtcVO? = null
    override fun convert(holder: BaseViewHolder, item: ApplicationType) {
        holder.setText(R.id.tv_head,item.applicationTypeName)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_content)
        // A new layout manager and a new adapter are created on each bind, so a recycled row never
        // keeps the grid of another category.
        recyclerView.layoutManager = GridLayoutManager(context,5)
        recyclerView.adapter =NewFunctionItemAdapter(activity).apply {
            voteConferenceRtcVO = this@NewFunctionAdapter.voteConferenceRtcVO
            setNewInstance(item.baseLayoutApplicationUserList)
        }
    }
}
