/*
 * A RecyclerView adapter for one row of right-side cells, one TextView per TitleEntity. Selected
 * cells are highlighted, and each cell can be sized from a width list. setDatas and setWidthData
 * each replace the data and refresh every item. onBindViewHolder then reads both lists by
 * position.
 */
package com.selmeria.tableScrollView

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class RightScrollAdapter
/**
 * @param context 上下文
 */(private val context: Context) : RecyclerView.Adapter<RightScrollAdapter.ScrollViewHolder>() {
    /** 数据部分的数据  */
    private var rightDatas: List<TitleEntity>? = null
    // Cell i reads entry i + 1, so entry 0 is skipped. A non-empty list needs at least itemCount +
    // 1 entries.
    private var widthData: List<Int>? = null

    override fun getItemCount(): Int {
        return if (rightDatas == null) 0 else rightDatas!!.size
    }

    /**
     * 设置数据部分数据
     *
     * @param rightDatas 传入的一个泛型集合数据
     */
    fun setDatas(rightDatas: List<TitleEntity>) {
        this.rightDatas = rightDatas
        notifyDataSetChanged()
    }

    /**
     * 设置数据长短部分数据
     *
     * @param rightDatas 传入的一个泛型集合数据
     */
    fun setWidthData(widthData: ArrayList<Int>, rightDatas: List<TitleEntity>) {
        this.rightDatas = rightDatas
        this.widthData = widthData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ScrollViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_scroll, viewGroup, false)
        return ScrollViewHolder(view)
    }

    override fun onBindViewHolder(scrollViewHolder: ScrollViewHolder, i: Int) {
        scrollViewHolder.mTvScrollItem.text = rightDatas!![i].title
        if (rightDatas!![i].isSelect) {
            scrollViewHolder.mTvScrollItem.setBackgroundResource(R.color.color_eeeeee)
        } else {
            // Holders are recycled, so an unselected cell must get its inflated background back.
            // Otherwise a reused cell would keep an earlier highlight.
            scrollViewHolder.mTvScrollItem.background = scrollViewHolder.defaultBackground
        }
        //动态设置长短列
        if (widthData != null && !widthData!!.isEmpty()) {
            val layoutParams = scrollViewHolder.layout.layoutParams
            // Width is 20 plus 14 per unit. For example, a value of 3 gives 20 + 42 = 62 before it
            // is passed to ViewUtils.dp2px.
            layoutParams.width = ViewUtils.dp2px(context, 20 + 14f * widthData!![i + 1])
            scrollViewHolder.layout.layoutParams = layoutParams
        }
    }

    /**
     * @describe 创建的ViewHolder
     */
    inner class ScrollViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val mTvScrollItem: TextView
        val layout: ViewGroup
        val defaultBackground: Drawable?

        init {
            mTvScrollItem = itemView.findViewById<View>(R.id.tv_right_scroll) as TextView
            // Saved once when the holder is created, so unselected cells can be reset to the
            // layout's own background.
            defaultBackground = mTvScrollItem.background
            layout = itemView.findViewById<View>(R.id.layout) as ViewGroup
        }
    }
}
