/*
 * Shows a bottom-anchored dialog listing BaseMultiHeadNode rows as a tree: head rows expand or
 * collapse through an arrow, and selectable leaves can be picked one at a time. showDialog gives
 * the list and a preselected title to ChoosePostDialogAdapter, whose single provider binds every
 * row and stores the pick in the adapter's selectId and selectBean. Confirm passes selectBean to
 * the listener and dismisses; cancel only dismisses.
 */
package com.selmeria.entry.evaluate.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.common.entity.BaseMultiHeadNode
import com.selmeria.utils.ViewUtils

import io.realm.react.R

/**
 * @decription 只能多级展开的多级选择框
 */
object ChoosePostDialog {

    /**
     * Receives the item of the chosen leaf on confirm, or null when no leaf was tapped in this
     * dialog.
     */
    interface DialogListener {
        fun callBack(selectId: Any?)
    }
    /**
     * selectId is compared with node titles to pre-check a leaf; it does not set the value handed
     * to the listener on confirm.
     */
    @JvmStatic
    fun showDialog(context: Context, title: String, list: MutableList<BaseNode>, listener: DialogListener?,selectId : String?) {
        val mDialog = Dialog(context, R.style.BottomDialog)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(com.sk.weichat.R.layout.dialog_subject_tree_multi, null);
        mDialog.setContentView(view)
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            mDialog.dismiss()
        }
        val tvConfirm: TextView = view.findViewById(R.id.tv_confirm)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        tvTitle.text = title
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = ChoosePostDialogAdapter()
        adapter.setNewInstance(list)
        adapter.selectId = selectId
        recyclerView.adapter = adapter

        tvConfirm.setOnClickListener {
            listener?.callBack(adapter.selectBean)
            mDialog.dismiss()
        }
        mDialog.show()
        // Window attributes are set after show(); the cleared background, bottom gravity and full
        // display width make the dialog a bottom sheet spanning the screen.
        val dialogWindow = mDialog.window
        dialogWindow?.setBackgroundDrawable(null)
        val lp = dialogWindow?.attributes
        lp?.gravity = Gravity.BOTTOM
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        lp?.width = display.width
        dialogWindow?.attributes = lp


    }

    /**
     * Only BaseMultiHeadNode rows map to type 1, the type the sole registered provider renders.
     */
    class ChoosePostDialogAdapter : BaseNodeAdapter() {
        /**
         * Title of the checked leaf; each rebind checks every leaf whose title equals it.
         */
        var selectId: String? = null
        var selectBean: Any? = null
        init {
            addNodeProvider(SingleExpandSubjectTreeNodeProvider())
        }

        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            return when (data[position]) {
                is BaseMultiHeadNode -> {
                    1
                }
                else -> -1
            }
        }


        /**
         * Binds every type-1 row: title, expand arrow, indentation by level, and a checkbox for
         * leaves only.
         */
        inner class SingleExpandSubjectTreeNodeProvider : BaseNodeProvider() {
            override val itemViewType: Int
                get() = 1
            override val layoutId: Int
                get() = com.sk.weichat.R.layout.item_expand_subject_tree_multi

            override fun convert(helper: BaseViewHolder, item: BaseNode) {
                if (item is BaseMultiHeadNode) {
                    helper.setText(R.id.tv_name, item.title)
                    if (item.isHead) {
                        helper.setVisible(com.selmeria.entry.gwy.R.id.iv_arrow, true)
                    } else {
                        helper.setGone(com.selmeria.entry.gwy.R.id.iv_arrow, true)
                    }

                    val ivArrow: ImageView = helper.getView(com.selmeria.entry.gwy.R.id.iv_arrow)
                    setExpandedState(item, ivArrow)

                    ivArrow.setOnClickListener {
                        // The toggle runs first, so the following setExpandedState reads the
                        // node's new expanded state.
                        getAdapter()!!.expandOrCollapse(helper.layoutPosition, true, true, 110)
                        setExpandedState(item, ivArrow)
                    }
                    if (item.level != 0) {
                        // Indents by 15 dp plus 12 dp per level, e.g. level 2 gives 39 dp; level 0
                        // gets no padding.
                        val leftRight = ViewUtils.dp2px(context, (15 + 12 * item.level).toFloat())
                        helper.itemView.setPadding(leftRight, 0, 0, 0)
                    } else {
                        helper.itemView.setPadding(0, 0, 0, 0)
                    }
                    //选择框显示
                    if (item.childNode.isNullOrEmpty()) {
                        // Leaves show a checkbox only when canSelectNode; unselectable leaves hide
                        // it and ignore row taps.
                        helper.getView<CheckBox>(com.necer.R.id.checkbox).visibility =
                            if (item.canSelectNode) View.VISIBLE else View.GONE
                        // With no selectId nothing is checked; otherwise every leaf whose title
                        // matches is checked.
                        helper.getView<CheckBox>(com.necer.R.id.checkbox).isChecked =
                            if (selectId != null) item.title == selectId else false
                        helper.getView<CheckBox>(com.necer.R.id.checkbox).setOnClickListener {
                            selectId = item.title
                            selectBean = item.item
                            // Rebinding all rows unchecks the previous pick, so only the new title
                            // shows as selected.
                            notifyDataSetChanged()
                        }
                        helper.itemView.setOnClickListener {
                            if (item.canSelectNode) {
                                selectId = item.title
                                selectBean = item.item
                                notifyDataSetChanged()
                            }
                        }


                    } else {
                        // Head rows drop the checkbox and the row listener, since recycled holders
                        // may still carry a leaf's click handler.
                        helper.getView<CheckBox>(com.necer.R.id.checkbox).visibility = View.GONE
                        helper.itemView.setOnClickListener(null)

                    }

                }
            }

            /**
             * A 1 ms animation snaps the arrow to 0° when expanded and to -90° when collapsed.
             */
            private fun setExpandedState(item: BaseMultiHeadNode, ivArrow: ImageView) {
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

}
