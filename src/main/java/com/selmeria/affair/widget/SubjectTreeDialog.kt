/*
 * Shows a bottom dialog listing a tree of subjects and reports the tapped one to the caller.
 * showDialog turns the SubjectTree list into ExpandSubjectTree nodes through getNodeList and the
 * recursive getNode, and each node carries its depth. The nodes go to a BaseNodeAdapter whose
 * single provider draws every node. The provider's arrow expands or collapses a node and animates
 * to match. A tap on the row itself dismisses the dialog and passes the node's SubjectTree to the
 * listener.
 */
package com.selmeria.affair.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.ExpandSubjectTree
import com.selmeria.affair.entity.SubjectTree
import com.selmeria.utils.ViewUtils

object SubjectTreeDialog {

    /**
     * 显示科目树对话框
     */
    @JvmStatic
    fun showDialog(
        context: Context,
        subjectTreeList: List<SubjectTree>,
        listener: OnClickListener
    ) {
        val dialog = Dialog(context, R.style.BottomDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_subject_tree, null)

        dialog.setContentView(view)
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tv_title).text = "记账科目"
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val nodeList = getNodeList(subjectTreeList)
        val adapter = SubjectTreeAdapter()
        adapter.setNewInstance(nodeList)
        recyclerView.adapter = adapter
        // Any row, leaf or parent, counts as a choice; expansion is triggered only through the
        // arrow.
        adapter.setOnItemClickListener { adapter1, _, position ->
            val item = adapter1.data[position]
            if (item is ExpandSubjectTree) {
                dialog.dismiss()
                listener.onClick(item.item)
            }
        }

        // Window is configured after show: the background drawable is cleared, gravity is pinned
        // to the bottom and the width is set to the full display width in pixels.
        dialog.show()
        val window = dialog.window
        window?.setBackgroundDrawable(null)
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        layoutParams?.width = defaultDisplay.width
        window?.attributes = layoutParams
    }


    /**
     * Top-level entries become level 0 nodes; a null or empty children list yields a node with no
     * child nodes.
     */
    private fun getNodeList(subjectTreeList: List<SubjectTree>): MutableList<BaseNode> {
        val nodeList: MutableList<BaseNode> = ArrayList()
        subjectTreeList.forEach {
            if (it.children.isNullOrEmpty()) {
                nodeList.add(ExpandSubjectTree(it, null, 0))
            } else {
                val node = getNode(it.children, 1)
                nodeList.add(ExpandSubjectTree(it, node, 0))

            }
        }
        return nodeList
    }

    /**
     * Recurses depth-first, and each child's level is one more than its parent's, so a root's
     * grandchild gets level 2. An empty list returns an empty list.
     */
    private fun getNode(children: List<SubjectTree>, level: Int): MutableList<BaseNode> {
        val list: MutableList<BaseNode> = ArrayList()
        children.forEach {
            if (it.children.isNullOrEmpty()) {
                list.add(ExpandSubjectTree(it, null, level))
            } else {
                val node = getNode(it.children, level + 1)
                list.add(ExpandSubjectTree(it, node, level))
            }
        }
        return list
    }

    class SubjectTreeAdapter() : BaseNodeAdapter() {
        init {
            addNodeProvider(ExpandSubjectTreeNodeProvider())
        }

        /**
         * Returns 1 for ExpandSubjectTree, matching the provider's itemViewType; any other node
         * gets -1, which has no provider.
         */
        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            return when (data[position]) {
                is ExpandSubjectTree -> 1
                else -> -1
            }
        }
    }

    class ExpandSubjectTreeNodeProvider : BaseNodeProvider() {
        override val itemViewType = 1
        override val layoutId = R.layout.item_expand_subject_tree
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is ExpandSubjectTree) {
                val tree = item
                val bean = tree.item
                helper.setText(R.id.tv_name, bean.title)
                val childNode = item.childNode
                // Arrow is hidden for leaves, so only nodes with children can be expanded.
                if (childNode.isNullOrEmpty()) {
                    helper.setGone(R.id.iv_arrow, true)
                } else {
                    helper.setGone(R.id.iv_arrow, false)
                }
                val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
                // A reused holder may still carry a running rotation from another row, so that
                // animation is cancelled and the angle is set straight from this node's state.
                ViewCompat.animate(ivArrow).cancel()
                ivArrow.rotation = if (item.isExpanded) 90f else 0f
                ivArrow.setOnClickListener {
                    // Toggles the node at this holder's layout position with both flags true and
                    // 110 passed as the last argument.
                    getAdapter()!!.expandOrCollapse(
                        helper.layoutPosition, true, true, 110
                    )
                    // Runs after the toggle, so it reads the node's new expanded state.
                    setExpanedState(item, ivArrow)
                }

                val level = tree.level
                // Indent grows 12dp per level from a 15dp base, so level 1 gets 27dp and level 2
                // gets 39dp, converted to pixels. Level 0 is reset to zero because holders are
                // reused across levels.
                if (level != 0) {
                    helper.itemView.setPadding(ViewUtils.dp2px(context, level * 12f + 15), 0, 0, 0);
                } else {
                    helper.itemView.setPadding(0, 0, 0, 0);
                }
            }
        }

        /**
         * Rotates to 90 degrees when expanded and back to 0 when collapsed, over 200 ms with a
         * decelerating curve, matching the static angles set in convert.
         */
        private fun setExpanedState(item: ExpandSubjectTree, ivArrow: ImageView) {
            if (item.isExpanded) {
                ViewCompat.animate(ivArrow)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(90f)
                    .start()
            } else {
                ViewCompat.animate(ivArrow)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0f)
                    .start()
            }
        }
    }

    /**
     * Receives the SubjectTree of the tapped node.
     */
    interface OnClickListener {
        fun onClick(item: SubjectTree)
    }
}
