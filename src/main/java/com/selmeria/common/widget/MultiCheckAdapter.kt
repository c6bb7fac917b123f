/*
 * Renders every BaseMultiNode as a tree row through one provider registered for view type 1; other
 * nodes get type -1, which has no provider. Each bind sets the label, shows the arrow only when
 * the node has children and turns it by expansion state, indents the row by depth, and wires its
 * clicks. Checking writes straight to the node's isChecked and touches no parent or child.
 */
package com.selmeria.common.widget

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.common.R
import com.selmeria.common.entity.BaseMultiNode
import com.selmeria.utils.ViewUtils

/**
 * Tree adapter of MultiSelectDialog: a checkbox toggles the node's isChecked; the arrow of a row
 * with children expands and collapses it.
 */
class MultiCheckAdapter : BaseNodeAdapter() {
    init {
        addNodeProvider(CheckNodeProvider())
    }

    /**
     * BaseMultiNode rows use the provider of type 1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return if (data[position] is BaseMultiNode) 1 else -1
    }

    inner class CheckNodeProvider : BaseNodeProvider() {

        override val itemViewType: Int
            get() = 1

        override val layoutId: Int
            get() = R.layout.item_expand_subject_tree_multi

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item !is BaseMultiNode) {
                return
            }
            helper.setText(R.id.tv_name, item.title)
            val hasChildren = !item.childNode.isNullOrEmpty()
            val arrow = helper.getView<ImageView>(R.id.iv_arrow)
            arrow.visibility = if (hasChildren) View.VISIBLE else View.GONE
            // Expanded rows show the arrow unturned, and collapsed ones turn it 90 degrees
            // anticlockwise.
            arrow.rotation = if (item.isExpanded) 0f else -90f
            if (item.level != 0) {
                // The indent is level*12+15 dp, for example 39dp at level 2; the else branch
                // resets padding because row views are reused.
                helper.itemView.setPadding(ViewUtils.dp2px(context, item.level * 12f + 15), 0, 0, 0)
            } else {
                helper.itemView.setPadding(0, 0, 0, 0)
            }
            val checkBox = helper.getView<CheckBox>(R.id.checkbox)
            arrow.setOnClickListener {
                // Reads layoutPosition when clicked, so the row's current position is used even
                // after rows above it expand or collapse.
                this@MultiCheckAdapter.expandOrCollapse(helper.layoutPosition, true, true, 110)
            }
            // Leaves are always selectable; a row with children only when canSelectNode is set.
            if (hasChildren && !item.canSelectNode) {
                checkBox.visibility = View.GONE
                helper.itemView.setOnClickListener {
                    this@MultiCheckAdapter.expandOrCollapse(helper.layoutPosition, true, true, 110)
                }
            } else {
                checkBox.visibility = View.VISIBLE
                // The checkbox is set from the node on every bind, so a reused view never shows
                // another node's state.
                checkBox.isChecked = item.isChecked
                checkBox.setOnClickListener { item.isChecked = checkBox.isChecked }
                helper.itemView.setOnClickListener {
                    item.isChecked = !item.isChecked
                    checkBox.isChecked = item.isChecked
                }
            }
        }
    }
}
