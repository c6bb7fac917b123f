/*
 * Binds each outer row of a two-level selection list, which has a name header, a select-all icon
 * and a nested list that starts collapsed. The row's bean position picks a DeptPowerDTO from
 * mList. Rows named "工作组" get a WorkGroupListAdapter with the icon hidden. Every other row gets a
 * PostInsideAdapter over that DTO's post list. The header's check state follows the posts both
 * ways: tapping the icon sets every post, and a type 1 callback from the inner adapter recomputes
 * the header.
 */
package com.selmeria.affair.widget

import android.content.Context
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

class PostOutSideSAdapter(
    private val mContext: Context,
    list: MutableList<OutSideBean>?,
    private val mList: List<DeptPowerDTO>,
    private var listener: OnListener
) :
    BaseQuickAdapter<OutSideBean, BaseViewHolder>(R.layout.item_outside, list) {
    private var isOpen = false
    /**
     * Row check state copied from the bean at bind time; as one field it holds whichever row was
     * bound or tapped last.
     */
    private var cheked = false
    override fun convert(holder: BaseViewHolder, item: OutSideBean) {
//      加上这句说明rv每次复用的时候不用再回收了 可解决复用问题
        holder.setIsRecyclable(false)
        // Reads the bean from data at the holder's adapter position, so the flags written below
        // change the object the list holds.
        val bean = data[holder.adapterPosition]
        cheked = bean.isCheked
        val tvOutSideName = holder.getView<AppCompatTextView>(R.id.tv_outside_name)
        val ivIconSelete = holder.getView<AppCompatImageView>(R.id.iv_icon_selete_type)
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // Each bind resets the child list to hidden, so a row shows collapsed until its name is
        // tapped.
        rv.visibility = View.GONE
        rv.layoutManager = LinearLayoutManager(mContext)
        if (cheked) {
            ivIconSelete.setImageResource(R.mipmap.icon_button_selected)

        } else {
            ivIconSelete.setImageResource(R.mipmap.icon_not_selected)

        }
        if (TextUtils.equals("工作组", bean.name)) {
            ivIconSelete.visibility=View.GONE
            // bean.position must be a valid index into mList, otherwise the list access throws.
            val workGroupList = mList!![bean.position].workGroupList
            rv.adapter = WorkGroupListAdapter(mContext, workGroupList)
        } else {
            val selectTypeBean = mList!![bean.position]
            val postList = selectTypeBean.postList
            val postInsideAdapter = PostInsideAdapter(postList, object :
                PostInsideAdapter.OnListener {
                // Only type 1 changes state; other types are ignored.
                override fun onListener(position: Int, type: Int, checked: Boolean) {
                    if (type == 1) {
                        if (postList != null) {
                            // Header ends checked only if every post is checked: for posts
                            // [checked, unchecked] the first pass sets true, then the second sets
                            // false and breaks. A null or empty post list leaves the earlier flags
                            // as they were.
                            for (post in postList) {
                                if (!post.isChecked) {
                                    selectTypeBean.isChecked=false
                                    bean.isCheked = false
                                    break
                                }
                                selectTypeBean.isChecked=true
                                bean.isCheked = true
                            }
                        }
                        // Icon is redrawn here because this callback runs outside convert.
                        if (bean.isCheked) {
                            ivIconSelete.setImageResource(R.mipmap.icon_button_selected)
                        } else {
                            ivIconSelete.setImageResource(R.mipmap.icon_not_selected)
                        }
                    }
                }
            })
            postInsideAdapter.setOnItemClickListener { adapter, view, position ->

            }
            ivIconSelete.visibility=View.VISIBLE
            // Toggles from the bean's current flag and writes the same value to the DTO, the bean
            // and every post.
            ivIconSelete.setOnClickListener {
                if (bean.isCheked) {
                    cheked = false
                    ivIconSelete.setImageResource(R.mipmap.icon_not_selected)
                    selectTypeBean.isChecked = false
                    postList?.forEach { it.isChecked=false }
                    bean.isCheked = false
                } else {
                    cheked = true
                    ivIconSelete.setImageResource(R.mipmap.icon_button_selected)
                    selectTypeBean.isChecked = true
                    postList?.forEach { it.isChecked=true }
                        bean.isCheked = true
                }
                // Inner rows are rebound so their icons follow the new post flags.
                postInsideAdapter.notifyDataSetChanged()

            }
            rv.adapter = postInsideAdapter
        }
        tvOutSideName.text = bean.name
        // Uses the child list's current visibility as the open state and swaps the leading arrow
        // drawable to match.
        tvOutSideName.setOnClickListener {
            if (rv.visibility == View.VISIBLE) {
                isOpen = false
                val drawable = mContext!!.resources.getDrawable(R.mipmap.icon_outside_right)
                rv.visibility = View.GONE
                tvOutSideName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            } else {
                isOpen = true
                val drawable = mContext!!.resources.getDrawable(R.mipmap.icon_outside_down)
                rv.visibility = View.VISIBLE
                tvOutSideName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        }
    }

    //列表回调
    interface OnListener {
        fun onListener(position: Int, type: Int, checked: Boolean)
    }

    fun setListener(onListener: OnListener) {
        listener = onListener
    }
}
