/*
 * Renders a tree of BaseMultiNode items as a single-choice list. Nodes with children act as
 * collapsible branches with a rotating arrow, while childless nodes show a checkbox when they are
 * selectable. The single selection lives in shared adapter state (selectId and selectBean). Click
 * handlers in the provider write it, and every rebind reads it back, which a full
 * notifyDataSetChanged triggers so the previously checked row clears.
 */
package com.selmeria.common.widget

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.common.R
import com.selmeria.common.entity.BaseMultiNode
import com.selmeria.utils.ViewUtils

class MultiSingleAdapter : BaseNodeAdapter(){
    /**
     * Title of the selected leaf. Rows are matched by title, so leaves sharing a title are checked
     * together, and null leaves all checkboxes unchecked.
     */
    var selectId : String? = null
    var selectBean : Any? =null
    init {
        addNodeProvider(SingleExpandSubjectTreeNodeProvider())
    }

    /**
     * Every BaseMultiNode maps to view type 1, the type the inner provider registers; any other
     * node yields -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when(node){
            is BaseMultiNode -> 1
            else -> -1
        }
    }
    inner class SingleExpandSubjectTreeNodeProvider : BaseNodeProvider() {

        override val itemViewType: Int
            get() {
                return 1
            }

        override val layoutId: Int
            get() {
                return R.layout.item_expand_subject_tree_multi
            }

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if(item is BaseMultiNode){
                val node = item
                helper.setText(R.id.tv_name, node.title)
                val childNode: Collection<BaseNode>? = item.childNode
                if (childNode!=null && childNode.isNotEmpty()) {
                    helper.setVisible(R.id.iv_arrow, true)
                } else {
                    helper.setGone(R.id.iv_arrow, true)
                }
                val view = helper.getView<ImageView>(R.id.iv_arrow)
                setExpandedState(node, view)
                view.setOnClickListener {
                    // expandOrCollapse flips the node's expanded flag, so the setExpandedState
                    // call after it reads the new state and turns the arrow to match.
                    getAdapter()!!.expandOrCollapse(helper.layoutPosition, true, true, 110)
                    setExpandedState(
                        item,
                        view
                    )
                }
                // Indent is 12dp per level plus 15dp: a level-2 node gets 2*12+15 = 39dp of left
                // padding, while level 0 gets none.
                if (node.level != 0) {
                    helper.itemView.setPadding(ViewUtils.dp2px(context, node.level * 12f + 15), 0, 0, 0)
                } else {
                    helper.itemView.setPadding(0, 0, 0, 0)
                }
                val childNodes: Collection<BaseNode>? = item.childNode
                if (childNodes!=null && childNodes.isNotEmpty()) {
                    helper.getView<CheckBox>(R.id.checkbox).visibility = View.GONE
                    // Rows with children clear the row click, so tapping them selects nothing;
                    // only the arrow expands them.
                    helper.itemView.setOnClickListener(null)
                }else {
                    helper.getView<CheckBox>(R.id.checkbox).visibility = if(node.canSelectNode) View.VISIBLE else View.GONE
                    helper.getView<CheckBox>(R.id.checkbox).isChecked =if (selectId!=null) node.title==selectId else false
                    helper.getView<CheckBox>(R.id.checkbox).setOnClickListener {
                        selectId = node.title
                        selectBean = node.item
                        // A full refresh rebinds every row so the previously checked box clears.
                        notifyDataSetChanged()
                    }
                    helper.itemView.setOnClickListener {
                        if (!node.canSelectNode) return@setOnClickListener
                        selectId = node.title
                        selectBean = node.item
                        notifyDataSetChanged()
                    }
                }
            }
        }
        /**
         * Rotates to 0 degrees when expanded and -90 when collapsed, over 1 ms so the turn is
         * effectively immediate.
         */
        private fun setExpandedState(
            item: BaseMultiNode,
            ivArrow: ImageView
        ) {
            if (item.isExpanded) {
                ViewCompat.animate(ivArrow)
                    .setDuration(1)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0f)
                    .start()
            } else {
                ViewCompat.animate(ivArrow)
                    .setDuration(1)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(-90f)
                    .start()
            }
        }
    }
}
