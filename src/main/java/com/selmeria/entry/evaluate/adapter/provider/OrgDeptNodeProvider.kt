/*
 * Renders expandable organisation nodes in a tree list and opens or closes them on tap. A tap asks
 * the adapter to expand or collapse the node at that position, which rebinds the row. convert then
 * turns the arrow to match the new state: 0° when expanded and 90° when collapsed.
 */
package com.selmeria.entry.evaluate.adapter.provider

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.core.view.ViewCompat

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.OrgDeptTree
import com.selmeria.entry.gwy.R

class OrgDeptNodeProvider(override val itemViewType: Int,
                          override val layoutId: Int): BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        when(item){
            is OrgDeptTree->{
                helper.setText(R.id.tv_org_name,item.orgName)
                val ivSub = helper.getView<ImageView>(R.id.iv_sub)
                // This always animates, so every bind, including a recycled row, eases the arrow
                // from its current rotation to the target over 200 ms.
                setArrowSpin(helper, item, true)
            }
        }
    }

    /**
     * Rotates the arrow to match the node's expanded state
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: OrgDeptTree, isAnimate: Boolean) {
        val view = helper.getView<ImageView>(R.id.iv_sub)
        if (data.isExpanded) {
            if (isAnimate) {
                ViewCompat.animate(view).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(0f)
                    .start()
            } else {
                view.rotation = 0f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(view).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(90f)
                    .start()
            } else {
                view.rotation = 90f
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // The expand or collapse runs before the superclass handler, and the !! requires the
        // provider to be attached to an adapter.
        getAdapter()!!.expandOrCollapse(position, true,true)
        super.onClick(helper, view, data, position)
    }



}
