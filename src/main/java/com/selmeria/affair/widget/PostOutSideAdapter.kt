/*
 * Renders one row per OutSideBean, where bean.position indexes the department in mList, and nests
 * a second list inside each row that tapping the name opens and closes. A row labelled 工作组 nests a
 * WorkGroupListAdapter over that department's work groups and hides its check icon. Any other row
 * nests a PostInsideAdapter over the department's posts. Checks flow both ways: a department tap
 * sets all its posts, and a post tap recomputes the department. Each change is written to both the
 * DTO and the bean, then reported with type 1 for a post or 2 for a department.
 */
package com.selmeria.affair.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.DeptPowerDTO
import com.selmeria.affair.entity.OutSideBean

/**
 *
 *@Description : 部门信息
 *
 */
class PostOutSideAdapter(
    private val mContext: Context,
    list: MutableList<OutSideBean>?,
    private val mList: MutableList<DeptPowerDTO>,
    private val listener: OnListener?
) : BaseQuickAdapter<OutSideBean, BaseViewHolder>(R.layout.item_outside, list) {
    /**
     * These scratch values are shared by all rows, so the handlers reload them from the clicked
     * row.
     */
    private var checked = false
    private var isOpen = false
    override fun convert(holder: BaseViewHolder, item: OutSideBean) {
        // Holders are not recycled, so the nested adapter and listeners built here stay bound to
        // this bean.
        holder.setIsRecyclable(false)
        val bean = data[holder.adapterPosition]
        checked = bean.isCheked
        val tvOutsideName = holder.getView<AppCompatTextView>(R.id.tv_outside_name)
        val ivIconSeleteType = holder.getView<AppCompatImageView>(
            R.id.iv_icon_selete_type
        )
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // Every bind starts collapsed. The nested list opens only through a tap on the name.
        rv.visibility = View.GONE
        rv.layoutManager = LinearLayoutManager(mContext)

        if (checked) {
            ivIconSeleteType.setImageResource(R.mipmap.icon_button_selected)
        } else {
            ivIconSeleteType.setImageResource(R.mipmap.icon_not_selected)
        }

        // The row kind is chosen by its text alone, the same label ObjectDialogOld gives its
        // work-group rows. Such rows have no department check of their own.
        if (TextUtils.equals("工作组", bean.name)) {
            ivIconSeleteType.visibility = View.GONE
            val deptPowerBean = mList[bean.position]
            val workGroupList = deptPowerBean.workGroupList
            val groupListAdapter = WorkGroupListAdapter(mContext, workGroupList)
            groupListAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> }
            rv.adapter = groupListAdapter
        } else {
            val departmentName = mList[bean.position]
            val postList = departmentName.postList
            val insideAdapter =
                PostInsideAdapter(postList, object : PostInsideAdapter.OnListener {
                    override fun onListener(position: Int, type: Int, checked: Boolean) {
                        // Only type 1 is handled, the value PostInsideAdapter sends for a post
                        // toggle.
                        if (type == 1) {
                            // The department is checked only when all of its posts are checked
                            if (postList != null) {
                                // Sets the department true for each checked post, then sets it
                                // false at the first unchecked post and stops. Example: posts
                                // [checked, unchecked] give true on the first pass and false on
                                // the second. An empty list leaves both flags as they were.
                                for (postList in postList) {
                                    if (!postList.isChecked) {
                                        departmentName.isChecked = false
                                        bean.setCheked(false)
                                        break
                                    }

                                    departmentName.isChecked = true
                                    bean.setCheked(true)
                                }
                            }

                            if (bean.isCheked) {
                                ivIconSeleteType.setImageResource(R.mipmap.icon_button_selected)
                            } else {
                                ivIconSeleteType.setImageResource(R.mipmap.icon_not_selected)
                            }
                            // Forwards this outer row's position with the post's new state, not
                            // the department's.
                            listener?.onListener(holder.adapterPosition, 1, checked)
                        }
                    }
                })
            insideAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> }
            ivIconSeleteType.visibility = View.VISIBLE
            // A department tap pushes the new state down to every post, so the post rows must be
            // redrawn afterwards.
            ivIconSeleteType.setOnClickListener { v: View? ->
                // The field is shared by all rows, so take the state of the clicked row
                checked = bean.isCheked
                if (checked) {
                    checked = false
                    ivIconSeleteType.setImageResource(R.mipmap.icon_not_selected)
                    departmentName.isChecked = false
                    if (postList != null) {
                        for (postList in postList) {
                            postList.isChecked = false
                        }
                    }
                    bean.setCheked(false)
                } else {
                    checked = true
                    ivIconSeleteType.setImageResource(R.mipmap.icon_button_selected)
                    departmentName.isChecked = true
                    if (postList != null) {
                        for (postList in postList) {
                            postList.isChecked = true
                        }
                    }
                    bean.setCheked(true)
                }

                // Type 2 marks a department-wide change. Unlike the type 1 path, it reports
                // absoluteAdapterPosition.
                listener?.onListener(holder.absoluteAdapterPosition, 2, checked)
                // Redraws the post rows so their icons match the flags just set above.
                insideAdapter.notifyDataSetChanged()

            }
            rv.adapter = insideAdapter
        }


        tvOutsideName.text = bean.name

        tvOutsideName.setOnClickListener {
            val drawble: Drawable
            // The field is shared by all rows, so take the state of the clicked row
            isOpen = rv.visibility == View.VISIBLE
            if (isOpen) {
                isOpen = false
                // The arrow points right when the list is collapsed and down when it is open.
                drawble = mContext.resources.getDrawable(R.mipmap.icon_outside_right)
                rv.visibility = View.GONE
                tvOutsideName.setCompoundDrawablesWithIntrinsicBounds(drawble, null, null, null)
            } else {
                isOpen = true
                drawble = mContext.resources.getDrawable(R.mipmap.icon_outside_down)
                rv.visibility = View.VISIBLE
                tvOutsideName.setCompoundDrawablesWithIntrinsicBounds(drawble, null, null, null)
            }
        }
    }

    /**
     * position is the outer row; type is 1 for a post change or 2 for a department change.
     */
    interface OnListener {
        fun onListener(position: Int, type: Int, checked: Boolean)
    }


}
